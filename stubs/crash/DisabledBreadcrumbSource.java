// Stand-in for Crashlytics' DisabledBreadcrumbSource: used while analytics is missing; it drops the handler.
package crash;

public final class DisabledBreadcrumbSource implements BreadcrumbSource {
    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        CrashlyticsLogger.DEFAULT_LOGGER.debug("Analytics is not available; breadcrumb handler not registered.");
    }
}
