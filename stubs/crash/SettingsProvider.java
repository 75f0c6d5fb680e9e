// Stand-in for Crashlytics' SettingsProvider: passed along, none of its members is used.
package crash;

public final class SettingsProvider {
}
