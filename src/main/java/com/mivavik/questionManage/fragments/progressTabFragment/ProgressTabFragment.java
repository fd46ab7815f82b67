/*
 * Shows a quiz progress screen: a list of progress rows, a ring with the overall correct
 * percentage, a correct count and a performance text. When forSubCategories is false, loading runs
 * in two stages: home categories are read on an RxJava io thread, and then an AsyncTask builds the
 * rows from them. When forSubCategories is true, only the AsyncTask runs, and it builds the rows
 * from homeCategory. When the rows arrive, updateUI counts each row's slides, marks the three rows
 * with the highest percentage as types 0, 1 and 2, moves them to the front and fills the summary
 * views. Loading starts in onResume if the fragment is visible, and again on each RxBus Event of
 * type 102 received between onResume and onPause.
 */
package com.mivavik.questionManage.fragments.progressTabFragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.search.HomeCategory;
import com.mivavik.ldc.data.db.model.subCategoryItems.Progress;
import com.mivavik.ldc.databinding.FragmentProgressTabBinding;
import com.mivavik.ldc.model.RecyclerViewListDivider;
import com.mivavik.ldc.ui.base.BaseFragment;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.questionManage.adapters.ProgressTabAdapter;
import com.mivavik.questionManage.fragments.progressTabFragment.model.ProgressTabItem;
import com.mivavik.questionManage.fragments.quizDetailsFragment.QuizReviewFragment;
import com.mivavik.questionManage.utils.rxBus.RxBus;
import com.mivavik.questionManage.utils.rxBus.model.Event;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProgressTabFragment extends BaseFragment {

    public static final String TAG = ProgressTabFragment.class.getSimpleName();

    private FragmentProgressTabBinding binding;
    private ProgressTabAdapter adapter;

    @Inject
    DataManager dataManager;

    /**
     * Filled by getHomeCategories and read by checkFilter when forSubCategories is false.
     */
    private ArrayList<HomeCategory> homeCategories = new ArrayList<>();
    /**
     * The list the adapter shows; onPostExecute replaces its contents and updateUI reorders it in
     * place.
     */
    private ArrayList<ProgressTabItem> progressTabItems = new ArrayList<>();
    private Disposable rxBusEventsDisposable;
    /**
     * Set by newInstance; when true, checkFilter builds rows from homeCategory, which must then be
     * non-null.
     */
    public boolean forSubCategories = false;
    private Disposable homeCategoryDisposable;
    private Disposable progressTabItemsDisposable;

    public HomeCategory homeCategory;

    public static ProgressTabFragment newInstance(boolean isForSubCategories, HomeCategory category) {
        ProgressTabFragment fragment = new ProgressTabFragment();
        fragment.forSubCategories = isForSubCategories;
        fragment.homeCategory = category;
        return fragment;
    }

    @Override
    protected void setUp(View view) {
    }

    /**
     * Rebuilds the adapter on every call; the divider decoration is added only once.
     */
    private void init() {
        // The sub-category path skips the category read because its rows come from homeCategory
        // alone.
        if (forSubCategories) {
            getProgressTabItems();
        } else {
            getHomeCategories();
        }
        // The adapter is built at once, before either background load finishes, so it exists by
        // the time onPostExecute notifies it.
        initCategoriesAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentProgressTabBinding.inflate(inflater);
        // Injection runs here, after super.onCreateView, so dataManager is set before onResume can
        // run.
        getActivityComponent().inject(this);
        return binding.getRoot();
    }

    private void registerWithRXBus() {
        // Dropping the old subscription first keeps repeated onResume calls from stacking bus
        // listeners that would each rerun init.
        if (rxBusEventsDisposable != null) {
            rxBusEventsDisposable.dispose();
        }
        rxBusEventsDisposable =
                RxBus.defaultInstance()
                        .toObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(object -> {
                            // Objects that are not an Event, and Events of any other type, are
                            // ignored; an error prints its stack trace and ends the subscription.
                            if (object instanceof Event) {
                                if (((Event) object).getType() == 102) {
                                    //refreshing progress data
                                    init();
                                }
                            }
                        }, Throwable::printStackTrace);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops bus-driven refreshes while paused; onResume subscribes again.
        if (rxBusEventsDisposable != null) rxBusEventsDisposable.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();

        registerWithRXBus();

        // init runs only when the fragment is attached, shown and marked visible to the user, so a
        // hidden fragment does not load on resume.
        if (isAdded() && isVisible() && getUserVisibleHint()) {
            init();
        }
    }

    private void initCategoriesAdapter() {
        // The adapter is handed progressTabItems, the same list that onPostExecute clears and
        // refills before notifying.
        adapter = new ProgressTabAdapter(getActivity(), progressTabItems, forSubCategories);
        binding.rvQuizAnswers.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (binding.rvQuizAnswers.getItemDecorationCount() == 0)
            binding.rvQuizAnswers.addItemDecoration(new RecyclerViewListDivider(getActivity().getApplicationContext()));
        binding.rvQuizAnswers.setNestedScrollingEnabled(false);
        binding.rvQuizAnswers.setAdapter(adapter);
    }

    private void getHomeCategories() {
        // Only a still-pending read is affected by this dispose; because doFinally also runs on
        // disposal, that cancelled read still triggers getProgressTabItems.
        if (this.homeCategoryDisposable != null) {
            this.homeCategoryDisposable.dispose();
        }
        // doFinally runs after the consumer below, on success or error, so rows are built only
        // after homeCategories holds the new list, or is left unchanged if the read failed.
        homeCategoryDisposable = Single.create((SingleEmitter<List<HomeCategory>> singleEmitter) -> {
                    singleEmitter.onSuccess(DataProvider.getHomeCategoriesForProgressOne(getActivity()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::getProgressTabItems)
                .subscribe(list -> {
                    homeCategories.clear();
                    homeCategories.addAll(list);
                }, Throwable::printStackTrace);
    }

    /**
     * Picks the row source. For sub-categories, a homeCategory progress value equal to "1"
     * (ignoring case) selects the main-expands rows and any other value selects the sub rows;
     * otherwise rows come from homeCategories. It is called from the AsyncTask's background
     * thread.
     */
    private ArrayList<ProgressTabItem> checkFilter() {
        if (forSubCategories) {
            if (homeCategory.getProgress().equalsIgnoreCase("1")) {
                return DataProvider.getProgressTabItemsForMainExpands(getActivity(), homeCategory);
            } else {
                return DataProvider.getProgressTabItemsForSub(getActivity(), homeCategory);
            }
        } else {
            return DataProvider.getProgressesTabItems(getActivity(), homeCategories);
        }
    }

    /**
     * Runs checkFilter off the main thread while a loading indicator is shown, then, on the main
     * thread, swaps the result into progressTabItems and runs updateUI.
     */
    private class CheckFilterAsync extends AsyncTask<Void, Void, Void> {

        /**
         * Holds the background result, so progressTabItems is touched only in onPostExecute on the
         * main thread.
         */
        ArrayList<ProgressTabItem> items = new ArrayList<>();

        CheckFilterAsync() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            items.addAll(checkFilter());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            hideLoading();
            progressTabItems.clear();
            progressTabItems.addAll(items);
            adapter.notifyDataSetChanged();
            // Must follow the refill, because updateUI counts and ranks the rows now held in
            // progressTabItems.
            updateUI();
        }
    }

    private void getProgressTabItems() {
        if (this.progressTabItemsDisposable != null) {
            this.progressTabItemsDisposable.dispose();
        }

        // A new task object is needed on every call, since an AsyncTask instance can be executed
        // only once.
        new CheckFilterAsync().execute();
    }

    /**
     * Walks the rows once. For each row it counts slides, correct answers and bookmarks, and
     * counts rankings "1", "2" and "3" into doNotKnow, someWhatKnow and know. It also keeps the
     * indexes of the three rows with the highest percentage in firstIndex, secondIndex and
     * thirdIndex, which are -1 while unfilled. It then moves those rows to positions 0 to 2 and
     * shows the overall correct ratio.
     */
    private void updateUI() {
        float totalCorrect = 0F;
        float totalSlides = 0F;

        int firstIndex = -1;
        int secondIndex = -1;
        int thirdIndex = -1;

        // i tracks the position of item so rows can be updated through progressTabItems.get(i);
        // the loop only sets fields and never adds or removes rows.
        int i = 0;
        for (ProgressTabItem item : progressTabItems) {
            // Rows with no progress entries are skipped: their counts, type and percentage stay as
            // they were, and they take no part in the ranking.
            if (item.getProgress().size() != 0) {
                float totalSlidesItem = 0F;
                float totalCorrectItem = 0F;
                float doNotKnow = 0F;
                float someWhatKnow = 0F;
                float know = 0F;
                float bookmarked = 0F;

                for (Progress p : item.getProgress()) {
                    ++totalSlides;
                    ++totalSlidesItem;

                    if (p.getAnsweredCorrect().equalsIgnoreCase("1")) {
                        ++totalCorrect;
                        ++totalCorrectItem;
                    }

                    //cal bookmarked
                    if (p.getBookmarked().equals("1")) {
                        ++bookmarked;
                    }

                    //cal ranking
                    switch (p.getRanking()) {
                        case "1": {
                            ++doNotKnow;
                            break;
                        }
                        case "2": {
                            ++someWhatKnow;
                            break;
                        }
                        case "3": {
                            ++know;
                            break;
                        }
                    }
                }
                progressTabItems.get(i).setTotalSlides(totalSlidesItem);
                progressTabItems.get(i).setBookmarked(bookmarked);
                progressTabItems.get(i).setDoNotKnow(doNotKnow);
                progressTabItems.get(i).setSomeWhatKnow(someWhatKnow);
                progressTabItems.get(i).setKnow(know);

                // Trace with percentages 50, 80, 60. Row 0 becomes first. Row 1 beats it, so row 1
                // gets type 0 and row 0 type 1. Row 2 beats only row 0, so row 2 gets type 1 and
                // row 0 type 2, leaving firstIndex 1, secondIndex 2 and thirdIndex 0.
                if (progressTabItems.get(i).getProgress().size() > 0) {
                    //find max percentages
                    int percent = (int) (totalCorrectItem / totalSlidesItem * 100);

                    // Earlier rows already hold their percentage from setPercentage below. When
                    // three slots are filled, the new row takes the first slot it strictly beats
                    // and the rows below shift down, with the old third row set to type -1. On a
                    // tie the earlier row stays ahead, and a row that beats none is left as it
                    // was.
                    if (thirdIndex != -1) {
                        if (percent > progressTabItems.get(firstIndex).getPercentage()) {
                            progressTabItems.get(thirdIndex).setType(-1);
                            progressTabItems.get(secondIndex).setType(2);
                            progressTabItems.get(firstIndex).setType(1);
                            progressTabItems.get(i).setType(0);

                            thirdIndex = secondIndex;
                            secondIndex = firstIndex;
                            firstIndex = i;
                        } else if (percent > progressTabItems.get(secondIndex).getPercentage()) {
                            progressTabItems.get(thirdIndex).setType(-1);
                            progressTabItems.get(secondIndex).setType(2);
                            progressTabItems.get(i).setType(1);

                            thirdIndex = secondIndex;
                            secondIndex = i;
                        } else if (percent > progressTabItems.get(thirdIndex).getPercentage()) {
                            progressTabItems.get(thirdIndex).setType(-1);
                            progressTabItems.get(i).setType(2);

                            thirdIndex = i;
                        }
                    } else if (secondIndex != -1) {
                        if (percent > progressTabItems.get(firstIndex).getPercentage()) {
                            progressTabItems.get(secondIndex).setType(2);
                            progressTabItems.get(firstIndex).setType(1);
                            progressTabItems.get(i).setType(0);

                            thirdIndex = secondIndex;
                            secondIndex = firstIndex;
                            firstIndex = i;
                        } else if (percent > progressTabItems.get(secondIndex).getPercentage()) {
                            progressTabItems.get(secondIndex).setType(2);
                            progressTabItems.get(i).setType(1);

                            thirdIndex = secondIndex;
                            secondIndex = i;
                        } else {
                            progressTabItems.get(i).setType(2);

                            thirdIndex = i;
                        }
                    } else if (firstIndex != -1) {
                        if (percent > progressTabItems.get(firstIndex).getPercentage()) {
                            progressTabItems.get(firstIndex).setType(1);
                            progressTabItems.get(i).setType(0);

                            secondIndex = firstIndex;
                            firstIndex = i;
                        } else {
                            progressTabItems.get(i).setType(1);
                            secondIndex = i;
                        }
                    } else {
                        progressTabItems.get(i).setType(0);
                        firstIndex = i;
                    }
                }

                // Set after the ranking step so that later rows compare against this value.
                progressTabItems.get(i).setPercentage((int) (totalCorrectItem / totalSlidesItem * 100));


            }
            i++;
        }

        //Move items with type 0, 1 and 2 to top 0,1 and 2
        //move first position if present
        if (firstIndex != -1) {
            // Continuing the trace, [r0, r1, r2] with firstIndex 1 becomes [r1, r0, r2], and
            // thirdIndex 0 lay before firstIndex, so it becomes 1.
            progressTabItems.add(0, progressTabItems.remove(firstIndex));
        }

        //there are more than 1 items and first index found so the other two indexes before it move up by one
        if (progressTabItems.size() > 1 && firstIndex != -1) {
            if (secondIndex != -1 && secondIndex < firstIndex) {
                ++secondIndex;
            }
            if (thirdIndex != -1 && thirdIndex < firstIndex) {
                ++thirdIndex;
            }
        }

        //move second position if present
        if (progressTabItems.size() > 1 && secondIndex != -1) {
            // Moving second to slot 1 shifts third up by one when third lay before second.
            progressTabItems.add(1, progressTabItems.remove(secondIndex));

            if (thirdIndex != -1 && thirdIndex < secondIndex) {
                ++thirdIndex;
            }
        }

        //move third position if present
        if (progressTabItems.size() > 2 && thirdIndex != -1) {
            // In the trace, r2 has already moved to slot 1, giving [r1, r2, r0] with thirdIndex 2,
            // so this move keeps the order 80, 60, 50.
            progressTabItems.add(2, progressTabItems.remove(thirdIndex));
        }

        // A second notify is needed because the one in onPostExecute ran before the reorder and
        // the count setters.
        adapter.notifyDataSetChanged();

        float total = totalCorrect;

        float percentage = 0F;
        // With no slides at all the ring stays at 0 rather than dividing by zero; for example, 7
        // correct of 10 slides gives 70.
        if (totalSlides != 0) {
            percentage = total / totalSlides * 100;
        }
        float finalPercentage = percentage;

        // Posted to the view's message queue so it runs after the current main-thread work; during
        // the 1000 ms animation the listener writes the truncated value, such as 70%, into
        // tvProgress.
        binding.cpbProgress.post(() -> {
            binding.cpbProgress.setProgressWithAnimation(finalPercentage, 1000);
            binding.cpbProgress.setOnProgressChangedListener(progress -> binding.tvProgress.setText(((int) progress) + "%"));
        });
        // Shows, for example, "7/10 Correct".
        binding.tvTotalCorrectCount.setText(((int) total) + "/" + ((int) totalSlides) + " Correct");
        binding.tvPerformance.setText(QuizReviewFragment.getPerformanceText((int) total, (int) totalSlides));
    }

    @Override
    public void onErrorLong(String error) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.progressTabItemsDisposable != null) {
            this.progressTabItemsDisposable.dispose();
        }
        if (this.homeCategoryDisposable != null) {
            this.homeCategoryDisposable.dispose();
        }
    }
}
