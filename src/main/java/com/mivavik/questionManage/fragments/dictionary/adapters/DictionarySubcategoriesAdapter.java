/*
 * Binds a list of MainCategory rows to a RecyclerView, each row showing the category name and a
 * formatted term count, and reports taps to a Callback. The list is read directly whenever a row
 * is bound, counted or tapped. A tap therefore sees whatever the list holds at that moment.
 */
package com.mivavik.questionManage.fragments.dictionary.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.db.model.MainCategory;

import java.util.ArrayList;

/**
 * Dictionary sub-categories with their term counts. It keeps the caller's list, so the caller
 * refills that list and calls notifyDataSetChanged.
 */
public class DictionarySubcategoriesAdapter extends RecyclerView.Adapter<DictionarySubcategoriesAdapter.ViewHolder> {

    /**
     * Implemented by the host to react to a tapped row; pos is the row's adapter position at the
     * moment of the tap.
     */
    public interface Callback {
        void onCategoryItemClicked(int pos, MainCategory mainCategory);
    }

    private final Callback callback;
    /**
     * The caller's own list object, not a copy; the adapter never changes it.
     */
    private final ArrayList<MainCategory> mainCategories;

    public DictionarySubcategoriesAdapter(Callback callback, ArrayList<MainCategory> mainCategories) {
        this.callback = callback;
        this.mainCategories = mainCategories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_dictionary_subcategory, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MainCategory mainCategory = mainCategories.get(position);
        holder.tvTitle.setText(mainCategory.getCategoryName());
        // The total is passed as the format argument of the string resource; for example, a
        // category with 12 questions formats 12 into it.
        holder.tvCount.setText(holder.itemView.getContext().getString(R.string.content_terms_count, mainCategory.getTotalQuestions()));
        // The position is read when the tap happens rather than captured at bind time, so the
        // reported row and category stay correct after items shift without a rebind.
        holder.itemView.setOnClickListener(v -> callback.onCategoryItemClicked(holder.getAdapterPosition(),
                mainCategories.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return mainCategories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvCount;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvCount = view.findViewById(R.id.tvCount);
        }
    }
}
