/*
 * Compiles a pattern matching ${name} placeholders when the class loads; NONE is zero.
 */
package app.device;

import java.util.regex.Pattern;

public final class PlaceholderPattern {
    public static final int NONE = 0;
    static {
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}
