package superzoom

/**
 * Cast target of generatedComponent() for the default HiltFragment variant (SuperZoomFragment);
 * called once per fragment when it attaches.
 */
interface SuperZoomHost {
    fun injectSuperZoomFragment()
}
