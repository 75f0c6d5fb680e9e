/*
 * Sets click listeners on the About screen's rows once its view exists. openUrl is a helper that
 * opens a link in whatever app handles ACTION_VIEW.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import io.japp.norvozo.R;

/**
 * The About screen: support mail, the developer's pages, the privacy document, the store listing and
 * the open-source licences.
 */
public final class AboutFragment extends InjectableFragment {
    /**
     * Each listener is given this fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.about_email).setOnClickListener(new ContactActionClickListener(0, this));
        view.findViewById(R.id.about_developer).setOnClickListener(new DeveloperPageClickListener(this));
        view.findViewById(R.id.about_instagram).setOnClickListener(new InstagramClickListener(0, this));
        view.findViewById(R.id.about_privacy).setOnClickListener(new MenuActionClickListener(0, this));
        view.findViewById(R.id.about_rate).setOnClickListener(new PlayStoreClickListener(this));
        view.findViewById(R.id.about_licenses).setOnClickListener(new ReplaceFragmentClickListener(this));
    }

    /**
     * Uri.parse does not validate the text. If no installed app can handle the intent,
     * startActivity throws ActivityNotFoundException.
     */
    public final void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
