package com.belnerel.dingdong.module_common.utils;

import com.belnerel.dingdong.module_common.R;

/**
 * 可选主题：每行第 0 列为主题样式 id，行号即偏好 "theme" 中保存的值
 */
public class ThemeUtils {
    public static int[][] themeArr = {
            {R.style.AppTheme}
    };
}
