/*
 * Turns Chinese characters into pinyin using pinyin4j with a fixed output format.
 */
package com.belnerel.dingdong.module_common.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PinYinKit {

    /**
     * 汉字转为小写无声调拼音（ü 写作 v），其他字符照原样，例如 "张三A" 得 "zhangsanA"
     */
    public static String getPingYin(String input) throws BadHanyuPinyinOutputFormatCombination {
        if (input == null) {
            return "";
        }
        // The format is built anew on each call: lower case, no tone marks, and ü written as v.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder output = new StringBuilder();
        // The input is trimmed first, so leading and trailing spaces never appear in the result.
        for (char c : input.trim().toCharArray()) {
            String[] pinyins = null;
            // Only characters from U+4E00 to U+9FA5 go to pinyin4j; everything else, including
            // Latin letters and digits, is copied unchanged.
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            }
            // pinyin4j can return null for a character it does not know, which is then copied as
            // is. For a character with several readings, the first one listed is used.
            if (pinyins != null && pinyins.length > 0) {
                output.append(pinyins[0]);
            } else {
                output.append(c);
            }
        }
        return output.toString();
    }
}
