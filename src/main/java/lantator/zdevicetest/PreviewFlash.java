package lantator.zdevicetest;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Preview of the camera that Flash uses for the torch (many devices light the torch only while a
 * preview runs). Flash never releases the camera itself: this view releases it when its surface
 * goes away, so other screens can open it again.
 */
public class PreviewFlash extends SurfaceView implements SurfaceHolder.Callback {

	private static final String TAG = "********* PreviewFlash";

	public PreviewFlash(Context context) {
		super(context);
		getHolder().addCallback(this);
		// Below API 11 a camera preview needs a push-buffer surface; later levels ignore this.
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Flash opens the camera only in onCreate; when the screen comes back after its surface
		// was destroyed, the camera released below is opened again here.
		if (utilidades.camara == null) {
			utilidades.camara = Camera.open();
		}
		try {
			utilidades.camara.setPreviewDisplay(holder);
			utilidades.camara.startPreview();
		} catch (IOException e) {
			Log.e(TAG, "setPreviewDisplay");
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		utilidades.camara.stopPreview();
		utilidades.camara.release();
		utilidades.camara = null;
	}
}
