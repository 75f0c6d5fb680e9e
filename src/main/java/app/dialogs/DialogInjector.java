/*
 * Injection hook that HiltPermissionDialogBase calls once, on first attach.
 */
package app.dialogs;

public interface DialogInjector {
    void injectDialog();
}
