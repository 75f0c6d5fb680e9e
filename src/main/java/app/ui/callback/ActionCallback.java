/*
 * Combines ColorPickerViewListener with a no-argument invoke callback.
 */
package app.ui.callback;

import com.skydoves.colorpickerview.listeners.ColorPickerViewListener;

public interface ActionCallback extends ColorPickerViewListener {
	void invoke();
}
