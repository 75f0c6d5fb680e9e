// Stand-in for a string helper: appends two strings to a builder and returns its text.
package versioning;

public final class StringConcat {
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
