package lantator.zdevicetest;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Live preview of the camera that camara has opened into utilidades.camara. camara sets
 * camara.orientacionDeLaPantalla before building this view.
 */
public class PreviewCamaraPrincipal extends SurfaceView implements SurfaceHolder.Callback {

	private static final String TAG = "********* PreviewCamaraPrincipal";

	public PreviewCamaraPrincipal(Context context) {
		super(context);
		getHolder().addCallback(this);
		// Below API 11 a camera preview needs a push-buffer surface; later levels ignore this.
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// camara releases the camera in onPause and opens it again in onResume, before a surface
		// that is created again after a pause.
		if (utilidades.camara != null) {
			try {
				// The sensor is mounted a quarter turn from the natural display, so rotation 0
				// needs 90 degrees and each display quarter turn takes 90 off.
				utilidades.camara.setDisplayOrientation((450 - camara.orientacionDeLaPantalla * 90) % 360);
				utilidades.camara.setPreviewDisplay(holder);
				utilidades.camara.startPreview();
			} catch (IOException e) {
				Log.e(TAG, "setPreviewDisplay");
			}
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// After onPause the camera is already released and the field is null.
		if (utilidades.camara != null) {
			utilidades.camara.stopPreview();
		}
	}
}
