package lantator.zdevicetest;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SensoresScratchTest {
	@Test
	public void shots() throws Exception {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService("sensor");
		ActivityController<main> principal = SensorScreensTest.abreMain("2");
		Object[][] t = {{acelerometros.class, Sensor.TYPE_ACCELEROMETER, R.id.acelerometros_drawable, new float[]{3f, 9f, -2f}}, {brujula.class, Sensor.TYPE_MAGNETIC_FIELD, R.id.brujula_drawable, new float[]{-20f, 20f, -40f}}, {giroscopo.class, Sensor.TYPE_GYROSCOPE, R.id.giroscopo_drawable, new float[]{1f, -2f, 0.5f}}, {vector_rotacion.class, Sensor.TYPE_ROTATION_VECTOR, R.id.vector_rotacion_drawable, new float[]{0.3f, -0.5f, 0.1f}}};
		for (Object[] r : t) {
			Sensor s = ShadowSensor.newInstance((Integer) r[1]);
			shadowOf(sm).addSensor(s);
			Class<? extends Activity> cls = ((Class<?>) r[0]).asSubclass(Activity.class);
			principal.pause();
			ActivityController<? extends Activity> p = org.robolectric.Robolectric.buildActivity(cls, new android.content.Intent(principal.get(), cls)).setup();
			org.robolectric.shadows.ShadowLooper.idleMainLooper();
			shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues((float[]) r[3]).setTimestamp(1).build());
			View v = p.get().findViewById((Integer) r[2]);
			Bitmap b = SensorScreensTest.dibuja(v);
			try (FileOutputStream o = new FileOutputStream("/tmp/sensores/" + cls.getSimpleName() + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
			Screens.screenshot(p.get(), new File("/tmp/sensores/full_" + cls.getSimpleName() + ".png"));
			SensorScreensTest.vuelve(principal, p);
		}
	}
}
