/*
 * Shows a picked image and lists the colors taken from it, and copies a color's hex code when its
 * row is tapped. The first picked URI goes to the view model, and its events come back through
 * ViewStateCollector, which reads this fragment's binding and adapter. onViewCreated builds the
 * binding from the inflated root by hand, then the adapter, and only then starts collecting
 * events, because the collector depends on both lateinit fields.
 */
package io.japp.norvozo.ui.extractcolors

import app.imagetools.ItemAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.base.ClickDispatcher
import app.ui.base.HiltFragment
import com.google.android.material.snackbar.Snackbar
import databinding.ExtractColorsBinding
import app.norvozo.model.ImageItem
import io.japp.norvozo.R
import listener.ColorClickListener
import model.ColorItem
import photopicker.BaseViewModel

class ExtractColorsFragment :
    HiltFragment(R.layout.fragment_extract_colors, 2) {

    override fun allowsMultiple(): Boolean = false

    override fun showResults(imageItemList: List<ImageItem>) {}

    /**
     * An empty list does nothing, and any URI after the first is ignored.
     */
    override fun onImagesPicked(uriList: List<Uri>) {
        uriList.firstOrNull()?.let { uri ->
            viewModel.onPickImageCompleted(uri)
        }


    }

    private val viewModel: ExtractColorsViewModel by viewModels()
    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Set in onViewCreated before event collection starts, so ViewStateCollector never reads it
     * uninitialized.
     */
    internal lateinit var extractColorsAdapter: ItemAdapter

    internal lateinit var binding: ExtractColorsBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every required child view must exist; otherwise fail naming the missing one
        val backButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.backButton)
            ?: throw missingViewException(view, R.id.backButton)
        val colorRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.color_rv)
            ?: throw missingViewException(view, R.id.color_rv)
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
            ?: throw missingViewException(view, R.id.imageView)
        // The layout root must be a ConstraintLayout, or this cast throws; it is passed twice to
        // the binding constructor.
        val rootLayout = view as ConstraintLayout
        // Checked only so a missing scroll view fails early, and the result is not kept.
        ViewBindings.findChildViewById<NestedScrollView>(view, R.id.nestedScrollView)
            ?: throw missingViewException(view, R.id.nestedScrollView)
        // The binding is built before super.onViewCreated runs.
        binding = ExtractColorsBinding(rootLayout, backButton, colorRv, imageView, rootLayout)

        super.onViewCreated(view, savedInstanceState)


        // Null items are ignored, so tapping them copies nothing.
        extractColorsAdapter = ItemAdapter(ColorClickListener<ColorItem?> { item ->
            item?.let {
                val clipboard =
                    ContextCompat.getSystemService(
                        requireContext(),
                        ClipboardManager::class.java
                    ) as ClipboardManager
                // The 0xFFFFFF mask drops the alpha byte, so a swatch rgb of 0xFF1A2B3C becomes
                // "#1A2B3C", always six uppercase hex digits.
                val clip = ClipData.newPlainText(
                    "Color code",
                    String.format(
                        "#%06X",
                        0xFFFFFF and it.swatch.rgb
                    )
                )
                clipboard.setPrimaryClip(clip)
                Snackbar.make(binding.root, R.string.color_code_copied, Snackbar.LENGTH_SHORT).show()
            }
        })

        binding.colorRv.adapter =extractColorsAdapter
        binding.colorRv.layoutManager = LinearLayoutManager(requireContext())

        binding.backButton.setOnClickListener(ClickDispatcher(1, this))

        // Collection suspends while the view is below STARTED and ends with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect(ViewStateCollector(this@ExtractColorsFragment))
        }
    }

    /**
     * The message carries the full resource name, such as "io.japp.norvozo:id/color_rv".
     */
    private fun missingViewException(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))


}
