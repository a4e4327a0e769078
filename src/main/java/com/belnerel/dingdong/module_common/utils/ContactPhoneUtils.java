/*
 * Checks and normalises phone numbers and finds the index letter for contact names. formatAlpha
 * relies on PinYinKit to turn a leading Chinese character into pinyin before taking its first
 * letter.
 */
package com.belnerel.dingdong.module_common.utils;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 手机号与通讯录工具
 */
public class ContactPhoneUtils {
    /**
     * Matches the whole string: exactly eleven digits, starting with 1 followed by 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为 11 位大陆手机号（1 开头，第二位 3-9）
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * 通讯录号码去掉空格、横线和国家码，例如 "+86 138-0013-8000" 得 "13800138000"
     */
    public static String formatNumber(String number) {
        if (number == null) {
            return "";
        }
        // Parentheses are removed too, so "(+86) 138..." loses its prefix. Only +86 or 0086 is
        // stripped; "+1 555 0100" gives "+15550100".
        String result = number.replaceAll("[\\s\\-()]", "");
        if (result.startsWith("+86")) {
            result = result.substring(3);
        } else if (result.startsWith("0086")) {
            result = result.substring(4);
        }
        return result;
    }

    /**
     * 名字的分组字母：拼音首字母大写，非字母为 "#"
     */
    public static String formatAlpha(String name) {
        if (name == null || name.trim().length() == 0) {
            return "#";
        }
        String pinyin;
        try {
            // Only the first character of the trimmed name is converted. "张三" gives "zhang",
            // "alice" gives "a", and "1号" gives "1".
            pinyin = PinYinKit.getPingYin(name.trim().substring(0, 1));
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return "#";
        }
        String first = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase(Locale.ROOT) : "";
        // Only A to Z count, so digits, symbols and accented Latin letters give "#".
        if (first.matches("[A-Z]")) {
            return first;
        }
        return "#";
    }
}
