/*
 * Robolectric tests of the connectivity screens: Wi-Fi, Bluetooth, NFC, ANT, GSM, FM radio, USB
 * and infrared. Each test sets the device state through Robolectric's shadows, on top of the phone
 * that Dispositivo.telefono prepares. abre then runs the whole start from the intro into main,
 * checks that main's probe enabled the button, clicks it and follows the activity main starts.
 * texto reads views that the screen's own threads may fill later, idling the main looper until
 * they show text. Broadcasts sent by the test reach the open screen, and that is how scan results,
 * found devices and USB events are fed in.
 */
package lantator.zdevicetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.IConsumerIrService;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.widget.TextView;
import com.dsi.ant.AntInterface;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/** The connectivity screens, each opened from main's button on a device state the test sets. */
@RunWith(RobolectricTestRunner.class)
public class ConectividadTest {
	/**
	 * The application context, used for system services, broadcasts and resource strings.
	 */
	private Context c;

	@Before
	public void dispositivo() {
		Dispositivo.telefono();
		c = RuntimeEnvironment.getApplication();
	}

	/** The IR service a test publishes stays in Robolectric's service table (reset() keeps it): the next test's phone has none. */
	/** Starts the app as the launcher does, taps main's button (enabled by its probe) and follows. */
	static Activity abre(int boton) {
		// Uses the full start through Dispositivo.arranca, so the button's enabled state comes
		// from main's own detection.
		main m = Dispositivo.arranca();
		View b = m.findViewById(boton);
		assertTrue(b.isEnabled());
		b.performClick();
		// Follows main's click for up to 3000 ms; the result is null if main started no activity.
		return Dispositivo.sigue(m, 3000);
	}

	/** The text of a view, once the screen has shown one (background threads fill some). */
	static String texto(Activity a, int id) {
		TextView t = (TextView) a.findViewById(id);
		// Waits up to 5 s of real time, idling in 50 ms steps, for any text. After that it returns
		// whatever the view holds, even if empty, so a view meant to stay empty costs the full
		// wait.
		long fin = System.currentTimeMillis() + 5000;
		while (t.getText().length() == 0 && System.currentTimeMillis() < fin) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		return t.getText().toString();
	}

	@Test
	public void wifiListaRedesYConexion() {
		WifiManager wm = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
		wm.setWifiEnabled(true);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("casa");
		shadowOf(info).setRssi(-58);
		// A link speed of 72 is shown as "72 Mbps".
		shadowOf(info).setLinkSpeed(72);
		shadowOf(wm).setConnectionInfo(info);
		ScanResult red = new ScanResult();
		red.SSID = "vecino";
		red.BSSID = "00:11:22:33:44:55";
		red.capabilities = "[WPA2-PSK-CCMP]";
		// A frequency of 2437 is listed as "frequency: 2437 MHz".
		red.frequency = 2437;
		red.level = -70;
		shadowOf(wm).setScanResults(Collections.singletonList(red));

		Activity w = abre(R.id.boton_wifi);
		assertTrue(texto(w, R.id.wifi_connection_info_ssid).contains("casa"));
		assertEquals("72 Mbps", texto(w, R.id.wifi_connection_info_link_speed));
		String redes = texto(w, R.id.wifi_scan);
		// redes is passed as the assertion message, so a failure prints the whole list.
		assertTrue(redes, redes.startsWith(" 1 vecino") && redes.contains("frequency: 2437 MHz"));
		// the next list, before the scan thread's next turn, is numbered from 1 again
		c.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		ShadowLooper.idleMainLooper();
		// The list redrawn after the broadcast equals the first one, so numbering starts again at
		// 1 rather than going on to 2.
		assertEquals(redes, texto(w, R.id.wifi_scan));
	}

	@Test
	public void wifiApagadaSeEnciendeOtraVezAlVolverYSigueBuscando() {
		WifiManager wm = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi is off before the screen opens: the screen turns it on, and stopping the screen
		// turns it off again.
		wm.setWifiEnabled(false);
		Activity w = abre(R.id.boton_wifi);
		assertTrue(wm.isWifiEnabled());
		ActivityController<?> ctl = Dispositivo.controladores.get(w);
		ctl.pause().stop();
		assertFalse(wm.isWifiEnabled());

		ScanResult red = new ScanResult();
		red.SSID = "vecino";
		// The network appears while the screen is stopped, so the list seen after resuming must
		// come from a scan that started again.
		shadowOf(wm).setScanResults(Collections.singletonList(red));
		ctl.restart().start().resume();
		assertTrue(wm.isWifiEnabled());
		assertTrue(texto(w, R.id.wifi_scan).startsWith(" 1 vecino"));
	}

