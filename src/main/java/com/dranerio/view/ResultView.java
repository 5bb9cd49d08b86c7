/*
 * Builds the end-of-exam window, which shows the score in a colour chosen by getScoreColor and
 * offers three buttons that hand control back to the controllers. Retrying starts another exam
 * with the finished exam's settings. Changing level or exiting clears the exam data first, then
 * switches screens or quits.
 */
package com.dranerio.view;

import com.dranerio.controller.AuthController;
import com.dranerio.controller.ExamController;
import com.dranerio.controller.UIController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ResultView extends JFrame {
    
    public ResultView(AuthController authController, ExamController examController, UIController uiController, int score) {
        setTitle("考试结果");
        setSize(400, 300);
        // Closing this window with the title-bar button ends the whole program. That path skips
        // the clearExam call the exit button makes.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null);
        setResizable(false);
        
        // 创建主面板
        JPanel mainPanel = new JPanel(new BorderLayout(10, 10));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        
        // 标题
        JLabel titleLabel = new JLabel("考试完成", JLabel.CENTER);
        titleLabel.setFont(new Font("微软雅黑", Font.BOLD, 24));
        mainPanel.add(titleLabel, BorderLayout.NORTH);
        
        // 结果面板
        JPanel resultPanel = new JPanel(new GridLayout(2, 1, 10, 10));
        
        // 分数标签
        JLabel scoreLabel = new JLabel("您的得分", JLabel.CENTER);
        scoreLabel.setFont(new Font("微软雅黑", Font.PLAIN, 16));
        
        // 分数显示
        JLabel scoreValueLabel = new JLabel(score + " 分", JLabel.CENTER);
        scoreValueLabel.setFont(new Font("微软雅黑", Font.BOLD, 32));
        
        // 根据分数设置不同的颜色
        scoreValueLabel.setForeground(getScoreColor(score));
        
        resultPanel.add(scoreLabel);
        resultPanel.add(scoreValueLabel);
        mainPanel.add(resultPanel, BorderLayout.CENTER);
        
        // 按钮面板
        JPanel buttonPanel = new JPanel(new GridLayout(3, 1, 10, 10));
        JButton retryButton = new JButton("继续做题");
        JButton changeLevelButton = new JButton("选择其他难度");
        JButton exitButton = new JButton("退出系统");
        
        // 设置按钮样式
        retryButton.setFont(new Font("微软雅黑", Font.PLAIN, 14));
        changeLevelButton.setFont(new Font("微软雅黑", Font.PLAIN, 14));
        exitButton.setFont(new Font("微软雅黑", Font.PLAIN, 14));
        
        buttonPanel.add(retryButton);
        buttonPanel.add(changeLevelButton);
        buttonPanel.add(exitButton);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);
        
        add(mainPanel);
        
        // 添加按钮事件处理
        retryButton.addActionListener(e -> {
            // 创建新的考试并显示
            examController.createExam(examController.getCurrentExam().getLevel(), 
                                    examController.getCurrentExam().getTotalQuestions());
            // The level and question count are read from the finished exam before createExam runs.
            // That is why this button, unlike the other two, does not call clearExam first. It
            // relies on getCurrentExam still returning the exam just taken.
            uiController.showExamView();
        });
        
        // Unlike retry, this path discards the current exam, because the next exam's level will
        // come from the selection screen rather than from the finished exam.
        changeLevelButton.addActionListener(e -> {
            // 清除当前考试数据并返回难度选择界面
            examController.clearExam();
            uiController.showLevelSelectionView();
        });
        
        exitButton.addActionListener(e -> {
            // 清除考试数据并退出程序
            examController.clearExam();
            uiController.exitApplication();
        });
    }
    
    /**
     * Maps a score to a colour by checking lower bounds from high to low. 90 and above is green,
     * 60 to 89 is orange, and anything lower, including zero or negative, is red. For example, 90
     * gives green, 89 orange and 59 red.
     */
    private Color getScoreColor(int score) {
        if (score >= 90) {
            return new Color(0, 128, 0); // 深绿色
        }
        if (score >= 60) {
            return new Color(255, 165, 0); // 橙色
        }
        return new Color(255, 0, 0); // 红色
    }
}
