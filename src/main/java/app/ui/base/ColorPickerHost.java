package app.ui.base;

/**
 * Cast target of i() for HiltFragment variant 0; onFinished runs at most once per fragment.
 */
public interface ColorPickerHost {
    void onFinished();
}