	@Test
	public void bluetoothListaVinculadosYEncontrados() {
		BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice cascos = ba.getRemoteDevice("00:11:22:AA:BB:CC");
		shadowOf(cascos).setName("Cascos");
		// The bonded device is set before the screen opens; the discovered one is broadcast after
		// it opens.
		shadowOf(ba).setBondedDevices(Collections.singleton(cascos));

		Activity b = abre(R.id.boton_bluetooth);
		BluetoothDevice movil = ba.getRemoteDevice("00:11:22:DD:EE:FF");
		shadowOf(movil).setName("Movil");
		c.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, movil));
		// ACTION_FOUND carries Movil to the screen, and then the end of discovery is sent.
		c.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		// The state reads "on" because telefono enabled the adapter.
		assertEquals("on", texto(b, R.id.bluetooth_state));
		assertTrue(texto(b, R.id.bluetooth_bonded_devices).contains("nombre: Cascos"));
		assertTrue(texto(b, R.id.bluetooth_detected_devices).contains("nombre: Movil\n  mac: 00:11:22:DD:EE:FF"));
	}

	@Test
	public void nfcMuestraEtiquetaNdef() {
		shadowOf(c.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		// The feature, the hardware flag and an enabled adapter are all set before the start, and
		// with them main's probe enables the NFC button.
		ShadowNfcAdapter.setNfcHardwareExists(true);
		shadowOf(NfcAdapter.getDefaultAdapter(c)).setEnabled(true);

		Activity n = abre(R.id.boton_nfc);
		// A tag with the NFC-A and NDEF technologies, each with an empty extras bundle. The screen
		// shows the id's bytes as uppercase hex and lists the technologies as NfcA and Ndef, one
		// per line.
		Tag tag = Tag.createMockTag(new byte[] {4, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3},
				new int[] {TagTechnology.NFC_A, TagTechnology.NDEF}, new Bundle[] {new Bundle(), new Bundle()}, 0);
		Intent ndef = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
				.putExtra(NfcAdapter.EXTRA_TAG, tag)
				.putExtra(NfcAdapter.EXTRA_ID, tag.getId())
				.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] {new NdefMessage(NdefRecord.createUri("https://www.example.com/z"))});
		// The tag reaches the screen that is already open through onNewIntent.
		ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(n, ndef);
		assertEquals(c.getString(R.string.enabled), texto(n, R.id.nfc_enabled));
		assertEquals("04A1B2C3", texto(n, R.id.nfc_tag_id));
		assertEquals("NfcA\nNdef", texto(n, R.id.nfc_tag_tech));
		assertEquals(c.getString(R.string.nfc_rtd_uri), texto(n, R.id.nfc_type));
		assertEquals("https://www.example.com/z", texto(n, R.id.nfc_tag_rtd_uri));

		// a tag tapped while the app is closed (no main, no ad view) opens the screen too
		utilidades.adview = null;
		// lanza starts nfc directly from the NDEF intent, now aimed at the nfc class, with no main
		// beneath it.
		assertEquals(c.getString(R.string.enabled), texto(Dispositivo.lanza(nfc.class, ndef.setClass(c, nfc.class)), R.id.nfc_enabled));
	}

	@Test
	public void antMuestraElServicio() {
		// With the ANT library name registered on the package manager, main's probe enables the
		// ANT button.
		shadowOf(c.getPackageManager()).addSystemSharedLibraryName(AntInterface.ANT_LIBRARY_NAME);

		Activity a = abre(R.id.boton_ant);
		assertEquals("false", texto(a, R.id.ant_enabled));
		assertEquals("1", texto(a, R.id.ant_version_code));
		assertEquals("1.0-standin", texto(a, R.id.ant_version_name));
	}

	@Test
	public void gsmMuestraOperadorYCelda() {
		ShadowTelephonyManager tm = shadowOf((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE));
		tm.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		tm.setNetworkType(TelephonyManager.NETWORK_TYPE_HSPA);
		tm.setNetworkOperator("21407");
		tm.setNetworkOperatorName("Movistar");
		tm.setSimState(TelephonyManager.SIM_STATE_READY);
		GsmCellLocation celda = new GsmCellLocation();
		// LAC 2801 and CID 13612, read back in the gsm_lac and gsm_cid rows.
		celda.setLacAndCid(2801, 13612);
		tm.setCellLocation(celda);

		Activity g = abre(R.id.boton_gsm);
		assertEquals("Movistar", texto(g, R.id.gsm_network_operator_name));
		assertEquals("21407", texto(g, R.id.gsm_network_operator));
		// NETWORK_TYPE_HSPA is shown as the lowercase name hspa.
		assertEquals("hspa", texto(g, R.id.gsm_network_type));
		assertEquals("13612", texto(g, R.id.gsm_cid));
		assertEquals("2801", texto(g, R.id.gsm_lac));
		// On a GSM phone the base station row is hidden.
		assertEquals(View.GONE, g.findViewById(R.id.gsm_base_station_id).getVisibility());
	}

	@Test
	public void gsmEnUnTelefonoCdmaSobreLte() {
		ShadowTelephonyManager tm = shadowOf((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE));
		tm.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
		tm.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		// A CDMA phone with a CDMA cell location but an LTE network type.
		tm.setCellLocation(new CdmaCellLocation());

		// a network type outside the CDMA family takes the GSM rows, which a CDMA cell leaves as they are
		Activity g = abre(R.id.boton_gsm);
		assertEquals(View.GONE, g.findViewById(R.id.gsm_base_station_id).getVisibility());
		assertEquals(View.VISIBLE, g.findViewById(R.id.gsm_cid).getVisibility());
	}

	@Test
	public void radioAbreConUnaAppDeRadioFm() throws Exception {
		// With a launcher activity installed in this FM radio package, main's probe enables the
		// radio button, and the click opens the radio screen.
		ComponentName fm = new ComponentName("com.sec.android.app.fm", "com.sec.android.app.fm.MainActivity");
		shadowOf(c.getPackageManager()).addActivityIfNotPresent(fm);
		IntentFilter lanzador = new IntentFilter(Intent.ACTION_MAIN);
		lanzador.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(c.getPackageManager()).addIntentFilterForActivity(fm, lanzador);

		assertTrue(abre(R.id.boton_radio) instanceof radio);
	}

	@Test
	public void usbMuestraLaConexion() {
		Activity u = abre(R.id.boton_usb);
		assertEquals("---", texto(u, R.id.usb_mass_storage));
		// The mass storage row shows --- until the UMS_CONNECTED broadcast, and connected after
		// it.
		c.sendBroadcast(new Intent("android.intent.action.UMS_CONNECTED"));
		ShadowLooper.idleMainLooper();
		assertEquals("connected", texto(u, R.id.usb_mass_storage));
	}

	@Test
	public void infrarrojosListaLasFrecuencias() {
		// Two carrier ranges given as min, max pairs, 30000 to 30000 and 33000 to 60000 Hz; each
		// is shown as one line ending in a newline.
		Dispositivo.infrarrojos(30000, 30000, 33000, 60000);

		Activity i = abre(R.id.boton_infrarrojos);
		assertEquals("30000 - 30000 Hz\n33000 - 60000 Hz\n", texto(i, R.id.infrarrojos_rangos_frecuencia));
	}

	/** Without an emitter (main keeps its button off) the screen, opened over main, shows no ranges. */
	@Test
	public void infrarrojosSinEmisor() {
		// telefono publishes an IR service with no emitter, so main leaves its infrared button
		// disabled.
		Dispositivo.telefono();
		// Main is built and paused so that the infrared screen opens over it.
		Robolectric.buildActivity(main.class).setup().pause();
		// The button stays disabled, so the screen is started from its own intent instead of a
		// click.
		Activity i = Dispositivo.inicia(new Intent(c, infrarrojos.class));
		// With no carrier frequencies, the range row shows "----".
		assertEquals("----", texto(i, R.id.infrarrojos_rangos_frecuencia));
	}
}
