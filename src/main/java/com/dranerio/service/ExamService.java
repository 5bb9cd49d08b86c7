/*
 * Keeps the single exam in progress: createExam asks QuestionService for questions, wraps them in
 * a new Exam and holds it until cleared or replaced.
 */
package com.dranerio.service;

import com.dranerio.model.Exam;
import com.dranerio.model.Question;

import java.util.List;

public class ExamService {
    private QuestionService questionService;
    private Exam currentExam;
    
    public ExamService(QuestionService questionService) {
        this.questionService = questionService;
    }
    
    public Exam createExam(String level, int questionCount) {
        List<Question> questions = questionService.generateQuestions(level, questionCount);
        // Replaces any earlier exam, dropping its answers.
        this.currentExam = new Exam(level, questions);
        return this.currentExam;
    }
    
    public Exam getCurrentExam() {
        return currentExam;
    }
    
    public void clearCurrentExam() {
        // After this, getCurrentExam returns null until the next createExam.
        this.currentExam = null;
    }
}
