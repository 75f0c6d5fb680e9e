// Stand-in for the ads SDK's callback that receives the clearcut logger.
package logging;

import com.google.android.gms.internal.ads.gn1;

public interface LoggerCallback {
    void onLogger(gn1 logger);
}
