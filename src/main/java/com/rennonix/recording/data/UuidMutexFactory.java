/*
 * Returns a new unlocked coroutine Mutex for every call, ignoring the argument.
 */
package com.rennonix.recording.data;

import java.util.function.Function;

public final class UuidMutexFactory implements Function {
    @Override
    public final Object apply(Object obj) {
        return kotlinx.coroutines.sync.MutexKt.Mutex(false);
    }
}
