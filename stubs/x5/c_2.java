package x5;

/**
 * Stand-in for the mobile-ads SDK's native ad (the app names it x5.c_2; a() is destroy()).
 * Ad services are not rebuilt: no ad is ever served, so no instance is made outside tests.
 */
public class c_2 {
    public boolean destroyed;

    public void a() {
        destroyed = true;
    }
}
