package com.mivavik.questionManage.utils;

import com.mivavik.ldc.data.db.model.questions.Question;
import com.mivavik.ldc.data.db.model.questions.Quiz;
import com.mivavik.ldc.data.db.model.questions.Terminology;
import com.mivavik.ldc.data.db.model.subCategoryItems.SubCategoryView;

import java.util.ArrayList;

/**
 * Lists handed from one screen to the next: the opening screen fills them before it starts
 * DetailsActivity or SlidesActivity, which read them.
 */
public class ResourceManager {

    /** Null means no list was cached; DetailsActivity then loads the list itself. */
    public static ArrayList<SubCategoryView> lastSelectedSubCategoryViews;
    /**
     * These start empty, not null. They live only as long as the process, so a screen recreated
     * after the process is killed finds them empty.
     */
    public static ArrayList<Quiz> quizzes = new ArrayList<>();
    public static ArrayList<Terminology> terminologies = new ArrayList<>();
    public static ArrayList<Question> lastSelectedQuestions = new ArrayList<>();

    private ResourceManager() {
    }
}
