/*
 * Drives the thirteen sensor screens through main. The first test registers one sensor per type,
 * each with a name, range 20 and a vendor, and opens main with every device marked "1". For each
 * PANTALLAS row it taps the button, checks the info rows, sends one reading, and checks the value
 * text and that the 2D view redraws. It then goes back before the next row. The second test marks
 * every device "2", registers no sensors and starts each screen directly, expecting every info row
 * to show "----" in red. The third test feeds each XML model to DrawModelOgre with a proxy GL10
 * that records buffer sizes.
 */
package lantator.zdevicetest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.util.concurrent.TimeUnit;
import javax.microedition.khronos.opengles.GL10;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** The thirteen sensor screens, each opened by its button in main as the user opens it, then left with back. */
@RunWith(RobolectricTestRunner.class)
public class SensorScreensTest {
	/** Main's button, the screen, its sensor, the prefix of its rows, the unit of its range, the value row, the reading sent, what the row shows, and its 2D view (0: none). */
	static final Object[][] PANTALLAS = {
		{R.id.boton_acelerometros, acelerometros.class, Sensor.TYPE_ACCELEROMETER, "acelerometro", " m/s²", R.id.acelerometro_x, 1.5f, "1.5000 m/s²", R.id.acelerometros_drawable},
		{R.id.boton_aceleracion_lineal, aceleracion_lineal.class, Sensor.TYPE_LINEAR_ACCELERATION, "aceleracion_lineal", " m/s²", R.id.aceleracion_lineal_x, 1.5f, "1.5000 m/s²", R.id.aceleracion_lineal_drawable},
		{R.id.boton_brujula, brujula.class, Sensor.TYPE_MAGNETIC_FIELD, "brujula", " µT", R.id.brujula_x, 30f, "30.0000 µT", R.id.brujula_drawable},
		{R.id.boton_giroscopo, giroscopo.class, Sensor.TYPE_GYROSCOPE, "giroscopo", " rad/s", R.id.giroscopo_x, 1.5f, "1.5000 rad/s", R.id.giroscopo_drawable},
		{R.id.boton_gravedad, gravedad.class, Sensor.TYPE_GRAVITY, "gravedad", " m/s²", R.id.gravedad_x, 1.5f, "1.5000 m/s²", R.id.gravedad_drawable},
		{R.id.boton_humedad, humedad.class, Sensor.TYPE_RELATIVE_HUMIDITY, "humedad", " %", R.id.humedad_valor, 45f, "45.0000 %", 0},
		{R.id.boton_presion, presion.class, Sensor.TYPE_PRESSURE, "presion", " mB", R.id.presion_valor, 1000f, "1000.0000 mB", 0},
		{R.id.boton_vector_rotacion, vector_rotacion.class, Sensor.TYPE_ROTATION_VECTOR, "vector_rotacion", "", R.id.vector_rotacion_x, 0.5f, "0.5000", R.id.vector_rotacion_drawable},
		{R.id.boton_luz, luz.class, Sensor.TYPE_LIGHT, "luz", " lx", R.id.luz_intensidad, 15f, "15.0 luxes", R.id.luz_drawable_bombilla},
		{R.id.boton_proximidad, proximidad.class, Sensor.TYPE_PROXIMITY, "proximidad", " cm", R.id.proximidad_distancia, 3f, "3.0000 cm", R.id.proximidad_drawable},
		{R.id.boton_temperatura, temperatura.class, Sensor.TYPE_AMBIENT_TEMPERATURE, "temperatura", "°", R.id.temperatura_valor, 25f, "25.0°", R.id.temperatura_drawable},
		{R.id.boton_contador_pasos, contador_pasos.class, Sensor.TYPE_STEP_COUNTER, "contador_pasos", "", R.id.contador_pasos_contador, 42f, "42", 0},
		{R.id.boton_detector_pasos, detector_pasos.class, Sensor.TYPE_STEP_DETECTOR, "detector_pasos", "", R.id.detector_pasos_paso, 1f, "1", 0},
	};
	/**
	 * Suffixes of the info rows; a row id is the row's prefix, "_" and the suffix, e.g.
	 * "presion_maximum_range".
	 */
	static final String[] FILAS = {"mindelay", "maximum_range", "name", "power", "resolution", "vendor", "version"};

	final Context c = RuntimeEnvironment.getApplication();
	final SensorManager sm = (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);

