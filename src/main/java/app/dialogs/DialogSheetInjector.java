package app.dialogs;

public interface DialogSheetInjector {
    /**
     * Called once, by HiltBottomSheetDialogBase, on whichever attach runs first.
     */
    void injectDialogSheet();
}
