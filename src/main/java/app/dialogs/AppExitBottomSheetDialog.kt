/*
 * Shows a bottom sheet for leaving the app. On attach it takes its exit listener from the host
 * context, or failing that from the parent fragment. onViewCreated then builds the binding by
 * hand, moves any ad view held in contentView into its container, and wires both the exit button
 * and a back-key release to dismiss and then call exitApp. Dismissal empties the ad container, so
 * contentView has to be assigned before the view is created for the ad to appear.
 */
package app.dialogs

import ads.AdViewImpl
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import crashlytics.FirebaseCrashlytics
import databinding.ExitBinding
import io.japp.norvozo.R

class AppExitBottomSheetDialog : HiltBottomSheetDialogBase() {
    lateinit var binding: ExitBinding
    var listener: AppExitInteraction? = null
    var contentView: AdViewImpl? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context wins over the parent fragment. If neither implements
        // AppExitInteraction, listener stays null and exiting only dismisses the sheet.
        if (context is AppExitInteraction) {
            listener = context
        } else {
            val parentFragment = this.parentFragment
            if (parentFragment is AppExitInteraction) {
                listener = parentFragment
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bottom_sheet_app_exit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tracks which required view lookup failed so the exception below can name it. It switches
        // to btn_exit once the container has been found.
        var missingId = R.id.ad_container
        val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_container)
        if (adContainer != null) {
            val root = view as ConstraintLayout
            val btnExit = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_exit)
            if (btnExit != null) {
                binding = ExitBinding(root, adContainer, btnExit)

                // AD shift logic
                contentView?.apply {
                    // Failures while moving the ad are recorded to Crashlytics, and the dialog
                    // still shows, just without the ad.
                    try {
                        (this.parent as? ViewGroup)?.removeView(this) // Detach from previous parent if needed
                        binding.adContainer.removeAllViews() // Clean container before adding
                        binding.adContainer.addView(this) // Add ad to dialog container
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }

                binding.apply {
                    btnExit.setOnClickListener {
                        dismiss()
                        listener?.exitApp()
                    }

                }

                requireDialog().let { host ->
                    // The system back key exits too.
                    (host as BottomSheetDialog).setOnKeyListener { _, keyCode, event ->
                        val back = keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
                        // Only the key-up of back is consumed. Its key-down and all other keys
                        // return false and fall through to the dialog's default handling.
                        if (back) {
                            this@AppExitBottomSheetDialog.dismiss()
                            listener?.exitApp()
                        }
                        back
                    }
                }
                return
            }
            missingId = R.id.btn_exit
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // binding must have been assigned in onViewCreated, otherwise this lateinit read throws.
        binding.adContainer.removeAllViews() // Remove view from dialog when it is dismissed
    }

    interface AppExitInteraction {
        fun exitApp()
    }
}
