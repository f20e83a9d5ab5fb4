/*
 * Formats money as two-decimal text from fen, from yuan doubles or from float prices, and copies
 * text to the clipboard.
 */
package com.pritera.yunweishang.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money as plain digits with 2 decimals: no grouping, no currency sign, so the text parses back as
 * a number.
 */
public final class MoneyFormatter {

    /**
     * Fen to yuan: 1234 gives "12.34", -5 gives "-0.05".
     */
    public static String format(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /**
     * Yuan to text, rounded half up: 58.5 gives "58.50".
     */
    public static String format(double yuan) {
        // valueOf goes through Double.toString, so 2.345 is rounded from its shortest text and
        // gives 2.35, not the 2.34 that the binary value's digits would give.
        return BigDecimal.valueOf(yuan).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A float price in yuan, as its decimal text rounded half up: 19.9f gives "19.90".
     */
    public static String formatPrice(float price) {
        // Float.toString gives 19.9 for 19.9f, so the float's binary error never reaches the
        // rounding.
        return new BigDecimal(Float.toString(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
