/*
 * Gives views a handle on one exam at a time: it builds an ExamService over the given
 * QuestionService and reaches the current exam through it for answering and scoring.
 */
package com.dranerio.controller;

import com.dranerio.model.Exam;
import com.dranerio.service.ExamService;
import com.dranerio.service.QuestionService;

public class ExamController {
    private ExamService examService;
    
    /**
     * The ExamService is private to this controller, so the current exam lives here and is shared
     * by every view holding this controller.
     */
    public ExamController(QuestionService questionService) {
        this.examService = new ExamService(questionService);
    }
    
    public Exam createExam(String level, int questionCount) {
        return examService.createExam(level, questionCount);
    }
    
    public Exam getCurrentExam() {
        return examService.getCurrentExam();
    }
    
    /**
     * Does nothing if no exam has been created or it was cleared.
     */
    public void submitAnswer(String answer) {
        Exam exam = examService.getCurrentExam();
        if (exam != null) {
            exam.submitAnswer(answer);
        }
    }
    
    /**
     * With no current exam the score is 0 rather than an exception.
     */
    public int calculateScore() {
        Exam exam = examService.getCurrentExam();
        return exam != null ? exam.calculateScore() : 0;
    }
    
    public void clearExam() {
        examService.clearCurrentExam();
    }
}
