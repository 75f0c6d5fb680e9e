package versioning;

/** A library's name and version. */
public abstract class VersionInfo {
  public abstract String getLibraryName();

  public abstract String getVersion();
}
