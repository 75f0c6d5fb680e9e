package app.crop.jobs;

/**
 * Cast target of generatedComponent() for componentType 2 (CropFragment) in adjust.HiltFragment.inject.
 */
public interface CropCallback {
    void inject();
}
