/*
 * Registration window with only an email field. The register button hands the trimmed email to
 * AuthController.register, which returns a registration code, and passes both to UIController's
 * set-password view, where the password is chosen. Rejections arrive as IllegalArgumentException
 * and are shown with their own message; back returns to login.
 */
package com.dranerio.view;

import com.dranerio.controller.AuthController;
import com.dranerio.controller.UIController;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RegisterView extends JFrame {
    
    public RegisterView(AuthController authController, UIController uiController) {
        setTitle("用户注册");
        setSize(400, 300);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null);
        setResizable(false);
        
        // 创建主面板
        JPanel mainPanel = new JPanel(new BorderLayout(10, 10));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        
        // 标题
        JLabel titleLabel = new JLabel("用户注册", JLabel.CENTER);
        titleLabel.setFont(new Font("微软雅黑", Font.BOLD, 20));
        mainPanel.add(titleLabel, BorderLayout.NORTH);
        
        // 表单面板
        JPanel formPanel = new JPanel(new GridLayout(2, 1, 10, 10));
        JLabel emailLabel = new JLabel("邮箱:");
        JTextField emailField = new JTextField();
        
        // 按钮
        JButton sendCodeButton = new JButton("注册");
        JButton backButton = new JButton("返回");
        
        JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 10, 10));
        buttonPanel.add(sendCodeButton);
        buttonPanel.add(backButton);
        
        formPanel.add(emailLabel);
        formPanel.add(emailField);
        formPanel.add(new JLabel());
        formPanel.add(buttonPanel);
        
        mainPanel.add(formPanel, BorderLayout.CENTER);
        add(mainPanel);
        
        // 添加按钮事件处理
        sendCodeButton.addActionListener(e -> {
            String email = emailField.getText().trim();
            try {
                // register throws IllegalArgumentException for a malformed or already registered
                // email, as the controller tests show; no other exception type is caught here.
                String registrationCode = authController.register(email);
                // The code is carried to the next view rather than shown, because
                // confirmRegistration needs the same email and code to create the account.
                uiController.showSetPasswordView(email, registrationCode);
            } catch (IllegalArgumentException ex) {
                JOptionPane.showMessageDialog(this,
                    ex.getMessage(),
                    "错误",
                    JOptionPane.ERROR_MESSAGE);
            }
        });
        
        // 返回登录界面
        backButton.addActionListener(e -> uiController.showLoginView());
    }
}
