/*
 * Declares the data operations the rest of the app calls. It joins the user-table calls of
 * DbHelper and the stored settings of PreferencesHelper with content queries by category id. Most
 * queries return RxJava Observables, while getMainCategory and getResourcesDetails return their
 * lists directly.
 */
package com.mivavik.ldc.data;

import com.mivavik.ldc.data.db.DbHelper;
import com.mivavik.ldc.data.db.model.HelpSlide;
import com.mivavik.ldc.data.db.model.HomePage;
import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.Question;
import com.mivavik.ldc.data.db.model.Resource;
import com.mivavik.ldc.data.db.model.subCategoryItems.SubCategoryItem;
import com.mivavik.ldc.data.db.model.subCategoryItems.SubCategoryView;
import com.mivavik.ldc.data.prefs.PreferencesHelper;
import com.mivavik.questionManage.model.More;

import io.reactivex.Observable;

import java.util.List;

public interface DataManager extends DbHelper, PreferencesHelper {

    void updateUserInfo(String deviceId, String uuid, LoggedInMode loggedInMode, String fullName, String email);

    Observable<List<HomePage>> getHomePageItems();

    void setUserAsLoggedOut();

    List<MainCategory> getMainCategory(String parentId);

    Observable<List<Question>> getQuestions(String categoryId);

    Observable<List<HelpSlide>> getHelpSlideContent(String parentCategoryId);

    Observable<List<More>> getMoreSlideContent(String parentCategoryId);

    Observable<List<SubCategoryItem>> getSubCategoryItems(String parentCategoryId);

    Observable<List<Resource>> getResourcesItems();

    /**
     * Takes a resource list and returns a list synchronously, unlike getResourcesItems.
     */
    List<Resource> getResourcesDetails(List<Resource> resourceList);

    Observable<List<SubCategoryView>> getMainSubCategoryViews(String parentCategoryId);

    Observable<String> getCategoryOfResources();

    Observable<Boolean> seedDatabaseOptions();

    Observable<Boolean> seedDatabaseQuestions();

    /**
     * Sign-in modes, each paired with a fixed number from 0 to 3.
     */
    enum LoggedInMode {

        LOGGED_IN_MODE_LOGGED_OUT(0),
        LOGGED_IN_MODE_GOOGLE(1),
        LOGGED_IN_MODE_FB(2),
        LOGGED_IN_MODE_SERVER(3);

        private final int mType;

        LoggedInMode(int type) {
            mType = type;
        }

        /**
         * Returns the number given in the constant, not the ordinal, so reordering the constants
         * keeps each mode's number.
         */
        public int getType() {
            return mType;
        }
    }
}
