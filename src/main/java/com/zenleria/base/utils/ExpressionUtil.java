/*
 * Masks personal numbers for display. A phone number keeps its first three and last four digits,
 * and an ID number keeps its first and last characters; input of the wrong length comes back
 * unchanged. Also holds helpers that convert between bytes and uppercase hex text, plus a lazily
 * created shared instance.
 */
package com.zenleria.base.utils;

import android.text.TextUtils;

public class ExpressionUtil {

    private static ExpressionUtil instance;

    private ExpressionUtil() {
    }

    public static ExpressionUtil getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null)
            instance = new ExpressionUtil();
        return instance;
    }

    private static String byte2HexStr(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xff turns a negative byte into 0..255, and one-digit results get a
            // leading zero: -1 becomes "FF", 10 becomes "0A".
            String hex = Integer.toHexString(b[i] & 0xff);
            if (hex.length() == 1) {
                sb.append("0");
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    private static byte[] str2ByteArray(String s) {
        // Two characters per byte, so a trailing odd character is dropped; a pair that is not hex
        // throws NumberFormatException.
        int byteArraylength = s.length() / 2;
        byte[] b = new byte[byteArraylength];
        for (int i = 0; i < byteArraylength; i++) {
            byte b0 = (byte) Integer.valueOf(s.substring(i * 2, i * 2 + 2),
                    16).intValue();
            b[i] = b0;
        }
        return b;
    }

    public static String hidePhone(String phone) {
        if (TextUtils.isEmpty(phone))
            return phone;

        if (phone.length() != 11)
            return phone;

        // A match needs at least eight consecutive digits. For 11 digits the greedy {1,4} group
        // takes the last four, so "12345678901" becomes "123****8901".
        phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{1,4})", "$1****$2");

        return phone;
    }

    public static String hideIdCard(String id) {
        if (TextUtils.isEmpty(id))
            return id;

        // For longer values the pattern can match only the whole string, and only when every
        // character except the last is a digit; otherwise nothing is replaced and the id is
        // returned unchanged.
        if (id.length() < 15)
            return id;

        // The first digit and the last character (a digit or X) are kept, and the middle becomes
        // a fixed run of twenty asterisks whatever its length.
        id = id.replaceAll("(\\d{1})\\d{" + (id.length() - 2) + "}(.)", "$1********************$2");
        return id;
    }

}
