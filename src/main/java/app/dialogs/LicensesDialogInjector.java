package app.dialogs;

public interface LicensesDialogInjector {
    /**
     * Called once, by HiltDialogFragmentBase, on whichever attach runs first.
     */
    void injectLicensesDialog();
}
