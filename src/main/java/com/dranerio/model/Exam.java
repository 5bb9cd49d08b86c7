/*
 * Holds one exam run: a fixed question list, a cursor on the question being asked and the answers
 * given so far. Each submitted answer is checked against the current question, stored and moves
 * the cursor on, so questions are answered strictly in order and the score is the share answered
 * correctly.
 */
package com.dranerio.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Exam implements Serializable {
    private String level;
    private List<Question> questions;
    private List<UserAnswer> userAnswers;
    /**
     * Zero-based; equals questions.size() once every question is answered.
     */
    private int currentQuestionIndex;
    
    public Exam(String level, List<Question> questions) {
        this.level = level;
        this.questions = questions;
        this.userAnswers = new ArrayList<>();
        this.currentQuestionIndex = 0;
    }
    
    public Question getCurrentQuestion() {
        // Returns null after the last answer rather than throwing.
        if (currentQuestionIndex < questions.size()) {
            return questions.get(currentQuestionIndex);
        }
        return null;
    }
    
    /**
     * Ignored when no question is left, so extra submits neither record nor advance.
     */
    public void submitAnswer(String userAnswer) {
        Question question = getCurrentQuestion();
        if (question != null) {
            // Exact string match with the stored answer, so " 12" or "12.0" counts as wrong for
            // 12.
            boolean isCorrect = userAnswer.equals(question.getCorrectAnswer());
            userAnswers.add(new UserAnswer(question.getId(), userAnswer, isCorrect));
            currentQuestionIndex++;
        }
    }
    
    public boolean hasNextQuestion() {
        return currentQuestionIndex < questions.size();
    }
    
    public int calculateScore() {
        // Integer percentage rounded down: 2 correct out of 3 gives 2*100/3 = 66.
        return (int) (userAnswers.stream().filter(UserAnswer::isCorrect).count() * 100 / questions.size());
    }
    
    public String getLevel() {
        return level;
    }
    
    public List<Question> getQuestions() {
        return questions;
    }
    
    public int getCurrentQuestionNumber() {
        // One-based for display; after the last answer it is total + 1.
        return currentQuestionIndex + 1;
    }
    
    public int getTotalQuestions() {
        return questions.size();
    }
}
