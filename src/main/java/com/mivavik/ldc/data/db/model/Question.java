/*
 * Holds one question row as twenty-one Strings, filled one setter at a time by whatever maps the
 * query result. The class has no constructor arguments and no validation, so any field never set
 * stays null.
 */
package com.mivavik.ldc.data.db.model;

/**
 * A question row in the 21-column layout that AppDataManager.getQuestions maps (options A to H,
 * tips, CN, CNS, CL, IP, NP, locked flag). Not the questions.Question used by the slides.
 */
public class Question {

    private String categoryId;
    /**
     * Position is kept as text, so it sorts as characters ("10" before "9") unless parsed first.
     */
    private String order;
    private String questionType;
    private String question;
    /**
     * Eight option slots, A to H. A question with fewer choices leaves the later slots as the
     * caller sets them, or null when never set.
     */
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String optionE;
    private String optionF;
    private String optionG;
    private String optionH;
    /**
     * The answer key is stored as given; nothing here checks it against the options.
     */
    private String answerKey;
    private String rationale;
    private String tips;
    /**
     * The remaining short fields each hold one column of the row as text.
     */
    private String cn;
    private String cns;
    private String cl;
    private String ip;
    private String np;
    /**
     * The locked flag is a String like every other field, so an unset flag stays null rather than
     * false.
     */
    private String locked;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public void setOptionE(String optionE) {
        this.optionE = optionE;
    }

    public void setOptionF(String optionF) {
        this.optionF = optionF;
    }

    public void setOptionG(String optionG) {
        this.optionG = optionG;
    }

    public void setOptionH(String optionH) {
        this.optionH = optionH;
    }

    public void setAnswerKey(String answerKey) {
        this.answerKey = answerKey;
    }

    public void setRationale(String rationale) {
        this.rationale = rationale;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setCns(String cns) {
        this.cns = cns;
    }

    public void setCl(String cl) {
        this.cl = cl;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNp(String np) {
        this.np = np;
    }

    public void setLocked(String locked) {
        this.locked = locked;
    }
}
