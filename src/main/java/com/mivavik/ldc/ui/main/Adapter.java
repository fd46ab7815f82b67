/*
 * Binds a list of categories to cards in a RecyclerView and turns each tap into a navigation step.
 * onBindViewHolder fills a card's title, a question count or description, an image and a lock
 * icon, then attaches a click listener. The listener picks a target screen from the type that
 * Constants.getType returns for the parent category id. Large data sets are handed to the next
 * screen through static fields on ResourceManager rather than through the intent. The shared
 * CLICKED flag stops a second tap from starting another background load while the Quiz, Questions
 * or sub-category loads are still running.
 */
package com.mivavik.ldc.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mivavik.ldc.R;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.questions.Bullet;
import com.mivavik.ldc.data.db.model.questions.Link;
import com.mivavik.ldc.data.db.model.questions.Quiz;
import com.mivavik.ldc.ui.bottom.BottomTabsActivity;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.ldc.ui.purchases.PurchaseActivity;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.dialogFragments.ShouldReviewQuizDialog;
import com.mivavik.questionManage.dialogFragments.ShouldStartOverQuizDialog;
import com.mivavik.questionManage.model.More;
import com.mivavik.questionManage.utils.Constants;
import com.mivavik.questionManage.utils.ResourceManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row is one MainCategory. Whether a row is unlocked depends on
 * dataManager.isAppPurchasedOrFreeFor24Hour() and on the category's free-question count, and this
 * is checked again at click time, not only at bind time.
 */
