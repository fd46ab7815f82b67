package com.mivavik.ldc.ui.bottom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import com.mivavik.ldc.R
import com.mivavik.ldc.ui.base.BaseActivity
import com.mivavik.ldc.ui.main.MainFragment

/**
 * The main screen: a toolbar and the Home and Progress tabs.
 */
class BottomTabsActivity : BaseActivity() {

    companion object {
        fun getStartIntent(context: Context): Intent = Intent(context, BottomTabsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bottom_tabs)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val navigation = findViewById<BottomNavigationView>(R.id.navigation)!!
        navigation.setOnNavigationItemSelectedListener { item ->
            showTab(if (item.itemId == R.id.navigation_progress) MainFragment() else MainFragment())
            true
        }
        if (savedInstanceState == null) navigation.selectedItemId = R.id.navigation_home
    }

    override fun setUp() {
    }

    private fun showTab(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
