// Stand-in for Crashlytics' SessionReportingCoordinator: only its type is used, as a continuation's target.
package crash;

public final class SessionReportingCoordinator {
}
