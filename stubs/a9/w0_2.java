// Stand-in for Crashlytics' SessionReportingCoordinator: only its type is used, as a continuation's target.
package a9;

public final class w0_2 {
}
