/*
 * Robolectric tests of the camera and flash screens, each reached by clicking main's button and
 * starting the intent main sends. Before each test, utilidades.camara is cleared and main is
 * started with every device key in its intent. camaraTrasera then registers a back camera whose
 * parameters the test edits before the screen reads them. The screens keep the open camera in the
 * static utilidades.camara. Through that field the tests check that the preview runs, that pausing
 * or destroying the surface frees the camera, and that the next screen opens a new one.
 */
package lantator.zdevicetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class CamaraTest {
	/**
	 * Keys put into main's launch intent by arrancaMain, each with the value "1"; there are 33 of
	 * them.
	 */
	private static final String[] DISPOSITIVOS = {"camara_principal", "camara_secundaria", "gps", "wifi", "bluetooth", "gsm",
		"acelerometros", "brujula", "radio", "display", "bateria", "cpu", "altavoz", "vibrador", "microfono", "usb",
		"audio_video", "android_os", "luz", "proximidad", "temperatura", "presion", "humedad", "flash", "nfc", "ant",
		"giroscopo", "gravedad", "aceleracionlineal", "vectorrotacion", "infrarrojos", "detectorpasos", "contadorpasos"};

	/**
	 * Kept so that pulsa can pause main when it starts another screen, and so the flash test can
	 * resume main for a second click.
	 */
	private ActivityController<main> principal;

	/** A back camera whose parameters the test sets, as the intro finds it (open and release). */
	private Camera.Parameters camaraTrasera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// Registers camera index 0 as facing back, so Camera.open(0) below finds it.
		ShadowCamera.addCameraInfo(0, info);
		Camera c = Camera.open(0);
		c.release();
		return c.getParameters();
	}

	@Before
	public void arrancaMain() {
		utilidades.camara = null; // a fresh process
		Intent i = new Intent(RuntimeEnvironment.getApplication(), main.class);
		for (String d : DISPOSITIVOS) i.putExtra(d, "1");
		principal = Robolectric.buildActivity(main.class, i).setup();
	}

	/** Clicks main's button once its detection row enables it, and returns the intent main starts. */
	private Intent pulsa(int boton) {
		// Waits up to 10 s of real time, idling the main looper in 50 ms steps, for main's
		// detection to enable the button; after that limit it clicks anyway.
		long fin = System.currentTimeMillis() + 10000;
		while (!principal.get().findViewById(boton).isEnabled() && System.currentTimeMillis() < fin)
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		principal.get().findViewById(boton).performClick();
		// Main is paused before the new screen starts, as the system does when one activity starts
		// another.
		principal.pause();
		return shadowOf(principal.get()).getNextStartedActivity();
	}

	private static String texto(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void camaraPrincipalMuestraLosParametrosYElPreview() {
		Camera.Parameters p = camaraTrasera();
		p.setJpegQuality(90);
		// A picture format the screen does not know, used to reach its unknown-format row.
		p.set("picture-format", "bayer-rggb");
		ActivityController<camara> cc = Robolectric.buildActivity(camara.class, pulsa(R.id.boton_camara_principal)).setup();
		camara c = cc.get();

		assertEquals("Main camera", texto(c, R.id.camara));
		assertEquals("90%", texto(c, R.id.camara_texto_jpeg_quality));
		// The picture size is not set by the test, so it comes from the shadow camera: 1280 × 960
		// = 1,228,800 pixels, shown as 1.2 MP.
		assertEquals("1280x960 1.2 MP", texto(c, R.id.camara_texto_picture_size));
		assertEquals("auto\non\noff", texto(c, R.id.camara_texto_supported_flash_modes));
		// an unknown format paints its own row red, not the row before it
		assertEquals("----", texto(c, R.id.camara_texto_picture_format));
		assertEquals(Color.RED, ((TextView) c.findViewById(R.id.camara_texto_picture_format)).getCurrentTextColor());
		assertEquals("-6", texto(c, R.id.camara_texto_min_exposure_compensation));
		assertNotEquals(Color.RED, ((TextView) c.findViewById(R.id.camara_texto_min_exposure_compensation)).getCurrentTextColor());
		// the window gives the preview its surface: the preview starts, turned for the portrait display
		SurfaceView preview = (SurfaceView) ((FrameLayout) c.findViewById(R.id.preview)).getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// The fake holder does not create a surface by itself, so the test calls surfaceCreated on
		// each callback the screen registered; the preview is expected to be running after that.
		for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder);
		assertTrue(shadowOf(utilidades.camara).isPreviewing());
		assertEquals(90, shadowOf(utilidades.camara).getDisplayOrientation());

		// back from another app, the camera is open again for the new surface, and the next pause frees it
		cc.pause().stop().restart().start().resume();
		// A resumed screen gets a new surface, so surfaceCreated is sent again, and the camera
		// must be open again by then.
		for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder);
		assertTrue(shadowOf(utilidades.camara).isPreviewing());
		cc.pause();
		// After the pause the shared field is null.
		assertNull(utilidades.camara);
	}

	@Test
	public void flashEnciendeYApagaLaLinternaYDejaLaCamaraParaCamara() {
		Camera.Parameters p = camaraTrasera();
		// Only off and torch are supported, so the toggle has torch to switch to.
		shadowOf(p).setSupportedFlashModes("off", "torch");
		p.setFlashMode("off");
		ActivityController<Flash> fc = Robolectric.buildActivity(Flash.class, pulsa(R.id.boton_flash)).setup();
		Flash f = fc.get();
		assertEquals("off\ntorch", texto(f, R.id.flash_texto_supported_flash_modes));

		// Each click flips the mode on the shared camera's parameters, from off to torch and then
		// back to off.
		f.findViewById(R.id.flash_boton_flash).performClick();
		assertEquals("torch", texto(f, R.id.flash_texto_flash_mode));
		assertEquals("torch", utilidades.camara.getParameters().getFlashMode());
		f.findViewById(R.id.flash_boton_flash).performClick();
		assertEquals("off", utilidades.camara.getParameters().getFlashMode());

		// leaving Flash destroys its preview's surface, which frees the camera
		Camera usada = utilidades.camara;
		fc.pause().stop();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) ((FrameLayout) f.findViewById(R.id.preview)).getChildAt(0)).getFakeSurfaceHolder();
		// The surface's end is sent by hand, as its start was in the other test; the release is
		// checked on the camera that Flash used.
		for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceDestroyed(holder);
		fc.destroy();
		assertTrue(shadowOf(usada).isReleased());

		// pulsa left main paused, so main is resumed before its button is clicked again.
		principal.resume();
		camara c = Robolectric.buildActivity(camara.class, pulsa(R.id.boton_camara_principal)).setup().get();
		// The camera screen opens its own camera rather than the one Flash released, and it reads
		// the flash mode as off.
		assertNotSame(usada, utilidades.camara);
		assertEquals("off", texto(c, R.id.camara_texto_flash_mode));
	}
}
