// Stand-in for the Google Mobile Ads banner view (ads are a host service not rebuilt here): an empty view
// that the exit sheet can move into its ad container.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdViewImpl extends FrameLayout {
    public AdViewImpl(Context context) {
        super(context);
    }
}
