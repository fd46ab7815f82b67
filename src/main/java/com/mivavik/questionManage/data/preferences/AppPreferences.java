package com.mivavik.questionManage.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small app settings kept apart from the user's data: how often the tip after submitting an
 * answer was shown, and the address that "Report a mistake" posts to.
 */
public class AppPreferences {

    private static final String PREF_NAME = "question_manage_prefs";
    private static final String KEY_TIP_SHOWN_COUNT = "tip_shown_count";
    private static final String KEY_REPORT_URL = "report_url";

    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        // The application context keeps no activity alive through this object; MODE_PRIVATE keeps
        // the file to this app.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static AppPreferences from(Context context) {
        return new AppPreferences(context);
    }

    public int getTipShownCount() {
        // Zero before the first increment.
        return preferences.getInt(KEY_TIP_SHOWN_COUNT, 0);
    }

    public void incrementTipsShownCount() {
        // apply() saves in the background; the new count reads back at once from memory.
        preferences.edit().putInt(KEY_TIP_SHOWN_COUNT, getTipShownCount() + 1).apply();
    }

    /** The report address that is set, or the given one when none is. */
    public String getReportUrl(String defaultUrl) {
        return preferences.getString(KEY_REPORT_URL, defaultUrl);
    }

    public void setReportUrl(String url) {
        preferences.edit().putString(KEY_REPORT_URL, url).apply();
    }
}
