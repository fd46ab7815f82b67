/*
 * Keeps two lists: dictionaries, loaded in the background for the parent category and the bookmark
 * filter, and shownDictionaries, the part of it that matches the search text, which is all the
 * adapter reads. Resuming or flipping the checkbox reloads from storage, while typing only
 * refilters what is already loaded. A star tap flips the term in memory, starts a background write
 * and refilters at once. Slides open at the term's index in the loaded list, with the same
 * bookmark filter, so they are built from the same set.
 */
package com.mivavik.questionManage.fragments.dictionary;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavik.ldc.R;
import com.mivavik.ldc.ui.base.BaseFragment;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.fragments.dictionary.model.Dictionary;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The terms of one dictionary category: all of them or only the bookmarked ones, narrowed by the
 * search text. A star bookmarks a term; a tap opens the slides of the loaded terms at that term.
 */
public class DictionaryDetailsFragment extends BaseFragment implements DataProvider.GetDictionariesAsync.Callback {

    private static final String TAG = DictionaryDetailsFragment.class.getSimpleName();

    /**
     * Set only by getInstance and kept in a field; it selects both the terms loaded and the slides
     * opened.
     */
    private String parentCategoryId;
    /** The loaded terms, the same list the slides are built from. */
    private final ArrayList<Dictionary> dictionaries = new ArrayList<>();
    /** The loaded terms that match the search text. */
    private final ArrayList<Dictionary> shownDictionaries = new ArrayList<>();
    private EditText etSearch;
    private CheckBox cbBookmarked;
    private TextView tvEmpty;
    /**
     * Created with the fragment and reading shownDictionaries directly, so every change to that
     * list must be followed by notifyDataSetChanged, as showMatches does.
     */
    private final TermsAdapter adapter = new TermsAdapter();

    public static String getTAG() {
        return TAG;
    }

    public static DictionaryDetailsFragment getInstance(String parentCategoryId) {
        DictionaryDetailsFragment fragment = new DictionaryDetailsFragment();
        fragment.parentCategoryId = parentCategoryId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dictionary_details, container, false);
    }

    @Override
    protected void setUp(View view) {
        etSearch = view.findViewById(R.id.etSearch);
        cbBookmarked = view.findViewById(R.id.cbBookmarked);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        RecyclerView rvDictionary = view.findViewById(R.id.rvDictionary);
        rvDictionary.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDictionary.setAdapter(adapter);
        // Only afterTextChanged acts: each edit refilters in memory without a new load.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showMatches();
            }
        });
        // A reload is needed here because the bookmark filter is applied by the load, not by
        // showMatches.
        cbBookmarked.setOnCheckedChangeListener((buttonView, isChecked) -> loadDictionaries());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bookmarks may have changed on the slides.
        loadDictionaries();
    }

    private String getBookmarkFilter() {
        // The same text flag, "1" when checked and "0" otherwise, goes to both the loader and the
        // slides.
        return cbBookmarked.isChecked() ? "1" : "0";
    }

    private void loadDictionaries() {
        // Results come back through onDictionariesReceived; if two loads overlap, say on resume
        // and a checkbox flip, whichever returns last decides the list.
        new DataProvider.GetDictionariesAsync(getContext(), parentCategoryId, "", getBookmarkFilter(), this).execute();
    }

    @Override
    public void onDictionariesReceived(ArrayList<Dictionary> loaded) {
        // Clearing first makes each load replace the list rather than append, so repeated loads do
        // not duplicate terms.
        dictionaries.clear();
        dictionaries.addAll(loaded);
        showMatches();
    }

    private void showMatches() {
        // Trimmed and lowercased before matching; an empty search matches every term, since any
        // string contains "". For example "Card " becomes "card" and matches both "Cardiac" and
        // "Pericarditis".
        String search = etSearch.getText().toString().trim().toLowerCase();
        shownDictionaries.clear();
        for (Dictionary dictionary : dictionaries) {
            if (dictionary.getTerm().toLowerCase().contains(search))
                shownDictionaries.add(dictionary);
        }
        // The empty text also shows while nothing is loaded yet.
        tvEmpty.setVisibility(shownDictionaries.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void openSlides(Dictionary dictionary) {
        String title = getActivity().getIntent().getStringExtra(DetailsActivity.TITLE);
        // Uses the term's index in dictionaries, not its row, since slides are built from the
        // loaded list: if the search leaves one row that is the seventh loaded term, the slides
        // open at 6.
        startActivity(SlidesActivity.getStartIntentDictionary(getContext(), title, "Dictionary", parentCategoryId,
                dictionaries.indexOf(dictionary), getBookmarkFilter()));
    }

    private void toggleBookmark(Dictionary dictionary) {
        // Any value other than "1" becomes "1": "0" gives "1" and "1" gives "0".
        dictionary.setBookmark(dictionary.getBookmark().equals("1") ? "0" : "1");
        HashMap<String, String> map = new HashMap<>();
        map.put("parentCategoryId", dictionary.getParentCategoryId());
        map.put("flag_bookmarked", dictionary.getBookmark());
        map.put("order", dictionary.getOrder());
        // Started without a callback: the list is updated in memory without waiting for the write.
        new DataProvider.BookmarkDictionaryAsync(getContext(), map).execute();
        // A term taken off the bookmarks leaves the bookmarked-only list.
        if (cbBookmarked.isChecked() && dictionary.getBookmark().equals("0"))
            dictionaries.remove(dictionary);
        // Refilters so the changed star is redrawn and a removed term drops out of the rows.
        showMatches();
    }

    @Override
    public void onErrorLong(String message) {

    }

    private class TermsAdapter extends RecyclerView.Adapter<TermsAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_dictionary_term, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The click listeners capture the Dictionary object rather than the position, so a tap
            // acts on the term that was bound.
            Dictionary dictionary = shownDictionaries.get(position);
            holder.tvTerm.setText(dictionary.getTerm());
            // A filled star only for "1"; any other value shows the outline.
            holder.ivBookmark.setImageResource(dictionary.getBookmark().equals("1")
                    ? R.drawable.ic_star_filled_black : R.drawable.ic_star_outline_black_50);
            holder.itemView.setOnClickListener(v -> openSlides(dictionary));
            holder.ivBookmark.setOnClickListener(v -> toggleBookmark(dictionary));
        }

        @Override
        public int getItemCount() {
            return shownDictionaries.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvTerm;
            private final ImageView ivBookmark;

            ViewHolder(View view) {
                super(view);
                tvTerm = view.findViewById(R.id.tvTerm);
                ivBookmark = view.findViewById(R.id.ivBookmark);
            }
        }
    }
}
