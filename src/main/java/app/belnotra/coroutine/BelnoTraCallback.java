package app.belnotra.coroutine;

/**
 * Cast target of generatedComponent() for the default adjust.HiltFragment type (BelnoTraFragment);
 * called once per fragment when it attaches.
 */
public interface BelnoTraCallback {
    void inject();
}
