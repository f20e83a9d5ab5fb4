/*
 * Regex checks for a phone number and for address text; both need the whole string to match.
 */
package com.pritera.yunweishang.util;

import java.util.regex.Pattern;

public final class PhoneValidator {

    /**
     * For example, 13800000000 passes, while +8613800000000 or a 10-digit number fails.
     */
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    /**
     * Letters, digits, CJK and the half-width ( ) - plus the dash –.
     */
    private static final Pattern ADDRESS_TEXT = Pattern.compile("[A-Za-z0-9\\u4e00-\\u9fa5()\\-\\u2013]+");

    /**
     * A mainland mobile number: 11 digits starting with 1. Callers allow "00…" numbers themselves.
     */
    public static boolean isValid(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isValidAddressText(String text) {
        // Spaces fail, since the character class has none, and the empty string fails because +
        // needs at least one character.
        return text != null && ADDRESS_TEXT.matcher(text).matches();
    }
}
