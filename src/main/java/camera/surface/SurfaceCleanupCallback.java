/*
 * Acts as a callback that closes its OutputSurfaceHandle when invoked. It then removes any Surface
 * that processor.r holds for that handle and, when one was found, runs two StateChecks on the
 * renderer before passing the Surface to renderer.i with true.
 */
package camera.surface;

import android.view.Surface;

import app.camera.OutputSurfaceHandle;

import app.util.Callback;

import camera.util.StateChecks;

import java.io.Closeable;

/**
 * Closes the output handle and passes the surface mapped to it, if any, to the renderer.
 */
public final class SurfaceCleanupCallback implements Callback {
    public final FrameProcessor camera;
    public final OutputSurfaceHandle resource;

    public SurfaceCleanupCallback(FrameProcessor camera, OutputSurfaceHandle resource) {
        this.camera = camera;
        this.resource = resource;
    }

    @Override
    public final void accept(Object input) {
        try {
            OutputSurfaceHandle.Event event = (OutputSurfaceHandle.Event) input;
            Closeable resource = this.resource;
            // Closing happens before the lookup, so if close() fails the lookup is skipped and
            // control goes straight to the catch block.
            resource.close();

            FrameProcessor processor = this.camera;
            Surface surface = (Surface) processor.r.remove(resource);

            // Null when nothing is stored for this handle; a second invocation with the same
            // handle finds nothing and does nothing further.
            if (surface != null) {
                SurfaceRenderer renderer = processor.c;
                StateChecks.d(renderer.a, true);
                StateChecks.c(renderer.c);
                renderer.i(surface, true);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions such as the IOException of close() unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so this throw compiles without a throws clause on
        // accept, and the declared return value is never produced.
        throw (T) thrown;
    }
}
