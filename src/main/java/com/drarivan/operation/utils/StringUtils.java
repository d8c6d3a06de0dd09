package com.drarivan.operation.utils;

public class StringUtils {

    /**
     * null 或长度为 0 都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
