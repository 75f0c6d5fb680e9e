package app.dialogs;

public interface CoreSheetInjector {
    /**
     * Called once, by HiltBottomSheetCore, on whichever attach runs first.
     */
    void injectCoreSheet();
}
