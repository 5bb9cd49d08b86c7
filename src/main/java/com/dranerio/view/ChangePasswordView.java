/*
 * Builds the change-password window from three password fields and a submit handler. The handler
 * first checks that the two new entries match, then asks AuthController.changePassword to apply
 * the change and, on success, moves to level selection through UIController. Any exception from
 * the controller is shown in an error dialog with its message, and the window stays open for
 * another try. Cancel goes straight back to level selection.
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

public class ChangePasswordView extends JFrame {
    
    public ChangePasswordView(AuthController authController, UIController uiController) {
        setTitle("修改密码");
        setSize(400, 300);
        // Closing this window ends the whole application, not just the window, because
        // EXIT_ON_CLOSE exits the JVM.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null);
        setResizable(false);
        
        // 创建主面板
        JPanel mainPanel = new JPanel(new BorderLayout(10, 10));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        
        // 标题
        JLabel titleLabel = new JLabel("修改密码", JLabel.CENTER);
        titleLabel.setFont(new Font("微软雅黑", Font.BOLD, 20));
        mainPanel.add(titleLabel, BorderLayout.NORTH);
        
        // 表单面板
        JPanel formPanel = new JPanel(new GridLayout(4, 1, 10, 10));
        JLabel oldPasswordLabel = new JLabel("原密码:");
        JPasswordField oldPasswordField = new JPasswordField();
        JLabel newPasswordLabel = new JLabel("新密码:");
        JPasswordField newPasswordField = new JPasswordField();
        JLabel confirmPasswordLabel = new JLabel("确认密码:");
        JPasswordField confirmPasswordField = new JPasswordField();
        
        // 按钮
        JButton submitButton = new JButton("确认");
        JButton cancelButton = new JButton("取消");
        
        JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 10, 10));
        buttonPanel.add(submitButton);
        buttonPanel.add(cancelButton);
        
        formPanel.add(oldPasswordLabel);
        formPanel.add(oldPasswordField);
        formPanel.add(newPasswordLabel);
        formPanel.add(newPasswordField);
        formPanel.add(confirmPasswordLabel);
        formPanel.add(confirmPasswordField);
        // The empty label fills the left cell of the last row, so the buttons sit under the
        // fields.
        formPanel.add(new JLabel());
        formPanel.add(buttonPanel);
        
        mainPanel.add(formPanel, BorderLayout.CENTER);
        add(mainPanel);
        
        // 添加按钮事件处理
        submitButton.addActionListener(e -> {
            String oldPassword = new String(oldPasswordField.getPassword());
            String newPassword = new String(newPasswordField.getPassword());
            String confirmPassword = new String(confirmPasswordField.getPassword());
            
            // A mismatch is caught here, before the controller is called, so a typo in the
            // confirmation never reaches the stored password; the strength rule is left to the
            // controller.
            if (!newPassword.equals(confirmPassword)) {
                JOptionPane.showMessageDialog(this,
                    "两次输入的密码不一致",
                    "错误",
                    JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            try {
                authController.changePassword(oldPassword, newPassword);
                JOptionPane.showMessageDialog(this,
                    "密码修改成功！");
                uiController.showLevelSelectionView();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(this,
                    "修改密码失败: " + ex.getMessage(),
                    "错误",
                    JOptionPane.ERROR_MESSAGE);
            }
        });
        
        // 返回难度选择界面
        cancelButton.addActionListener(e -> uiController.showLevelSelectionView());
    }
}
