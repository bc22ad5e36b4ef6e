/*
 * Input checks for the forms: blank text, mobile number, password length and a past date.
 */
package com.lanvezo.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/** String checks shared by the screens. */
public class StringUtil {
    /**
     * Exactly eleven digits with a leading 1; ten digits, or eleven starting with any other digit,
     * fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isMobile(String s) {
        // Surrounding spaces are trimmed before matching.
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    /** 6 to 16 characters without spaces. */
    public static boolean isValidPassword(String s) {
        // Length counts chars: "abc123" (6) passes, and a 17-character password fails; any space
        // rejects the password.
        return s != null && s.length() >= 6 && s.length() <= 16 && s.indexOf(' ') < 0;
    }

    /** A yyyy-MM-dd date, not in the future. */
    public static boolean isDateValid(String s) {
        if (isEmpty(s)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Strict parsing rejects a day 30 in February instead of rolling it into March.
        format.setLenient(false);
        try {
            // The date parses to midnight in the default time zone, so today passes and tomorrow
            // fails.
            return format.parse(s).getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
