// Stand-in for Crashlytics' BreadcrumbSource: where a breadcrumb handler registers.
package z8;

public interface b_2 {
    void a(a_2 handler);
}
