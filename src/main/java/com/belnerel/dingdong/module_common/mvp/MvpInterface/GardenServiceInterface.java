/*
 * Declares one paged void request taking only a page number.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface GardenServiceInterface {
    void doGetGardenServicePage(int pageNum);
}
