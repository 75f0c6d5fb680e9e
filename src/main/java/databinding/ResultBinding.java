/*
 * Wraps the result screen's LinearLayout root and looks up its rating card, prompt text, two
 * buttons and result list once, in the private constructor.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.japp.norvozo.R;

/**
 * View binding of fragment_result (the result list and the rate card).
 */
public final class ResultBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View ratingCard;
    public final TextView promptText;
    public final Button positiveButton;
    public final Button negativeButton;
    public final RecyclerView resultList;

    /**
     * No ID is checked, so a view absent from the layout leaves its field null. ratingCard is held
     * as a plain View, so a view of any type under rating_card fits.
     */
    private ResultBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.ratingCard = rootView.findViewById(R.id.rating_card);
        this.promptText = rootView.findViewById(R.id.prompt_text);
        this.positiveButton = rootView.findViewById(R.id.positive_button);
        this.negativeButton = rootView.findViewById(R.id.negative_button);
        this.resultList = rootView.findViewById(R.id.result_list);
    }

    public static ResultBinding bind(View view) {
        return new ResultBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
