package lantator.zdevicetest;

import static lantator.zdevicetest.ConectividadTest.abre;
import static lantator.zdevicetest.ConectividadTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

/** gps and the screens its menu and satellite buttons open, fed by the fixes and satellite status the test sends. */
@RunWith(RobolectricTestRunner.class)
public class GpsTest {
	private LocationManager lm;

	@Before
	public void dispositivo() {
		Dispositivo.telefono();
		lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/** A fix at 3.7°W, one second after the previous one. */
	private void fix(int segundo, double latitud, float velocidad) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(latitud);
		l.setLongitude(-3.7);
		l.setSpeed(velocidad);
		l.setAccuracy(5);
		l.setTime(1000L * segundo);
		l.setElapsedRealtimeNanos(1000000000L * segundo);
		shadowOf(lm).simulateLocation(l);
		ShadowLooper.idleMainLooper();
	}

	/** PRN 5 used in the fix with a strong signal, PRN 12 in view with a weak one. */
	private void satelites() {
		shadowOf(lm).simulateGnssStatus(new GnssStatus.Builder()
				.addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 45f, 60f, 120f, true, true, true, false, 0f, false, 0f)
				.addSatellite(GnssStatus.CONSTELLATION_GPS, 12, 10f, 15f, 300f, true, false, false, false, 0f, false, 0f)
				.build());
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void gpsMuestraFixYSatelites() throws Exception {
		gps g = (gps) abre(R.id.boton_gps);
		fix(1, 40.4168, 10f);
		satelites();
		assertEquals("40.4168°", texto(g, R.id.gps_latitud2));
		assertEquals("36.00 Km/h", texto(g, R.id.gps_velocidad));
		assertEquals("5 12", texto(g, R.id.gps_prn));
		assertEquals("true false", texto(g, R.id.gps_used_in_fix));
		// the buttons of the satellites in view turn green, the others red
		assertSame(g.fondo_verde, g.findViewById(R.id.boton_satelite_12).getBackground());
		assertSame(g.fondo_rojo, g.findViewById(R.id.boton_satelite_7).getBackground());
		// SNR 45 of the graph's 50 draws the green bar of the satellite in the fix most of the graph high
		View barras = g.findViewById(R.id.gps_drawable);
		Bitmap bmp = Bitmap.createBitmap(barras.getWidth(), barras.getHeight(), Bitmap.Config.ARGB_8888);
		barras.draw(new Canvas(bmp));
		int alto = 0;
		for (int x = 0; x < bmp.getWidth(); x++) {
			int n = 0;
			for (int y = 0; y < bmp.getHeight(); y++) if (Color.green(bmp.getPixel(x, y)) > 120 && Color.red(bmp.getPixel(x, y)) < 60) n++;
			alto = Math.max(alto, n);
		}
		assertTrue("bar " + alto + " of " + bmp.getHeight(), alto > 0.7 * bmp.getHeight());

		// the device's NMEA sentences show newest first, and a recording from the menu keeps them
		grabacion(g);
		String gga = "$GPGGA,101500.00,4315.780,N,00256.100,W,1,05,1.2,19.0,M,50.1,M,,*4B\r\n";
		String rmc = "$GPRMC,101500.00,A,4315.780,N,00256.100,W,0.0,,161226,,,A*6C\r\n";
		shadowOf(lm).simulateNmeaMessage(gga, 1000);
		shadowOf(lm).simulateNmeaMessage(rmc, 1000);
		grabacion(g);
		assertEquals(rmc + gga, texto(g, R.id.gps_nmea));
		File[] nmea = new File(Environment.getExternalStorageDirectory(), "lantator/Z-DeviceTest").listFiles((d, n) -> n.endsWith("-nmea.txt"));
		assertEquals(gga + rmc, new String(Files.readAllBytes(nmea[0].toPath())));
	}

	/** gps's menu item that starts or stops the NMEA/KML recording, and OK. */
	private static void grabacion(gps g) {
		shadowOf(g).clickMenuItem(R.id.gps_menu_escribir_sd);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void gpsVuelveDeUnaPausaSinIrADormir() {
		gps g = (gps) abre(R.id.boton_gps);
		// a dialog over gps pauses and resumes it without stopping it
		ActivityController<?> c = Dispositivo.controladores.get(g);
		c.pause().resume();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		c.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void testDePrecisionMideLaDispersionDeLosFixes() throws Exception {
		gps g = (gps) abre(R.id.boton_gps);
		shadowOf(g).clickMenuItem(R.id.gps_menu_test_1);
		gps_test_1 t = (gps_test_1) Dispositivo.sigue(g, 3000);
		fix(1, 40.0000, 0);
		fix(2, 40.0002, 0);
		fix(3, 40.0001, 0);
		assertEquals("3", texto(t, R.id.gps_numero_posiciones));
		// 0.0001° of latitude from the mean: 11.12 m
		assertEquals("11.12m", texto(t, R.id.gps_error_medio));

		// the countdown's last message starts the test clock: both threads end with the screen
		Message fin = t.handler_tiempo_inicial.obtainMessage();
		fin.getData().putInt("segundos", -1);
		t.handler_tiempo_inicial.handleMessage(fin);
		Dispositivo.controladores.get(t).pause().stop().destroy();
		t.threadtiempoinicial.join(3000);
		t.threadtiempo.join(3000);
		assertFalse(t.threadtiempoinicial.isAlive());
		assertFalse(t.threadtiempo.isAlive());
	}

	@Test
	public void botonDeSateliteAbreSuFicha() {
		gps g = (gps) abre(R.id.boton_gps);
		g.findViewById(R.id.boton_satelite_5).performClick();
		satelite_info s = (satelite_info) Dispositivo.sigue(g, 3000);
		satelites();
		assertEquals("IIR-M-8", texto(s, R.id.satelite_info_bloque));
		assertEquals("45.0", texto(s, R.id.satelite_info_snr));
		assertEquals("120.0", texto(s, R.id.satelite_info_azimuth));
	}
}
