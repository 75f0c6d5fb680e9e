/*
 * Opens About from the main toolbar and checks that the email row starts a chooser wrapping a
 * SENDTO intent, and that four rows open VIEW intents with the expected links in order. It also
 * checks that the licences row shows a dialog whose WebView loads the bundled asset and then
 * follows an outside link there. Each tap is read back with getNextStartedActivity, which takes
 * the intent off the shadow's queue, so taps and reads must alternate.
 */
package listeners;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import io.japp.norvozo.MainActivity;
import io.japp.norvozo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @Test
    public void aboutOpensMailChooserFourLinksAndLicences() throws Exception {
        MainActivity activity = AppHost.start();
        ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.about, 0);
        AppHost.idle();
        Fragment about = AppHost.screen(activity);
        View view = about.requireView();

        view.findViewById(R.id.about_email).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SENDTO, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        int[] rows = {R.id.about_developer, R.id.about_instagram, R.id.about_privacy, R.id.about_rate};
        String[] links = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            view.findViewById(rows[i]).performClick();
            Intent link = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            // getDataString keeps the exact link text for the array comparison below.
            links[i] = link.getDataString();
        }
        assertArrayEquals(new String[]{"https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID",
                "https://www.instagram.com/photoapp_example/",
                "https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing",
                "https://play.google.com/store/apps/details?id=com.example.photoapp"}, links);

        view.findViewById(R.id.about_licenses).performClick();
        AppHost.idle();
        // The licences dialog is the first child fragment of the About screen.
        DialogFragment licences = (DialogFragment) about.getChildFragmentManager().getFragments().get(0);
        // An AlertDialog places its custom view inside android.R.id.custom, so the WebView is that
        // frame's first child.
        WebView web = (WebView) ((ViewGroup) licences.requireDialog().findViewById(android.R.id.custom)).getChildAt(0);
        assertEquals("file:///android_asset/open_source_licenses.html", shadowOf(web).getLastLoadedUrl());
        // open throws if the asset is not packaged, so this checks that the page the WebView loads
        // exists.
        activity.getAssets().open("open_source_licenses.html").close();
        // Calling the client directly stands in for a tapped link; the last loaded URL shows the
        // link opened in the same WebView.
        web.getWebViewClient().shouldOverrideUrlLoading(web, "https://www.apache.org/licenses/LICENSE-2.0");
        assertEquals("https://www.apache.org/licenses/LICENSE-2.0", shadowOf(web).getLastLoadedUrl());
    }
}
