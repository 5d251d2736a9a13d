/*
 * Mutable record of one question: an int vbid, type and name strings, and its list of
 * QuestionOptionBean choices.
 */
package com.elredex.popul.zk.bean;

import java.util.List;

public class QuestionBean {

    private int vbid;
    private String questionType;
    private String questionName;
    /**
     * The option list is held by reference, and getVotecs returns this same list. Changes to
     * options reached through it, such as setSelected, are therefore seen by this question.
     */
    private List<QuestionOptionBean> votecs;

    /**
     * Leaves vbid at 0 and every other field null, votecs included, so callers must check votecs
     * for null before iterating.
     */
    public QuestionBean() {
    }

    public QuestionBean(int vbid, String questionType, String questionName, List<QuestionOptionBean> votecs) {
        this.vbid = vbid;
        this.questionType = questionType;
        this.questionName = questionName;
        this.votecs = votecs;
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

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public List<QuestionOptionBean> getVotecs() {
        return votecs;
    }

    public void setVotecs(List<QuestionOptionBean> votecs) {
        this.votecs = votecs;
    }
}
