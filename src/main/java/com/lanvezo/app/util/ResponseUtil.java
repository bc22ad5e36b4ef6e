/*
 * Judges a reply to be JSON by its first non-blank character, without parsing it: "  [1" passes
 * and "ok" fails.
 */
package com.lanvezo.app.util;

public class ResponseUtil {
    /** A reply is usable when it holds a JSON object or array. */
    public static boolean isValidData(String result) {
        if (result == null) {
            return false;
        }
        String s = result.trim();
        return s.startsWith("{") || s.startsWith("[");
    }
}
