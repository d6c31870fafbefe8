/*
 * Acts as a callback that tears down one input surface. Under a lock on request.a it clears
 * request.m and request.n, then detaches the frame listener and releases the SurfaceTexture and
 * Surface. Finally it lowers processor.s by one and calls processor.d().
 */
package camera.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.camera.InputSurfaceRequest;

import app.util.Callback;

/**
 * Clears the request's callbacks, releases the given {@link SurfaceTexture}
 * and {@link Surface} and lets the processor update its state.
 */
public final class SurfaceReleaseCallback implements Callback {
    public final FrameProcessor camera;
    public final InputSurfaceRequest frameHolder;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceReleaseCallback(FrameProcessor camera, InputSurfaceRequest frameHolder, SurfaceTexture surfaceTexture, Surface surface) {
        this.camera = camera;
        this.frameHolder = frameHolder;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object obj) {
        FrameProcessor processor = this.camera;
        InputSurfaceRequest request = this.frameHolder;
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        Surface surface = this.surface;
        InputSurfaceRequest.Result result = (InputSurfaceRequest.Result) obj;

        // Both fields are cleared in one block synchronized on request.a, so code locking the same
        // object never sees one cleared without the other.
        synchronized (request.a) {
            request.m = null;
            request.n = null;
        }

        // Removing the listener before release() keeps further frame callbacks from reaching a
        // texture that has been released.
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();

        // The decrement and the call to d() come only after both releases have finished.
        int i = processor.s - 1;
        processor.s = i;
        processor.d();
    }

}
