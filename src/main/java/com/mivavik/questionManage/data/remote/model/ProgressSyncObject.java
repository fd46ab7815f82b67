package com.mivavik.questionManage.data.remote.model;

import com.mivavik.ldc.data.db.model.questions.Quiz;
import com.mivavik.ldc.data.db.model.subCategoryItems.Progress;

import java.util.ArrayList;
import java.util.List;

/**
 * The progress backup file, written and read with Gson: the touched progress rows and quiz rows.
 */
public class ProgressSyncObject {

    /**
     * Empty by default, so a backup without either key reads back as empty lists rather than null.
     */
    private List<Progress> progresses = new ArrayList<>();
    private List<Quiz> quizzes = new ArrayList<>();

    public List<Progress> getProgresses() {
        return progresses;
    }

    /**
     * Keeps the given list, not a copy.
     */
    public void setProgresses(ArrayList<Progress> progresses) {
        this.progresses = progresses;
    }

    public List<Quiz> getQuizzes() {
        return quizzes;
    }

    public void setQuizzes(ArrayList<Quiz> quizzes) {
        this.quizzes = quizzes;
    }
}
