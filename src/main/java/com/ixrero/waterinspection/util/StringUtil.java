/*
 * Static helpers for null-or-empty checks, default substitution and capitalizing the first letter.
 * It also formats dates as "yyyy-MM-dd HH:mm:ss" through one shared formatter.
 */
package com.ixrero.waterinspection.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * @description: 字符串工具
 */
public class StringUtil {

    public static final String STRING_EMPTY = "";

    private static final StringBuilder BUILDER = new StringBuilder();

    /**
     * @description 判断是否为空
     */
    public static boolean isEmpty(Object obj) {
        // Tests the toString() form, so any object whose string is "" counts as empty, while a
        // string of spaces does not.
        return obj == null || "".equals(obj.toString());
    }

    /**
     * @description 空值转换成字符串
     */
    public static String nullToStringDefault(Object obj) {
        return isEmpty(obj) ? STRING_EMPTY : obj.toString();
    }

    /**
     * @description 空值转换成传入的字符串
     */
    public static String nullToStringDefault(Object obj, String defaultStr) {
        return isEmpty(obj) ? defaultStr : obj.toString();
    }

    public static String firstToUpper(String str) {
        if (isNotEmpty(str)) {
            // Only the first character is upper-cased, so "userName" becomes "UserName". Null and
            // "" are returned unchanged.
            str = StrBuilderUtil.concat(str.substring(0, 1).toUpperCase(),
                    str.substring(1));
        }
        return str;
    }

    /**
     * One formatter instance serves all callers, so each format call below locks on it.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String getDateString(Date date) {
        // SimpleDateFormat is not thread-safe
        synchronized (format) {
            return format.format(date);
        }
    }

    public static String getDateString() {
        return getDateString(new Date());
    }

    /**
     * @description 判断是否不为空
     */
    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static String nvl(String instr) {
        return nvl(instr, STRING_EMPTY);
    }

    /**
     * The object is turned into a string first, so null and anything whose string is "" both give
     * "".
     */
    public static String nvl(Object str) {
        return nvl(Objects.isNull(str) ? null : str.toString());
    }

    public static String nvl(String instr, String defaultValue) {
        // Only null and "" count as missing; a string such as "  " is returned as it is.
        return (instr == null || STRING_EMPTY.equals(instr)) ? defaultValue : instr;
    }

}