	@Test
	public void cadaSensorMuestraSusDatosYSusLecturas() {
		for (Object[] p : PANTALLAS) {
			Sensor s = ShadowSensor.newInstance((Integer) p[2]);
			shadowOf(s).setName("Sensor " + p[3]);
			shadowOf(s).setMaximumRange(20f);
			// The vendor is written straight into the Sensor's mVendor field by reflection.
			ReflectionHelpers.setField(s, "mVendor", "Fabricante");
			shadowOf(sm).addSensor(s);
		}
		// "1" marks every device as found, so main's sensor buttons can become enabled.
		ActivityController<main> principal = abreMain("1");
		long fin = System.currentTimeMillis() + 10000;
		// The detection thread enables the step counter's button last.
		while (!principal.get().findViewById(R.id.boton_contador_pasos).isEnabled() && System.currentTimeMillis() < fin) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		for (Object[] p : PANTALLAS) {
			ActivityController<? extends Activity> pantalla = pulsa(principal, (Integer) p[0]);
			Activity a = pantalla.get();
			assertEquals(p[1], a.getClass());
			assertEquals("Sensor " + p[3], fila(a, p[3] + "_name").getText().toString());
			assertEquals("Fabricante", fila(a, p[3] + "_vendor").getText().toString());
			// Range 20 is shown with four decimals plus the row's unit, e.g. "20.0000 µT" for the
			// compass.
			assertEquals("20.0000" + p[4], fila(a, p[3] + "_maximum_range").getText().toString());
			View dibujo = a.findViewById((Integer) p[8]);
			// When p[8] is 0, no view is expected to match, so dibujo is null and the redraw check
			// is skipped.
			Bitmap antes = dibujo == null ? null : dibuja(dibujo);
			Sensor s = sm.getDefaultSensor((Integer) p[2]);
			// The reading carries the row's value as x, with y and z at 0, e.g. 1.5 for the
			// accelerometer.
			shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues(new float[] {(Float) p[6], 0f, 0f}).setTimestamp(1).build());
			// Each screen formats the value its own way: 1.5 becomes "1.5000 m/s²", while 15 on
			// the light screen becomes "15.0 luxes".
			assertEquals(p[7], ((TextView) a.findViewById((Integer) p[5])).getText().toString());
			// sameAs false means the pixels changed once the reading arrived.
			if (dibujo != null) assertFalse(p[3] + " 2D view unchanged", dibuja(dibujo).sameAs(antes));
			// Going back resumes main, so the next row's button tap reaches a resumed activity.
			vuelve(principal, pantalla);
		}
	}

	@Test
	public void sinSensorLasFilasSalenEnRojo() {
		// With "2" for every device and no sensors registered, every screen must fall back to its
		// missing-sensor rows.
		ActivityController<main> principal = abreMain("2");
		for (Object[] p : PANTALLAS) {
			// main keeps the button of a missing sensor disabled: the screen is started with the intent its button sends.
			principal.pause();
			ActivityController<? extends Activity> pantalla = Robolectric.buildActivity(((Class<?>) p[1]).asSubclass(Activity.class), new Intent(principal.get(), (Class<?>) p[1])).setup();
			// Idling runs the work the screen posted during setup before its rows are read.
			ShadowLooper.idleMainLooper();
			for (String f : FILAS) {
				TextView t = fila(pantalla.get(), p[3] + "_" + f);
				// The row id is the failure message, naming which row of which screen is wrong.
				assertEquals(p[3] + "_" + f, "----", t.getText().toString());
				assertEquals(Color.RED, t.getCurrentTextColor());
			}
			vuelve(principal, pantalla);
		}
	}

	@Test
	public void losModelosSeLeenConSusCuentas() {
		// The model, its faces and its vertices, as res/xml declares them (aapt compiles the counts).
		int[][] modelos = {{R.xml.flecha, 24, 25}, {R.xml.origen, 8, 6}, {R.xml.moneda, 64, 34}, {R.xml.esfera, 192, 117}};
		for (int[] m : modelos) {
			final int[] dibujado = new int[2];
			// The proxy keeps the capacity of glVertexPointer's buffer and glDrawElements's index
			// count; every other call is ignored.
			GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (x, metodo, args) -> {
				if (metodo.getName().equals("glVertexPointer")) dibujado[0] = ((Buffer) args[3]).capacity();
				if (metodo.getName().equals("glDrawElements")) dibujado[1] = (Integer) args[1];
				return null;
			});
			new DrawModelOgre(c.getResources().getXml(m[0])).draw(gl);
			// Each vertex has three coordinates and each face three indices: flecha gives 25 × 3 =
			// 75 and 24 × 3 = 72.
			assertArrayEquals(new int[] {m[2] * 3, m[1] * 3}, dibujado);
		}
	}

	/** main as the intro starts it: one "1" or "2" extra a device, as the intro found them. */
	static ActivityController<main> abreMain(String estado) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), main.class);
		// Every key gets the same value, so every device is found or every device is missing.
		for (String k : new String[] {"camara_principal", "camara_secundaria", "gps", "wifi", "bluetooth", "gsm", "acelerometros", "temperatura", "gravedad", "giroscopo", "luz", "aceleracionlineal", "brujula", "presion", "proximidad", "humedad", "vectorrotacion", "radio", "display", "bateria", "cpu", "altavoz", "vibrador", "microfono", "usb", "audio_video", "android_os", "flash", "nfc", "ant", "infrarrojos", "detectorpasos", "contadorpasos"}) i.putExtra(k, estado);
		return Robolectric.buildActivity(main.class, i).setup();
	}

	/** Taps main's button and starts what it sent, main pausing first as on a device. */
	static ActivityController<? extends Activity> pulsa(ActivityController<main> principal, int boton) {
		View b = principal.get().findViewById(boton);
		// A disabled button fails here instead of letting the click go unnoticed.
		assertTrue(b.isEnabled());
		b.performClick();
		Intent i = shadowOf(principal.get()).getNextStartedActivity();
		// main is paused after the click and before the screen is built, as on a device.
		principal.pause();
		ActivityController<? extends Activity> pantalla = Robolectric.buildActivity(classOf(i), i).setup();
		ShadowLooper.idleMainLooper();
		return pantalla;
	}

	static Class<? extends Activity> classOf(Intent i) {
		// The screen's class is loaded by the name in the intent's component and must be an
		// Activity.
		return ReflectionHelpers.loadClass(SensorScreensTest.class.getClassLoader(), i.getComponent().getClassName()).asSubclass(Activity.class);
	}

	/** Back: the screen pauses, main comes back, then the screen is destroyed. */
	static void vuelve(ActivityController<main> principal, ActivityController<? extends Activity> pantalla) {
		// Order: the screen pauses, then main resumes, and only then is the screen stopped and
		// destroyed.
		pantalla.pause();
		principal.resume();
		pantalla.stop().destroy();
	}

	static TextView fila(Activity a, String id) {
		// The id is looked up by its resource name, so rows can be built from the prefix and
		// suffix strings.
		return (TextView) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
	}

	static Bitmap dibuja(View v) {
		// createBitmap throws on a zero width or height, so the view must have been laid out.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}
}
