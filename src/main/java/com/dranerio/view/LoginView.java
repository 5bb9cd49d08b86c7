/*
 * Login window: the submit handler trims the email and passes it with the raw password to
 * AuthController.login. On success it opens level selection and disposes itself. On failure it
 * shows one message that covers both an unknown email and a wrong password. The register button
 * opens the registration view and disposes this window.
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
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class LoginView extends JFrame {
    
    public LoginView(AuthController authController, UIController uiController) {
        setTitle("用户登录");
        setSize(400, 300);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null);
        setResizable(false);
        
        // 创建主面板
        JPanel mainPanel = new JPanel(new BorderLayout(10, 10));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        
        // 标题
        JLabel titleLabel = new JLabel("数学答题系统", JLabel.CENTER);
        titleLabel.setFont(new Font("微软雅黑", Font.BOLD, 20));
        mainPanel.add(titleLabel, BorderLayout.NORTH);
        
        // 表单面板
        JPanel formPanel = new JPanel(new GridLayout(3, 1, 10, 10));
        JLabel emailLabel = new JLabel("邮箱:");
        JTextField emailField = new JTextField();
        JLabel passwordLabel = new JLabel("密码:");
        JPasswordField passwordField = new JPasswordField();
        
        // 按钮
        JButton loginButton = new JButton("登录");
        JButton registerButton = new JButton("注册");
        
        JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 10, 10));
        buttonPanel.add(loginButton);
        buttonPanel.add(registerButton);
        
        formPanel.add(emailLabel);
        formPanel.add(emailField);
        formPanel.add(passwordLabel);
        formPanel.add(passwordField);
        // The empty label occupies the left cell of the last row, so the button pair sits in the
        // right column under the fields.
        formPanel.add(new JLabel());
        formPanel.add(buttonPanel);
        
        mainPanel.add(formPanel, BorderLayout.CENTER);
        add(mainPanel);
        
        // 添加按钮事件处理
        // App 打开的第一个登录窗口不归 UIController 管理，所以离开时自行关闭
        loginButton.addActionListener(e -> {
            // Only the email is trimmed; the password is taken exactly as typed, spaces included.
            String email = emailField.getText().trim();
            String password = new String(passwordField.getPassword());
            
            if (authController.login(email, password)) {
                uiController.showLevelSelectionView();
                dispose();
            } else {
                // The failure branch keeps the window and the typed values, so the user can retry.
                JOptionPane.showMessageDialog(this,
                    "邮箱或密码错误",
                    "错误",
                    JOptionPane.ERROR_MESSAGE);
            }
        });
        
        registerButton.addActionListener(e -> {
            uiController.showRegisterView();
            dispose();
        });
    }
}
