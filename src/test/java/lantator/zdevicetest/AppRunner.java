package lantator.zdevicetest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: does the host's part and no more. Launches the launcher activity (or -Dactivity=NAME),
 * follows the activities that the app starts, taps the views or options-menu items named with
 * -Dclick=id1,id2, prints the window's texts and saves target/screenshots/NAME.png.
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
		String name = System.getProperty("activity", "");
		Activity a;
		if (name.isEmpty()) {
			a = Dispositivo.arranca();
		} else {
			if (!name.contains(".")) name = "lantator.zdevicetest." + name;
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
			a = Robolectric.buildActivity(cls, new Intent()).setup().get();
		}
		ShadowLooper.idleMainLooper(Long.getLong("idle", 500), TimeUnit.MILLISECONDS);
		for (String id : System.getProperty("click", "").split(",")) {
			if (id.isEmpty()) continue;
			int rid = a.getResources().getIdentifier(id, "id", a.getPackageName());
			Dialog d = ShadowDialog.getLatestDialog();
			View v = d != null && d.isShowing() ? d.findViewById(rid) : null;
			if (v == null) v = a.findViewById(rid);
			System.out.println("-- click " + id);
			if (v != null) v.performClick();
			else shadowOf(a).clickMenuItem(rid);
			Activity next = Dispositivo.sigue(a, 3000);
			if (next != null) a = next;
			ShadowLooper.idleMainLooper(Long.getLong("idle", 500), TimeUnit.MILLISECONDS);
		}
		Intent other;
		while ((other = shadowOf(a).getNextStartedActivity()) != null) System.out.println("-- started " + other);
		System.out.println("== " + a.getClass().getName() + " (" + a.getTitle() + ")");
		for (String t : Screens.visibleTexts(a.getWindow().getDecorView())) System.out.println("  " + t);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			System.out.println("== dialog");
			for (String t : Screens.visibleTexts(d.getWindow().getDecorView())) System.out.println("  " + t);
		}
		File png = Screens.screenshot(a, new File("target/screenshots/" + a.getClass().getSimpleName() + ".png"));
		System.out.println("screenshot: " + png.getAbsolutePath());
	}
}
