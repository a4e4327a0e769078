/*
 * Declares one void request for the more-list, filtered by age id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface DrawBookCatalogMoreInterface {
    void getDrawBookMoreList(String ageId);
}