public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

    /**
     * The only source of the purchased-or-free state used for the description text, the lock icon
     * and the click gating.
     */
    DataManager dataManager;
    /**
     * One flag shared by every row. It is set to true before a guarded load starts and set back to
     * false when that load finishes, so a pending load on one row also ignores guarded taps on
     * every other row.
     */
    boolean CLICKED;
    /**
     * Also passed whole to SlidesActivity through an (ArrayList<MainCategory>) cast, so the list
     * given to the constructor must be an ArrayList at runtime or those clicks throw
     * ClassCastException.
     */
    private List<MainCategory> mApps;
    private boolean mHorizontal = false;
    /**
     * Picks the row layout in onCreateViewHolder: adapter_pager when true, adapter otherwise.
     */
    private boolean mPager = false;

    /**
     * Stores the list by reference, so changes the caller makes to it show up on the next bind or
     * count. CLICKED starts false, so the first tap is accepted.
     */
    public Adapter(DataManager dataManager, boolean mHorizontal, boolean mPager, List<MainCategory> mApps) {
        this.dataManager = dataManager;
        this.mHorizontal = mHorizontal; this.mApps = mApps; this.mPager = mPager;
        CLICKED = false;
    }

    /**
     * Holds the four views that onBindViewHolder writes to, looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameTextView;
        public TextView descrption;
        public ImageView img;
        public ImageView lockIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            // This listener is replaced on every bind by the lambda set in onBindViewHolder.
            itemView.setOnClickListener(this);

            nameTextView = itemView.findViewById(R.id.nameTextView);
            descrption = itemView.findViewById(R.id.descrption);
            img = itemView.findViewById(R.id.img);
            lockIcon = itemView.findViewById(R.id.lock);

        }

        @Override
        public void onClick(View view) {
        }

    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used so the inflated row picks up the host's theme.
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View contactView;
        // Both layouts are inflated with attachToRoot false, because RecyclerView attaches the
        // returned view itself.
        if (mPager)
            contactView = inflater.inflate(R.layout.adapter_pager, parent, false);
        else
            contactView = inflater.inflate(R.layout.adapter, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    /**
     * Called again for each reuse of a holder, so every view property that one branch changes is
     * set in all branches.
     */
    @Override public void onBindViewHolder(Adapter.ViewHolder viewHolder, int position) {

        MainCategory mainCat = mApps.get(position);

        TextView textView = viewHolder.nameTextView;
        textView.setText(mainCat.getCategoryName());

        // A recycled holder may have been hidden for an earlier row, so it is made visible again
        // before the branches decide.
        viewHolder.descrption.setVisibility(View.VISIBLE);
        // Unlocked users see a question count and locked users see the category description. When
        // the count is empty or not above zero the line is hidden completely.
        if (dataManager.isAppPurchasedOrFreeFor24Hour()) {
            String totalQuestion = mainCat.getTotalQuestions();
            // The empty check runs before Integer.valueOf because an empty string would throw. For
            // example, "12" shows "12 in total" and "0" hides the line. The value must hold only
            // digits.
            if (!totalQuestion.isEmpty() && Integer.valueOf(totalQuestion) > 0)
                viewHolder.descrption.setText(mainCat.getTotalQuestions() + " in total");
            else
                viewHolder.descrption.setVisibility(View.GONE);
        } else
            viewHolder.descrption.setText(mainCat.getDescription());

        // The image is a bundled drawable picked by file name. Any name that getImage does not
        // list falls back to R.drawable.ic_app_default.
        Glide.with(viewHolder.descrption.getContext()).load(getImage(mainCat.getImageFile())).into(viewHolder.img);

        // The lock shows only when the app is locked and freeQuestions is exactly "0". Any other
        // string, including "00", leaves the row unlocked.
        if ( !dataManager.isAppPurchasedOrFreeFor24Hour() && mainCat.getFreeQuestions().equals("0"))
            viewHolder.lockIcon.setVisibility(View.VISIBLE);
        else
            viewHolder.lockIcon.setVisibility(View.GONE);

        // The lambda captures mainCat and position as they were at this bind. Since the listener
        // is set again on every bind, the captured values match the row's current data.
        viewHolder.itemView.setOnClickListener(v -> {
            // A value of "0" marks a category without sub-categories, which goes straight to its
            // content screen by type. Any other value takes the sub-category path in the else
            // branch further down.
            if (mainCat.getSubCategoryExists().equals("0")) {

                // This is the same unlock test as the lock icon, checked again at tap time. When
                // it fails, the tap opens PurchaseActivity instead.
                if (dataManager.isAppPurchasedOrFreeFor24Hour() || !mainCat.getFreeQuestions().equalsIgnoreCase("0")) {
                    // The type string chooses the case below. A type with no matching case goes to
                    // the default branch, which sends everything through intent extras.
                    String requestType= Constants.getType(mainCat.getParentCategoryId());
                    Context context = viewHolder.itemView.getContext();
                    switch (requestType) {
                        case "Bullet":
                            // Bullets are read inside the click handler itself, before the
                            // activity starts, and are passed in the intent.
                            ArrayList<Bullet> bullets = DataProvider.getNursingBullets(context, mainCat.getCategoryId(), mainCat.getTableName());
                            context.startActivity(SlidesActivity.getStartIntentNursingBullets(context, mainCat.getCategoryName(), 0, "Bullet", bullets));
                            break;
                        case "Terminology": {
                            // Terminologies are stored in the static ResourceManager field for the
                            // slides screen to read. They are not put in the intent.
                            ResourceManager.terminologies = DataProvider.getAllTerminologiesWithPagination(context, mainCat.getCategoryId(), "0", "0", "0");
                            // The page count is parsed from the description text. For example,
                            // "Read 5 Free of 40" is lowercased and split on "free of ", giving
                            // ["read 5 ", "40"], so the count is 40. The description must contain
                            // "free of " followed only by digits.
                            int totalPages = Integer.valueOf(mainCat.getDescription().toLowerCase().split("free of ")[1]);
                            context.startActivity(SlidesActivity.getStartIntentTerminology(context, mainCat.getCategoryName(), 0, "Terminology", mainCat.getCategoryId(), totalPages, "unAnswered",""));
                            break;
                        }
                        case "Mnemonics": {
                            ArrayList<Link> links = DataProvider.getMnemonics(context, mainCat.getCategoryId());
                            context.startActivity(SlidesActivity.getStartIntentMnemonics(context, mainCat.getCategoryName(), 0, "Mnemonics", links));
                            break;
                        }
                        case "Dictionary":
                            context.startActivity(DetailsActivity.getStartIntent(context, mainCat.getCategoryId(), mainCat.getCategoryName(), "Dictionarydetails"));
                            break;
                        case "More": {
                            ArrayList<More> moreList = DataProvider.getMoreSlideData(context, mainCat.getParentCategoryId(), mainCat.getTableName());

                            // Link categories are given an index counted only among link rows.
                            // Other categories use their adapter position.
                            boolean isLink = mainCat.getTableName().equalsIgnoreCase("link");
                            // zero-based index of this category among the "link" categories
                            int number = -1;
                            // Example: if the table names are [quiz, link, link, x] and index 2 is
                            // tapped, then i=0 leaves number at -1, i=1 makes it 0, and i=2 makes
                            // it 1 and matches the id, so the index is 1. The counter goes up
                            // before the id check, so the tapped row counts itself.
                            if (isLink) {
                                for (int i = 0; i < mApps.size(); i++) {
                                    if (mApps.get(i).getTableName().equalsIgnoreCase("link")) {
                                        number++;
                                    }
                                    if (mApps.get(i).getCategoryId().equals(mainCat.getCategoryId())){
                                        break;
                                    }
                                }
                            }
                            // The whole category list goes along with the computed start index, so
                            // the slides screen can move between sibling categories.
                            context.startActivity(SlidesActivity.getStartIntentMore(context, moreList, (ArrayList<MainCategory>) mApps, isLink?number:position, "More", "More"));
                            break;
                        }
                        case "Multimedia":
                            context.startActivity(DetailsActivity.getStartIntentExpand(context, DataProvider.getExpands(context, mainCat.getCategoryId()), mainCat.getCategoryName(), "Multimedia"));
                            break;
                        case "Help":
                            // Help passes the full list and the adapter position as the start
                            // index, without link counting.
                            context.startActivity(SlidesActivity.getStartIntentHelp(context, DataProvider.getHelpSlidesData(context, mainCat.getParentCategoryId()), (ArrayList<MainCategory>) mApps, position, "Help", "Resources"));
                            break;
                        case "Quiz":
                            // Taps are ignored while a quiz load from any row is still running.
                            // The flag is cleared at the end of onPostExecute.
                            if (!CLICKED) {
                                CLICKED = true;


                                    // Quizzes are loaded on AsyncTask's background thread, and
                                    // onPostExecute then decides on the main thread which dialog
                                    // or screen to open.
                                    @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Void> quizTask = new AsyncTask<Void, Void, Void>() {

                                        // These fields are written in doInBackground and read in
                                        // onPostExecute. AsyncTask runs the two in order, so the
                                        // values are complete when they are read.
                                        ArrayList<Quiz> quizzes;
                                        String categoryTitle;

                                        private boolean QUIZ_ATTEMPTED = false;
                                        private boolean ALL_ATTEMPTED = false;
                                        private int lastLeftPosition = 0;

                                        @Override protected Void doInBackground(Void... voids) {

                                                // The category title is fetched here so it can be
                                                // passed on to the quiz or review screens opened
                                                // later.
                                                quizzes = DataProvider.getQuizzes(context, mainCat.getCategoryId());
                                                categoryTitle = DataProvider.getCategoryTitle(context, mainCat.getCategoryId());

                                                // The loaded list is published right away, so any
                                                // slides screen opened next reads these quizzes
                                                // unless a later step replaces the list.
                                                ResourceManager.quizzes = quizzes;

                                                // This test is true whenever the list is non-empty,
                                                // and it guards the get(0) and get(size-1) calls
                                                // below.
                                                if (quizzes.size()-1 != -1) {
                                                    // A quiz counts as touched if attempted is "1", or
                                                    // if attempted is "0" and userTime is not "0". The
                                                    // last quiz being touched sets ALL_ATTEMPTED and the
                                                    // first being touched sets QUIZ_ATTEMPTED.
                                                    if (quizzes.get(quizzes.size() - 1).getAttempted().equals("1")) {
                                                        ALL_ATTEMPTED = true;
                                                    } else if (quizzes.get(quizzes.size() - 1).getAttempted().equals("0") && !quizzes.get(quizzes.size() - 1).getUserTime().equals("0")) {
                                                        ALL_ATTEMPTED = true;
                                                    }

                                                    if (quizzes.get(0).getAttempted().equals("1")) {
                                                        QUIZ_ATTEMPTED = true;
                                                    } else if (quizzes.get(0).getAttempted().equals("0") && !quizzes.get(0).getUserTime().equals("0")) {
                                                        QUIZ_ATTEMPTED = true;
                                                    }
                                                }

                                            // The resume point is the first quiz whose answer is
                                            // "z". For example, answers [a, b, z, z] give 2. When
                                            // no "z" is found the value stays 0.
                                            for (int i = 0; i < quizzes.size(); i++) {
                                                if (quizzes.get(i).getUsersAnsweres().equals("z")) {
                                                    lastLeftPosition = i;
                                                    break;
                                                }
                                            }

                                            return null;
                                        }

                                        @Override protected void onPostExecute(Void v) {
                                            super.onPostExecute(v);

                                            // There are three outcomes. When both the first and
                                            // last quizzes were touched, a review-or-start-over
                                            // dialog opens. When only the first was touched,
                                            // either a review dialog or a continue dialog opens,
                                            // depending on the quiz at the resume point. When the
                                            // first was not touched, a fresh quiz starts.
                                            if (QUIZ_ATTEMPTED) {

                                                if (ALL_ATTEMPTED) {
                                                    ShouldReviewQuizDialog fragment = ShouldReviewQuizDialog.newInstance(new ShouldReviewQuizDialog.OnItemClickedListener() {
                                                        @Override
                                                        public void onReviewClicked() {
                                                            context.startActivity(DetailsActivity.getStartIntentQuizReview(context, mainCat.getCategoryName(), "QuizReview", categoryTitle, position));
                                                        }

                                                        @Override
                                                        public void onStartOverClicked() {
                                                            startOverQuiz(mainCat, categoryTitle, context);
                                                        }
                                                    });
                                                    // The dialog is shown through the host's support
                                                    // fragment manager, so the context must be a
                                                    // BottomTabsActivity or this cast throws.
                                                    fragment.show(((BottomTabsActivity) context).getSupportFragmentManager(), ShouldReviewQuizDialog.TAG);
                                                } else {
                                                    // The choice depends on the userTime of the quiz at
                                                    // the resume point. "-1" offers review and start
                                                    // over, and any other value offers start over and
                                                    // continue.
                                                    if (quizzes.get(lastLeftPosition).getUserTime().equalsIgnoreCase("-1")) {
                                                        int finalLastLeftPosition = lastLeftPosition;
                                                        ShouldReviewQuizDialog fragment = ShouldReviewQuizDialog.newInstance(new ShouldReviewQuizDialog.OnItemClickedListener() {
                                                            @Override
                                                            public void onReviewClicked() {
                                                                // A resume point of 0 means nothing comes before it
                                                                // to review, so a toast is shown instead.
                                                                if (finalLastLeftPosition == 0) {
                                                                    Toast.makeText(context, "No review available!", Toast.LENGTH_SHORT).show();
                                                                } else {
                                                                    ArrayList<Quiz> attemptedQuizzes = new ArrayList<>();
                                                                    // The quizzes marked attempted "1" are collected,
                                                                    // then the list in ResourceManager is replaced by
                                                                    // that subset before the review screen opens. The
                                                                    // add and launch run downstream of observeOn, on the
                                                                    // main thread.
                                                                    Observable.fromIterable(quizzes)
                                                                            .filter(quiz -> quiz.getAttempted().equalsIgnoreCase("1"))
                                                                            .observeOn(AndroidSchedulers.mainThread())
                                                                            .subscribeOn(Schedulers.io())
                                                                            .doOnNext(attemptedQuizzes::add)
                                                                            .doFinally(() -> {
                                                                                ResourceManager.quizzes = attemptedQuizzes;
                                                                                context.startActivity(DetailsActivity.getStartIntentQuizReview(context, mainCat.getCategoryName(), "QuizReview", categoryTitle, position));
                                                                            })

                                                                            .subscribe();
                                                                }
                                                            }

                                                            @Override
                                                            public void onStartOverClicked() {
                                                                startOverQuiz(mainCat, categoryTitle, context);
                                                            }
                                                        });
                                                        fragment.show(((BottomTabsActivity) context).getSupportFragmentManager(), ShouldReviewQuizDialog.TAG);

                                                    } else {
                                                        // The resume index is copied into a local so the
                                                        // continue callback starts from this value.
                                                        int finalLastLeftPosition = lastLeftPosition;
                                                        ShouldStartOverQuizDialog fragment = ShouldStartOverQuizDialog.newInstance(new ShouldStartOverQuizDialog.OnItemClickedListener() {
                                                            @Override
                                                            public void onStartOverClicked() {
                                                                startOverQuiz(mainCat, categoryTitle, context);
                                                            }

                                                            @Override
                                                            public void onContinueClicked() {
                                                                // The full list is reassigned before resuming, so
                                                                // the slides read it rather than any subset stored
                                                                // in ResourceManager since the task ran.
                                                                ResourceManager.quizzes = quizzes;
                                                                context.startActivity(SlidesActivity.getStartIntentContinueQuiz(context, finalLastLeftPosition, mainCat.getCategoryName(), "Quiz", false));
                                                            }
                                                        });
                                                        fragment.show(((BottomTabsActivity) context).getSupportFragmentManager(), ShouldStartOverQuizDialog.TAG);

                                                    }
                                                }
                                            } else {
                                                // With an empty list the toast shows the category
                                                // id, and no screen opens.
                                                if (quizzes.size() > 0) {
                                                    if (quizzes.get(0).getAttempted().equals("1") && quizzes.get(0).getUserTime().equalsIgnoreCase("-1")) {
                                                        Toast.makeText(context, R.string.warn_out_of_time, Toast.LENGTH_SHORT).show();
                                                    } else
                                                        context.startActivity(SlidesActivity.getStartIntentQuiz(context, mainCat.getCategoryName(), categoryTitle, "Quiz"));
                                                } else
                                                    Toast.makeText(context, "No quizzes found! " + mainCat.getCategoryId(), Toast.LENGTH_SHORT).show();

                                            }

                                            // The flag is cleared once a dialog or screen is
                                            // shown. It does not wait for the user's choice in a
                                            // dialog.
                                            CLICKED = false;
                                        }
                                    };
                                 quizTask.execute();
                            }
                            break;
                        case "Questions": {
                            if (!CLICKED) {
                                CLICKED = true;
                                // Questions are loaded on an io thread. doOnSuccess then stores
                                // them and opens the slides on the main thread. doFinally clears
                                // CLICKED when the Single ends.
                                Single.create(emitter -> emitter.onSuccess(DataProvider.getAllQuestionsWithPagination(context, mainCat.getCategoryId(), "0", "", "0", "0")))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .doFinally(()-> {
                                            CLICKED = false;
                                        })
                                        .doOnSuccess(lastSelectedQuestions -> {
                                            // The result reaches this point as Object and is
                                            // stored through a raw ArrayList cast, so DataProvider
                                            // must return an ArrayList.
                                            ResourceManager.lastSelectedQuestions = (ArrayList) lastSelectedQuestions;
                                            // The page count uses the same "free of " parse as the
                                            // Terminology case, with the same rule on the
                                            // description text.
                                            int totalPages = Integer.valueOf(mainCat.getDescription().toLowerCase().split("free of ")[1]);
                                            context.startActivity(SlidesActivity.getStartQuestionsWithPaginationIntent(context, mainCat.getCategoryName(), "Questions", "unAnswered", mainCat.getCategoryId(), totalPages, -1, ""));
                                        })
                                        .subscribe();
                            }
                            break;
                        }
                        default:
                            // Every other type gets the category fields, the whole list and the
                            // tapped position as extras. SlidesActivity reads them under these key
                            // names.
                            Intent intent = new Intent(context, SlidesActivity.class);
                            intent.putExtra("requestType", requestType);
                            intent.putExtra("parentCategoryID", mainCat.getParentCategoryId());
                            intent.putExtra("categoryID", mainCat.getCategoryId());
                            intent.putExtra("categoryName", mainCat.getCategoryName());
                            intent.putExtra("mainCategory", mainCat);
                            intent.putExtra("mainCategories", (ArrayList<MainCategory>) mApps);
                            intent.putExtra("selectedPosition", position);
                            context.startActivity(intent);
                            break;
                    }
                } else
                    viewHolder.itemView.getContext().startActivity(PurchaseActivity.Companion.getStartingIntent(viewHolder.itemView.getContext()));
            }
            else {
                // Sub-category path. Only Multimedia checks the lock here. Dictionary and the
                // other types open without a purchase check.
                Context context = viewHolder.itemView.getContext();
                // Locked Multimedia categories, meaning not purchased and free count "0", go to
                // the purchase screen. The others open the expand view directly.
                if (Constants.getType(mainCat.getParentCategoryId()).equalsIgnoreCase("Multimedia")) {
                    if (!dataManager.isAppPurchasedOrFreeFor24Hour() && mainCat.getFreeQuestions().equalsIgnoreCase("0"))
                        viewHolder.itemView.getContext().startActivity(PurchaseActivity.Companion.getStartingIntent(viewHolder.itemView.getContext()));
                    else
                        context.startActivity(DetailsActivity.getStartIntentExpand(context, DataProvider.getExpands(context, mainCat.getCategoryId()), mainCat.getCategoryName(), "Multimedia"));
                }
                else if (Constants.getType(mainCat.getParentCategoryId()).equalsIgnoreCase("Dictionary"))
                    context.startActivity(DetailsActivity.getStartIntentForExpand(context, mainCat.getCategoryId(), mainCat.getCategoryName(), "Dictionary"));
                else {

                    // This type decides between opening a Quiz list directly and loading
                    // sub-category views in the background.
                    String requestType = Constants.getType(mainCat.getParentCategoryId());

                    if (!CLICKED) {
                        CLICKED = true;
                        // The Quiz sub-category screen opens synchronously, so CLICKED is cleared
                        // right after the call instead of in a doFinally.
                        if (requestType.equalsIgnoreCase("Quiz")) {
                            context.startActivity(DetailsActivity.getStartIntentQuiz(context, mainCat.getCategoryName(), mainCat.getCategoryId(), mainCat.getTableName(), requestType));
                            CLICKED = false;
                        }
                        else {
                            // Sub-category views are loaded on an io thread and published on the
                            // main thread. Errors are only printed. doFinally clears CLICKED
                            // whether the load succeeds or fails.
                            Single.create(emitter -> emitter.onSuccess(DataProvider.getSubCategoryViews(context, mainCat.getCategoryId())))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .doFinally(() -> {
                                        CLICKED = false;
                                    })
                                    .subscribe(lastSelectedSubCategoryViews -> {
                                        // The result is stored through a raw cast for
                                        // DetailsActivity to read from ResourceManager. The intent
                                        // carries only the name and type.
                                        ResourceManager.lastSelectedSubCategoryViews = (ArrayList) lastSelectedSubCategoryViews;
                                        context.startActivity(DetailsActivity.getStartIntentWithSubCategoryViews(context, mainCat.getCategoryName(), requestType));
                                    }, Throwable::printStackTrace);
                        }
                    }

                }
            }
        });
    }

    /**
     * The order matters. The stored progress is reset first and the quizzes are then reloaded, so
     * the global list the slides read reflects the reset state. Both database calls run on the
     * caller's thread, which is the dialog callback's.
     */
    void startOverQuiz(MainCategory mainCat, String categoryTitle, Context context) {
        DataProvider.updatedAllQuizProgress(context, mainCat.getCategoryId());
        ResourceManager.quizzes = DataProvider.getQuizzes(context, mainCat.getCategoryId());
        context.startActivity(SlidesActivity.getStartIntentQuiz(context, mainCat.getCategoryName(), categoryTitle, "Quiz"));
    }

    /**
     * Matches file names exactly and case-sensitively, checking each name in turn. "mental1.jpg"
     * maps to R.drawable.mental. Any unlisted name, including an empty one, returns
     * ic_app_default, so a new image needs both a drawable and a branch here.
     */
    private int getImage(String imgFile){
        if( imgFile.equals("main6.jpg") )
            return R.drawable.main6;
        else if( imgFile.equals("main10.jpg") )
            return R.drawable.main10;
        else if( imgFile.equals("main12.jpg") )
            return R.drawable.main12;
        else if( imgFile.equals("main13.jpg") )
            return R.drawable.main13;
        else if( imgFile.equals("main14.jpg") )
            return R.drawable.main14;
        else if( imgFile.equals("main16.jpg") )
            return R.drawable.main16;
        else if( imgFile.equals("main17.jpg") )
            return R.drawable.main17;
        else if( imgFile.equals("main19.jpg") )
            return R.drawable.main19;
        else if( imgFile.equals("main20.jpg") )
            return R.drawable.main20;
        else if( imgFile.equals("main21.jpg") )
            return R.drawable.main21;
        else if( imgFile.equals("main24.jpg") )
            return R.drawable.main24;
        else if( imgFile.equals("main25.jpg") )
            return R.drawable.main25;
        else if( imgFile.equals("main34.jpg") )
            return R.drawable.main34;
        else if( imgFile.equals("main32.jpg") )
            return R.drawable.main32;
        else if( imgFile.equals("main35.jpg") )
            return R.drawable.main35;
        else if( imgFile.equals("main36.jpg") )
            return R.drawable.main36;
        else if( imgFile.equals("main40.jpg") )
            return R.drawable.main40;
        else if( imgFile.equals("main44.jpg") )
            return R.drawable.main44;
        else if( imgFile.equals("main45.jpg") )
            return R.drawable.main45;
        else if( imgFile.equals("main48.jpg") )
            return R.drawable.main48;
        else if( imgFile.equals("main74.jpg") )
            return R.drawable.main74;
        else if( imgFile.equals("main76.jpg") )
            return R.drawable.main76;
        else if( imgFile.equals("main77.jpg") )
            return R.drawable.main77;
        else if( imgFile.equals("main79.jpg") )
            return R.drawable.main79;
        else if( imgFile.equals("main82.jpg") )
            return R.drawable.main82;
        else if( imgFile.equals("main88.jpg") )
            return R.drawable.main88;
        else if( imgFile.equals("main89.jpg") )
            return R.drawable.main89;
        else if( imgFile.equals("main90.jpg") )
            return R.drawable.main90;
        else if( imgFile.equals("main91.jpg") )
            return R.drawable.main91;
        else if( imgFile.equals("main94.jpg") )
            return R.drawable.main94;
        else if( imgFile.equals("main95.jpg") )
            return R.drawable.main95;
        else if( imgFile.equals("main96.jpg") )
            return R.drawable.main96;
        else if( imgFile.equals("main97.jpg") )
            return R.drawable.main97;
        else if( imgFile.equals("main98.jpg") )
            return R.drawable.main98;
        else if( imgFile.equals("main99.jpg") )
            return R.drawable.main99;
        else if( imgFile.equals("main100.jpg") )
            return R.drawable.main100;
        else if( imgFile.equals("main101.jpg") )
            return R.drawable.main101;
        else if( imgFile.equals("main102.jpg") )
            return R.drawable.main102;
        else if( imgFile.equals("main103.jpg") )
            return R.drawable.main103;
        else if( imgFile.equals("main111.jpg") )
            return R.drawable.main111;
        else if( imgFile.equals("main112.jpg") )
            return R.drawable.main112;
        else if( imgFile.equals("main113.jpg") )
            return R.drawable.main113;
        else if( imgFile.equals("main114.jpg") )
            return R.drawable.main114;
        else if( imgFile.equals("main115.jpg") )
            return R.drawable.main115;
        else if( imgFile.equals("main116.jpg") )
            return R.drawable.main116;
        else if( imgFile.equals("main117.jpg") )
            return R.drawable.main117;
        else if( imgFile.equals("main118.jpg") )
            return R.drawable.main118;
        else if( imgFile.equals("main119.jpg") )
            return R.drawable.main119;
        else if( imgFile.equals("main120.jpg") )
            return R.drawable.main120;
        else if( imgFile.equals("main121.jpg") )
            return R.drawable.main121;
        else if( imgFile.equals("main122.jpg") )
            return R.drawable.main122;
        else if( imgFile.equals("main123.jpg") )
            return R.drawable.main123;
        else if( imgFile.equals("main124.jpg") )
            return R.drawable.main124;
        else if( imgFile.equals("main125.jpg") )
            return R.drawable.main125;
        else if( imgFile.equals("mental1.jpg") )
            return R.drawable.mental;
        else if( imgFile.equals("maths.jpg") )
            return R.drawable.maths;
        else if( imgFile.equals("moreapps.jpg") )
            return  R.drawable.moreapps;
        else if( imgFile.equals("malayalam.jpg") )
            return R.drawable.malayalam;
        else if( imgFile.equals("english1.jpg")  )
            return R.drawable.english1;
        else
            return R.drawable.ic_app_default;
    }

    @Override public int getItemViewType(int position) { return super.getItemViewType(position); }

    /**
     * The count is read from the shared list each time, so it follows any changes the caller
     * makes. After such changes the caller still has to notify the adapter.
     */
    @Override public int getItemCount() {
        return mApps.size();
    }
}
