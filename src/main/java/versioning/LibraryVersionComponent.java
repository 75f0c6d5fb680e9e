package versioning;

import android.content.Context;

import u8.y_2;

public final class LibraryVersionComponent implements u8.e_2 {
  public final String libraryName;
  public final LibraryVersionComponents.VersionProvider versionProvider;

  public LibraryVersionComponent(
      String libraryName, LibraryVersionComponents.VersionProvider versionProvider) {
    this.libraryName = libraryName;
    this.versionProvider = versionProvider;
  }

  /**
   * The version is resolved from the container's Context on every call. A null version from the
   * provider makes the LibraryVersion constructor throw.
   */
  @Override
  public final Object b(y_2 container) {
    Context context = container.a(Context.class);
    String version = versionProvider.getVersion(context);
    return new LibraryVersion(libraryName, version);
  }
}
