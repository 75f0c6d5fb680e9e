/*
 * Builds a user-agent string from version entries. The set given at construction is joined once
 * and cached, and each getUserAgent call appends the versions the registry holds at that moment.
 */
package versioning;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class VersionInfoCollector implements UserAgentProvider {

  public final VersionRegistry store;
  public final String versionInfo;

  public VersionInfoCollector(
      Set<VersionInfo> versionInfoSet, VersionRegistry store) {
    this.versionInfo = joinVersions(versionInfoSet);
    this.store = store;
  }

  /**
   * Each entry becomes name/version, in the set's iteration order, with single spaces between
   * entries and none trailing; entries a 1 and b 2 give "a/1 b/2".
   */
  public static String joinVersions(Set<VersionInfo> versionInfoSet) {
    StringBuilder builder = new StringBuilder();
    for (Iterator<VersionInfo> iterator = versionInfoSet.iterator();
        iterator.hasNext(); ) {
      VersionInfo info = iterator.next();
      builder.append(info.getLibraryName());
      builder.append('/');
      builder.append(info.getVersion());
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  /** Returns the joined version string, followed by the registered versions if there are any. */
  @Override
  public final String getUserAgent() {
    final VersionRegistry store = this.store;
    final Set infos;
    synchronized (store.versions) {
      infos = Collections.unmodifiableSet(store.versions);
    }
    // With no registered versions, the cached string is returned alone. Otherwise a space joins it
    // to the registry entries, so "a/1" plus a registered c 3 gives "a/1 c/3".
    if (infos.isEmpty()) {
      return versionInfo;
    }

    return versionInfo + " " + joinVersions(store.getVersions());
  }
}
