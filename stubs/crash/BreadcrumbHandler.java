// Stand-in for Crashlytics' BreadcrumbHandler: takes one breadcrumb line.
package crash;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
