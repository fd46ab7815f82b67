/*
 * Holds one parsed list of content rows, each a flat set of text fields read only through getters;
 * no setters exist, so a Result's values are fixed once it is built. Every column, including
 * numbers such as categoryId and orderId and the flag isLocked, arrives as a String and must be
 * compared as text.
 */
package com.mivavik.questionManage.data.remote.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The latest content records (Gson-shaped). Each Result is one question, quiz, terminology, link
 * or bullet row, named by nursingupdate; the same fields carry the columns of each kind.
 */
public class LatestRecordsApiResponse {

    /**
     * An object created without setting this field returns an empty list, not null.
     */
    private List<Result> result = new ArrayList<>();

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        private String nursingupdate;
        private String categoryId;
        private String orderId;
        private String questionType;
        private String question;
        private String optionA;
        private String optionB;
        private String optionC;
        private String optionD;
        private String optionE;
        private String answerKey;
        private String rationale;
        /**
         * Text, not a boolean, so callers compare it as a string.
         */
        private String isLocked;

        public String getNursingupdate() {
            return nursingupdate;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getQuestionType() {
            return questionType;
        }

        public String getQuestion() {
            return question;
        }

        public String getOptionA() {
            return optionA;
        }

        public String getOptionB() {
            return optionB;
        }

        public String getOptionC() {
            return optionC;
        }

        public String getOptionD() {
            return optionD;
        }

        public String getOptionE() {
            return optionE;
        }

        public String getAnswerKey() {
            return answerKey;
        }

        public String getRationale() {
            return rationale;
        }

        public String getIsLocked() {
            return isLocked;
        }

        @Override
        public String toString() {
            // Builds a short label from kind, category and order; for example "question", "12" and
            // "3" give "question 12/3", and any null field prints as "null".
            return nursingupdate + " " + categoryId + "/" + orderId;
        }
    }
}
