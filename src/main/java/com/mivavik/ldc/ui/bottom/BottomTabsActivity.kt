/*
 * Hosts the Home and Progress tabs in one container under a toolbar, swapping fragments as the
 * bottom navigation changes. While the screen is in the foreground, it also listens on the shared
 * RxBus for HomeCategory events. Each such event opens that section's ProgressTabFragment on top
 * of the current tab, and Back returns to the tab.
 */
package com.mivavik.ldc.ui.bottom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import com.mivavik.ldc.R
import com.mivavik.ldc.data.db.model.search.HomeCategory
import com.mivavik.ldc.ui.base.BaseActivity
import com.mivavik.ldc.ui.home.HomeFragment
import com.mivavik.questionManage.fragments.progressTabFragment.ProgressTabFragment
import com.mivavik.questionManage.utils.rxBus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The main screen: a toolbar and the Home and Progress tabs.
 */
class BottomTabsActivity : BaseActivity() {

    companion object {
        fun getStartIntent(context: Context): Intent = Intent(context, BottomTabsActivity::class.java)
    }

    private var progressClicks: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bottom_tabs)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val navigation = findViewById<BottomNavigationView>(R.id.navigation)
        navigation.setOnNavigationItemSelectedListener { item ->
            showTab(if (item.itemId == R.id.navigation_progress) ProgressTabFragment() else HomeFragment())
            // Returning true marks the tapped item as selected.
            true
        }
        // On first creation this selects Home, which runs the listener above and shows
        // HomeFragment. After recreation, the fragment manager restores the container's fragment
        // instead.
        if (savedInstanceState == null) navigation.selectedItemId = R.id.navigation_home
    }

    override fun onResume() {
        super.onResume()
        // a section tapped on the Progress tab drills down into its sub-categories
        progressClicks = RxBus.defaultInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    if (event is HomeCategory) {
                        // Added to the back stack so that Back returns to the tab. Tab switches in
                        // showTab, by contrast, replace the container without a back-stack entry.
                        supportFragmentManager.beginTransaction()
                                .replace(R.id.container, ProgressTabFragment.newInstance(true, event))
                                .addToBackStack(null).commit()
                    }
                }
    }

    override fun onPause() {
        // Paired with the subscription in onResume, so events posted while the screen is paused
        // are not handled here and no subscription outlives the activity.
        progressClicks?.dispose()
        super.onPause()
    }

    /**
     * Empty, because all set-up happens in onCreate.
     */
    override fun setUp() {
    }

    private fun showTab(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
