/*
 * Declares a comment-list request by integer book id and page size, with a load-more flag rather
 * than a page number.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface DrawBookDetailCommentListInterface {
    void doGetPictureBookCommentList(int bookId, int pageSize, boolean isLoadMore);

}
