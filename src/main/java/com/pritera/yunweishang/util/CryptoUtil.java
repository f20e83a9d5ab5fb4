/*
 * Turns text into a fixed-length SHA-256 hex digest.
 */
package com.pritera.yunweishang.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CryptoUtil {

    /**
     * Lowercase hex SHA-256 of the UTF-8 bytes. Passwords and SMS tokens travel only in this form;
     * the server stores and checks the same.
     */
    public static String encrypt(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking gives 0 to 255, so every byte prints as exactly two digits; the 32 bytes
                // give 64 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to throw.
            throw new IllegalStateException(e);
        }
    }
}
