package com.bytedance.tools.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The encoding of setting_rit's "message": Base64 of the UTF-8 text.
 */
public class EncodeUtils {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * "" for null or for text that is not Base64.
     */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
