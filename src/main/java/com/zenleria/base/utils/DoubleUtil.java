/*
 * Does double arithmetic through BigDecimal values built from each number's decimal string, so
 * results follow the printed digits rather than binary fractions; division and rounding use
 * HALF_UP at a chosen scale.
 */
package com.zenleria.base.utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class DoubleUtil implements Serializable {
    private static final long serialVersionUID = -3345205828566485102L;

    private static final Integer DEF_DIV_SCALE = 2;

    public static Double add(Double v1, Double v2) {

        // Double.toString gives the short decimal form, so 0.1 + 0.2 returns 0.3, not
        // 0.30000000000000004. A null argument fails on unboxing, and NaN or infinity fail in the
        // BigDecimal constructor.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }


    public static double sub(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }


    public static Double mul(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }


    public static Double divide(Double v1, Double v2) {
        // Two decimal places: 2/3 gives 0.67 and 1/3 gives 0.33.
        return divide(v1, v2, DEF_DIV_SCALE);
    }


    public static Double divide(Double v1, Double v2, Integer scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // A zero divisor throws ArithmeticException.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }


    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one only rescales: 2.345 at scale 2 becomes 2.35, because the string form
        // holds exactly 2.345.
        return b.divide(one, scale, RoundingMode.HALF_UP).doubleValue();
    }
}
