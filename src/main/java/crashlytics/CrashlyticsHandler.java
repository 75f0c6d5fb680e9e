/*
 * Holds one untyped target and serves three unrelated callbacks, each casting target to the type
 * it needs: handle expects an AnalyticsBridge, then a SessionReportingCoordinator, and
 * onMenuItemClick a MainFragment, so a mismatch fails with ClassCastException at the cast. handle
 * runs with the provider for the deferred AnalyticsConnector and swaps the bridge's placeholder
 * breadcrumb source and event sink for live ones. then logs a DataTransport enqueue result and
 * removes the report file. onMenuItemClick opens the support, settings or about screen.
 */
package crashlytics;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;

import analytics.AnalyticsExceptionWaiter;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import connector.AnalyticsLogger;

import crash.BreadcrumbAnalyticsEventReceiver;
import crash.BreadcrumbHandler;
import crash.CrashlyticsLogger;
import crash.CrashlyticsReportWithSessionId;
import crash.SessionReportingCoordinator;

import app.imagetools.ImageUtils;

import io.japp.norvozo.R;
import io.japp.norvozo.ui.main.MainFragment;
import io.japp.norvozo.ui.support.SupportActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import listeners.AboutFragment;

import photopicker.SettingsFragment;

public final class CrashlyticsHandler implements Deferred.DeferredHandler, Continuation, Toolbar.OnMenuItemClickListener {
    public final Object target;

    public CrashlyticsHandler(Object target0) {
        target = target0;
    }

    @Override
    public final void handle(Provider provider) {
        AnalyticsBridge bridge = ((AnalyticsBridge)this.target);
        bridge.getClass();

        CrashlyticsLogger logger = CrashlyticsLogger.DEFAULT_LOGGER;
        logger.debug("AnalyticsConnector now available.");
        // The connector is read from the provider once, and that same instance backs both
        // analyticsLogger and the listener registration.
        AnalyticsConnector analyticsConnector = (AnalyticsConnector)provider.get();
        AnalyticsLogger analyticsLogger = new AnalyticsLogger(analyticsConnector);
        AnalyticsEventListener analyticsEventListener = new AnalyticsEventListener();

        // Registration is tried under origin "clx" first. A null handle means it was refused, and
        // only then is "crash" tried. If the fallback succeeds, a warning is logged but setup
        // continues exactly as for "clx".
        AnalyticsConnector.AnalyticsConnectorHandle handle = analyticsConnector.registerAnalyticsConnectorListener("clx", analyticsEventListener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics",
                        "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = analyticsConnector.registerAnalyticsConnectorListener("crash", analyticsEventListener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved "
                                + "performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }

        // When both registrations fail, the bridge is left untouched, so the placeholder source
        // and sink from the AnalyticsBridge constructor stay in use and the listener's handlers
        // stay null.
        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.");
            BreadcrumbAnalyticsEventReceiver breadcrumbReceiver = new BreadcrumbAnalyticsEventReceiver(0);
            AnalyticsExceptionWaiter exceptionWaiter = new AnalyticsExceptionWaiter(analyticsLogger, TimeUnit.MILLISECONDS);
            // The replay of breadcrumbHandlers and the swap of both handlers run under the bridge's
            // monitor, so code synchronizing on the same bridge sees them as one step.
            synchronized (bridge) {
                // Breadcrumb handlers already added to the bridge are replayed into the fresh
                // receiver, so handlers added before this point reach it too; the bridge's list
                // itself is not cleared.
                for (BreadcrumbHandler breadcrumbHandler : (ArrayList<BreadcrumbHandler>) bridge.breadcrumbHandlers) {
                    breadcrumbReceiver.registerBreadcrumbHandler(breadcrumbHandler);
                }
                // The listener gets the same receiver and waiter as the bridge, so events routed
                // by origin reach the same objects.
                analyticsEventListener.defaultHandler = breadcrumbReceiver;
                analyticsEventListener.crashlyticsHandler = exceptionWaiter;
                bridge.breadcrumbSource = breadcrumbReceiver;
                bridge.analyticsSink = exceptionWaiter;
            }
        } else {
            logger.warn(
                    "Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    /**
     * Deletes the report file once its report has been enqueued to DataTransport.
     *
     * @return whether the report was enqueued.
     */
    @Override
    public final Object then(Task task) {
        SessionReportingCoordinator coordinator = (SessionReportingCoordinator)this.target;
        coordinator.getClass();
        final boolean wasSuccessful;
        // On success the task result is cast to CrashlyticsReportWithSessionId; its session id is
        // logged and its file is removed.
        if (task.isSuccessful()) {
            final CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId)task.getResult();
            CrashlyticsLogger logger = CrashlyticsLogger.DEFAULT_LOGGER;
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId());

            final File preparedReportFile = report.getReportFile();
            // A failed delete only logs a warning; the method still returns true, because that
            // value reports the enqueue and not the deletion.
            if (preparedReportFile.delete()) {
                logger.debug("Deleted report file: " + preparedReportFile.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + preparedReportFile.getPath(), null);
            }

            wasSuccessful = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                    task.getException());
            wasSuccessful = false;
        }

        // The boolean is boxed to a Boolean to fit Continuation's Object return type.
        return wasSuccessful;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Fragment fragment = (MainFragment)this.target;
        int bitwiseFlags = MainFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Returning true marks the click as consumed; any id not listed here returns false and
        // leaves the click unhandled.
        switch (menuItem.getItemId()) {
            case R.id.action_remove_ads -> {
                fragment.startActivity(new Intent(fragment.requireActivity(), SupportActivity.class));
            }
            case R.id.action_settings -> {
                // Settings and About both replace the current fragment through ImageUtils, passing
                // the new fragment's tag and "MainFragment" as the second tag.
                ImageUtils.replaceFragmentWithAnimation(fragment, new SettingsFragment(), "SettingsFragment", "MainFragment");
            }
            case R.id.about -> {
                ImageUtils.replaceFragmentWithAnimation(fragment, new AboutFragment(), "AboutFragment", "MainFragment");
            }
            default -> {
                return false;
            }
        }
        return true;
    }
}
