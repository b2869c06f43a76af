/*
 * Robolectric tests of the app's start and of main's options menu. With the phone that
 * Dispositivo.telefono prepares, the intro leads into main, whose rows show for each device
 * whether it was found; without that setup, the intro stops at a dialog. The menu tests open main,
 * dismiss its first dialog, click a menu item and read the dialog it shows. The preference tests
 * check that the checkboxes are kept in the default shared preferences from one dialog or activity
 * to the next.
 */
package lantator.zdevicetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

/** The start (intro probes the device, main shows each device's row) and main's options menu. */
@RunWith(RobolectricTestRunner.class)
public class ArranqueTest {

	/**
	 * Reads back the resource id the ImageView's drawable was built from, so icons are compared as
	 * R.drawable ids rather than as bitmaps.
	 */
	private static int imagen(main m, int id) {
		return shadowOf(((ImageView) m.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void elArranqueLlenaLasFilasDeMainConLoDetectado() {
		Dispositivo.telefono();
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Only the accelerometer is registered with the shadow sensor manager, so the temperature
		// row below has to report its sensor as missing.
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

		main m = Dispositivo.arranca();

		// A sensor that was found gives an enabled button, the _c icon and the ok mark; the
		// missing temperature sensor gives a disabled button, the _bn icon and the error mark.
		assertTrue(m.findViewById(R.id.boton_acelerometros).isEnabled());
		assertEquals(R.drawable.icono_acelerometros_c, imagen(m, R.id.icono_acelerometros));
		assertEquals(R.drawable.ok, imagen(m, R.id.icono_acelerometros_estado));
		assertFalse(m.findViewById(R.id.boton_temperatura).isEnabled());
		assertEquals(R.drawable.icono_temperatura_bn, imagen(m, R.id.icono_temperatura));
		assertEquals(R.drawable.error, imagen(m, R.id.icono_temperatura_estado));
	}

	@Test
	public void sinPlayServicesElIntroMuestraElDialogoDeRecuperacionYNoSigue() {
		// Dispositivo.telefono is not called here, so the Play services package is not installed
		// when the intro starts.
		zdevicetest intro = Robolectric.buildActivity(zdevicetest.class).setup().get();

		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// sigue idles for up to 3000 ms of real time; null means the intro started no activity.
		assertNull(Dispositivo.sigue(intro, 3000));
	}

	private static main abreMain() {
		Dispositivo.telefono();
		main m = Robolectric.buildActivity(main.class).setup().get();
		// Dismisses the dialog main shows on start, so the next getLatestDialog call returns the
		// menu's own dialog.
		ShadowDialog.getLatestDialog().dismiss();
		return m;
	}

	private static AlertDialog dialogoDelMenu(main m, int item) {
		shadowOf(m).clickMenuItem(item);
		// Idling lets the dialog's show run before it is fetched; the cast fails if the item
		// opened something other than an AlertDialog.
		ShadowLooper.idleMainLooper();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void losDialogosDelMenuSeAbren() {
		main m = abreMain();
		AlertDialog d = dialogoDelMenu(m, R.id.menu_about);
		assertEquals(m.getString(R.string.about_credits), ((TextView) d.findViewById(R.id.about_credits)).getText().toString());
		assertEquals(m.getString(R.string.radio), shadowOf(dialogoDelMenu(m, R.id.menu_radio)).getTitle());
		assertEquals(m.getString(R.string.camara_secundaria), shadowOf(dialogoDelMenu(m, R.id.menu_camara_secundaria)).getTitle());
		d = dialogoDelMenu(m, R.id.privacy_policy);
		assertTrue(shadowOf((android.webkit.WebView) d.findViewById(R.id.webview)).getLastLoadedUrl().contains("privacy_policy"));
	}

	@Test
	public void lasPreferenciasGuardanSusDosCasillas() {
		main m = abreMain();
		AlertDialog d = dialogoDelMenu(m, R.id.menu_preferencias);
		((CheckBox) d.findViewById(R.id.preferencias_enviar_datos_anonimos)).setChecked(false);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();

		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(m);
		// Each value is read with the opposite default, so both checks pass only if the values
		// were really stored: the cleared box as false, the untouched one as true.
		assertFalse(p.getBoolean("enviar_datos_anonimos", true));
		assertTrue(p.getBoolean("sacar_dialogo_inicial", false));
		assertFalse(((CheckBox) dialogoDelMenu(m, R.id.menu_preferencias).findViewById(R.id.preferencias_enviar_datos_anonimos)).isChecked());
	}

	@Test
	public void elDialogoDeBienvenidaSaleUnaVezPorVersionSiSeQuitaSuCasilla() {
		// Without telefono, main still shows its first dialog, which carries the checkbox that
		// turns that dialog off.
		main m = Robolectric.buildActivity(main.class).setup().get();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(d.findViewById(R.id.dialogo_inicial_sacar_dialogo_inicial));
		((CheckBox) d.findViewById(R.id.dialogo_inicial_sacar_dialogo_inicial)).setChecked(false);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Clearing the shadow's record means the null check below depends only on dialogs the
		// second main shows.
		ShadowDialog.reset();

		Robolectric.buildActivity(main.class).setup();
		assertNull(ShadowDialog.getLatestDialog());
	}
}
