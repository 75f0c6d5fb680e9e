package selection;

/**
 * A panel holding the index of its current selection, handed to a SelectionListener on click.
 */
public class SelectionPanel {
    public static final int DEFAULT_SELECTION = 0;

    public int selection = DEFAULT_SELECTION;
}
