package lantator.zdevicetest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: does the host's part and no more. Launches the launcher activity (or -Dactivity=NAME),
 * follows the activities that the app starts, taps the views or options-menu items named with
 * -Dclick=id1,id2, prints the window's texts and saves target/screenshots/NAME.png. The intent of
 * -Dactivity carries the extras -Dextra.KEY=VALUE (a whole number as an int, @FILE for a file's text).
 * -Dbroadcast=ACTION [-Ddata=URI] delivers a broadcast to the manifest's receivers, as the system does.
 * Outside the normal test run (the name does not match surefire's includes):
 *
 *   mvn -q test -Dtest=AppRunner [-Dactivity=gps] [-Dclick=boton_gps] [-Didle=500]
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
	@Test
	@SuppressWarnings("unchecked")
	public void run() throws Exception {
		Dispositivo.telefono();
		String action = System.getProperty("broadcast", "");
		if (!action.isEmpty()) {
			entrega(action, System.getProperty("data"));
			return;
		}
		String name = System.getProperty("activity", "");
		Activity a;
		if (name.isEmpty()) {
			a = Dispositivo.arranca();
		} else {
			if (!name.contains(".")) name = "lantator.zdevicetest." + name;
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
			Intent i = new Intent();
			for (String k : System.getProperties().stringPropertyNames()) {
				if (!k.startsWith("extra.")) continue;
				String v = System.getProperty(k);
				if (v.matches("-?\\d+")) i.putExtra(k.substring(6), Integer.parseInt(v));
				else if (v.startsWith("@")) i.putExtra(k.substring(6), new String(Files.readAllBytes(Paths.get(v.substring(1))), StandardCharsets.UTF_8));
				else i.putExtra(k.substring(6), v);
			}
			a = Dispositivo.lanza(cls, i);
			if (a.isFinishing()) System.out.println("-- " + name + " finished");
		}
		Dispositivo.espera(Long.getLong("idle", 500));
		Dialog ajeno = null; // the latest dialog of the activities before this one
		for (String id : System.getProperty("click", "").split(",")) {
			if (id.isEmpty()) continue;
			int rid = a.getResources().getIdentifier(id, "id", a.getPackageName());
			Dialog d = ShadowDialog.getLatestDialog();
			View v = d != null && d.isShowing() && d != ajeno ? d.findViewById(rid) : null;
			if (v == null) v = a.findViewById(rid);
			System.out.println("-- click " + id);
			if (v != null && !v.isEnabled()) System.out.println("   (disabled)");
			else if (v != null) v.performClick();
			else shadowOf(a).clickMenuItem(rid);
			Activity next = Dispositivo.sigue(a, 3000);
			if (next != null) {
				a = next;
				ajeno = d;
			}
			Dispositivo.espera(Long.getLong("idle", 500));
		}
		Intent other;
		while ((other = shadowOf(a).getNextStartedActivity()) != null) System.out.println("-- started " + other);
		System.out.println("== " + a.getClass().getName() + " (" + a.getTitle() + ")");
		for (String t : Screens.visibleTexts(a.getWindow().getDecorView())) System.out.println("  " + t);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing() && d != ajeno) {
			System.out.println("== dialog");
			for (String t : Screens.visibleTexts(d.getWindow().getDecorView())) System.out.println("  " + t);
		}
		File png = Screens.screenshot(a, new File("target/screenshots/" + a.getClass().getSimpleName() + ".png"));
		System.out.println("screenshot: " + png.getAbsolutePath());
	}

	private static void entrega(String action, String data) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent i = new Intent(action, data == null ? null : Uri.parse(data));
		for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(i, 0)) {
			System.out.println("-- " + action + " to " + r.activityInfo.name);
			((BroadcastReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, i);
		}
		Dispositivo.espera(Long.getLong("idle", 500));
	}
}
