/*
 * Declares one void request for a theme page by theme id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface GardenArticleThemeInterface {
    void doGetThemePage(String themeId);
}
