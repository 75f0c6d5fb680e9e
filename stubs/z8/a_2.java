// Stand-in for Crashlytics' BreadcrumbHandler: takes one breadcrumb line.
package z8;

public interface a_2 {
    void a(String breadcrumb);
}
