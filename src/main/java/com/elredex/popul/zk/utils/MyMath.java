/*
 * Performs double arithmetic through BigDecimal values built from Double.toString, so each operand
 * is taken in its shortest decimal form.
 */
package com.elredex.popul.zk.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MyMath {
    public static double addDouble(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        // For example, addDouble(0.1, 0.2) adds 0.1 and 0.2 exactly and returns 0.3, not
        // 0.30000000000000004.
        return b1.add(b2).doubleValue();
    }

    public static double subDouble(double d1, double d2) {
        return new BigDecimal(Double.toString(d1)).subtract(new BigDecimal(Double.toString(d2))).doubleValue();
    }

    public static double mul(double d1, double d2) {
        // The product is exact until the final conversion back to double, which may round it.
        return new BigDecimal(Double.toString(d1)).multiply(new BigDecimal(Double.toString(d2))).doubleValue();
    }

    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("Parameter error");
        }
        // Rounds half-up; div(1, 3, 2) gives 0.33, and v2 of zero throws
        // ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
