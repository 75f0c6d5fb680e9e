package app.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import c0.f_2;
import gc.i_2;
import io.japp.norvozo.R;
import app.ui.listeners.ButtonClickListener;
import nc.h0_2;

public final class ChooseImageSheet extends HiltBottomSheetBase {

    /**
     * When true, dismissing the sheet posts nothing.
     */
    public boolean resultSent;

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final View U(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        i_2.e(inflater, "inflater");
        // Not attached here; the container attaches the returned view.
        return inflater.inflate(R.layout.bottom_sheet_choose_image, group, false);
    }

    @Override
    public final void d0(View view, Bundle savedInstanceState) {
        i_2.e(view, "view");
        // The root must be a ConstraintLayout or this cast throws.
        ConstraintLayout constraintLayout = (ConstraintLayout)view;
        // All three views are required; a missing one throws a NullPointerException naming its
        // resource.
        MaterialButton cameraButton = (MaterialButton) f_2.a(view, R.id.camera_button);
        if (cameraButton != null) {
            if ((TextView) f_2.a(view, R.id.choose_image_tv) != null) {
                MaterialButton galleryBtn = (MaterialButton) f_2.a(view, R.id.gallery_button);
                if (galleryBtn != null) {
                    galleryBtn.setOnClickListener(new com.google.android.material.datepicker.r_2(1, this));
                    cameraButton.setOnClickListener((new ButtonClickListener(1, this)));
                }
                else {
                    String resourceName = view.getResources().getResourceName(R.id.gallery_button);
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
        i_2.e(dialog, "dialog");
        super.onDismiss(dialog);
        // A dismissal without a sent result still posts one, with request type 3, under
        // choose_image_request_key.
        if (!resultSent) {
            h0_2.o(this, "choose_image_request_key", o0.e_2.a(new vb.e_2[]{new vb.e_2<>("choose_image_request_type", 3)}));
        }
    }
}
