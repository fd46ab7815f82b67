/*
 * Lists quiz questions in a RecyclerView, each row showing the question and an icon for whether it
 * was answered correctly. A question containing a paragraph tag is rendered as HTML in a
 * ClickableWebView, and any other question goes to a plain TextView. Row taps go to an
 * OnItemClickedListener that is set after construction.
 */
package com.mivavik.questionManage.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.db.model.questions.Quiz;
import com.mivavik.questionManage.customViews.clickableWebView.ClickableWebView;
import com.mivavik.questionManage.utils.Bindings;

import java.util.ArrayList;

public class QuizAnswersAdapter extends RecyclerView.Adapter<QuizAnswersAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Quiz> quizzes;
    /**
     * Stays null until setOnItemClickedListener runs, and the row click calls it without a check,
     * so it must be set before a row is tapped.
     */
    private OnItemClickedListener onItemClickedListener;

    public QuizAnswersAdapter(Context context, ArrayList<Quiz> quizzes) {
        this.context = context;
        this.quizzes = quizzes;
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_quiz_answers, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bindData(quizzes.get(position));
    }

    @Override
    public int getItemCount() {
        return quizzes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private TextView tvData;
        private ClickableWebView cwvData;
        private ImageView ivStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.llItem);
            tvData = itemView.findViewById(R.id.tvData);
            cwvData = itemView.findViewById(R.id.cwvData);
            ivStatus = itemView.findViewById(R.id.ivStatus);
        }

        private void bindData(Quiz quiz) {
            // Any "<p" switches the row to HTML. Both visibilities are set on every bind because
            // holders are recycled.
            if (quiz.getQuestion().contains("<p")) {
                tvData.setVisibility(View.GONE);
                cwvData.setVisibility(View.VISIBLE);
                Bindings.setHtmlHelpData(cwvData,
                        quiz.getQuestion());
            } else {
                tvData.setVisibility(View.VISIBLE);
                cwvData.setVisibility(View.GONE);
                // Only the text before the first "<img" is shown, so "Which is it?<img ..."
                // displays "Which is it?".
                if (quiz.getQuestion().contains("<img")) {
                    tvData.setText(quiz.getQuestion().split("<img")[0]);
                } else {
                    tvData.setText(quiz.getQuestion());
                }
            }

            // Only the flag "0", in any case, marks the answer incorrect; every other value shows
            // the correct icon.
            if (quiz.getAnsweredCorrect().equalsIgnoreCase("0")) {
                ivStatus.setImageResource(R.drawable.icon_radio_incorrect);
            } else {
                ivStatus.setImageResource(R.drawable.icon_radio_correct);
            }

            // The position is read at tap time, while quiz is the item captured at the last bind.
            llItem.setOnClickListener(v -> onItemClickedListener.onItemClicked(quiz, getAdapterPosition()));
        }
    }

    public interface OnItemClickedListener {
        void onItemClicked(Quiz quiz, int position);
    }
}
