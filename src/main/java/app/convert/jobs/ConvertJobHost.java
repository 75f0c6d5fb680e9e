package app.convert.jobs;

/**
 * Cast target of generatedComponent() for HiltFragment variant 1 (ConvertFragment); called once per
 * fragment when it attaches.
 */
public interface ConvertJobHost {
    void injectConvertFragment();
}
