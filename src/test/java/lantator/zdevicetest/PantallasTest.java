/*
 * Robolectric tests for the device information screens that main opens. Each test first has main
 * set up and paused, then builds one screen with an explicit intent, after giving it a device
 * state. That state can be Build fields, StatFs figures, a broadcast, stream volumes, a recorder
 * source or touch events; the test then checks the screen's texts or custom views. espera advances
 * the main looper in 50 ms steps until a condition holds or a wall-clock limit passes. toque
 * builds touch events with several fingers. Some expected values are read from the host's /proc
 * and /sys files, so they follow the machine that runs the tests.
 */
package lantator.zdevicetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/** The device screens that main opens with a plain explicit intent, each on a device state the test sets. */
@RunWith(RobolectricTestRunner.class)
public class PantallasTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/** main is always the screen below: it owns the shared ad view that every screen shows. */
	@Before
	public void arrancaMain() {
		// setup runs main through create, start and resume, and pause then leaves it as it is
		// under a screen opened from it.
		Robolectric.buildActivity(main.class, new Intent(app, main.class)).setup().pause();
	}

	private <T extends Activity> ActivityController<T> abre(Class<T> pantalla) {
		// setup drives the screen through creation up to resumed and visible, so its views can be
		// read right away.
		return Robolectric.buildActivity(pantalla, new Intent(app, pantalla)).setup();
	}

	private static String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void espera(BooleanSupplier hecho, long ms) {
		// When hecho never turns true, the method returns silently after ms milliseconds and the
		// caller's assertions report the failure.
		long fin = System.currentTimeMillis() + ms;
		while (!hecho.getAsBoolean() && System.currentTimeMillis() < fin) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
	}

	/** A touch of {@code dedos} fingers side by side, the first at (x, y). */
	private static MotionEvent toque(int accion, int dedos, float x, float y, float presion, float tam) {
		// One PointerProperties and one PointerCoords entry per finger, with pointer ids 0 to
		// dedos-1.
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[dedos];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[dedos];
		for (int i = 0; i < dedos; i++) {
			pp[i] = new MotionEvent.PointerProperties();
			pp[i].id = i;
			pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			pc[i] = new MotionEvent.PointerCoords();
			// Fingers are 50 px apart on x: three fingers starting at x 10 are at 10, 60 and 110.
			pc[i].x = x + 50 * i;
			pc[i].y = y;
			pc[i].pressure = presion;
			pc[i].size = tam;
		}
		// Arguments after the coordinates: meta state 0, button state 0, x and y precision 1,
		// device id 0, edge flags 0, source touchscreen, flags 0; down and event times are both 0.
		return MotionEvent.obtain(0, 0, accion, dedos, pp, pc, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void displayMuestraLasMetricasSinFramebufferNiPruebas() {
		display d = abre(display.class).get();
		// The qualifiers give density 2 (xhdpi), which is 320 dpi, and a width of 360 dp × 2 = 720
		// px.
		assertEquals(new DecimalFormat("0.0000").format(2), texto(d, R.id.display_density));
		assertEquals("320", texto(d, R.id.display_density_dpi));
		assertEquals("720", texto(d, R.id.display_width_pixels));
		// no framebuffer device here: its rows keep the layout's text
		assertEquals("", texto(d, R.id.display_framebufferinfo_id));
		// The pressure test has not been run yet, so its row must show test_no_realizado in the
		// RED color.
		assertEquals(d.getString(R.string.test_no_realizado), texto(d, R.id.display_feature_pressure));
		assertEquals(d.getColor(R.color.RED), ((TextView) d.findViewById(R.id.display_feature_pressure)).getCurrentTextColor());
	}

	/** display's menu opens test 1; each test's button opens the next; back on display the stored results show. */
	@Test
	public void pruebasDePantallaGuardanSusResultadosYDisplayLosMuestra() {
		ActivityController<display> dc = abre(display.class);
		// The menu item starts display_test_1; its intent is taken before display is paused, as a
		// device pauses the caller.
		shadowOf(dc.get()).clickMenuItem(R.id.display_menu_test_1);
		Intent siguiente = shadowOf(dc.get()).getNextStartedActivity();
		dc.pause();

		final display_test_1 t1 = Robolectric.buildActivity(display_test_1.class, siguiente).setup().get();
		// One move with three fingers, each with pressure 0.5 and size 0.1.
		t1.dispatchTouchEvent(toque(MotionEvent.ACTION_MOVE, 3, 10, 100, 0.5f, 0.1f));
		// The wait lasts up to 15 s, until the test's chronometer view is no longer shown.
		espera(() -> !t1.findViewById(R.id.cronometro).isShown(), 15000);
		t1.findViewById(R.id.boton_test2).performClick();

		final display_test_2 t2 = Robolectric.buildActivity(display_test_2.class, shadowOf(t1).getNextStartedActivity()).setup().get();
		// 40 moves along a line, with x from 10 to 205 in steps of 5 and y from 120 to 510 in
		// steps of 10; odd steps shift y by 0.4 px, so i = 3 gives (25, 150.4).
		for (int i = 0; i < 40; i++) t2.dispatchTouchEvent(toque(MotionEvent.ACTION_MOVE, 1, 10 + 5 * i, 120 + 10 * i + (i % 2) * 0.4f, 0.5f, 0.1f));
		espera(() -> !t2.findViewById(R.id.cronometro).isShown(), 15000);
		t2.findViewById(R.id.boton_test3).performClick();

		final display_test_3 t3 = Robolectric.buildActivity(display_test_3.class, shadowOf(t2).getNextStartedActivity()).setup().get();
		// The down event and the following move differ in pressure (0.3 to 0.8) and size (0.1 to
		// 0.2).
		t3.dispatchTouchEvent(toque(MotionEvent.ACTION_DOWN, 1, 50, 50, 0.3f, 0.1f));
		t3.dispatchTouchEvent(toque(MotionEvent.ACTION_MOVE, 1, 60, 60, 0.8f, 0.2f));
		espera(() -> !t3.findViewById(R.id.cronometro).isShown(), 15000);
		t3.findViewById(R.id.boton_volver).performClick();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// The three-finger touch of test 1 is expected to be stored as the jazzhand feature under
		// touchscreen_v2.
		assertEquals("android.hardware.touchscreen.multitouch.jazzhand", prefs.getString("touchscreen_v2", "--"));
		// The default of 1000 makes a missing key fail the check.
		assertTrue(prefs.getFloat("precision", 1000) < 0.5f);
		assertEquals("1", prefs.getString("pressure", "--"));
		assertEquals("0", prefs.getString("orientation", "--"));
		// Resuming display must make it show the results now stored in the preferences.
		dc.resume();
		display d = dc.get();
		assertEquals(d.getString(R.string.test_touch_screen_multi_touch_jazzhand), texto(d, R.id.display_feature_multi_touch_test));
		assertEquals(d.getString(R.string.display_menu_test_2_explicacion_excelente), texto(d, R.id.display_feature_precision));
		assertEquals(d.getString(R.string.soportado), texto(d, R.id.display_feature_size));
		assertEquals(d.getString(R.string.no_soportado), texto(d, R.id.display_feature_tool_major));
	}

	@Test
	public void androidOsMuestraBuildYKernel() throws Exception {
		ShadowBuild.setBrand("zmarca");
		ShadowBuild.setModel("Z-1");
		android_os a = abre(android_os.class).get();
		assertEquals("zmarca", texto(a, R.id.android_build_brand));
		assertEquals("Z-1", texto(a, R.id.android_build_model));
		assertEquals(Integer.toString(Build.VERSION.SDK_INT), texto(a, R.id.android_build_sdk));
		// The expected release is read from the host's /proc/sys/kernel/osrelease, so this test
		// needs a Linux host.
		assertEquals(new String(Files.readAllBytes(Paths.get("/proc/sys/kernel/osrelease"))).trim(), texto(a, R.id.android_os_release));
		assertEquals("Linux", texto(a, R.id.android_os_name));
	}

	@Test
	public void cpuMuestraNucleosMemoriaYAlmacenamiento() throws Exception {
		// Figures are block counts: total, free and available. The expected texts imply 4096-byte
		// blocks, so 1000 blocks = 4000 KB = 3.91 MB and 250 available blocks = 1000 KB.
		ShadowStatFs.registerStats(app.getFilesDir(), 1000, 500, 250);
		// 2048 blocks of 4096 bytes make 8 MB of external storage in total.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2048, 1024, 1024);
		int nucleos = 0;
		// Only entries cpu0 to cpu9 match the one-digit pattern, so this count assumes the host
		// has at most ten cores.
		for (String f : new File("/sys/devices/system/cpu/").list()) if (f.matches("cpu[0-9]")) nucleos++;
		long kb = 0;
		// MemTotal is in kB; after the non-digits are stripped, 8000000 kB becomes 8000000 / 1024
		// / 1024 = 7.63 Gbytes.
		for (String l : Files.readAllLines(Paths.get("/proc/meminfo"))) if (l.startsWith("MemTotal:")) kb = Long.parseLong(l.replaceAll("\\D", ""));

		cpu c = abre(cpu.class).get();
		assertEquals(Integer.toString(nucleos), texto(c, R.id.cpu_numero_nucleos));
		assertEquals(new DecimalFormat("0.00").format(kb / 1024f / 1024f) + " Gbytes", texto(c, R.id.cpu_memoria_total));
		DecimalFormat f = new DecimalFormat("0.00");
		assertEquals(f.format(4000 / 1024f) + " Mbytes", texto(c, R.id.cpu_almacenamiento_interno_total));
		assertEquals(f.format(1000) + " Kbytes", texto(c, R.id.cpu_almacenamiento_interno_disponible));
		assertEquals(f.format(8) + " Mbytes", texto(c, R.id.cpu_almacenamiento_externo_total));
	}

	@Test
	public void bateriaMuestraElAvisoDeBateria() {
		bateria b = abre(bateria.class).get();
		// The temperature extra is in tenths of a degree, so 315 must show as 31.50°; level 80 of
		// scale 100 shows as 80%.
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("health", BatteryManager.BATTERY_HEALTH_OVERHEAT).putExtra("level", 80).putExtra("scale", 100)
				.putExtra("plugged", BatteryManager.BATTERY_PLUGGED_USB).putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING)
				.putExtra("technology", "Li-ion").putExtra("temperature", 315).putExtra("voltage", 4100).putExtra("present", true));
		// Idling the looper lets the screen's receiver handle the broadcast before the rows are
		// read.
		ShadowLooper.idleMainLooper();
		assertEquals("overheat", texto(b, R.id.bateria_health));
		assertEquals("80%", texto(b, R.id.bateria_level));
		assertEquals("USB", texto(b, R.id.bateria_plugged));
		assertEquals("charging", texto(b, R.id.bateria_status));
		assertEquals(new DecimalFormat("0.00").format(31.5) + "\u00b0", texto(b, R.id.bateria_temperature));
		assertEquals("4100 mV", texto(b, R.id.bateria_voltage));
		assertEquals(80, ((BateriaView) b.findViewById(R.id.bateria_drawable)).level);
	}

	@Test
	public void altavozMuestraLosVolumenes() {
		AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// Flags 0 set the volume without any volume UI; both volumes are set before the screen
		// opens.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		am.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
		altavoz a = abre(altavoz.class).get();
		VolumenView musica = (VolumenView) a.findViewById(R.id.music_drawable);
		assertEquals(7, musica.level);
		// The view's max must equal the stream's maximum volume as reported by AudioManager.
		assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), musica.max);
		assertEquals(3, ((VolumenView) a.findViewById(R.id.ring_drawable)).level);
		assertEquals("normal", texto(a, R.id.altavoz_ringer_mode));
	}

	@Test
	public void microfonoMuestraElNivelDelGrabador() {
		// Every read fills the buffer with a square wave alternating between +1000 and -1000, and
		// db[0] is expected to settle at 1000.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
				for (int i = 0; i < sizeInShorts; i++) audioData[offsetInShorts + i] = (short) (i % 2 == 0 ? 1000 : -1000);
				return sizeInShorts;
			}
		});
		ActivityController<microfono> mc = abre(microfono.class);
		final MicrofonoView vista = (MicrofonoView) mc.get().findViewById(R.id.microfono_drawable);
		// The wait lasts up to 3 s, until the view has a positive first value.
		espera(() -> vista.db != null && vista.db[0] > 0, 3000);
		// The screen is paused and stopped before the assertions, so the recorder is no longer
		// feeding the view.
		mc.pause().stop();
		assertEquals(1000f, vista.db[0], 0.01f);
		assertEquals("44100 Hz", texto(mc.get(), R.id.microfono_sample_rate));
	}

	/** A microphone without 44100 Hz mono 16-bit PCM: the minimum buffer size is an error code. */
	@Implements(AudioRecord.class)
	public static class ShadowMicrofonoSinFormato {
		@Implementation
		protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
			// A minimum buffer size of 0 is what getMinBufferSize reads from this native call for
			// every format.
			return 0;
		}
	}

	@Test
	@Config(shadows = ShadowMicrofonoSinFormato.class)
	public void microfonoSinFormatoAbreSinGrabador() {
		ActivityController<microfono> mc = abre(microfono.class);
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the timer's ticks
		mc.pause().stop();
		// Without a usable format, the sample rate row must stay empty.
		assertEquals("", texto(mc.get(), R.id.microfono_sample_rate));
	}

	@Test
	public void audioVideoMuestraElAuricularEnchufado() {
		audio_video a = abre(audio_video.class).get();
		// state 1 must show as "plugged", and microphone 1 as "true".
		app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("name", "h2w").putExtra("microphone", 1));
		ShadowLooper.idleMainLooper();
		assertEquals("plugged", texto(a, R.id.audio_video_headset_state));
		assertEquals("h2w", texto(a, R.id.audio_video_headset_name));
		assertEquals("true", texto(a, R.id.audio_video_headset_microphone));
	}

	@Test
	public void vibradorVibraAlTocar() {
		vibrador v = abre(vibrador.class).get();
		View pantalla = v.findViewById(R.id.vibrador_layout);
		// A single finger down on the screen's layout must start the vibrator.
		pantalla.dispatchTouchEvent(toque(MotionEvent.ACTION_DOWN, 1, 10, 10, 1, 0.1f));
		Vibrator vib = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vib).isVibrating());
		// The expected vibration lasts 100 ms.
		assertEquals(100, shadowOf(vib).getMilliseconds());
	}
}
