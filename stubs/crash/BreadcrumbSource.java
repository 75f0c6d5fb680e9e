// Stand-in for Crashlytics' BreadcrumbSource: where a breadcrumb handler registers.
package crash;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
