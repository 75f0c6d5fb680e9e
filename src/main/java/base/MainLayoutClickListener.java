package base;

import android.view.View;

import app.dialogs.ChooseImageSheet;

import io.japp.norvozo.ui.colorpicker.ColorPickerFragment;

/**
 * A tap on the colour picker's image area opens the image chooser again, so another image can be picked.
 */
public final class MainLayoutClickListener implements View.OnClickListener {
    public final ColorPickerFragment fragment;

    public MainLayoutClickListener(ColorPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getChildFragmentManager().beginTransaction()
                .add(new ChooseImageSheet(), "ChooseImageBottomSheetDialog")
                .commit();
    }
}
