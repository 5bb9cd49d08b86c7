/*
 * Pins the boundary cases of the two validators and the missing-file behaviour of JsonUtils.
 */
package com.dranerio.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

class UtilsTest {

    @Test
    void passwordRule() {
        // Five and eleven characters fail while six and ten pass, which fixes both ends of the
        // length range.
        assertFalse(PasswordValidator.isValid("Abc12"));
        assertTrue(PasswordValidator.isValid("Abc123"));
        assertTrue(PasswordValidator.isValid("Abc1234567"));
        assertFalse(PasswordValidator.isValid("Abc12345678"));
        // Each of these lacks exactly one required class: an upper-case letter, a lower-case
        // letter or a digit.
        assertFalse(PasswordValidator.isValid("abc123"));
        assertFalse(PasswordValidator.isValid("ABC123"));
        assertFalse(PasswordValidator.isValid("Abcdef"));
        assertFalse(PasswordValidator.isValid(null));
    }

    @Test
    void emailRule() {
        assertTrue(EmailValidator.isValid("alice@example.com"));
        assertTrue(EmailValidator.isValid("a.b+c@mail.example.org"));
        assertFalse(EmailValidator.isValid("alice"));
        assertFalse(EmailValidator.isValid("alice@example"));
        assertFalse(EmailValidator.isValid("@example.com"));
        // A space is outside the allowed local-part characters, so an embedded space fails the
        // whole match.
        assertFalse(EmailValidator.isValid("alice @example.com"));
        assertFalse(EmailValidator.isValid(""));
        assertFalse(EmailValidator.isValid(null));
    }

    @Test
    void readingAMissingFileGivesNull() {
        assertNull(JsonUtils.readFromFile("data/missing.json", HashMap.class));
    }
}
