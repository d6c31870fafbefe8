/*
 * A one-method callback: perform() takes no arguments and returns nothing.
 */
package app.event;

public interface Action<T> {
    void perform();
}
