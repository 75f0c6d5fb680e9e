package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;
import io.japp.norvozo.ui.main.MainFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Plays the app's host in tests: starts MainActivity, taps the main list's rows, lets the app's work run, makes image files. */
public final class AppHost {
    private AppHost() {
    }

    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The row at position of the main list, scrolled into view. */
    public static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.menu_list);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the main list's row of the tool id and returns the screen shown then. */
    public static Fragment openTool(MainActivity activity, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.menu_list)).getAdapter();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (adapter.getItemId(position) == id) {
                row(activity, position).performClick();
            }
        }
        idle();
        return screen(activity);
    }

    public static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the app's background work run until done holds, 10 s at most. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
    }

    /** Waits for a failed job to end as the app ends it: back on the main list with the error toast. */
    public static void assertFailedBack(MainActivity activity) throws InterruptedException {
        runUntil(() -> screen(activity) instanceof MainFragment);
        Assert.assertTrue(screen(activity) instanceof MainFragment);
        Assert.assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    /** Writes a red width x height image in format to file. */
    public static File image(File file, Bitmap.CompressFormat format, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return file;
    }
}
