// Stand-in for an R8-outlined string helper: appends two strings and returns the builder's text.
package c;

public final class h_2 {
    public static String g(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
