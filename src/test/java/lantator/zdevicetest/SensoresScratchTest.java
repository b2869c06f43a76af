package lantator.zdevicetest;

import android.content.res.XmlResourceParser;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SensoresScratchTest {
	@Test
	public void modelos() throws Exception {
		int[] ids = {R.xml.flecha, R.xml.origen, R.xml.moneda, R.xml.esfera};
		for (int id : ids) {
			XmlResourceParser p = RuntimeEnvironment.getApplication().getResources().getXml(id);
			while (p.next() != XmlResourceParser.END_DOCUMENT) {
				if (p.getEventType() == XmlResourceParser.START_TAG && (p.getName().equals("faces") || p.getName().equals("geometry") || p.getName().equals("position"))) {
					System.out.println(p.getName() + " attr0=" + p.getAttributeName(0) + " val=" + p.getAttributeValue(0) + " int=" + p.getAttributeIntValue(null, p.getAttributeName(0), -7));
					if (p.getName().equals("position")) break;
				}
			}
			DrawModelOgre m = new DrawModelOgre(RuntimeEnvironment.getApplication().getResources().getXml(id));
			Field f = DrawModelOgre.class.getDeclaredField("faceCount"); f.setAccessible(true);
			Field v = DrawModelOgre.class.getDeclaredField("mVertexBuffer"); v.setAccessible(true);
			System.out.println("faceCount=" + f.get(m) + " vbuf=" + ((java.nio.FloatBuffer) v.get(m)).capacity());
		}
		android.graphics.Bitmap b = android.graphics.BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.textura_tierra);
		android.opengl.GLUtils.texImage2D(javax.microedition.khronos.opengles.GL10.GL_TEXTURE_2D, 0, b, 0);
		System.out.println("texImage2D ok");
	}
}
