package app.filters.coroutines;

/**
 * Cast target of generatedComponent() for componentType 3 (FiltersFragment) in adjust.HiltFragment.inject.
 */
public interface FiltersCallback {
    void inject();
}
