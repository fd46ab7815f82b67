/*
 * Main-screen presenter whose constructor receives the data manager, the DaoMaster named "UI", a
 * disposable container and schedulers, all passed up to BasePresenter. loadCourses reads every row
 * of the homepage table with a raw SQL query on the calling thread. It copies each row into one
 * reused HomePage and logs the description. No row is returned or handed to the view.
 */
package com.mivavik.ldc.ui.main;

import android.database.Cursor;
import android.util.Log;

import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.DaoMaster;
import com.mivavik.ldc.data.db.model.HomePage;
import com.mivavik.ldc.ui.base.BasePresenter;
import com.mivavik.ldc.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;
import javax.inject.Named;

public class MainPresenter<V extends MainMvpView> extends BasePresenter<V>
        implements MainMvpPresenter<V> {

    int iterated = 0, totalIndustries = 0 ;

    private String TAG ="NEWFRAGMNETLOG";
    @Inject
    public MainPresenter(DataManager dataManager, @Named("UI") DaoMaster daoMaster,
                         CompositeDisposable compositeDisposable,
                         SchedulerProvider schedulerProvider) {
        super(dataManager, daoMaster, compositeDisposable, schedulerProvider);
    }


    @Override
    public void loadCourses() {
        String sql= "select * from homepage";
        Cursor cursor = getDaoMaster().getDatabase().rawQuery(sql,null);

        HomePage temp = new HomePage();
        // On an empty table moveToFirst is false, so the loop is skipped and the cursor is still
        // closed.
        if(cursor.moveToFirst()){
            do{
                // Columns are read by index, so the table's column order must stay category id,
                // heading, description, progress (indexes 0 to 3).
                temp.setHeading(cursor.getString(1));
                temp.setCategoryId(cursor.getString(0));
                temp.setDescription(cursor.getString(2));
                temp.setProgress(cursor.getString(3));
                Log.d(TAG, "loadCourses: "+temp.getDescription());
            }while (cursor.moveToNext());
        }
        cursor.close();


    }

}
