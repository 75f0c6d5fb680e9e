/*
 * Injection hook that HiltBottomSheetBase calls once, on first attach.
 */
package app.dialogs;

public interface BottomSheetInjector {
    void injectBottomSheet();
}
