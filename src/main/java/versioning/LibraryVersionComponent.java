/*
 * Component factory that builds a LibraryVersion on demand. It takes the Context from the
 * container, asks the stored VersionProvider for that context's version and pairs the result with
 * the fixed library name.
 */
package versioning;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionComponent implements ComponentFactory {
  public final String libraryName;
  public final LibraryVersionComponents.VersionProvider versionProvider;

  public LibraryVersionComponent(
      String libraryName, LibraryVersionComponents.VersionProvider versionProvider) {
    this.libraryName = libraryName;
    this.versionProvider = versionProvider;
  }

  @Override
  public final Object create(ComponentContainer container) {
    Context context = container.get(Context.class);
    // A null version from the provider makes the LibraryVersion constructor throw
    // NullPointerException with the message "Null version".
    String version = versionProvider.getVersion(context);
    return new LibraryVersion(libraryName, version);
  }
}
