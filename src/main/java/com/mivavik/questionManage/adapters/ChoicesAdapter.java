/*
 * Binds the answer options of a question or quiz to rows, keeps the user's selection and, on the
 * result face, scores it. The private constructor builds rows, a map from row to option position,
 * by skipping empty options, and binding maps back through it. A click updates the selection,
 * rebinds all rows and reports to the OnOptionSelectedListener. setData and
 * setQuestionPassedListener recompute the pass/fail report.
 */
package com.mivavik.questionManage.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.db.model.questions.Question;
import com.mivavik.ldc.data.db.model.questions.Quiz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The options A..E of a question or quiz. Positions are option indexes (0 = "a"); an option
 * without text gets no row. Type "mcq" is single choice (radio), any other type multiple choice
 * (check boxes). The answer key holds option labels, several joined by '!'.
 * With showResult the rows are read-only and mark the key options correct and the other chosen
 * ones incorrect; the pass/fail of the selection goes to the QuestionPassedListener when it is
 * set and on every setData.
 */
public class ChoicesAdapter extends RecyclerView.Adapter<ChoicesAdapter.ViewHolder> {

    public interface OnOptionSelectedListener {
        /**
         * Called in single choice with the tapped position and its label, for example 2 and "c".
         */
        void onRadioSelected(int position, String label);

        /**
         * Called in multiple choice after a toggle, with the tapped position and the whole sorted
         * selection, both as labels and as a copied list of positions.
         */
        void onCheckBoxSelected(int position, ArrayList<String> labels, ArrayList<Integer> positions);
    }

    public interface QuestionPassedListener {
        void onQuestionPassed(boolean passed);
    }

    private final Context context;
    private final boolean readOnly;
    private final boolean showResult;
    private final boolean multipleChoice;
    private final List<String> options;
    private final String answerKey;
    /**
     * Maps row index to option position: with options {"x", "", "y"} it holds [0, 2], so row 1
     * shows option c.
     */
    private final ArrayList<Integer> rows = new ArrayList<>();
    /**
     * Holds the chosen positions in multiple choice. Clicks keep it sorted, while setData stores a
     * copy of the caller's list as given.
     */
    private ArrayList<Integer> selectedCheckBoxes = new ArrayList<>();
    /**
     * -1 means that no radio option is chosen.
     */
    private int selectedRadioOption = -1;
    private OnOptionSelectedListener onOptionSelectedListener;
    private QuestionPassedListener questionPassedListener;

    /**
     * @param readOnly   taps change nothing (showResult implies it)
     * @param unused     passed false by every caller; not read
     * @param showResult the back face: marks the answer and reports pass/fail
     */
    public ChoicesAdapter(Context context, boolean readOnly, boolean unused, boolean showResult, Question question) {
        this(context, readOnly, showResult, question.getQuestionType(), question.getOptions(), question.getAnswerKey());
    }

    /** As above; the quiz's stored answer ("z" when none) is the starting selection. */
    public ChoicesAdapter(Context context, boolean readOnly, boolean unused, boolean showResult, Quiz quiz) {
        this(context, readOnly, showResult, quiz.getQuestionType(), quiz.getOptions(), quiz.getAnswerKey());
        // A stored answer "a!c" gives [0, 2]; "z" or null give an empty list and so no selection.
        ArrayList<Integer> answered = toPositions(quiz.getUsersAnsweres());
        if (multipleChoice)
            selectedCheckBoxes = answered;
        else if (answered.size() > 0)
            selectedRadioOption = answered.get(0);
    }

