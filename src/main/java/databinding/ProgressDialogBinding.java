/*
 * Inflates or wraps the progress dialog layout and keeps its progress bar and text view beside the
 * LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.japp.norvozo.R;

/**
 * View binding of R.layout.dialog_progress (app.dialogs.ProgressDialog).
 */
public final class ProgressDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ProgressBar progressBar;
    public final TextView progressText;

    private ProgressDialogBinding(LinearLayout rootView, ProgressBar progressBar, TextView progressText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    public static ProgressDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a parent given, inflate returns the parent rather than the
        // new layout, so the cast in bind would then be applied to the parent.
        return bind(inflater.inflate(R.layout.dialog_progress, parent, attachToParent));
    }

    public static ProgressDialogBinding bind(View view) {
        // Nothing is checked here: a layout without progressBar or progressText gives a binding
        // with that field null.
        return new ProgressDialogBinding((LinearLayout) view, view.findViewById(R.id.progressBar),
                view.findViewById(R.id.progressText));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
