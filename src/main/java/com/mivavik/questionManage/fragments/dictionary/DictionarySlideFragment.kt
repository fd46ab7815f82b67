/*
 * Shows one dictionary entry as a page of the pager in SlidesActivity, with its term, an
 * explanation as HTML or plain text, a bookmark star, share and previous/next buttons, and ads.
 * onCreate reads the entry from the fragment arguments, onCreateView injects dependencies and
 * inflates the layout, and onViewCreated calls setInfo to fill the views and attach the click
 * handlers. A tap on the bookmark flips the entry's flag in memory, updates the star, and passes
 * the new flag with the entry's keys to DataProvider. setInfo needs both the entry and the view,
 * so it can only run after onCreate and onCreateView.
 */
package com.mivavik.questionManage.fragments.dictionary

import android.os.Bundle
import android.support.v7.widget.CardView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mivavik.ldc.R
import com.mivavik.ldc.data.DataManager
import com.mivavik.ldc.ui.bottom.DataProvider
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity
import com.mivavik.questionManage.customViews.clickableWebView.ClickableWebView
import com.mivavik.questionManage.fragments.dictionary.model.Dictionary
import com.mivavik.questionManage.fragments.slideFragments.QuizSlideFragment
import com.mivavik.questionManage.fragments.slideFragments.baseFragment.BaseSlideFragment
import com.mivavik.questionManage.utils.Bindings
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import javax.inject.Inject

class DictionarySlideFragment : BaseSlideFragment() {

    /**
     * Injected in onCreateView; setInfo checks isInitialized before use and shows ads when it is
     * not set.
     */
    @Inject
    lateinit var dataManager: DataManager
    /**
     * Read from the arguments getInstance sets, so a fragment the system recreates has it too.
     */
    lateinit var dictionary: Dictionary

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was not built through getInstance, because the arguments or the
        // "dictionary" value would be null.
        dictionary = arguments!!.getSerializable("dictionary") as Dictionary
    }

    private fun initSlide() {

        // These flags are static on BaseSlideFragment, so every slide reads the same values; when
        // a flag is false the button keeps its visibility from the layout.
        if (BaseSlideFragment.BOOL_FIRST_SLIDE) {
            requireView().findViewById<CardView>(R.id.cvPrev).visibility = View.INVISIBLE
        }
        if (BaseSlideFragment.BOOL_LAST_SLIDE) {
            requireView().findViewById<CardView>(R.id.cvNext).visibility = View.INVISIBLE

        }

    }

    private fun setInfo() {

        initSlide()

        requireView().findViewById<TextView>(R.id.tvTerm).text = dictionary.term

        // HTML content goes to the web view, plain text to the text view
        if (dictionary.explanation.toLowerCase().contains("<p") || dictionary.explanation.toLowerCase().contains("<img") || dictionary.explanation.toLowerCase().contains("<h")) {
            // The test is a case-insensitive substring match: "<H2>Term</H2>" lowercases to "<h2>"
            // and goes to the web view, while "a < b" matches none of the three and goes to the
            // text view.
            requireView().findViewById<TextView>(R.id.tvExplanation).visibility = View.GONE
            requireView().findViewById<ClickableWebView>(R.id.cwv).visibility = View.VISIBLE
            Bindings.setWebViewData(requireView().findViewById<ClickableWebView>(R.id.cwv), dictionary.explanation)
        } else {
            requireView().findViewById<TextView>(R.id.tvExplanation).visibility = View.VISIBLE
            requireView().findViewById<ClickableWebView>(R.id.cwv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvExplanation).text = dictionary.explanation
        }
        // Only the exact string "0" shows the empty star; "1", or any other value, shows the
        // filled star.
        if (dictionary.bookmark == "0") {
            requireView().findViewById<ImageView>(R.id.ivBookmarkIcon).setImageResource(R.drawable.ic_star_border_white_24dp)
        } else {
            requireView().findViewById<ImageView>(R.id.ivBookmarkIcon).setImageResource(R.drawable.ic_star_white)
        }


        //check ads purchased or not, if in app subs purchased then disable ads
        if (::dataManager.isInitialized) {
            if (dataManager.isInAppSubsPurchased()) {
                // INVISIBLE keeps the ad view's space in the layout, so the page layout stays the
                // same with or without ads.
                requireView().findViewById<AdView>(R.id.adViewBack).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<AdView>(R.id.adViewBack).visibility = View.VISIBLE
                val adRequest = AdRequest.Builder()
                        .build()

                requireView().findViewById<AdView>(R.id.adViewBack).loadAd(adRequest)
            }
        } else {
            // Without an injected DataManager the purchase state is unknown, so ads are shown and
            // loaded as for a user without a subscription.
            requireView().findViewById<AdView>(R.id.adViewBack).visibility = View.VISIBLE
            val adRequest = AdRequest.Builder()
                    .build()

            requireView().findViewById<AdView>(R.id.adViewBack).loadAd(adRequest)
        }




        requireView().findViewById<CardView>(R.id.cvShare).setOnClickListener {


            // The share target is fixed to the WhatsApp package for every entry.
            QuizSlideFragment.shareAction(activity, "com.whatsapp", "WhatsApp")


        }


        requireView().findViewById<CardView>(R.id.cvBookmark).setOnClickListener {

            // Toggles between "0" and "1"; any value other than "0" becomes "0".
            if (dictionary.bookmark == "0") {
                dictionary.bookmark = "1"
                requireView().findViewById<ImageView>(R.id.ivBookmarkIcon).setImageResource(R.drawable.ic_star_white)
            } else {
                dictionary.bookmark = "0"
                requireView().findViewById<ImageView>(R.id.ivBookmarkIcon).setImageResource(R.drawable.ic_star_border_white_24dp)
            }

            // Called after the icon is changed, so the star shows the new state before the saved
            // value is written.
            updateBookmarkForSlideInDB(dictionary.bookmark)

        }


        // Needs a SlidesActivity host, otherwise the cast throws; the pager moves one page back,
        // or one page forward in the Next handler.
        requireView().findViewById<CardView>(R.id.cvPrev).setOnClickListener {

            (context as SlidesActivity).binding.vpQuestions.setCurrentItem((context as SlidesActivity).binding.vpQuestions.getCurrentItem() - 1)

        }

        requireView().findViewById<CardView>(R.id.cvNext).setOnClickListener {

            (context as SlidesActivity).binding.vpQuestions.setCurrentItem((context as SlidesActivity).binding.vpQuestions.getCurrentItem() + 1)

        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Injection runs before inflation, so dataManager is set by the time onViewCreated calls
        // setInfo.
        activityComponent.inject(this)
        return inflater.inflate(R.layout.fragment_dictionary_slide, container, false)
    }


    //update bookmark in DB
    private fun updateBookmarkForSlideInDB(bookmark: String) {

        val map = HashMap<String, String>()
        map["parentCategoryId"] = dictionary.parentCategoryId
        map["flag_bookmarked"] = bookmark
        map["order"] = dictionary.order

        // Started with execute() and not awaited; the map carries the entry's parent category id
        // and order together with the new flag.
        DataProvider.BookmarkDictionaryAsync(context, map).execute()

    }

    companion object {

        @JvmStatic
        fun getInstance(dictionary: Dictionary): DictionarySlideFragment {
            val fragment = DictionarySlideFragment()
            // The entry must be Serializable for putSerializable; onCreate reads it back under the
            // same "dictionary" key.
            fragment.arguments = Bundle().apply { putSerializable("dictionary", dictionary) }
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setInfo uses requireView, so it must run here, after the view exists, and not in
        // onCreate.
        setInfo()
    }
}
