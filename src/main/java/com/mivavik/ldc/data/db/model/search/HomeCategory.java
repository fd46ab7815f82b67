package com.mivavik.ldc.data.db.model.search;

import android.database.Cursor;

/**
 * A section on the Progress tab: a row of the UI table "homepage" (0 CategoryId, 1 Headding,
 * 4 Progress), or a category below one. Progress "1" means the row can be drilled into.
 */
public class HomeCategory {

    private String categoryId;
    private String heading;
    private String progress;

    /**
     * Lets a category below a homepage row be built through the setters instead of a cursor.
     */
    public HomeCategory() {
    }

    public HomeCategory(Cursor cursor) {
        categoryId = cursor.getString(0);
        heading = cursor.getString(1);
        // Columns 2 and 3 are skipped, so the cursor must hold at least five columns in homepage
        // order.
        progress = cursor.getString(4);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
