/*
 * One class implements several callback interfaces over a stored int kind and a target object,
 * casting the target to the type each callback needs. The scope callback sets a string on the
 * scope for kind 4 and registers a gesture callback for any other kind. The transfer function
 * applies an RGB colour space's OETF for kind 0 and otherwise clamps a connector's result. The
 * supplier reads flash availability from camera characteristics, and the mapper reports a
 * streaming state.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;
import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.view.PreviewView;

import callbacks.GestureScopeCallback;
import camerainfo.CharacteristicsReader;
import io.sentry.g3_2;
import io.sentry.k5_2;
import mapping.Mapper;
import numbers.Clamping;
import supplying.ValueSupplier;

/** Shared implementation of several callbacks; {@link #c} selects the behaviour where it differs. */
public final class z_2 implements androidx.compose.ui.graphics.colorspace.i_2, io.sentry.util.f_2.a_2, g3_2, ValueSupplier, Mapper {
    public final int c;

    /**
     * The runtime type of this object must fit the callback being called and, where it switches,
     * the kind; a mismatch throws ClassCastException at the cast.
     */
    public final Object l;

    public z_2(int kind, Object target) {
        this.c = kind;
        this.l = target;
    }

    @Override
    public void j(io.sentry.p0_2 scope) {
        int kind = this.c;
        Object target = this.l;
        switch (kind) {
            case 4:
                scope.y((String) target);
                return;
            default:
                io.sentry.android.core.internal.gestures.c_2 tracker = (io.sentry.android.core.internal.gestures.c_2) target;
                scope.H(new GestureScopeCallback(tracker, scope));
                return;
        }
    }

    @Override
    public Object apply(Object input) {
        androidx.camera.view.a_2 observer = (androidx.camera.view.a_2) this.l;
        observer.getClass();
        // The STREAMING state is reported whatever the input, and the mapper then returns null.
        observer.b(PreviewView.StreamState.STREAMING);
        return null;
    }

    @Override
    public double k(double value) {
        int kind = this.c;
        Object target = this.l;
        switch (kind) {
            case 0:
                // Kind 0 needs an RGB colour space, since only ColorSpace.Rgb offers getOetf; any
                // other colour space throws ClassCastException.
                return ((ColorSpace.Rgb) ((ColorSpace) target)).getOetf().applyAsDouble(value);
            default:
                androidx.compose.ui.graphics.colorspace.q_2 connector = (androidx.compose.ui.graphics.colorspace.q_2) target;
                return Clamping.clamp(connector.k.k(value), connector.e, connector.f);
        }
    }

    @Override
    public Object g() {
        return k5_2.c((k5_2) this.l);
    }

    @Override
    public Object get() {
        CameraCharacteristics.Key<Boolean> key = CameraCharacteristics.FLASH_INFO_AVAILABLE;
        // The flash-availability key is read through the stored characteristics reader, which must
        // be a CharacteristicsReader.
        return ((CharacteristicsReader) this.l).read(key);
    }
}
