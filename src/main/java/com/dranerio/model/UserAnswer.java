/*
 * Records one submitted answer against a question id, with a correctness flag fixed at
 * construction; only the flag has a getter.
 */
package com.dranerio.model;

import java.io.Serializable;

public class UserAnswer implements Serializable {
    private int questionId;
    private String userAnswer;
    private boolean isCorrect;
    
    public UserAnswer(int questionId, String userAnswer, boolean isCorrect) {
        this.questionId = questionId;
        this.userAnswer = userAnswer;
        this.isCorrect = isCorrect;
    }
    
    public boolean isCorrect() {
        return isCorrect;
    }
}
