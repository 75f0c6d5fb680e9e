package versioning;

import components.ComponentDefinition;
import components.ValueFactory;

import android.content.Context;

import java.util.HashSet;

import com.google.firebase.components.Dependency;
import com.google.firebase.components.Qualified;

public final class LibraryVersionComponents {
  /** Creates a ComponentDefinition<VersionInfo> for the specified version. */
  public static ComponentDefinition<?> createWithVersion(String libraryName, String version) {
    LibraryVersion instance = new LibraryVersion(libraryName, version);

    HashSet providedInterfaces = new HashSet<>();
    HashSet requirements = new HashSet<>();
    HashSet publishedEvents = new HashSet<>();
    providedInterfaces.add(Qualified.unqualified(VersionInfo.class));

    ValueFactory factory = new ValueFactory(instance);

    // No requirements are declared here, unlike createWithProvider.
    return new ComponentDefinition<>(
            null, new HashSet<>(providedInterfaces), new HashSet<>(requirements), 0, 1, factory, publishedEvents);
  }

  /** Creates a ComponentDefinition<VersionInfo> for the context specific version. */
  public static ComponentDefinition<?> createWithProvider(
      String libraryName, VersionProvider<Context> versionProvider) {
    LibraryVersionComponent instance =
        new LibraryVersionComponent(libraryName, versionProvider);

    // The array is empty, so the loop below adds nothing beyond the VersionInfo dependency.
    Class[] interfaces = new Class[0];
    HashSet providedInterfaces = new HashSet<>();
    HashSet requirements = new HashSet<>();
    HashSet publishedEvents = new HashSet<>();
    providedInterfaces.add(Qualified.unqualified(VersionInfo.class));

    for (Class iface : interfaces) {
      if (iface == null) {
        throw new NullPointerException("Null interface");
      }
      providedInterfaces.add(Qualified.unqualified(iface));
    }

    Dependency requirement = Dependency.required(Context.class);
    // Rejects a component whose providedInterfaces already contain the Context requirement it is about
    // to add.
    if (providedInterfaces.contains(requirement.getInterface())) {
      throw new IllegalArgumentException(
              "Components are not allowed to depend on interfaces they themselves provide.");
    }

    requirements.add(requirement);

    return new ComponentDefinition<>(
            null, new HashSet<>(providedInterfaces), new HashSet<>(requirements), 0, 1, instance, publishedEvents);
  }

  /**
   * Provides version for a given context.
   *
   * @param <T> type parameter of the provider
   */
  public interface VersionProvider<T> {

    /**
     * Provides version for a given context.
     *
     * @param context context for which version is provided.
     * @return version for the context.
     */
    String getVersion(Context context);
  }
}
