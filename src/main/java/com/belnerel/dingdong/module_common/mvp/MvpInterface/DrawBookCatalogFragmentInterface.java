/*
 * Declares one void catalog request filtered by category id and age id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface DrawBookCatalogFragmentInterface {
    void doGetDrawBookCatalog(String categoryId,String ageId);
}
