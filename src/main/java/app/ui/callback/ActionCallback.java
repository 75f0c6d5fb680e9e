package app.ui.callback;

/**
 * Callback with no arguments and no result. It only signals that an action happened.
 */
public interface ActionCallback extends BaseCallback {
	void invoke();
}
