// Stand-in for Crashlytics' DisabledBreadcrumbSource: used while analytics is missing; it drops the handler.
package z8;

import crash.CrashlyticsLogger;

public final class c_2 implements b_2 {
    @Override
    public void a(a_2 handler) {
        CrashlyticsLogger.DEFAULT_LOGGER.debug("Analytics is not available; breadcrumb handler not registered.");
    }
}
