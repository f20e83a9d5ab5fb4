/*
 * Fixes the rules of PhoneValidator. A mobile number is exactly eleven digits, the first being 1,
 * with no spaces or country prefix, and null is rejected. Address text takes letters, digits,
 * Chinese characters and a few ASCII symbols, and empty text fails.
 */
package com.pritera.yunweishang.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneValidatorTest {

    @Test
    public void onlyElevenDigitNumbersStartingWithOneAreMobile() {
        assertTrue(PhoneValidator.isValid("13800138000"));
        assertFalse(PhoneValidator.isValid("1380013800"));
        assertFalse(PhoneValidator.isValid("138001380001"));
        assertFalse(PhoneValidator.isValid("23800138000"));
        assertFalse(PhoneValidator.isValid("0086138001380"));
        assertFalse(PhoneValidator.isValid("138 0013 800"));
        assertFalse(PhoneValidator.isValid(null));
    }

    @Test
    public void addressTextAllowsOnlyLettersDigitsChineseAndThreeSymbols() {
        assertTrue(PhoneValidator.isValidAddressText("朝阳区建国路(东门)12-3号B座"));
        // An en dash passes as well as the ASCII hyphen.
        assertTrue(PhoneValidator.isValidAddressText("A–3"));
        // Full-width punctuation, such as the Chinese comma and parentheses, is rejected, while
        // the ASCII parentheses above pass.
        assertFalse(PhoneValidator.isValidAddressText("建国路，12号"));
        assertFalse(PhoneValidator.isValidAddressText("建国路（东门）"));
        assertFalse(PhoneValidator.isValidAddressText("12#"));
        assertFalse(PhoneValidator.isValidAddressText(""));
    }
}
