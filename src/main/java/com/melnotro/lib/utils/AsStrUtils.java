/*
 * String helpers: a blank test that trims first, and a reader that drains an InputStream into one
 * UTF-8 string.
 */
package com.melnotro.lib.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @desc 字符串工具
 */
public final class AsStrUtils {

    /**
     * null, "" and strings of only blanks count as empty.
     */
    public static boolean isEmpty(String str) {
        // trim removes only characters up to U+0020, so "\t \n" counts as empty but a string of
        // full-width spaces does not.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 读取输入流为 UTF-8 字符串，读完后关闭流
     */
    public static String convertStreamToString(InputStream is) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Bytes are gathered first and decoded once at the end, so a multi-byte character split
        // across two 4096-byte reads still decodes whole.
        byte[] buffer = new byte[4096];
        try {
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure gives null, and the finally block still closes the stream.
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            return out.toString("UTF-8");
        } catch (IOException e) {
            return out.toString();
        }
    }
}
