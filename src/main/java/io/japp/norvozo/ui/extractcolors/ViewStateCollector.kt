/*
 * Applies each view model event to the fragment's views. InitImageView loads the picked URI as a
 * bitmap with a cross-fade, using a ColorExtractionListener for that load. UpdateViews hands the
 * extracted color items to the adapter. Both branches read the fragment's lateinit binding and
 * adapter.
 */
package io.japp.norvozo.ui.extractcolors

import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import kotlinx.coroutines.flow.FlowCollector

class ViewStateCollector(private val fragment: ExtractColorsFragment) :
    FlowCollector<ExtractColorsViewModel.ExtractColorsEvent> {

    override suspend fun emit(extractColorsEvent: ExtractColorsViewModel.ExtractColorsEvent) {
        when (extractColorsEvent) {
            is ExtractColorsViewModel.ExtractColorsEvent.InitImageView -> {
                // Clearing the tint lets the photo show its own colors instead of a tinted
                // version.
                fragment.binding.imageView.imageTintList = null
                Glide.with(fragment.requireContext())
                    .asBitmap()
                    .load(extractColorsEvent.uri)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .listener(ColorExtractionListener(fragment))
                    .into(fragment.binding.imageView)
            }
            is ExtractColorsViewModel.ExtractColorsEvent.UpdateViews ->
                {
                    Log.d("ExtractColorsFragment", "onViewCreated: ${extractColorsEvent.colorItems}")

                    fragment.extractColorsAdapter.setItems(extractColorsEvent.colorItems)
                }
        }
    }
}
