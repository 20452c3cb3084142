package com.eltafen.lovebuzz;

/**
 * One question of a category file and its answer.
 */
public class Getset {

    private String question, ans;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }
}
