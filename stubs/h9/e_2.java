// Stand-in for Crashlytics' SettingsProvider: passed along, none of its members is used.
package h9;

public final class e_2 {
}
