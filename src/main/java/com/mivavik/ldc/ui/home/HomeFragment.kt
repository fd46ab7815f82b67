/*
 * Home tab screen: it lists snaps from the presenter, opens category screens when a "view all" is
 * tapped, and shows the plan, device and progress-sync dialogs the presenter asks for.
 * onCreateView injects the dependencies and attaches the presenter, onViewCreated builds the sync
 * dialog and starts loading, and the presenter answers through homePagesReceived and the other
 * HomeView callbacks. Every onResume runs the device check again, and onDestroy detaches the
 * presenter. The sync button checks the purchase flag in dataManager first; the sync itself runs
 * as an async task that reports back through a callback.
 */
package com.mivavik.ldc.ui.home

import android.app.ProgressDialog
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import com.mivavik.ldc.R
import com.mivavik.ldc.data.DataManager
import com.mivavik.ldc.data.db.model.MainCategory
import com.mivavik.ldc.data.db.model.Snap
import com.mivavik.ldc.ui.SubCategory.SubCategoryActivity
import com.mivavik.ldc.ui.base.BaseActivity
import com.mivavik.ldc.ui.base.BaseFragment
import com.mivavik.ldc.ui.bottom.BottomTabsActivity
import com.mivavik.ldc.ui.bottom.DataProvider
import com.mivavik.ldc.ui.main.SnapAdapter
import com.mivavik.ldc.ui.purchases.PurchaseActivity
import com.mivavik.ldc.utils.CommonUtils
import com.mivavik.questionManage.activities.DetailsActivity
import com.mivavik.questionManage.utils.Constants
import com.mivavik.questionManage.utils.ResourceManager
import com.mivavik.questionManage.utils.rxBus.RxBus
import com.mivavik.questionManage.utils.rxBus.model.Event

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : BaseFragment(), SnapAdapter.HomeInterface, HomeView {

    // Filled by activityComponent.inject in onCreateView. Used for the purchase flag, the current
    // user's UUID and markAppFree.
    @Inject
    lateinit var dataManager: DataManager

    // Attached in onCreateView and detached in onDestroy, so its callbacks to this view are valid
    // only between those two calls.
    @Inject
    lateinit var mPresenter: HomePresenter

    // Created in fetchData. homePagesReceived must not arrive before that, or the lateinit access
    // throws.
    private lateinit var snapAdapter: SnapAdapter

    // Built in onViewCreated. Calling showSyncInProgressView before then throws
    // UninitializedPropertyAccessException.
    lateinit var syncProgressDialog: ProgressDialog
    // Only the first category supplies the parent id. A null list gives a null id to
    // Constants.getType, and an empty list makes get(0) throw.
    override fun onViewAllClick(title: String, categoriesList: List<MainCategory>?) {
        val id = categoriesList?.get(0)?.parentCategoryId
        val parentCategoryTitle = categoriesList?.get(0)?.tableName
        val typeValue = Constants.getType(id)

        // Five types (Terminology, Mnemonics, Bullet, Help, More) share one path: they store
        // subcategory views and then open DetailsActivity. Multimedia passes its main-category
        // list in the intent, Questions and Dictionary pass the id, and Quiz passes
        // "maincategory". Any other string opens SubCategoryActivity with the whole list.
        when (typeValue) {
            "Terminology" -> {
                // The intent carries only context, title and type, so the views are placed in the
                // shared ResourceManager holder before the activity starts.
                ResourceManager.lastSelectedSubCategoryViews =
                        DataProvider.getMainSubCategoryViews(context, id)
                startActivity(
                        DetailsActivity.getStartIntentWithSubCategoryViews(
                                context, title, typeValue
                        )
                )
            }
            "Mnemonics" -> {
                ResourceManager.lastSelectedSubCategoryViews =
                        DataProvider.getMainSubCategoryViews(context, id)
                startActivity(
                        DetailsActivity.getStartIntentWithSubCategoryViews(
                                context, title, typeValue
                        )
                )
            }
            "Bullet" -> {
                ResourceManager.lastSelectedSubCategoryViews =
                        DataProvider.getMainSubCategoryViews(context, id)
                startActivity(
                        DetailsActivity.getStartIntentWithSubCategoryViews(
                                context, title, typeValue
                        )
                )
            }
            "Help" -> {
                ResourceManager.lastSelectedSubCategoryViews =
                        DataProvider.getMainSubCategoryViews(context, id)
                startActivity(
                        DetailsActivity.getStartIntentWithSubCategoryViews(
                                context, title, typeValue
                        )
                )
            }
            "More" -> {
                ResourceManager.lastSelectedSubCategoryViews =
                        DataProvider.getMainSubCategoryViews(context, id)
                startActivity(
                        DetailsActivity.getStartIntentWithSubCategoryViews(
                                context, title, typeValue
                        )
                )
            }
            "Multimedia" -> {
                val mainCategoryList =
                        DataProvider.getMainCategories(context, id)
                startActivity(
                        DetailsActivity.getStartIntentWithMainCategories(
                                context, mainCategoryList, title, typeValue
                        )
                )
            }
            "Questions" ->
                startActivity(
                        DetailsActivity.getStartIntent(context, id, title, typeValue)
                )
            "Dictionary" ->
                startActivity(
                        DetailsActivity.getStartIntent(context, id, title, typeValue)
                )
            "Quiz" ->
                startActivity(
                        DetailsActivity.getStartIntentQuiz(context, title, id, "maincategory", typeValue)
                )
            else ->
                startActivity(
                        SubCategoryActivity.getStartIntent(
                                context, categoriesList, title, null
                        )
                )
        }
    }

    // Inject must run before onAttach because mPresenter is lateinit. The host must be a
    // BottomTabsActivity, or the cast throws ClassCastException.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_home, container, false)

        if (rootView != null) {
            // Throws NullPointerException if the fragment has no activityComponent.
            activityComponent!!.inject(this)
            mPresenter.onAttach(this)
            val mActivityCast = activity as BottomTabsActivity

            val mToolbar = mActivityCast.findViewById<Toolbar>(R.id.toolbar)
            mToolbar.title = getString(R.string.app_name)
        }

        return rootView
    }

    override fun setUp(view: View) {

    }

    // Runs on every return to the screen, so the presenter can show the device-change or plan
    // dialogs at any resume.
    override fun onResume() {
        super.onResume()
        activity?.actionBar?.title = getString(R.string.app_name)
        // The context must be a BaseActivity, or this cast fails.
        mPresenter!!.checkDeviceValidity(context as BaseActivity)
    }


    // The dialog must exist before any sync callback. fetchData runs here because it touches the
    // synthetic recyclerview, which exists only after the view is created.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        syncProgressDialog = ProgressDialog(context)
        syncProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        syncProgressDialog.setTitle("Please wait")
        syncProgressDialog.setMessage("Syncing your progress from online database")
        syncProgressDialog.setCancelable(false)//will cancel only programatically
        fetchData()
        val fabSync = view.findViewById<FloatingActionButton>(R.id.fabSync)
        // Users without the in-app subscription go to the purchase screen instead of the sync
        // prompt.
        fabSync.setOnClickListener {
            if(dataManager.isInAppSubsPurchased())
                    showSyncConfirmationDialog()
            else
                startActivity(
                        PurchaseActivity.getStartingIntent(context as BaseActivity)
                )
        }
    }
    // OK shows the loading indicator and starts the upload task. Only onUploadCompleted hides the
    // indicator, so it stays up until the callback arrives. Cancel just closes the prompt.
    private fun showSyncConfirmationDialog() {
        AlertDialog.Builder(context as BaseActivity)
                .setTitle("Sync Progress!")
                .setMessage("Do you want to sync Progress?")
                .setPositiveButton("OK")
                { _, _ ->
                    showLoading()
                    DataProvider.UpdateProgressTableOnFirebaseDBAsync(context, dataManager.getCurrentUserUuid(),
                            object : DataProvider.UpdateProgressTableOnFirebaseDBAsync.Callback {
                                override fun onUploadCompleted(){
                                    hideLoading()
                                    showMessage("Progress synced!")
                                    Log.e(DataProvider.TAG, "Progress File uploaded Firebase database")
                                }
                            }).execute()
                }
                .setNegativeButton("Cancel")
                { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }.create().show()
    }

    // Loading is shown before the presenter is asked for items. homePagesReceived hides it again.
    private fun fetchData() {
        recyclerview.layoutManager = LinearLayoutManager(context?.applicationContext)
        recyclerview.setHasFixedSize(true)

        recyclerview.itemAnimator = DefaultItemAnimator()

        snapAdapter = SnapAdapter(dataManager)
        snapAdapter.setHomeInterface(this)
        recyclerview.adapter = snapAdapter

        showLoading()

        mPresenter.loadHomePageItems()
    }

    // New snaps are appended with addSnaps, then the whole list is redrawn, not single rows.
    override fun homePagesReceived(snaps: List<Snap>) {
        hideLoading()
        snapAdapter.addSnaps(snaps)
        snapAdapter.notifyDataSetChanged()
    }

    override fun onErrorLong(message: String) {

    }
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDetach()
    }

    // The dialog can't be cancelled. Both buttons do the same thing: a toast, then logout, then an
    // app restart with an empty Bundle.
    override fun showDeviceChangeDialog() {
        val builder = android.app.AlertDialog.Builder(context)
        builder.setTitle(context?.getString(R.string.confirmation))
        builder.setMessage(context?.getString(R.string.sure_device_change_approval))
        builder.setCancelable(false)
        builder.setPositiveButton(context?.getString(R.string.ok)) { _, _ ->
            Toast.makeText(activity, "Request Completed", Toast.LENGTH_SHORT).show()
            mPresenter!!.logout()
            CommonUtils.restartApp(activity, Bundle())
        }
        builder.setNegativeButton(context?.getString(R.string.cancel)) { dialog, _ ->
            dialog.dismiss()
            Toast.makeText(activity, "Request Completed", Toast.LENGTH_SHORT).show()
            mPresenter!!.logout()
            CommonUtils.restartApp(activity, Bundle())
        }
        builder.show()
    }

    // Saves the presenter's verdict as the purchase flag. The sync button in onViewCreated reads
    // that flag.
    override fun markAppFree(b: Boolean) {
        dataManager.setInAppSubsPurchased(b)
    }

    // Shows the message, then reloads the tab host so the screen reflects the plan change.
    override fun paidPlanFinished() {
        showMessage("Expire time reached")
        restartActivity()
    }

    override fun showFreePlanStarted() {
        showMessage("Free 24 plan started...")
        restartActivity()
    }

    // OK asks the presenter to start the free plan, then closes the dialog. The Google button only
    // closes it.
    override fun showFreePlanAvailPopup() {
        val builder = android.app.AlertDialog.Builder(activity)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_avail_free_hours_options, null)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        val btnOk = dialogView.findViewById<Button>(R.id.btn_ok)
        btnOk.setOnClickListener {
            mPresenter!!.startFreePlan()
            alertDialog.dismiss()
        }
        val btnGoogle = dialogView.findViewById<Button>(R.id.btn_google)
        btnGoogle.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }

    // Can't be cancelled, so the user must press OK, which restarts the host activity.
    override fun dialogFinishedTFHoursPlan() {
        val builder = android.app.AlertDialog.Builder(activity)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_free_hours_end, null)
        builder.setView(dialogView)
        val alertDialog = builder.setCancelable(false).create()
        val btnOk = dialogView.findViewById<Button>(R.id.btn_ok)
        btnOk.setOnClickListener {
            restartActivity()
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    // Starts a new BottomTabsActivity, then finishes the current one, so only one instance stays
    // on the back stack.
    private fun restartActivity() {
        val intent = BottomTabsActivity.getStartIntent(activity as BottomTabsActivity)
        startActivity(intent)
        (activity as BottomTabsActivity).finish()
    }
    // true shows the dialog only if it isn't already showing. false dismisses it if needed, sends
    // Event(102) on the default RxBus and confirms the sync with a message.
    override fun showSyncInProgressView(show: Boolean) {
        Log.e(DataProvider.TAG, "Progress File synced with local database")
        if(show){
                if(!syncProgressDialog.isShowing)
                    syncProgressDialog.show()
        }else{
            if(syncProgressDialog.isShowing)
                syncProgressDialog.dismiss()
            RxBus.defaultInstance().send(Event(102))
            showMessage("Progress synced successfully")
        }
    }

    companion object {

        /**
         * Puts the given instance number under BaseFragment.ARGS_INSTANCE in the fragment's
         * arguments.
         */
        fun newInstance(instance: Int): HomeFragment {
            val args = Bundle()
            args.putInt(BaseFragment.ARGS_INSTANCE, instance)
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
