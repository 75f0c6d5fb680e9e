/*
 * Handles a tap on the sheet's gallery button; the answer reaches any listener registered for
 * "choose_image_request_key" on the sheet's fragment manager.
 */
package app.dialogs;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import kotlin.Pair;

/**
 * Gallery button of ChooseImageSheet: posts request type 1 (gallery) and dismisses the sheet.
 */
public final class GalleryButtonClickListener implements View.OnClickListener {

    public final ChooseImageSheet sheet;

    public GalleryButtonClickListener(ChooseImageSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // The flag is set first, so it already reads true when dismiss runs.
        sheet.resultSent = true;
        FragmentKt.setFragmentResult(sheet, "choose_image_request_key",
                BundleKt.bundleOf(new Pair[]{new Pair<>("choose_image_request_type", 1)}));
        sheet.dismiss();
    }
}
