package listeners;

/**
 * Injects the members of the about fragment.
 */
public interface InjectionEntryPoint {
  /**
   * Called at most once per fragment, guarded by injected.
   */
  void inject();
}
