/*
 * Three public constant attribute-id arrays; the arrays themselves are mutable in Java, so callers
 * must not write into them.
 */
package colorpicker;

/**
 * Styleable attribute arrays.
 */
public final class ColorPickerAttrs {
    public static final int[] SECONDARY_ATTRS = {2130968706, 2130968710, 2130969618};

    public static final int[] PRIMARY_ATTRS = {2130968707, 2130968711, 2130969619};

    public static final int[] STYLEABLE_ATTRS = {2130968594, 2130968633, 2130968634, 2130968971, 2130969197,
            2130969521, 2130969558, 2130969616, 2130969620};
}
