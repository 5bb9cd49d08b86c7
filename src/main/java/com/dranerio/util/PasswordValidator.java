/*
 * Applies the password rule of 6 to 10 characters with at least one upper-case letter, one
 * lower-case letter and one digit; getRequirements returns the matching message for display.
 */
package com.dranerio.util;

import java.util.regex.Pattern;

public class PasswordValidator {
    // 6-10位，至少包含一个大写字母、一个小写字母和一个数字
    private static final Pattern PASSWORD_PATTERN =
        Pattern.compile("^(?=.*[A-Z])(?=.*[a-z])(?=.*\\d).{6,10}$");
    
    public static boolean isValid(String password) {
        return password != null && PASSWORD_PATTERN.matcher(password).matches();
    }
    
    public static String getRequirements() {
        return "密码须为6-10位，且至少包含一个大写字母、一个小写字母和一个数字";
    }
}
