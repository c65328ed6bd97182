package sdk.gl;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.events.EventReporter;

/**
 * A small GL surface that, once its surface exists, reads the GPU's vendor and renderer, reports
 * them, and (when asked to) removes itself from its window.
 */
public final class GlesOverlay extends GLSurfaceView implements GLSurfaceView.Renderer {
    private final boolean removeWhenDone;
    private boolean reported;

    public GlesOverlay(Activity activity, int glEsVersion, boolean removeWhenDone) {
        super(activity);
        this.removeWhenDone = removeWhenDone;
        // Versions below 1 are raised to 1.
        setEGLContextClientVersion(Math.max(1, glEsVersion));
        setRenderer(this);
        // Frames are drawn only on request. The surface is only needed for its GL context.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The surface can be created again after a context loss. The GPU is reported only the
        // first time.
        if (reported) {
            return;
        }
        reported = true;
        EventReporter.reportGpuInfo(gl.glGetString(GL10.GL_VENDOR), gl.glGetString(GL10.GL_RENDERER));
        if (removeWhenDone) {
            // This callback runs on the GL thread. post moves the removal to the UI thread, and
            // the view must have been added through this activity's window manager.
            post(new Runnable() {
                @Override
                public void run() {
                    ((Activity) getContext()).getWindowManager().removeView(GlesOverlay.this);
                }
            });
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