    private ChoicesAdapter(Context context, boolean readOnly, boolean showResult, String questionType,
                           List<String> options, String answerKey) {
        this.context = context;
        // showResult forces read-only so that the marked answer cannot change.
        this.readOnly = readOnly || showResult;
        this.showResult = showResult;
        // Any type other than "mcq", compared without case and including null, counts as multiple
        // choice.
        this.multipleChoice = !"mcq".equalsIgnoreCase(questionType);
        this.options = options;
        this.answerKey = answerKey;
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i) != null && !options.get(i).isEmpty())
                rows.add(i);
        }
    }

    /** The label of the option at a position: 0 gives "a". */
    public static String getSelectedOption(int position) {
        // Uses char arithmetic, so 1 gives "b" and 4 gives "e".
        return String.valueOf((char) ('a' + position));
    }

    /** Positions of the labels in a '!'-joined answer; anything but a single letter a..e is skipped. */
    private static ArrayList<Integer> toPositions(String answer) {
        ArrayList<Integer> positions = new ArrayList<>();
        if (answer == null)
            return positions;
        // Lower-casing first lets "A!C" match, and sorting afterwards allows a list comparison
        // with sorted choices.
        for (String label : answer.toLowerCase().split("!")) {
            if (label.length() == 1 && label.charAt(0) >= 'a' && label.charAt(0) <= 'e')
                positions.add(label.charAt(0) - 'a');
        }
        Collections.sort(positions);
        return positions;
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.onOptionSelectedListener = listener;
    }

    public void setQuestionPassedListener(QuestionPassedListener listener) {
        this.questionPassedListener = listener;
        reportResult();
    }

    public void setData(ArrayList<Integer> selectedCheckBoxes, int selectedRadioOption) {
        // Keeping a copy means later clicks do not change the caller's list.
        this.selectedCheckBoxes = new ArrayList<>(selectedCheckBoxes);
        this.selectedRadioOption = selectedRadioOption;
        notifyDataSetChanged();
        reportResult();
    }

    /**
     * Unlike setData, this does not report a result.
     */
    public void clearSelections() {
        selectedCheckBoxes.clear();
        selectedRadioOption = -1;
        notifyDataSetChanged();
    }

    private ArrayList<Integer> selectedPositions() {
        // Returns the live list, not a copy, so callers that sort or keep it take their own copy.
        if (multipleChoice)
            return selectedCheckBoxes;
        ArrayList<Integer> positions = new ArrayList<>();
        if (selectedRadioOption != -1)
            positions.add(selectedRadioOption);
        return positions;
    }

    /** Passed when the chosen options are exactly the options of the answer key. */
    private boolean isPassed() {
        ArrayList<Integer> chosen = new ArrayList<>(selectedPositions());
        Collections.sort(chosen);
        // Compares sorted lists, so order does not matter: choosing c then a gives [0, 2], which
        // matches key "a!c". One extra or one missing option fails.
        return chosen.equals(toPositions(answerKey));
    }

    private void reportResult() {
        // Stays silent on the question face and until a listener is set.
        if (showResult && questionPassedListener != null)
            questionPassedListener.onQuestionPassed(isPassed());
    }

    private void onOptionClicked(int position) {
        if (multipleChoice) {
            if (selectedCheckBoxes.contains(position))
                selectedCheckBoxes.remove(Integer.valueOf(position));
            else
                selectedCheckBoxes.add(position);
            // Sorting keeps the labels and positions sent below in a..e order.
            Collections.sort(selectedCheckBoxes);
            notifyDataSetChanged();
            if (onOptionSelectedListener != null) {
                ArrayList<String> labels = new ArrayList<>();
                for (int selected : selectedCheckBoxes)
                    labels.add(getSelectedOption(selected));
                onOptionSelectedListener.onCheckBoxSelected(position, labels, new ArrayList<>(selectedCheckBoxes));
            }
        } else {
            selectedRadioOption = position;
            // A full rebind also unchecks the previously chosen radio row.
            notifyDataSetChanged();
            if (onOptionSelectedListener != null)
                onOptionSelectedListener.onRadioSelected(position, getSelectedOption(position));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_question_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int row) {
        // Rows and positions differ when options are blank, so data is read by position.
        int position = rows.get(row);
        boolean selected = selectedPositions().contains(position);
        // Builds row text such as "C. " followed by the option text.
        String text = getSelectedOption(position).toUpperCase() + ". " + options.get(position);

        // Every row holds both widgets; only the one for the current mode is shown, but both are
        // kept in step.
        holder.rbChoice.setVisibility(multipleChoice ? View.GONE : View.VISIBLE);
        holder.cbChoice.setVisibility(multipleChoice ? View.VISIBLE : View.GONE);
        holder.rbChoice.setText(text);
        holder.cbChoice.setText(text);
        holder.rbChoice.setChecked(selected);
        holder.cbChoice.setChecked(selected);

        // Key options are marked correct even when they were not chosen, and a chosen option
        // outside the key is marked incorrect. Other rows keep an invisible icon that still holds
        // its space.
        if (showResult && toPositions(answerKey).contains(position)) {
            holder.ivChoiceResult.setImageResource(R.drawable.icon_radio_correct);
            holder.ivChoiceResult.setVisibility(View.VISIBLE);
        } else if (showResult && selected) {
            holder.ivChoiceResult.setImageResource(R.drawable.icon_radio_incorrect);
            holder.ivChoiceResult.setVisibility(View.VISIBLE);
        } else
            holder.ivChoiceResult.setVisibility(View.INVISIBLE);

        // Both the listener and clickable are reset on every bind, because recycled holders keep
        // the previous row's setting.
        holder.itemView.setOnClickListener(readOnly ? null : v -> onOptionClicked(position));
        holder.itemView.setClickable(!readOnly);
    }

    @Override
    public int getItemCount() {
        // Counts only the non-empty options.
        return rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RadioButton rbChoice;
        final CheckBox cbChoice;
        final ImageView ivChoiceResult;

        ViewHolder(View view) {
            super(view);
            rbChoice = view.findViewById(R.id.rbChoice);
            cbChoice = view.findViewById(R.id.cbChoice);
            ivChoiceResult = view.findViewById(R.id.ivChoiceResult);
        }
    }
}
