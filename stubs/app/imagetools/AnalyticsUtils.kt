package app.imagetools

import android.util.Log

/**
 * Stand-in for the app's analytics events (Firebase Analytics is a host service not rebuilt here):
 * each event is written to the log with its parameter.
 */
object AnalyticsUtils {

    @JvmStatic
    fun logEvent(name: String, param: Pair<String, Any?>? = null) {
        Log.d("AnalyticsUtils", if (param == null) name else "$name ${param.first}=${param.second}")
    }

    /** The Java form of a call with defaults: bit 2 of mask leaves param at its default. */
    @JvmStatic
    fun logEvent(name: String, param: Pair<String, Any?>?, mask: Int) =
        logEvent(name, if (mask and 2 != 0) null else param)
}
