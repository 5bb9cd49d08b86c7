/*
 * Exercises AuthController end to end over real file storage: each test starts from an emptied
 * data directory and registers users with the code returned by register. It checks login, password
 * change and logout. Several tests build a second controller on the same files to show that
 * accounts and new passwords persist, and read users.json directly to check that plain passwords
 * are not written. It also covers bad emails, duplicate registration, wrong codes, weak or wrong
 * passwords, and a password change while logged out.
 */
package com.dranerio.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranerio.service.AuthService;
import com.dranerio.service.FileStorageService;
import com.dranerio.util.PasswordValidator;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AuthControllerTest {
    private AuthController authController;

    // surefire 的工作目录是 target/，这里清空 target/data
    @BeforeEach
    void clearData() throws Exception {
        Path data = Paths.get("data");
        if (Files.exists(data)) {
            try (Stream<Path> paths = Files.walk(data)) {
                // Reverse order deletes children before their parent directories, since a
                // non-empty directory cannot be deleted; the result of each File.delete is
                // ignored.
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        authController = newController();
    }

    private static AuthController newController() {
        // Each call builds a new controller and new services, so nothing is shared in memory and a
        // second controller sees only what was saved to disk.
        return new AuthController(new AuthService(new FileStorageService()));
    }

    private void registerUser(String email, String password) {
        String code = authController.register(email);
        assertTrue(authController.confirmRegistration(email, code, password));
    }

    private static String usersFile() throws Exception {
        return Files.readString(Paths.get("data/users.json"));
    }

    @Test
    void registerAndLoginSurvivesRestart() throws Exception {
        String code = authController.register("alice@example.com");
        assertTrue(code.matches("\\d{6}"));
        assertTrue(authController.confirmRegistration("alice@example.com", code, "Abc123"));
        // Reading the raw file shows that the password is stored in another form, not as the plain
        // text.
        assertFalse(usersFile().contains("Abc123"));
        assertTrue(authController.login("alice@example.com", "Abc123"));
        assertEquals("alice@example.com", authController.getCurrentUser());

        assertTrue(newController().login("alice@example.com", "Abc123"));
    }

    @Test
    void changePasswordThenLogout() throws Exception {
        registerUser("bob@example.org", "Bob456x");
        assertTrue(authController.login("bob@example.org", "Bob456x"));
        assertTrue(authController.changePassword("Bob456x", "New789a"));
        assertFalse(usersFile().contains("New789a"));
        authController.logout();
        assertNull(authController.getCurrentUser());

        AuthController restarted = newController();
        assertTrue(restarted.login("bob@example.org", "New789a"));
        assertFalse(restarted.login("bob@example.org", "Bob456x"));
    }

    @Test
    void plainTextPasswordInOlderFileStillLogsInAndIsHashed() throws Exception {
        // Writes a plain password straight through storage, bypassing AuthService, to check that
        // login still accepts it and then rewrites the entry so the file no longer holds the plain
        // form.
        new FileStorageService().saveUsers(new HashMap<>(Map.of("dave@example.com", "Dave123")));
        assertTrue(newController().login("dave@example.com", "Dave123"));
        assertFalse(usersFile().contains("Dave123"));
    }

    @Test
    void registerRejectsBadInput() {
        assertThrows(IllegalArgumentException.class, () -> authController.register("not-an-email"));
        registerUser("alice@example.com", "Abc123");
        assertThrows(IllegalArgumentException.class, () -> authController.register("alice@example.com"));

        String code = authController.register("carol@example.com");
        // Picks a six-digit code that differs from the real one: if the real code is 000000 it
        // uses 111111.
        String wrongCode = code.equals("000000") ? "111111" : "000000";
        assertFalse(authController.confirmRegistration("carol@example.com", wrongCode, "Abc123"));
        // A failed confirmation must not create the account, which the refused login confirms.
        assertFalse(authController.login("carol@example.com", "Abc123"));

        IllegalArgumentException weak = assertThrows(IllegalArgumentException.class,
            () -> authController.confirmRegistration("carol@example.com", code, "abcdef"));
        assertEquals(PasswordValidator.getRequirements(), weak.getMessage());
    }

    @Test
    void loginRejectsWrongPasswordAndUnknownUser() {
        registerUser("alice@example.com", "Abc123");
        assertFalse(authController.login("alice@example.com", "Abc124"));
        assertFalse(authController.login("nobody@example.com", "Abc123"));
        assertNull(authController.getCurrentUser());
    }

    @Test
    void changePasswordRejectsBadInput() {
        // Called before any login, so there is no current user and the controller throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> authController.changePassword("Abc123", "New789a"));
        registerUser("alice@example.com", "Abc123");
        authController.login("alice@example.com", "Abc123");
        assertThrows(IllegalArgumentException.class, () -> authController.changePassword("Wrong12", "New789a"));
        assertThrows(IllegalArgumentException.class, () -> authController.changePassword("Abc123", "weak"));
        assertTrue(newController().login("alice@example.com", "Abc123"));
    }
}
