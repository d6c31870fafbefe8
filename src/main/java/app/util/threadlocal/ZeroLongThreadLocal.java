/*
 * Thread-local whose value starts as a Long zero in each thread until that thread sets it.
 */
package app.util.threadlocal;

public final class ZeroLongThreadLocal extends ThreadLocal {
    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        return 0L;
    }
}
