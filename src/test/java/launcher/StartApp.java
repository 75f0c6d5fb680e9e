package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start: plays the host of the app under Robolectric. It starts MainActivity, taps the main
 * list's row of the tool -Dstart.tool (or the toolbar item -Dstart.menu), answers the gallery pick
 * with the files of -Dstart.images (comma-separated), follows the app's own activity that the pick or
 * the toolbar item opens (the crop screen) and writes the screen to -Dstart.out.
 * Not a unit test: run it by name (README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        String tool = System.getProperty("start.tool", "");
        if (!tool.isEmpty()) {
            RecyclerView list = activity.findViewById(R.id.menu_list);
            for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                if (list.getAdapter().getItemId(position) == Long.parseLong(tool)) {
                    list.scrollToPosition(position);
                    settle();
                    list.findViewHolderForAdapterPosition(position).itemView.performClick();
                }
            }
            settle();
        }
        String menu = System.getProperty("start.menu", "");
        if (!menu.isEmpty()) {
            Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
            toolbar.getMenu().performIdentifierAction(activity.getResources().getIdentifier(menu, "id", activity.getPackageName()), 0);
            settle();
            activity = follow(activity);
        }
        String images = System.getProperty("start.images", "");
        if (!images.isEmpty()) {
            // The user picks the gallery on the chooser sheet; the gallery answers with the files.
            windowView(R.id.gallery_button).performClick();
            settle();
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            Intent answer = new Intent();
            String[] paths = images.split(",");
            ClipData clip = null;
            for (String path : paths) {
                Uri uri = Uri.fromFile(new File(path.trim()).getAbsoluteFile());
                if (clip == null) {
                    clip = ClipData.newRawUri("images", uri);
                } else {
                    clip.addItem(new ClipData.Item(uri));
                }
            }
            if (paths.length == 1) {
                answer.setData(clip.getItemAt(0).getUri());
            } else {
                answer.setClipData(clip);
            }
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
            settle();
            follow(activity);
        }
        writePng(new File(System.getProperty("start.out", "screen.png")));
    }

    /** Lets the main looper's clock, the app's background work and the screen's frames run for a while. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawScreen();
            Thread.sleep(50);
        }
    }

    /** Starts the app's own activity that it last asked for, as the host would, and returns it. */
    private static Activity follow(Activity activity) throws Exception {
        Intent started;
        do {
            started = shadowOf(activity).getNextStartedActivity();
        } while (started != null && started.getComponent() == null);
        if (started == null) {
            return activity;
        }
        activity = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        settle();
        return activity;
    }

    private static View windowView(int id) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new IllegalStateException("No window shows " + id);
    }

    private static void writePng(File file) throws Exception {
        Bitmap bitmap = drawScreen();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getAbsolutePath());
    }

    /** Draws every window, the activity's first and dialogs above it, as the screen shows them. */
    private static Bitmap drawScreen() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View screen = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View window : windows) {
            if (window.getVisibility() != View.VISIBLE || window.getWidth() == 0) {
                continue;
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            int vertical = params.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            float top = vertical == Gravity.BOTTOM ? bitmap.getHeight() - window.getHeight()
                    : vertical == Gravity.TOP ? 0 : (bitmap.getHeight() - window.getHeight()) / 2f;
            canvas.save();
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, top);
            window.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
