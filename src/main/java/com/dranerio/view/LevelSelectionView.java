/*
 * Main menu after login: it shows the current user and offers one button per question level, each
 * opening the question-count view for that level. Two more buttons change the password or log out.
 * Logging out clears the session in AuthController before UIController returns to the login view.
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
import javax.swing.JPanel;

public class LevelSelectionView extends JFrame {
    
    public LevelSelectionView(AuthController authController, UIController uiController) {
        setTitle("选择难度");
        setSize(400, 300);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null);
        setResizable(false);
        
        // 创建主面板
        JPanel mainPanel = new JPanel(new BorderLayout(10, 10));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        
        // 标题
        JLabel titleLabel = new JLabel("选择难度", JLabel.CENTER);
        titleLabel.setFont(new Font("微软雅黑", Font.BOLD, 20));
        mainPanel.add(titleLabel, BorderLayout.NORTH);
        
        // 当前用户与难度按钮
        JPanel centerPanel = new JPanel(new GridLayout(2, 1, 10, 10));
        // Shows the email returned by getCurrentUser; the label is fixed at construction and does
        // not follow later changes.
        JLabel userLabel = new JLabel("当前用户: " + authController.getCurrentUser(), JLabel.CENTER);
        userLabel.setFont(new Font("微软雅黑", Font.PLAIN, 14));
        centerPanel.add(userLabel);
        
        // 题目级别须与 QuestionService 中的名称一致
        JPanel levelPanel = new JPanel(new GridLayout(1, 3, 10, 10));
        // These three strings are passed on unchanged as the level, and ExamController throws
        // IllegalArgumentException for a level it does not know, as its test shows for another
        // name.
        for (String level : new String[] {"小学", "初中", "高中"}) {
            JButton levelButton = new JButton(level);
            levelButton.setFont(new Font("微软雅黑", Font.BOLD, 16));
            // Each lambda captures its own loop variable, so each button opens the count view for
            // its own level.
            levelButton.addActionListener(e -> uiController.showQuestionCountView(level));
            levelPanel.add(levelButton);
        }
        centerPanel.add(levelPanel);
        mainPanel.add(centerPanel, BorderLayout.CENTER);
        
        // 按钮面板
        JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 10, 10));
        JButton changePasswordButton = new JButton("修改密码");
        JButton logoutButton = new JButton("退出登录");
        changePasswordButton.setFont(new Font("微软雅黑", Font.PLAIN, 14));
        logoutButton.setFont(new Font("微软雅黑", Font.PLAIN, 14));
        buttonPanel.add(changePasswordButton);
        buttonPanel.add(logoutButton);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);
        
        add(mainPanel);
        
        // 添加按钮事件处理
        changePasswordButton.addActionListener(e -> uiController.showChangePasswordView());
        
        // The session is cleared before the views switch, so the login view is reached with no
        // current user.
        logoutButton.addActionListener(e -> {
            authController.logout();
            uiController.showLoginView();
        });
    }
}
