/*
 * Shows one RecyclerView row per progress entry, with a title, a percentage, an optional strongest
 * or weakest label and a stacked multi-part progress bar built from the entry's slide counts. Each
 * bind copies the entry's counts into holder fields and then turns them into bar segments. Tapping
 * a row posts the entry's HomeCategory on the default RxBus. When the adapter is built for
 * sub-categories, that post also depends on the category's progress flag.
 */
package com.mivavik.questionManage.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.db.model.search.HomeCategory;
import com.mivavik.ldc.databinding.ProgressCategoryBinding;
import com.mivavik.questionManage.customViews.multiProgressBar.ProgressItem;
import com.mivavik.questionManage.fragments.progressTabFragment.model.ProgressTabItem;
import com.mivavik.questionManage.utils.rxBus.RxBus;

import java.util.ArrayList;

public class ProgressTabAdapter extends RecyclerView.Adapter<ProgressTabAdapter.ViewHolder> {

    /**
     * The list passed in is kept, not copied, and every position below indexes straight into it.
     */
    private ArrayList<ProgressTabItem> progressTabItems;
    private Context context;
    /**
     * When true, row taps are filtered by the category's progress flag before anything is posted.
     */
    private boolean forSubCategories=false;

    public ProgressTabAdapter(Context context, ArrayList<ProgressTabItem> progressTabItems, boolean forSubCategories) {
        this.context = context;
        this.forSubCategories=forSubCategories;
        this.progressTabItems = progressTabItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent, so the row keeps the layout params of its XML.
        ProgressCategoryBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.progress_category, parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return progressTabItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ProgressCategoryBinding binding;
        /**
         * Set by init on every bind, so it holds -1 only until the holder is bound the first time.
         */
        private int selectedPosition = -1;
        private HomeCategory homeCategory;

        public ViewHolder(ProgressCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Counts copied from the current entry by init, kept as floats so the divisions in
         * initProgressBar give fractions rather than truncating; 3 of 4 slides gives 0.75, not 0.
         */
        private float totalSlides = 0, doNotKnow = 0, someWhatKnow = 0, know = 0, bookmarked = 0;

        /**
         * Must run first in bindView, because everything after it reads the fields it fills.
         */
        private void init(int position) {
            selectedPosition = position;
            homeCategory = progressTabItems.get(selectedPosition).getHomeCategory();
            totalSlides = progressTabItems.get(selectedPosition).getTotalSlides();
            doNotKnow = progressTabItems.get(selectedPosition).getDoNotKnow();
            someWhatKnow = progressTabItems.get(selectedPosition).getSomeWhatKnow();
            know = progressTabItems.get(selectedPosition).getKnow();
            bookmarked = progressTabItems.get(selectedPosition).getBookmarked();
        }

        public void bindView(int position) {
            init(position);
            // Type 0 sets the label to "STRONGEST" and type 2 to "WEAKEST". Type 1 and unknown
            // types hide it.
            switch (progressTabItems.get(position).getType()) {
                case 1:
                    binding.tvStrength.setVisibility(View.GONE);
                    break;
                case 0:
                    binding.tvStrength.setVisibility(View.VISIBLE);
                    binding.tvStrength.setText(R.string.progress_strongest);
                    break;
                case 2:
                    binding.tvStrength.setVisibility(View.VISIBLE);
                    binding.tvStrength.setText("WEAKEST");
                    break;
                default:
                    binding.tvStrength.setVisibility(View.GONE);
                    break;
            }


            binding.tvTitle.setText(homeCategory.getHeading());
            // The entry's own percentage is shown with a % sign; it is not derived here from the
            // slide counts.
            binding.tvPercentage.setText(String.valueOf(progressTabItems.get(position).getPercentage()) + "%");
            binding.llHolder.setOnClickListener(v -> {
                // The entry is looked up by the position at tap time rather than the one captured
                // at bind, so the click follows the row if items have moved since.
                HomeCategory homeCategoryVal = progressTabItems.get(getAdapterPosition()).getHomeCategory();
                if (forSubCategories) {
                    // Sub-categories are only sent when their progress flag is "1"
                    if (homeCategoryVal.getProgress().equalsIgnoreCase("1")) {
                        RxBus.defaultInstance().send(homeCategoryVal);
                    }
                } else {
                    RxBus.defaultInstance().send(homeCategoryVal);
                }
            });

            // Skipping a zero total avoids dividing by zero in initProgressBar; the bar is emptied
            // instead, so a recycled holder shows nothing of another row.
            if (totalSlides != 0) {
                initProgressBar(totalSlides, doNotKnow, someWhatKnow, know, bookmarked);
            } else {
                binding.mpbProgress.initData(new ArrayList<>());
                binding.mpbProgress.invalidate();
            }
        }

        /**
         * Builds four segments, each a count's share of totalSlides in percent, colored accent_two
         * to accent_five in the order doNotKnow, someWhatKnow, know, bookmarked; for example 40
         * slides with 10 doNotKnow gives 25. progressNumber must hold at least four values.
         */
        private void initProgressBar(float totalSlides, float... progressNumber) {
            ArrayList<ProgressItem> progressItemList = new ArrayList<>();
            ProgressItem mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = (progressNumber[0] / totalSlides) * 100;
            mProgressItem.color = R.color.accent_two;
            progressItemList.add(mProgressItem);

            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = (progressNumber[1] / totalSlides) * 100;
            mProgressItem.color = R.color.accent_three;
            progressItemList.add(mProgressItem);

            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = (progressNumber[2] / totalSlides) * 100;
            mProgressItem.color = R.color.accent_four;
            progressItemList.add(mProgressItem);

            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = (progressNumber[3] / totalSlides) * 100;
            mProgressItem.color = R.color.accent_five;
            progressItemList.add(mProgressItem);

            mProgressItem = new ProgressItem();
            // Unlike the first four, this white segment is not scaled by totalSlides, so it stays
            // at 100 whatever the counts are.
            mProgressItem.progressItemPercentage = 100;
            mProgressItem.color = R.color.white;
            progressItemList.add(mProgressItem);

            // Redraws the bar with the new segments, since a recycled holder would otherwise keep
            // the previous row's drawing.
            binding.mpbProgress.initData(progressItemList);
            binding.mpbProgress.invalidate();
        }
    }
}
