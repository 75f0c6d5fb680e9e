/*
 * Two constant int arrays, of thirteen and three values. The arrays stay writable despite final,
 * so callers must not change their contents.
 */
package app.crop.listeners;

/**
 * Holds attribute resource ids of declared styleables
 */
public final class CropAttrs {

    public final static int[] toolbarAttrs = {
            2130969907, 2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913,
            2130969914, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919
    };

    public final static int[] ratioAttrs = {
            2130969904, 2130969905, 2130969906
    };

}
