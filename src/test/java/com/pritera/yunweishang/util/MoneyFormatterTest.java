/*
 * Fixes the output of MoneyFormatter. Long amounts in fen become yuan text with exactly two
 * decimals, so 1234 gives "12.34" and -5 gives "-0.05". Double and float amounts round half up, so
 * 0.125 gives "0.13" and 12.345f gives "12.35".
 */
package com.pritera.yunweishang.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyFormatterTest {

    @Test
    public void fenBecomesYuanTextThatParsesBack() {
        assertEquals("12.34", MoneyFormatter.format(1234L));
        assertEquals("-0.05", MoneyFormatter.format(-5L));
        // An int argument widens to the long overload, since long is more specific than double, so
        // 0 is read as 0 fen.
        assertEquals("0.00", MoneyFormatter.format(0));
        assertEquals(98765.43, Double.parseDouble(MoneyFormatter.format(9876543L)), 0);
    }

    @Test
    public void yuanAndPricesRoundHalfUpToTwoDecimals() {
        assertEquals("58.50", MoneyFormatter.format(58.5));
        assertEquals("0.13", MoneyFormatter.format(0.125));
        assertEquals("100000.00", MoneyFormatter.format(1e5));
        assertEquals("19.90", MoneyFormatter.formatPrice(19.9f));
        assertEquals("12.35", MoneyFormatter.formatPrice(12.345f));
        assertEquals("0.00", MoneyFormatter.formatPrice(0f));
    }
}
