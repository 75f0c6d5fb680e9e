package app.ui.callback;

import colorpicker.ArgbHex;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

/**
 * Callback that hands an ArgbHex color back to whoever registered it.
 */
public interface ResultCallback extends ColorEnvelopeListener {
	void deliver(ArgbHex colorHex);

	/**
	 * ColorPickerView calls only its own listener types: each picked colour is handed on to deliver.
	 */
	@Override
	default void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
		deliver(new ArgbHex(envelope.getColor()));
	}
}
