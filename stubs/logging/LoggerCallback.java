// Stand-in for the ads SDK's callback that receives the clearcut logger.
package logging;

import com.google.android.gms.internal.ads.ClearcutLoggerWrapper;

public interface LoggerCallback {
    void onLogger(ClearcutLoggerWrapper logger);
}
