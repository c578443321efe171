package com.galletor.workman.utils;

public class StringUtils {

    /**
     * Returns "" for null, otherwise the string itself.
     */
    public static String getNotNullStr(String str) {
        return str == null ? "" : str;
    }
}
