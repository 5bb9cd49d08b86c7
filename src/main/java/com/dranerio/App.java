/*
 * Starts the desktop app on the Swing event thread by building the file-backed auth service,
 * wrapping it in an auth controller and a UI controller, and opening the login window. Any
 * exception during that setup is printed and shown in a dialog instead of leaving the app without
 * a window.
 */
package com.dranerio;

import com.dranerio.controller.AuthController;
import com.dranerio.controller.UIController;
import com.dranerio.service.AuthService;
import com.dranerio.service.FileStorageService;
import com.dranerio.view.LoginView;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class App {
    public static void main(String[] args) {
        // Swing components are created and shown on the event dispatch thread.
        SwingUtilities.invokeLater(() -> {
            try {
                // 创建服务和控制器
                FileStorageService fileStorageService = new FileStorageService();
                AuthService authService = new AuthService(fileStorageService);
                AuthController authController = new AuthController(authService);
                // UIController creates its own ExamController, so only the auth objects are wired
                // here.
                UIController uiController = new UIController(authController);
                
                // 启动登录界面
                LoginView loginView = new LoginView(authController, uiController);
                loginView.setVisible(true);
                
            } catch (Exception e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, "程序启动失败: " + e.getMessage());
            }
        });
    }
}
