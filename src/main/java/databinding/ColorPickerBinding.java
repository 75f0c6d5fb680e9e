/*
 * Finds each view of the colour picker layout under a given root and keeps it in a field; bind is
 * the only way to build one.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.skydoves.colorpickerview.ColorPickerView;

import io.japp.norvozo.R;

/**
 * View binding of R.layout.fragment_color_picker.
 */
public final class ColorPickerBinding implements ViewBinding {
    /**
     * Typed View because the root is whatever view bind receives.
     */
    private final View rootView;
    public final ImageButton backButton;
    public final ColorPickerView colorPickerView;
    public final View mainLayout;
    public final ImageView placeholderImageView;
    public final TextView colorNameTv;
    public final TextView colorCodeTv;
    public final TextView hexText;
    public final View colorView;

    private ColorPickerBinding(View rootView) {
        this.rootView = rootView;
        // findViewById searches the root and its descendants and returns null for an id it can't
        // find, so any field may be null.
        backButton = rootView.findViewById(R.id.backButton);
        colorPickerView = rootView.findViewById(R.id.colorPickerView);
        mainLayout = rootView.findViewById(R.id.mainLayout);
        placeholderImageView = rootView.findViewById(R.id.placeholderImageView);
        colorNameTv = rootView.findViewById(R.id.colorNameTv);
        colorCodeTv = rootView.findViewById(R.id.colorCodeTv);
        hexText = rootView.findViewById(R.id.hexText);
        colorView = rootView.findViewById(R.id.colorView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Creates a new binding on each call; nothing is cached on the view.
     */
    public static ColorPickerBinding bind(View view) {
        return new ColorPickerBinding(view);
    }
}
