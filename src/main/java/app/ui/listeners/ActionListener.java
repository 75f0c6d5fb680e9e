/*
 * Single-method callback with no arguments and no result.
 */
package app.ui.listeners;

public interface ActionListener {
	void invoke();
}
