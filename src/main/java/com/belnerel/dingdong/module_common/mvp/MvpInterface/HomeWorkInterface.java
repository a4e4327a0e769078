/*
 * Declares one void request for teacher homework by channel klass id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface HomeWorkInterface {
    void doGetTeacherHomeworkList( String channelKlassId);
}
