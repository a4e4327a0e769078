package com.belnerel.dingdong.module_common.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC 摘要
 */
public class HmacUtil {
    private static final String ALGORITHM = "HmacSHA1";

    /**
     * HmacSHA1 of data under key, as lower-case hex; null when the key is empty or the digest fails.
     */
    public static String hmacEncode(String key, String data) {
        if (key == null || key.length() == 0 || data == null) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
            byte[] bytes = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
