package com.mivavik.ldc.data.db.model.questions;

import android.database.Cursor;

import com.mivavik.ldc.data.db.model.subCategoryItems.Progress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A quiz question of the content table "quiz", read by position from its 16 columns:
 * 0 CategoryId, 1 Order, 2 QuestionType, 3 Question, 4-8 OptionA..OptionE, 9 AnswerKey,
 * 10 Rationale, 11 Timer, 12 Attempted, 13 AnsweredCorrect, 14 UsersAnswers, 15 UserTime.
 * Gson writes the field names below into the progress backup file, so they must stay as they are.
 */
public class Quiz implements Serializable {

    private String categoryId;
    private String order;
    private String questionType;
    private String question;
    /**
     * Gson builds the object through the no-arg constructor, so this empty list remains when the
     * JSON has no options.
     */
    private List<String> options = new ArrayList<>();
    private String answerKey;
    private String rationale;
    private String timer;
    private String attempted;
    private String answeredCorrect;
    private String usersAnswers;
    private String userTime;

    /**
     * Used by Gson and by callers that fill the quiz through setters. Every field but options
     * starts null.
     */
    public Quiz() {
    }

    public Quiz(Cursor cursor) {
        categoryId = cursor.getString(0);
        order = cursor.getString(1);
        questionType = cursor.getString(2);
        question = cursor.getString(3);
        // Copied into an ArrayList, unlike Question, so options can later be added or removed.
        options = new ArrayList<>(Arrays.asList(cursor.getString(4), cursor.getString(5),
                cursor.getString(6), cursor.getString(7), cursor.getString(8)));
        answerKey = cursor.getString(9);
        rationale = cursor.getString(10);
        timer = cursor.getString(11);
        attempted = cursor.getString(12);
        answeredCorrect = cursor.getString(13);
        usersAnswers = cursor.getString(14);
        userTime = cursor.getString(15);
    }

    /**
     * A copy of the quiz whose answer state (Attempted, AnsweredCorrect, UsersAnswers) is taken
     * from its UI progress row.
     */
    public Quiz(Quiz quiz, Progress progress) {
        categoryId = quiz.categoryId;
        order = quiz.order;
        questionType = quiz.questionType;
        question = quiz.question;
        // The options list is shared with the source quiz, so a change through one shows in the
        // other.
        options = quiz.options;
        answerKey = quiz.answerKey;
        rationale = quiz.rationale;
        timer = quiz.timer;
        // Progress keeps Attempted in userId and UsersAnswers in serialNumber. Swapping these two
        // getters would store the answers as the attempt flag. timer and userTime still come from
        // the source quiz.
        attempted = progress.getUserId();
        answeredCorrect = progress.getAnsweredCorrect();
        usersAnswers = progress.getSerialNumber();
        userTime = quiz.userTime;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /** Options A to E in order; an unused option is an empty string. */
    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    /** One option label, or several joined by '!'. */
    public String getAnswerKey() {
        return answerKey;
    }

    public void setAnswerKey(String answerKey) {
        this.answerKey = answerKey;
    }

    public String getRationale() {
        return rationale;
    }

    public void setRationale(String rationale) {
        this.rationale = rationale;
    }

    /** Seconds for this question; the quiz set's countdown is the sum. */
    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public String getAttempted() {
        return attempted;
    }

    public void setAttempted(String attempted) {
        this.attempted = attempted;
    }

    public String getAnsweredCorrect() {
        return answeredCorrect;
    }

    public void setAnsweredCorrect(String answeredCorrect) {
        this.answeredCorrect = answeredCorrect;
    }

    /** The chosen labels, "z" while unanswered. */
    public String getUsersAnsweres() {
        return usersAnswers;
    }

    public void setUsersAnswers(String usersAnswers) {
        this.usersAnswers = usersAnswers;
    }

    /** "0" not started, "-1" out of time, otherwise the remaining seconds. */
    public String getUserTime() {
        return userTime;
    }

    public void setUserTime(String userTime) {
        this.userTime = userTime;
    }
}
