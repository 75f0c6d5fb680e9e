package crash;

import android.util.Log;

/** Crashlytics' log lines under the "FirebaseCrashlytics" tag; debug lines only when that tag allows them. */
public final class CrashlyticsLogger {
    public static final CrashlyticsLogger DEFAULT_LOGGER = new CrashlyticsLogger();

    public void debug(String text) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", text, null);
        }
    }

    public void warn(String text, Throwable throwable) {
        Log.w("FirebaseCrashlytics", text, throwable);
    }
}
