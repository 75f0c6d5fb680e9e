/*
 * Inflates the support layout and looks up its back button, three plan cards, their price texts, a
 * struck-through price and the purchase button. inflate is the only way in, and the private
 * constructor finds each view by ID without checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import io.japp.norvozo.R;

/**
 * View binding of activity_support (the remove-ads screen).
 */
public final class SupportBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button backButton;
    public final MaterialCardView annualCard;
    public final TextView annualPrice;
    public final TextView annualMonthlyPrice;
    public final MaterialCardView monthlyCard;
    public final TextView monthlyPrice;
    public final MaterialCardView oneTimeCard;
    public final TextView oneTimePrice;
    public final TextView strikethroughPrice;
    public final Button purchaseButton;

    private SupportBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Reads R.id.support_back. Like every lookup below, a view missing from the layout leaves
        // its field null rather than throwing.
        this.backButton = rootView.findViewById(R.id.support_back);
        this.annualCard = rootView.findViewById(R.id.annual_card);
        this.annualPrice = rootView.findViewById(R.id.annual_price);
        this.annualMonthlyPrice = rootView.findViewById(R.id.annual_monthly_price);
        this.monthlyCard = rootView.findViewById(R.id.monthly_card);
        this.monthlyPrice = rootView.findViewById(R.id.monthly_price);
        this.oneTimeCard = rootView.findViewById(R.id.one_time_card);
        this.oneTimePrice = rootView.findViewById(R.id.one_time_price);
        this.strikethroughPrice = rootView.findViewById(R.id.strikethrough_price);
        this.purchaseButton = rootView.findViewById(R.id.purchase_button);
    }

    public static SupportBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the XML root are dropped; whoever adds
        // this root to a window or parent decides its size. A root that is not a LinearLayout
        // fails the cast.
        return new SupportBinding((LinearLayout) inflater.inflate(R.layout.activity_support, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
