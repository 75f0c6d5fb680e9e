package selection;

/**
 * Receives the selection of a SelectionPanel when the panel is clicked.
 */
public interface SelectionListener {
    void onSelected(int selection);
}
