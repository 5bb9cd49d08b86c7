/*
 * Builds the final registration step, a form that shows the email and registration code passed in
 * and asks for a new password twice. On submit, the two entries must match before
 * authController.confirmRegistration is called. Success shows a message and moves to the login
 * view. A false result or an exception shows an error and leaves this window open for another try.
 * Cancel returns to the registration view.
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

public class SetPasswordView extends JFrame {
    
    public SetPasswordView(AuthController authController, UIController uiController, String email, String registrationCode) {
        setTitle("设置密码");
        setSize(400, 300);
        // Closing this window only disposes it and the rest of the program keeps running, unlike
        // the result window, which exits on close.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setLocationRelativeTo(null);
        setResizable(false);
        
        // 创建主面板
        JPanel mainPanel = new JPanel(new BorderLayout(10, 10));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        
        // 标题
        JLabel titleLabel = new JLabel("设置密码", JLabel.CENTER);
        titleLabel.setFont(new Font("微软雅黑", Font.BOLD, 20));
        mainPanel.add(titleLabel, BorderLayout.NORTH);
        
        // 表单面板
        JPanel formPanel = new JPanel(new GridLayout(4, 1, 10, 10));
        
        // 注册码显示
        JLabel codeLabel = new JLabel("注册码: " + registrationCode);
        JLabel emailLabel = new JLabel("邮箱: " + email);
        
        // 密码字段
        JLabel passwordLabel = new JLabel("新密码:");
        JPasswordField passwordField = new JPasswordField();
        
        // 确认密码
        JLabel confirmPasswordLabel = new JLabel("确认密码:");
        JPasswordField confirmPasswordField = new JPasswordField();
        
        // 按钮
        JButton submitButton = new JButton("提交");
        JButton cancelButton = new JButton("取消");
        
        JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 10, 10));
        buttonPanel.add(submitButton);
        buttonPanel.add(cancelButton);
        
        // GridLayout uses the row count when it is non-zero and derives the columns from the
        // component count, so these eight components form four rows of two. The rows are code and
        // email, the password pair, the confirm pair, then a blank cell and the buttons.
        formPanel.add(codeLabel);
        formPanel.add(emailLabel);
        formPanel.add(passwordLabel);
        formPanel.add(passwordField);
        formPanel.add(confirmPasswordLabel);
        formPanel.add(confirmPasswordField);
        // The empty label fills the left cell of the last row so the buttons line up under the
        // input fields.
        formPanel.add(new JLabel());
        formPanel.add(buttonPanel);
        
        mainPanel.add(formPanel, BorderLayout.CENTER);
        add(mainPanel);
        
        // 添加按钮事件处理
        submitButton.addActionListener(e -> {
            // getPassword returns a char array, which is copied into Strings here for comparison.
            // Two empty fields are equal and pass this check.
            String password = new String(passwordField.getPassword());
            String confirmPassword = new String(confirmPasswordField.getPassword());
            
            // A mismatch stops here, before the controller is contacted, and the typed values are
            // left in both fields.
            if (!password.equals(confirmPassword)) {
                JOptionPane.showMessageDialog(this,
                    "两次输入的密码不一致",
                    "错误",
                    JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            try {
                // A false return is reported as a wrong registration code. Exceptions thrown by
                // the call are caught below and their message is shown, so the form stays usable.
                if (authController.confirmRegistration(email, registrationCode, password)) {
                    JOptionPane.showMessageDialog(this,
                        "注册成功！");
                    // 返回登录界面
                    uiController.showLoginView();
                } else {
                    JOptionPane.showMessageDialog(this,
                        "注册码错误",
                        "错误",
                        JOptionPane.ERROR_MESSAGE);
                }
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(this,
                    "设置密码失败: " + ex.getMessage(),
                    "错误",
                    JOptionPane.ERROR_MESSAGE);
            }
        });
        
        // Cancel drops the typed passwords and returns to the registration view without calling
        // the auth controller.
        cancelButton.addActionListener(e -> {
            // 返回注册界面
            uiController.showRegisterView();
        });
    }
}
