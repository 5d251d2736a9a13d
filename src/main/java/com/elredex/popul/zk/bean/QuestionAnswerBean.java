package com.elredex.popul.zk.bean;

/**
 * One answer sent to survey/addtotal: the chosen option ids (or the filled-in text), the
 * question's vbid and its type.
 */
public class QuestionAnswerBean {

    private String answer;
    private int vbid;
    private String questionType;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getVbid() {
        return vbid;
    }

    public void setVbid(int vbid) {
        this.vbid = vbid;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
}
