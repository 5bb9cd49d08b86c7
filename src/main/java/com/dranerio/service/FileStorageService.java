/*
 * Reads and writes the users and registration-code maps as JSON through JsonUtils, one fixed file
 * each, so AuthService can persist its state after each change.
 */
package com.dranerio.service;

import com.dranerio.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class FileStorageService {
    /**
     * Relative paths, resolved against the process's working directory.
     */
    private static final String USERS_FILE = "data/users.json";
    private static final String REGISTRATION_CODES_FILE = "data/registration_codes.json";
    
    public Map<String, String> loadUsers() {
        // The raw HashMap class is passed, so entry types are not checked here; AuthService treats
        // the values as strings.
        return JsonUtils.readFromFile(USERS_FILE, HashMap.class);
    }
    
    public void saveUsers(Map<String, String> users) {
        JsonUtils.writeToFile(USERS_FILE, users);
    }
    
    public Map<String, String> loadRegistrationCodes() {
        return JsonUtils.readFromFile(REGISTRATION_CODES_FILE, HashMap.class);
    }
    
    public void saveRegistrationCodes(Map<String, String> registrationCodes) {
        JsonUtils.writeToFile(REGISTRATION_CODES_FILE, registrationCodes);
    }
}
