/*
 * Logging methods whose bodies are empty, so every call does nothing.
 */
package com.elredex.popul.zk.utils;

public class MyLog {
    public static void d(String tag, String info) {
    }

    public static void i(String tag, String info) {
    }

    public static void e(String tag, String info) {
    }
}
