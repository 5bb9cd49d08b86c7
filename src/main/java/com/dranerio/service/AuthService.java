/*
 * Handles sign-up and login against two maps loaded from disk, users (email to password hash) and
 * pending registration codes (email to six-digit code), and rewrites the matching file after each
 * change. Registration is two steps: register issues a code, then confirmRegistration checks it
 * and stores a salted PBKDF2 hash of the chosen password. Login sets the in-memory current user,
 * which changePassword requires, and logout clears it.
 */
package com.dranerio.service;

import com.dranerio.util.EmailValidator;
import com.dranerio.util.PasswordValidator;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class AuthService {
    // 密码以加盐的 PBKDF2 哈希保存，格式为 "PBKDF2WithHmacSHA256:盐:哈希"（Base64）
    private static final String HASH_ALGORITHM = "PBKDF2WithHmacSHA256";
    private static final String HASH_PREFIX = HASH_ALGORITHM + ":";
    /**
     * Each hash and each check runs this many PBKDF2 rounds, so login and saving a password take
     * noticeable CPU time.
     */
    private static final int HASH_ITERATIONS = 600000;
    
    private Map<String, String> users;
    private Map<String, String> registrationCodes;
    private FileStorageService fileStorageService;
    /**
     * Null means nobody is logged in; it is held only in memory, never saved.
     */
    private String currentUser;
    
    public AuthService(FileStorageService fileStorageService) {
        this.fileStorageService = fileStorageService;
        loadData();
    }
    
    private void loadData() {
        this.users = fileStorageService.loadUsers();
        this.registrationCodes = fileStorageService.loadRegistrationCodes();
        // Missing or empty files give null from storage here, so fresh maps are used instead.
        if (this.users == null) this.users = new HashMap<>();
        if (this.registrationCodes == null) this.registrationCodes = new HashMap<>();
        // 旧文件中的明文密码（不带算法前缀）在载入时改为哈希并写回
        if (users.values().stream().anyMatch(password -> !password.startsWith(HASH_PREFIX))) {
            users.replaceAll((email, password) -> password.startsWith(HASH_PREFIX) ? password : hashPassword(password));
            fileStorageService.saveUsers(users);
        }
    }
    
    public String register(String email) {
        if (!EmailValidator.isValid(email)) {
            throw new IllegalArgumentException("邮箱格式不正确");
        }
        
        // Only confirmed users are checked, so registering a pending email again replaces its
        // earlier code.
        if (users.containsKey(email)) {
            throw new IllegalArgumentException("该邮箱已注册");
        }
        
        // 生成6位数字注册码
        String registrationCode = generateRegistrationCode();
        registrationCodes.put(email, registrationCode);
        fileStorageService.saveRegistrationCodes(registrationCodes);
        
        // The code is printed to the console and returned to the caller; no mail is sent here.
        System.out.println("注册码已发送至 " + email + ": " + registrationCode);
        return registrationCode;
    }
    
    public boolean confirmRegistration(String email, String code, String password) {
        // The password is checked before the code, so a weak password throws even when the code is
        // wrong.
        if (!PasswordValidator.isValid(password)) {
            throw new IllegalArgumentException(PasswordValidator.getRequirements());
        }
        
        String storedCode = registrationCodes.get(email);
        if (storedCode != null && storedCode.equals(code)) {
            users.put(email, hashPassword(password));
            // Removing the code after use means it cannot confirm the same email twice.
            registrationCodes.remove(email);
            fileStorageService.saveUsers(users);
            fileStorageService.saveRegistrationCodes(registrationCodes);
            return true;
        }
        return false;
    }
    
    public boolean login(String username, String password) {
        String storedPassword = users.get(username);
        // An unknown email or a wrong password both give false, with currentUser left unchanged.
        if (storedPassword != null && passwordMatches(password, storedPassword)) {
            currentUser = username;
            return true;
        }
        return false;
    }
    
    public boolean changePassword(String oldPassword, String newPassword) {
        if (currentUser == null) {
            throw new IllegalStateException("用户未登录");
        }
        
        // Checked before the new password's rules, so a wrong old password is reported first.
        if (!passwordMatches(oldPassword, users.get(currentUser))) {
            throw new IllegalArgumentException("原密码不正确");
        }
        
        if (!PasswordValidator.isValid(newPassword)) {
            throw new IllegalArgumentException(PasswordValidator.getRequirements());
        }
        
        users.put(currentUser, hashPassword(newPassword));
        fileStorageService.saveUsers(users);
        return true;
    }
    
    private String hashPassword(String password) {
        // A fresh 16-byte salt per call makes two hashes of the same password differ, so only
        // passwordMatches can compare them.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return HASH_PREFIX + Base64.getEncoder().encodeToString(salt) + ":"
            + Base64.getEncoder().encodeToString(pbkdf2(password, salt));
    }
    
    private boolean passwordMatches(String password, String storedHash) {
        // Gives three parts, algorithm, salt and hash, because the prefix and Base64 text contain
        // no colon.
        String[] parts = storedHash.split(":");
        byte[] expected = Base64.getDecoder().decode(parts[2]);
        // MessageDigest.isEqual compares every byte rather than stopping at the first mismatch.
        return MessageDigest.isEqual(expected, pbkdf2(password, Base64.getDecoder().decode(parts[1])));
    }
    
    private byte[] pbkdf2(String password, byte[] salt) {
        try {
            // Asks for a 256-bit key, stored as 32 bytes.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, HASH_ITERATIONS, 256);
            return SecretKeyFactory.getInstance(HASH_ALGORITHM).generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("密码哈希失败", e);
        }
    }
    
    private String generateRegistrationCode() {
        Random random = new SecureRandom();
        // Zero-pads to six digits: 4821 becomes "004821".
        return String.format("%06d", random.nextInt(1000000));
    }
    
    public String getCurrentUser() {
        return currentUser;
    }
    
    public void logout() {
        currentUser = null;
    }
}
