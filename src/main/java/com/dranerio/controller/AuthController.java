/*
 * Thin pass-through that lets views reach AuthService for registration, login, password change and
 * the logged-in user. It adds no state or checks of its own.
 */
package com.dranerio.controller;

import com.dranerio.service.AuthService;

public class AuthController {
    private AuthService authService;
    
    public AuthController(AuthService authService) {
        this.authService = authService;
    }
    
    /**
     * Returns the new registration code, or throws IllegalArgumentException when the service
     * rejects the email's format or finds it already registered.
     */
    public String register(String email) {
        return authService.register(email);
    }
    
    public boolean confirmRegistration(String email, String code, String password) {
        return authService.confirmRegistration(email, code, password);
    }
    
    /**
     * On success the service records the user, which later changePassword and getCurrentUser calls
     * depend on.
     */
    public boolean login(String username, String password) {
        return authService.login(username, password);
    }
    
    public boolean changePassword(String oldPassword, String newPassword) {
        return authService.changePassword(oldPassword, newPassword);
    }
    
    public String getCurrentUser() {
        return authService.getCurrentUser();
    }
    
    public void logout() {
        authService.logout();
    }
}
