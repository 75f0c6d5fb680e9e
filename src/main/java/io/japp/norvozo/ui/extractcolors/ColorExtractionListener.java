package io.japp.norvozo.ui.extractcolors;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ColorExtractionListener implements RequestListener<Bitmap>
{
    public final ExtractColorsFragment fragment;

    public ColorExtractionListener(ExtractColorsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
    {
        return false;
    }

    /**
     * Glide loads the image as a Bitmap, which is handed on to the palette; false lets Glide show it.
     */
    @Override
    public final boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource,
            boolean isFirstResource)
    {
        ExtractColorsViewModel viewModel = (ExtractColorsViewModel) fragment.getViewModel();

        Palette.Builder input = new Palette.Builder(bitmap);
        ColorExtractionCallback callback = new ColorExtractionCallback(viewModel);

        // Runs the color extraction for the loaded bitmap on a background thread: generate uses the
        // thread pool executor, so this task runs alongside other AsyncTasks instead of waiting
        // behind them on the default serial executor.
        input.generate(callback);
        return false;
    }
}
