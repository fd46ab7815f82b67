package com.mivavik.ldc.data.db.model.questions;

import android.database.Cursor;

import com.mivavik.ldc.data.db.model.subCategoryItems.Progress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A question of the content table "question", read by position from its 12 columns:
 * 0 CategoryId, 1 Order, 2 QuestionType, 3 Question, 4-8 OptionA..OptionE, 9 AnswerKey,
 * 10 Rationale, 11 IsLocked. The table has no tips/CN/CNS/CL/IP/NP columns, so those stay empty.
 */
public class Question implements Serializable {

    private String categoryId;
    private String order;
    private String questionType;
    private String question;
    private List<String> options;
    private String answerKey;
    private String rationale;
    private String isLocked;
    /**
     * These default to empty strings rather than null because no column fills them. The copy
     * constructor carries them over unchanged.
     */
    private String tips = "";
    private String cn = "";
    private String cns = "";
    private String cl = "";
    private String ip = "";
    private String np = "";
    private String categoryName;
    private Progress progress;

    /** The chosen single-choice option, -1 while none is chosen. */
    public int selectedRadioOption = -1;
    /** The chosen options of a multiple-choice question. */
    public ArrayList<Integer> selectedCheckBoxes = new ArrayList<>();

    /**
     * Reads by position, so the query must select the 12 columns in the order above. categoryName
     * and progress stay null until set or copied.
     */
    public Question(Cursor cursor) {
        categoryId = cursor.getString(0);
        order = cursor.getString(1);
        questionType = cursor.getString(2);
        question = cursor.getString(3);
        // Arrays.asList gives a fixed-size list of exactly five entries, A to E. set works, but
        // add or remove throws UnsupportedOperationException.
        options = Arrays.asList(cursor.getString(4), cursor.getString(5), cursor.getString(6),
                cursor.getString(7), cursor.getString(8));
        answerKey = cursor.getString(9);
        rationale = cursor.getString(10);
        isLocked = cursor.getString(11);
    }

    /**
     * Copies every stored field and replaces only progress. The options list is shared with other,
     * not copied. selectedRadioOption and selectedCheckBoxes are not copied, so the copy starts at
     * -1 with an empty list.
     */
    public Question(Question other, Progress progress) {
        categoryId = other.categoryId;
        order = other.order;
        questionType = other.questionType;
        question = other.question;
        options = other.options;
        answerKey = other.answerKey;
        rationale = other.rationale;
        isLocked = other.isLocked;
        tips = other.tips;
        cn = other.cn;
        cns = other.cns;
        cl = other.cl;
        ip = other.ip;
        np = other.np;
        categoryName = other.categoryName;
        this.progress = progress;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getOrder() {
        return order;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getQuestion() {
        return question;
    }

    /** Options A to E in order; an unused option is an empty string. */
    public List<String> getOptions() {
        return options;
    }

    /** One option label, or several joined by '!'. */
    public String getAnswerKey() {
        return answerKey;
    }

    public String getRational() {
        return rationale;
    }

    public String getIsLocked() {
        return isLocked;
    }

    public String getTips() {
        return tips;
    }

    public String getCN() {
        return cn;
    }

    public String getCNS() {
        return cns;
    }

    public String getCL() {
        return cl;
    }

    public String getIP() {
        return ip;
    }

    public String getNP() {
        return np;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Progress getProgress() {
        return progress;
    }
}
