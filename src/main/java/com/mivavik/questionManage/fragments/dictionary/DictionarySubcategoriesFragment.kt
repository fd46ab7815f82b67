/*
 * Lists the subcategories of one category in a RecyclerView and opens the next screen when a row
 * is tapped. onCreate reads categoryId and isExpand from the arguments, and onViewCreated binds an
 * adapter to the mainCategories list. Each onResume starts one of two DataProvider tasks, picked
 * by isExpand, and the result comes back to onCategoriesReceived. That method refills the list in
 * place and notifies the adapter. The adapter and the fragment share one list object, so the list
 * is changed in place and never reassigned.
 */
package com.mivavik.questionManage.fragments.dictionary

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mivavik.ldc.R
import com.mivavik.ldc.data.db.model.MainCategory
import com.mivavik.ldc.ui.base.BaseFragment
import com.mivavik.ldc.ui.bottom.DataProvider
import com.mivavik.questionManage.activities.DetailsActivity
import com.mivavik.questionManage.fragments.dictionary.adapters.DictionarySubcategoriesAdapter

class DictionarySubcategoriesFragment : BaseFragment(), DictionarySubcategoriesAdapter.Callback, DataProvider.GetMainCategoriesAsync.Callback, DataProvider.GetExpandsAsync.Callback {

    /**
     * categoryId and isExpand come from the arguments getInstance sets, so a fragment the system
     * recreates has them too.
     */
    lateinit var categoryId: String
    /**
     * Set in initAdapter during onViewCreated; onCategoriesReceived needs it, so results must not
     * arrive before the view is created.
     */
    lateinit var dictionarySubsAdapter: DictionarySubcategoriesAdapter
    var isExpand = false
    /**
     * The adapter is given this same list, so the list's contents are replaced and the field is
     * never reassigned.
     */
    var mainCategories: ArrayList<MainCategory> = ArrayList()

    override fun setUp(view: View?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString with !! throws when the id is missing, while getBoolean falls back to false,
        // which picks the main-categories load.
        categoryId = arguments!!.getString("categoryId")!!
        isExpand = arguments!!.getBoolean("isExpand")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dictionary_subcategories, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAdapter()
    }

    override fun onResume() {
        super.onResume()

        // The list reloads on every resume, so it is refreshed after returning from
        // DetailsActivity.
        loadMainCategories()
    }

    private fun loadMainCategories() {

        if (isExpand)
            // Both tasks report back to this fragment through their Callback interfaces.
            DataProvider.GetExpandsAsync(context, categoryId, this).execute()
        else
            DataProvider.GetMainCategoriesAsync(context, categoryId, this).execute()

    }

    private fun initAdapter() {
        dictionarySubsAdapter = DictionarySubcategoriesAdapter(this, mainCategories)
        requireView().findViewById<RecyclerView>(R.id.rvSubCategories).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvSubCategories).adapter = dictionarySubsAdapter
    }

    override fun onCategoriesReceived(mainCat: ArrayList<MainCategory>?) {
        // Clearing first means repeated resumes replace the rows and do not add duplicates; a null
        // result throws at addAll.
        mainCategories.clear()
        mainCategories.addAll(mainCat!!)
        dictionarySubsAdapter.notifyDataSetChanged()
    }

    override fun onCategoryItemClicked(pos: Int, mainCategory: MainCategory) {

        // A flag of "1" opens the expand screen labelled "Dictionary"; any other value opens
        // details labelled "Dictionarydetails".
        if (mainCategory.getSubCategoryExists() == "1") {
            startActivity(DetailsActivity.getStartIntentForExpand(context, mainCategory.getCategoryId(), mainCategory.getCategoryName(), "Dictionary"))
        } else
            startActivity(DetailsActivity.getStartIntent(context, mainCategory.getCategoryId(), mainCategory.getCategoryName(), "Dictionarydetails"))

    }

    /**
     * Errors from the load tasks leave the current rows as they are.
     */
    override fun onErrorLong(message: String?) {

    }

    companion object {
        @JvmStatic
        var TAG: String = DictionarySubcategoriesFragment::class.java.simpleName

        @JvmStatic
        fun getInstance(categoryId: String, isExpand: Boolean): DictionarySubcategoriesFragment {
            val fragment = DictionarySubcategoriesFragment()
            fragment.arguments = Bundle().apply {
                putString("categoryId", categoryId)
                putBoolean("isExpand", isExpand)
            }
            return fragment
        }
    }
}
