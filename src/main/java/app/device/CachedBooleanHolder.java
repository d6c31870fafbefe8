/*
 * Holds one static Boolean flag that stays null until some code assigns it.
 */
package app.device;

public final class CachedBooleanHolder {
    public static Boolean cachedFlag;
}
