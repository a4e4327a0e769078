/*
 * Declares one void call posting comment content for an integer book id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface DrawBookDetailCommentInputInterface {

    void doPostDrawBookComment( int bookId,String content);
}
