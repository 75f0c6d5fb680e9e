package app.ui.base;

/**
 * Cast target of generatedComponent() for HiltFragment variant 0; injectColorPickerFragment runs at most once per fragment.
 */
public interface ColorPickerHost {
    void injectColorPickerFragment();
}
