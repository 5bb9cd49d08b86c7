/*
 * Checks whether a string looks like an email address, using one regular expression compiled once
 * and shared by every call.
 */
package com.dranerio.util;

import java.util.regex.Pattern;

public class EmailValidator {
    // 形如 name@domain.tld 的邮箱地址
    private static final Pattern EMAIL_PATTERN =
        Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    
    public static boolean isValid(String email) {
        return email != null && EMAIL_PATTERN.matcher(email).matches();
    }
}
