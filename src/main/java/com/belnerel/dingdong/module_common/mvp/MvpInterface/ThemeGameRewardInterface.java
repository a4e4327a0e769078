/*
 * Declares a single call that takes no arguments and fetches the theme reward list.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface ThemeGameRewardInterface {
    void getThemeRewardList();
}
