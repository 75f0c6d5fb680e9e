package io.japp.norvozo.ui.extractcolors;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import callbacks.ColorExtractionCallback;

import listeners.LoadListener;

public final class ColorExtractionListener implements LoadListener<Bitmap>
{
    public final ExtractColorsFragment fragment;

    public ColorExtractionListener(ExtractColorsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onStart()
    {
    }

    /**
     * The loaded result has to be a Bitmap. Any other type throws ClassCastException at the cast.
     */
    @Override
    public final void onResult(Object obj)
    {
        Bitmap bitmap = (Bitmap) obj;
        int initialIndex = ExtractColorsFragment.INITIAL_INDEX;
        ExtractColorsFragment extractColorsFragment = fragment;
        ExtractColorsViewModel viewModel = (ExtractColorsViewModel) extractColorsFragment.viewModelLazy.getValue();

        q1.b_2.b_3 input = new q1.b_2.b_3(bitmap);
        ColorExtractionCallback callback = new ColorExtractionCallback(viewModel);

        // Runs the color extraction for the loaded bitmap on a background thread
        q1.c_2 task = new q1.c_2(input, callback);
        Bitmap[] inputs = new Bitmap[] {input.a};
        // Uses the thread pool executor so this task runs alongside other AsyncTasks instead of
        // waiting behind them on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inputs);
    }
}
