package app.ui.callback;

import colorpicker.ArgbHex;

/**
 * Callback that hands an ArgbHex color back to whoever registered it.
 */
public interface ResultCallback extends BaseCallback {
	void deliver(ArgbHex colorHex);
}
