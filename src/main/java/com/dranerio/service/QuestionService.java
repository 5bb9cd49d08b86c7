/*
 * Builds random questions for an exam: generateQuestions numbers them from 1 and picks a generator
 * by level, primary arithmetic, a linear equation or a quadratic root-count question. Numeric
 * questions get four distinct shuffled options around the answer; the quadratic question uses a
 * fixed set of four shuffled labels. The answer is stored as text matching one option.
 */
package com.dranerio.service;

import com.dranerio.model.Question;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class QuestionService {
    private Random random = new Random();
    
    public List<Question> generateQuestions(String level, int count) {
        List<Question> questions = new ArrayList<>();
        // Ids run 1 to count; a count of zero or less gives an empty list.
        for (int i = 0; i < count; i++) {
            questions.add(generateQuestion(level, i + 1));
        }
        return questions;
    }
    
    private Question generateQuestion(String level, int id) {
        // Only these three level strings are accepted; any other throws on the first question.
        switch (level) {
            case "小学":
                return generatePrimaryQuestion(id);
            case "初中":
                return generateMiddleSchoolQuestion(id);
            case "高中":
                return generateHighSchoolQuestion(id);
            default:
                throw new IllegalArgumentException("不支持的题目级别: " + level);
        }
    }
    
    private Question generatePrimaryQuestion(int id) {
        // Both operands fall in 1 to 50.
        int a = random.nextInt(50) + 1;
        int b = random.nextInt(50) + 1;
        int operation = random.nextInt(3);
        
        String content;
        int answer;
        
        switch (operation) {
            case 0: // 加法
                content = a + " + " + b + " = ?";
                answer = a + b;
                break;
            case 1: // 减法
                // Swapping makes the larger one first, so the difference is never negative: 12 and
                // 30 gives "30 - 12".
                if (a < b) {
                    int temp = a;
                    a = b;
                    b = temp;
                }
                content = a + " - " + b + " = ?";
                answer = a - b;
                break;
            case 2: // 乘法
                // Multiplication draws new factors from 1 to 9, so products stay within 81.
                a = random.nextInt(9) + 1;
                b = random.nextInt(9) + 1;
                content = a + " × " + b + " = ?";
                answer = a * b;
                break;
            default:
                content = a + " + " + b + " = ?";
                answer = a + b;
        }
        
        List<String> options = generateOptions(answer);
        return new Question(id, content, options, String.valueOf(answer), "小学");
    }
    
    private Question generateMiddleSchoolQuestion(int id) {
        // 一元一次方程
        int a = random.nextInt(10) + 1;
        // The answer x is chosen first and c computed from it, so the solution is always a whole
        // number from 1 to 10: a=3, x=4, b=5 gives "3x + 5 = 17" with answer 4.
        int b = random.nextInt(20) + 1;
        int x = random.nextInt(10) + 1;
        int c = a * x + b;
        
        String content = "解方程: " + a + "x + " + b + " = " + c;
        int answer = x;
        
        List<String> options = generateOptions(answer);
        return new Question(id, content, options, String.valueOf(answer), "初中");
    }
    
    private Question generateHighSchoolQuestion(int id) {
        // 二次函数根判断
        int a = random.nextInt(5) + 1;
        // b and c each fall in -5 to 4.
        int b = random.nextInt(10) - 5;
        int c = random.nextInt(10) - 5;
        
        // The x² coefficient is printed as 1 whatever a is, matching the discriminant below.
        String content = "解方程: x² + " + formatCoefficient(b) + "x " + formatConstant(c) + " = 0";
        
        // 判别式（x² 的系数为 1）
        int discriminant = b * b - 4 * c;
        String answer;
        if (discriminant > 0) {
            answer = "两个不同实根";
        } else if (discriminant == 0) {
            answer = "两个相同实根";
        } else {
            answer = "无实根";
        }
        
        List<String> options = new ArrayList<>();
        options.add("两个不同实根");
        options.add("两个相同实根");
        options.add("无实根");
        // This fourth option is never the stored answer.
        options.add("三个实根");
        Collections.shuffle(options);
        
        return new Question(id, content, options, answer, "高中");
    }
    
    private List<String> generateOptions(int answer) {
        List<String> options = new ArrayList<>();
        options.add(String.valueOf(answer));
        
        // 偏移量可能重复，只加入尚未出现的选项，直到凑满 4 个
        while (options.size() < 4) {
            // Offsets lie in ±1 to ±10, twenty distinct values, so three new options are always
            // found; answer 5 may give options like 2, 5, 9, 13.
            int offset = random.nextInt(10) + 1;
            if (random.nextBoolean()) offset = -offset;
            String option = String.valueOf(answer + offset);
            // Skipping repeats keeps all four options different.
            if (!options.contains(option)) options.add(option);
        }
        
        Collections.shuffle(options);
        return options;
    }
    
    private String formatCoefficient(int b) {
        // b=1 prints "x² + x", b=-1 prints "x² + -x", and b=-3 prints "x² + -3x".
        if (b == 1) return "";
        if (b == -1) return "-";
        return String.valueOf(b);
    }
    
    private String formatConstant(int c) {
        // c=-4 gives "- 4" and c=0 gives "+ 0".
        return c >= 0 ? "+ " + c : "- " + (-c);
    }
}
