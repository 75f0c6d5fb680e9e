package versioning;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Library versions registered at run time; readers lock the set itself. */
public final class VersionRegistry {
  public final Set<VersionInfo> versions = new HashSet<>();

  public Set<VersionInfo> getVersions() {
    synchronized (versions) {
      return Collections.unmodifiableSet(new HashSet<>(versions));
    }
  }
}
