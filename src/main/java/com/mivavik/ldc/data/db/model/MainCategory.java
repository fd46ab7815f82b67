/*
 * Carries one category through the screens. The row fields come from the nine-argument constructor
 * or from setters, the sub-category list and quiz status are attached afterwards, and the whole
 * object travels between Android components as a Parcel. writeToParcel and the Parcel constructor
 * handle the same sixteen values in the same order, so adding a field means changing both at the
 * same position. Quiz counters are ints that default to 0; the quiz flags and the row fields are
 * Strings that may be null.
 */
package com.mivavik.ldc.data.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivavik.ldc.data.db.model.questions.Expand;

import java.util.ArrayList;

/**
 * A category: a row of the UI table "maincategory" (0 ParentCategoryId, 1 CategoryId,
 * 2 image file, 3 CategoryName, 4 CategoryTables, 5 SubCategoryExists, 6 FreeQuestions,
 * 7 TotalQuestions), or an "expand" row shown as a category. The quiz fields hold the status of
 * a quiz set.
 */
public class MainCategory implements Parcelable {

    private String parentCategoryId;
    private String categoryId;
    private String imageFile;
    private String description;
    private String categoryName;
    private String tableName;
    /**
     * Sub-category flag kept as the raw column text; the class does not interpret it.
     */
    private String subCategoryExists;
    private String freeQuestions;
    private String totalQuestions;
    /**
     * Sub-categories shown under this one; null until setExpands is called, and parcelled as a
     * typed list.
     */
    private ArrayList<Expand> expands;
    /**
     * Quiz counters default to 0 when never set, since ints cannot be null.
     */
    private int quizProgress;
    private int quizLastLeftPosition;
    private int totalQuizzes;
    /**
     * Quiz status flags are Strings, not booleans, so unset means null rather than false.
     */
    private String isOutOfTime;
    private String allAttempted;
    private String isStarted;

    /**
     * Leaves every String null, expands null and every counter 0; values come from the setters.
     */
    public MainCategory() {
    }

    /**
     * Fills only the nine row fields; expands stays null and the quiz fields keep their defaults
     * until set.
     */
    public MainCategory(String parentCategoryId, String categoryId, String imageFile, String description,
                        String categoryName, String tableName, String subCategoryExists,
                        String freeQuestions, String totalQuestions) {
        this.parentCategoryId = parentCategoryId;
        this.categoryId = categoryId;
        this.imageFile = imageFile;
        this.description = description;
        this.categoryName = categoryName;
        this.tableName = tableName;
        this.subCategoryExists = subCategoryExists;
        this.freeQuestions = freeQuestions;
        this.totalQuestions = totalQuestions;
    }

    /**
     * Reads the sixteen values in the order writeToParcel writes them; any mismatch shifts every
     * later field.
     */
    protected MainCategory(Parcel in) {
        parentCategoryId = in.readString();
        categoryId = in.readString();
        imageFile = in.readString();
        description = in.readString();
        categoryName = in.readString();
        tableName = in.readString();
        subCategoryExists = in.readString();
        freeQuestions = in.readString();
        totalQuestions = in.readString();
        // Each Expand is rebuilt through its Parcel constructor, so its progress list comes back
        // as a new empty list.
        expands = in.createTypedArrayList(Expand.CREATOR);
        quizProgress = in.readInt();
        quizLastLeftPosition = in.readInt();
        totalQuizzes = in.readInt();
        isOutOfTime = in.readString();
        allAttempted = in.readString();
        isStarted = in.readString();
    }

    /**
     * Android finds this field by name to rebuild the object from a Parcel.
     */
    public static final Creator<MainCategory> CREATOR = new Creator<MainCategory>() {
        @Override
        public MainCategory createFromParcel(Parcel in) {
            return new MainCategory(in);
        }

        @Override
        public MainCategory[] newArray(int size) {
            return new MainCategory[size];
        }
    };

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getImageFile() {
        return imageFile;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getSubCategoryExists() {
        return subCategoryExists;
    }

    public void setSubCategoryExists(String subCategoryExists) {
        this.subCategoryExists = subCategoryExists;
    }

    public String getFreeQuestions() {
        return freeQuestions;
    }

    public void setFreeQuestions(String freeQuestions) {
        this.freeQuestions = freeQuestions;
    }

    public String getTotalQuestions() {
        return totalQuestions;
    }

    public void setTotalQuestions(String totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<Expand> getExpands() {
        return expands;
    }

    /**
     * Stores the given list itself, so later changes to it by the caller show through here.
     */
    public void setExpands(ArrayList<Expand> expands) {
        this.expands = expands;
    }

    public int getQuizProgress() {
        return quizProgress;
    }

    public void setQuizProgress(int quizProgress) {
        this.quizProgress = quizProgress;
    }

    public int getQuizLastLeftPosition() {
        return quizLastLeftPosition;
    }

    public void setQuizLastLeftPosition(int quizLastLeftPosition) {
        this.quizLastLeftPosition = quizLastLeftPosition;
    }

    public int getTotalQuizzes() {
        return totalQuizzes;
    }

    public void setTotalQuizzes(int totalQuizzes) {
        this.totalQuizzes = totalQuizzes;
    }

    public String getIsOutOfTime() {
        return isOutOfTime;
    }

    public void setIsOutOfTime(String isOutOfTime) {
        this.isOutOfTime = isOutOfTime;
    }

    public String getAllAttempted() {
        return allAttempted;
    }

    public void setAllAttempted(String allAttempted) {
        this.allAttempted = allAttempted;
    }

    public String getIsStarted() {
        return isStarted;
    }

    public void setIsStarted(String isStarted) {
        this.isStarted = isStarted;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parentCategoryId);
        dest.writeString(categoryId);
        dest.writeString(imageFile);
        dest.writeString(description);
        dest.writeString(categoryName);
        dest.writeString(tableName);
        dest.writeString(subCategoryExists);
        dest.writeString(freeQuestions);
        dest.writeString(totalQuestions);
        // A null list is written as a marker and read back as null, so expands keeps its null
        // state across the trip.
        dest.writeTypedList(expands);
        // Ints are written unconditionally; a counter never set arrives as 0.
        dest.writeInt(quizProgress);
        dest.writeInt(quizLastLeftPosition);
        dest.writeInt(totalQuizzes);
        dest.writeString(isOutOfTime);
        dest.writeString(allAttempted);
        dest.writeString(isStarted);
    }
}
