/*
 * Shows the current question of ExamController's current exam as radio buttons, one per option,
 * each carrying the option text as its action command. Submitting hands the chosen text to
 * submitAnswer. It then either asks UIController to show a fresh ExamView for the next question,
 * or shows the result view with calculateScore. The window reads the exam state only once, at
 * construction, so each question needs a new instance.
 */
package com.dranerio.view;

import com.dranerio.controller.AuthController;
import com.dranerio.controller.ExamController;
import com.dranerio.controller.UIController;
import com.dranerio.model.Exam;
import com.dranerio.model.Question;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ExamView extends JFrame {
    
    public ExamView(AuthController authController, ExamController examController, UIController uiController) {
        Exam exam = examController.getCurrentExam();
        Question question = exam.getCurrentQuestion();
        
        setTitle("答题 - " + exam.getLevel());
        setSize(400, 300);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null);
        setResizable(false);
        
        // 创建主面板
        JPanel mainPanel = new JPanel(new BorderLayout(10, 10));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        
        // 进度
        JLabel progressLabel = new JLabel("第 " + exam.getCurrentQuestionNumber() + " / "
                + exam.getTotalQuestions() + " 题", JLabel.CENTER);
        progressLabel.setFont(new Font("微软雅黑", Font.BOLD, 20));
        mainPanel.add(progressLabel, BorderLayout.NORTH);
        
        // 题目与选项
        JPanel questionPanel = new JPanel(new GridLayout(0, 1, 5, 5));
        JLabel contentLabel = new JLabel(question.getContent());
        contentLabel.setFont(new Font("微软雅黑", Font.PLAIN, 16));
        questionPanel.add(contentLabel);
        
        // The ButtonGroup keeps at most one option selected and reports a null selection when none
        // is chosen, which the submit handler checks.
        ButtonGroup optionGroup = new ButtonGroup();
        for (String option : question.getOptions()) {
            JRadioButton optionButton = new JRadioButton(option);
            optionButton.setActionCommand(option);
            optionButton.setFont(new Font("微软雅黑", Font.PLAIN, 14));
            optionGroup.add(optionButton);
            questionPanel.add(optionButton);
        }
        mainPanel.add(questionPanel, BorderLayout.CENTER);
        
        // 按钮
        JButton submitButton = new JButton("提交答案");
        submitButton.setFont(new Font("微软雅黑", Font.PLAIN, 14));
        mainPanel.add(submitButton, BorderLayout.SOUTH);
        
        add(mainPanel);
        
        // 添加按钮事件处理
        submitButton.addActionListener(e -> {
            // With no selection, getSelection() is null and the call below would throw, so the
            // handler warns and returns instead.
            if (optionGroup.getSelection() == null) {
                JOptionPane.showMessageDialog(this,
                    "请选择一个答案",
                    "提示",
                    JOptionPane.WARNING_MESSAGE);
                return;
            }
            
            examController.submitAnswer(optionGroup.getSelection().getActionCommand());
            // This check runs after submitAnswer has recorded the answer, so the branch sees the
            // exam's state following this submission.
            if (exam.hasNextQuestion()) {
                uiController.showExamView();
            } else {
                uiController.showResultView(examController.calculateScore());
            }
        });
    }
}
