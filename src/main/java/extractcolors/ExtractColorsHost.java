package extractcolors;

/**
 * Cast target of generatedComponent() for HiltFragment variant 2: the injector of ExtractColorsFragment, called once on attach.
 */
public interface ExtractColorsHost {
    void injectExtractColorsFragment();
}
