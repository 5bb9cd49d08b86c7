/*
 * Checks ExamController's generated questions by recomputing each answer from the question text
 * with three patterns, one per question form. It checks scoring at each of the three levels for
 * all-correct, all-wrong and two-of-three answers. It also checks that a new exam created from the
 * current one's level and size is a fresh exam starting at question 1, and that an unknown level
 * is rejected.
 */
package com.dranerio.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranerio.model.Exam;
import com.dranerio.model.Question;
import com.dranerio.service.QuestionService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class ExamControllerTest {
    private static final Pattern ARITHMETIC = Pattern.compile("(\\d+) ([+\\-×]) (\\d+) = \\?");
    private static final Pattern LINEAR = Pattern.compile("解方程: (\\d+)x \\+ (\\d+) = (\\d+)");
    /**
     * The x coefficient may be missing or just a minus sign, as in "x² + x" or "x² + -x", which is
     * why its group allows an empty match.
     */
    private static final Pattern QUADRATIC = Pattern.compile("解方程: x² \\+ (-?\\d*)x ([+-]) (\\d+) = 0");

    private final ExamController examController = new ExamController(new QuestionService());

    // 由题目内容算出正确答案
    private static String expectedAnswer(Question question) {
        Matcher m = ARITHMETIC.matcher(question.getContent());
        if (m.matches()) {
            int a = Integer.parseInt(m.group(1));
            int b = Integer.parseInt(m.group(3));
            return String.valueOf(m.group(2).equals("+") ? a + b : m.group(2).equals("-") ? a - b : a * b);
        }
        m = LINEAR.matcher(question.getContent());
        if (m.matches()) {
            int a = Integer.parseInt(m.group(1));
            // Solves ax + b = c as (c - b) / a with integer division, e.g. 3x + 4 = 19 gives 15 /
            // 3 = 5.
            return String.valueOf((Integer.parseInt(m.group(3)) - Integer.parseInt(m.group(2))) / a);
        }
        m = QUADRATIC.matcher(question.getContent());
        assertTrue(m.matches(), question.getContent());
        // An empty coefficient means 1 and a lone minus means -1, and the sign group then gives c
        // its sign; e.g. "x² + -x - 6 = 0" yields b = -1, c = -6.
        int b = m.group(1).isEmpty() ? 1 : m.group(1).equals("-") ? -1 : Integer.parseInt(m.group(1));
        int c = Integer.parseInt(m.group(3)) * (m.group(2).equals("-") ? -1 : 1);
        int discriminant = b * b - 4 * c;
        // Classifies the roots by the discriminant b² - 4c; for b = -1, c = -6 that is 1 + 24 = 25
        // > 0, so the roots are two distinct real roots.
        return discriminant > 0 ? "两个不同实根" : discriminant == 0 ? "两个相同实根" : "无实根";
    }

    private static String wrongOption(Question question) {
        // get() throws if no option differs from the correct answer.
        return question.getOptions().stream()
            .filter(option -> !option.equals(question.getCorrectAnswer())).findFirst().get();
    }

    @Test
    void examAtEachLevelIsScoredByTheAnswersGiven() {
        for (String level : new String[] {"小学", "初中", "高中"}) {
            assertEquals(3, examController.createExam(level, 3).getTotalQuestions());
            // 题目随机生成，多出一些题以覆盖每种题型
            for (Question question : examController.createExam(level, 100).getQuestions()) {
                assertEquals(expectedAnswer(question), question.getCorrectAnswer(), question.getContent());
                assertTrue(question.getOptions().contains(question.getCorrectAnswer()));
            }
            Exam exam = examController.createExam(level, 3);
            exam.getQuestions().forEach(q -> examController.submitAnswer(q.getCorrectAnswer()));
            assertEquals(100, examController.calculateScore());

            exam = examController.createExam(level, 3);
            exam.getQuestions().forEach(q -> examController.submitAnswer(wrongOption(q)));
            assertEquals(0, examController.calculateScore());

            exam = examController.createExam(level, 3);
            examController.submitAnswer(exam.getQuestions().get(0).getCorrectAnswer());
            examController.submitAnswer(exam.getQuestions().get(1).getCorrectAnswer());
            examController.submitAnswer(wrongOption(exam.getQuestions().get(2)));
            // Two of three correct scores 66 rather than 67, so the score is truncated, not
            // rounded.
            assertEquals(66, examController.calculateScore());
        }
    }

    @Test
    void continueCreatesAFreshExamOfTheSameLevelAndSize() {
        Exam first = examController.createExam("初中", 3);
        first.getQuestions().forEach(q -> examController.submitAnswer(q.getCorrectAnswer()));

        // 与 ResultView 的“继续做题”相同
        examController.createExam(examController.getCurrentExam().getLevel(),
                                  examController.getCurrentExam().getTotalQuestions());
        Exam next = examController.getCurrentExam();
        assertNotSame(first, next);
        assertEquals("初中", next.getLevel());
        assertEquals(3, next.getTotalQuestions());
        assertEquals(1, next.getCurrentQuestionNumber());
        assertTrue(next.hasNextQuestion());
    }

    @Test
    void unknownLevelIsRejected() {
        assertThrows(IllegalArgumentException.class, () -> examController.createExam("大学", 3));
    }
}
