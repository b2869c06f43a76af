/*
 * Tests the log screen opened from main's menu. Before each test a local HTTP server is started
 * and the JVM's http proxy properties are pointed at it; after the test the previous values are
 * put back. log() sets up a phone, opens the log and advances the main looper until the send
 * button shows. While it waits, it injects one Bluetooth device when the Bluetooth section
 * appears. The tests then read the reports from external storage, compare them with what the
 * server received, and check the share intent. With anonymous data off, only the HTML report is
 * expected and no request is sent.
 */
package lantator.zdevicetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LogTest {
	/**
	 * The first test expects each uploaded report to appear in this folder's root under the
	 * report's own file name.
	 */
	@Rule public TemporaryFolder carpeta = new TemporaryFolder();
	final Context c = RuntimeEnvironment.getApplication();
	StandInServer servidor;
	String proxyHost, proxyPort;

	/** The log server's url stays in the app; the JVM's proxy setting sends its requests to the stand-in server here. */
	@Before
	public void servidor() throws Exception {
		// The port the server actually listens on is read back with port() and put into the proxy
		// property below.
		servidor = StandInServer.start(0, carpeta.getRoot());
		// The previous values are saved before they are overwritten so that para can restore them;
		// null means the property was not set.
		proxyHost = System.getProperty("http.proxyHost");
		proxyPort = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(servidor.port()));
	}

	@After
	public void para() {
		// The server is stopped first; the proxy properties are then restored to their values from
		// before the test.
		servidor.stop();
		restaura("http.proxyHost", proxyHost);
		restaura("http.proxyPort", proxyPort);
	}

	private static void restaura(String k, String v) {
		// System.setProperty throws on a null value, so a property that was absent before the test
		// is cleared instead.
		if (v == null) System.clearProperty(k);
		else System.setProperty(k, v);
	}

	/** A phone with one back camera and a compass but no accelerometer; the log opened from main's menu and run to its end (capa 51). */
	private LogZDeviceTest log() {
		Dispositivo.telefono();
		Camera.CameraInfo trasera = new Camera.CameraInfo();
		trasera.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// Only camera 0, facing back, is added, so the secondary camera is expected to show "Not
		// detected".
		ShadowCamera.addCameraInfo(0, trasera);
		Sensor brujula = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
		shadowOf(brujula).setName("Brujula de prueba");
		// Registering the sensor with the sensor manager lets the log find a compass; no
		// accelerometer is added, so that row must read "Not detected".
		shadowOf((SensorManager) c.getSystemService(Context.SENSOR_SERVICE)).addSensor(brujula);
		main m = Dispositivo.arranca();
		shadowOf(m).clickMenuItem(R.id.menu_log); // GPS and Bluetooth are on: no prompt
		LogZDeviceTest log = (LogZDeviceTest) Dispositivo.sigue(m, 3000);
		// The wait is capped at 60 s of wall-clock time, and each pass advances the main looper by
		// 50 ms.
		long fin = System.currentTimeMillis() + 60000;
		boolean encontrado = false;
		while (log.findViewById(R.id.contenedor_boton_enviar).getVisibility() != View.VISIBLE && System.currentTimeMillis() < fin) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			// encontrado makes the broadcasts go out only once, on the first pass where the
			// Bluetooth data section is visible.
			if (!encontrado && log.findViewById(R.id.datos_bluetooth).getVisibility() == View.VISIBLE) {
				// the Bluetooth discovery the log started finds a device
				BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
				// The device is reported with ACTION_FOUND and discovery is then ended, in the
				// order a scan reports them.
				c.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, d));
				c.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
				encontrado = true;
			}
		}
		// This is checked after the loop, so a timeout fails here instead of handing back a log
		// that has not finished.
		assertEquals(View.VISIBLE, log.findViewById(R.id.contenedor_boton_enviar).getVisibility());
		assertEquals(View.GONE, log.findViewById(R.id.progress_bar).getVisibility());
		return log;
	}

	private static File informe(String fin) {
		// listFiles returns null when the directory does not exist, hence the null check; exactly
		// one file with the given ending must be present.
		File[] f = new File(Environment.getExternalStorageDirectory(), "lantator/Z-DeviceTest").listFiles((d, n) -> n.endsWith(fin));
		assertNotNull(f);
		assertEquals(1, f.length);
		return f[0];
	}

	private static String lee(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	private static String texto(LogZDeviceTest log, int id) {
		return ((TextView) log.findViewById(id)).getText().toString();
	}

	@Test
	public void elLogDelMenuLlegaAlFinalEscribeLosInformesYLosSube() throws Exception {
		LogZDeviceTest log = log();

		assertEquals("Detected", texto(log, R.id.estado_camara_principal));
		assertEquals(View.VISIBLE, log.findViewById(R.id.datos_camara_principal).getVisibility());
		assertEquals("Not detected", texto(log, R.id.estado_camara_secundaria));
		assertEquals(View.VISIBLE, log.findViewById(R.id.cabecera_camara_secundaria).getVisibility());
		assertEquals(View.GONE, log.findViewById(R.id.datos_camara_secundaria).getVisibility());
		assertEquals("Not detected", texto(log, R.id.estado_acelerometros));
		assertEquals(View.GONE, log.findViewById(R.id.datos_acelerometros).getVisibility());
		assertEquals("Brujula de prueba", texto(log, R.id.brujula_name));
		assertTrue(texto(log, R.id.bluetooth_detected_devices).contains("00:11:22:33:44:55"));
		// memory goes to the memory rows, not over the processor's
		assertEquals(" " + log.processor, texto(log, R.id.cpu_processor));

		// this machine is rooted without a framebuffer: both reports are written all the same
		String xml = lee(informe("_log.xml"));
		assertTrue(xml.contains("<name>Brujula de prueba</name>"));
		assertTrue(xml.contains("<Accelerometers>\n		<value>not_supported</value>"));
		String html = lee(informe("_log.html"));
		// The HTML report's file name must begin with this fixed prefix followed by an underscore.
		assertTrue(informe("_log.html").getName().startsWith("3f9c2a7b5d1e8604_"));
		assertTrue(html.contains("Brujula de prueba"));
		assertTrue(html.contains(c.getString(R.string.bluetooth_detected_devices)));

		// both reports reached the log server under their own names
		assertEquals(xml, lee(new File(carpeta.getRoot(), informe("_log.xml").getName())));
		assertEquals(html, lee(new File(carpeta.getRoot(), informe("_log.html").getName())));

		// The send button must start a chooser whose wrapped intent carries the HTML report's file
		// Uri as EXTRA_STREAM.
		log.findViewById(R.id.boton_enviar).performClick();
		Intent selector = shadowOf(log).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(informe("_log.html")), envio.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void sinDatosAnonimosNoSeEnviaNadaNiSeEscribeElXml() throws Exception {
		// commit writes the preference synchronously, so it is in place before log() opens the
		// screen.
		PreferenceManager.getDefaultSharedPreferences(c).edit().putBoolean("enviar_datos_anonimos", false).commit();
		log();

		assertTrue(informe("_log.html").length() > 0);
		// The HTML report checked above lives in this directory, so listFiles returns an array
		// here and no XML report may be in it.
		assertEquals(0, new File(Environment.getExternalStorageDirectory(), "lantator/Z-DeviceTest").listFiles((d, n) -> n.endsWith("_log.xml")).length);
		// With anonymous data off, not a single request may reach the server.
		assertTrue(servidor.requests().isEmpty());
	}
}
