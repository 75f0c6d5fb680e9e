/*
 * Bottom sheet that offers a choice between camera and gallery. onCreateView inflates the layout,
 * and onViewCreated checks the required views and wires each button to its click listener.
 * onDismiss posts a fallback result under choose_image_request_key with type 3 unless resultSent
 * is true. Injection happens earlier, in HiltBottomSheetBase.onAttach, which casts to this exact
 * subclass.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;
import io.japp.norvozo.R;
import app.ui.listeners.ButtonClickListener;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import kotlin.Pair;

public final class ChooseImageSheet extends HiltBottomSheetBase {

    /**
     * Read in onDismiss; setting it true suppresses the fallback result, so it must be set before
     * the sheet is dismissed.
     */
    public boolean resultSent;

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // attaches the view itself.
        return inflater.inflate(R.layout.bottom_sheet_choose_image, group, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The cast throws if the layout's root view is not a ConstraintLayout.
        ConstraintLayout constraintLayout = (ConstraintLayout)view;
        MaterialButton cameraButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.camera_button);
        if (cameraButton != null) {
            // The title text view is only checked for presence and is not used afterwards.
            if ((TextView) ViewBindings.findChildViewById(view, R.id.choose_image_tv) != null) {
                MaterialButton galleryBtn = (MaterialButton) ViewBindings.findChildViewById(view, R.id.gallery_button);
                if (galleryBtn != null) {
                    // Listeners are attached only after all three views are found, so a missing
                    // view leaves both buttons unwired.
                    galleryBtn.setOnClickListener(new GalleryButtonClickListener(this));
                    cameraButton.setOnClickListener((new ButtonClickListener(1, this)));
                }
                else {
                    String resourceName = view.getResources().getResourceName(R.id.gallery_button);
                    // Each missing view fails with a NullPointerException whose message carries
                    // the full resource name of that id.
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
            else {
                String resourceName = view.getResources().getResourceName(R.id.choose_image_tv);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        else {
            String resourceName = view.getResources().getResourceName(R.id.camera_button);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // A sheet closed without a choice still answers the request, with type 3, so the requester
        // hears back even when no option was picked.
        if (!resultSent) {
            FragmentKt.setFragmentResult(this, "choose_image_request_key", BundleKt.bundleOf(new Pair[]{new Pair<>("choose_image_request_type", 3)}));
        }
    }
}
