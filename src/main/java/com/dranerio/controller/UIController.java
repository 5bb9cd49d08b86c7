/*
 * Switches the app between windows, keeping at most one frame open through this controller. Each
 * show method disposes the frame it last opened, builds the next view with the shared controllers
 * and any values that view needs, then makes it visible. A single ExamController lives here, so
 * the exam created from the question count view is the same one the exam and result views read.
 */
package com.dranerio.controller;

import com.dranerio.service.QuestionService;
import com.dranerio.view.ChangePasswordView;
import com.dranerio.view.ExamView;
import com.dranerio.view.LevelSelectionView;
import com.dranerio.view.LoginView;
import com.dranerio.view.QuestionCountView;
import com.dranerio.view.RegisterView;
import com.dranerio.view.ResultView;
import com.dranerio.view.SetPasswordView;

import javax.swing.JFrame;

public class UIController {
    private AuthController authController;
    private ExamController examController;
    /**
     * The frame this controller last opened; null until the first show call.
     */
    private JFrame currentFrame;
    
    public UIController(AuthController authController) {
        this.authController = authController;
        // Built once, so exam state survives the move from question count to exam to result views.
        this.examController = new ExamController(new QuestionService());
    }
    
    public void showLoginView() {
        // Disposing first keeps the old window from lingering once the new one opens.
        if (currentFrame != null) currentFrame.dispose();
        currentFrame = new LoginView(authController, this);
        currentFrame.setVisible(true);
    }
    
    public void showRegisterView() {
        if (currentFrame != null) currentFrame.dispose();
        currentFrame = new RegisterView(authController, this);
        currentFrame.setVisible(true);
    }
    
    /**
     * The email and code are handed to the view, which uses them to confirm registration.
     */
    public void showSetPasswordView(String email, String registrationCode) {
        if (currentFrame != null) currentFrame.dispose();
        currentFrame = new SetPasswordView(authController, this, email, registrationCode);
        currentFrame.setVisible(true);
    }
    
    public void showLevelSelectionView() {
        if (currentFrame != null) currentFrame.dispose();
        currentFrame = new LevelSelectionView(authController, this);
        currentFrame.setVisible(true);
    }
    
    public void showQuestionCountView(String level) {
        if (currentFrame != null) currentFrame.dispose();
        currentFrame = new QuestionCountView(authController, examController, this, level);
        currentFrame.setVisible(true);
    }
    
    public void showExamView() {
        if (currentFrame != null) currentFrame.dispose();
        currentFrame = new ExamView(authController, examController, this);
        currentFrame.setVisible(true);
    }
    
    /**
     * The score is passed in by the caller rather than recomputed here.
     */
    public void showResultView(int score) {
        if (currentFrame != null) currentFrame.dispose();
        currentFrame = new ResultView(authController, examController, this, score);
        currentFrame.setVisible(true);
    }
    
    public void showChangePasswordView() {
        if (currentFrame != null) currentFrame.dispose();
        currentFrame = new ChangePasswordView(authController, this);
        currentFrame.setVisible(true);
    }
    
    public void exitApplication() {
        if (currentFrame != null) currentFrame.dispose();
        // Ends the JVM after closing the current window, so code after this call does not run.
        System.exit(0);
    }
}
