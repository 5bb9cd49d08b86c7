package com.dranerio.service;

import com.dranerio.util.EmailValidator;
import com.dranerio.util.PasswordValidator;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AuthService {
    private Map<String, String> users;
    private Map<String, String> registrationCodes;
    private FileStorageService fileStorageService;
    private String currentUser;
    
    public AuthService(FileStorageService fileStorageService) {
        this.fileStorageService = fileStorageService;
        loadData();
    }
    
    private void loadData() {
        this.users = fileStorageService.loadUsers();
        this.registrationCodes = fileStorageService.loadRegistrationCodes();
        if (this.users == null) this.users = new HashMap<>();
        if (this.registrationCodes == null) this.registrationCodes = new HashMap<>();
    }
    
    public String register(String email) {
        if (!EmailValidator.isValid(email)) {
            throw new IllegalArgumentException("邮箱格式不正确");
        }
        
        if (users.containsKey(email)) {
            throw new IllegalArgumentException("该邮箱已注册");
        }
        
        // 生成6位数字注册码
        String registrationCode = generateRegistrationCode();
        registrationCodes.put(email, registrationCode);
        fileStorageService.saveRegistrationCodes(registrationCodes);
        
        System.out.println("注册码已发送至 " + email + ": " + registrationCode);
        return registrationCode;
    }
    
    public boolean confirmRegistration(String email, String code, String password) {
        if (!PasswordValidator.isValid(password)) {
            throw new IllegalArgumentException(PasswordValidator.getRequirements());
        }
        
        String storedCode = registrationCodes.get(email);
        if (storedCode != null && storedCode.equals(code)) {
            users.put(email, password);
            registrationCodes.remove(email);
            fileStorageService.saveUsers(users);
            fileStorageService.saveRegistrationCodes(registrationCodes);
            return true;
        }
        return false;
    }
    
    public boolean login(String username, String password) {
        String storedPassword = users.get(username);
        if (storedPassword != null && storedPassword.equals(password)) {
            currentUser = username;
            return true;
        }
        return false;
    }
    
    public boolean changePassword(String oldPassword, String newPassword) {
        if (currentUser == null) {
            throw new IllegalStateException("用户未登录");
        }
        
        if (!users.get(currentUser).equals(oldPassword)) {
            throw new IllegalArgumentException("原密码不正确");
        }
        
        if (!PasswordValidator.isValid(newPassword)) {
            throw new IllegalArgumentException(PasswordValidator.getRequirements());
        }
        
        users.put(currentUser, newPassword);
        fileStorageService.saveUsers(users);
        return true;
    }
    
    private String generateRegistrationCode() {
        Random random = new SecureRandom();
        return String.format("%06d", random.nextInt(1000000));
    }
    
    public String getCurrentUser() {
        return currentUser;
    }
    
    public void logout() {
        currentUser = null;
    }
}
