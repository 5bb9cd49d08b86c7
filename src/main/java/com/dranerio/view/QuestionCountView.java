/*
 * Asks how many questions to take at the level chosen earlier and accepts only a whole number of
 * at least 1. It then has ExamController create the exam and UIController open the first question.
 * Back returns to level selection without creating anything.
 */
package com.dranerio.view;

import com.dranerio.controller.AuthController;
import com.dranerio.controller.ExamController;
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

public class QuestionCountView extends JFrame {
    
    public QuestionCountView(AuthController authController, ExamController examController, UIController uiController, String level) {
        setTitle("题目数量");
        setSize(400, 300);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null);
        setResizable(false);
        
        // 创建主面板
        JPanel mainPanel = new JPanel(new BorderLayout(10, 10));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        
        // 标题
        JLabel titleLabel = new JLabel("难度: " + level, JLabel.CENTER);
        titleLabel.setFont(new Font("微软雅黑", Font.BOLD, 20));
        mainPanel.add(titleLabel, BorderLayout.NORTH);
        
        // 表单面板
        JPanel formPanel = new JPanel(new GridLayout(2, 1, 10, 10));
        JLabel countLabel = new JLabel("题目数量:");
        JTextField countField = new JTextField();
        
        // 按钮
        JButton startButton = new JButton("开始");
        JButton backButton = new JButton("返回");
        
        JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 10, 10));
        buttonPanel.add(startButton);
        buttonPanel.add(backButton);
        
        formPanel.add(countLabel);
        formPanel.add(countField);
        formPanel.add(new JLabel());
        formPanel.add(buttonPanel);
        
        mainPanel.add(formPanel, BorderLayout.CENTER);
        add(mainPanel);
        
        // 添加按钮事件处理
        startButton.addActionListener(e -> {
            // 题目数量至少为 1，否则计算得分时会除以 0
            int questionCount;
            try {
                // Blank text, letters, decimals and values beyond the int range all throw
                // NumberFormatException, e.g. "3.5" or "99999999999".
                questionCount = Integer.parseInt(countField.getText().trim());
            } catch (NumberFormatException ex) {
                // Mapping a parse failure to 0 lets the single range check below reject both bad
                // text and non-positive numbers, so one error message covers them.
                questionCount = 0;
            }
            if (questionCount < 1) {
                JOptionPane.showMessageDialog(this,
                    "请输入大于 0 的整数",
                    "错误",
                    JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            // createExam must run before showExamView, since ExamView reads the current exam from
            // the controller when it is built.
            examController.createExam(level, questionCount);
            uiController.showExamView();
        });
        
        // 返回难度选择界面
        backButton.addActionListener(e -> uiController.showLevelSelectionView());
    }
}
