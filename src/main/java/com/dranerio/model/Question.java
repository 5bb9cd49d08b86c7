/*
 * Holds one multiple-choice question built once through the constructor; getters expose the id,
 * text, option list and correct answer, while the level is stored with no getter.
 */
package com.dranerio.model;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable {
    private int id;
    private String content;
    private List<String> options;
    /**
     * Exam code compares this against option strings, so it must equal one entry of the option
     * list for a correct pick to be recognised.
     */
    private String correctAnswer;
    private String level;
    
    public Question(int id, String content, List<String> options, String correctAnswer, String level) {
        this.id = id;
        this.content = content;
        this.options = options;
        this.correctAnswer = correctAnswer;
        this.level = level;
    }
    
    public int getId() {
        return id;
    }
    
    public String getContent() {
        return content;
    }
    
    public List<String> getOptions() {
        return options;
    }
    
    public String getCorrectAnswer() {
        return correctAnswer;
    }
}
