package lantator.zdevicetest;

import android.opengl.GLES10;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Host shadow (listed in robolectric.properties): on a device the view gets a surface once it is
 * attached, and its renderer hears onSurfaceCreated, onSurfaceChanged and onDrawFrame (again on
 * requestRender). Robolectric gives no surface, so this calls them on the main looper with a GL
 * stand-in: no GPU, every call does nothing, glGetString names the stand-in (GLES10's static one too).
 */
@Implements(GLSurfaceView.class)
public class ShadowRendererGLSurfaceView extends ShadowGLSurfaceView {
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class, GL11.class},
			(proxy, method, args) -> {
				if (method.getName().equals("glGetString")) {
					switch ((Integer) args[0]) {
					case GL10.GL_VENDOR: return "none";
					case GL10.GL_RENDERER: return "GL stand-in (no GPU)";
					case GL10.GL_VERSION: return "OpenGL ES-CM 1.1";
					default: return "";
					}
				}
				Class<?> r = method.getReturnType();
				if (r == boolean.class) return false;
				if (r == int.class) return 0;
				if (r == float.class) return 0f;
				return null;
			});

	@RealObject private GLSurfaceView view;
	private GLSurfaceView.Renderer renderer;
	private boolean created;

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer r) {
		reflector(GLSurfaceViewReflector.class, view).setRenderer(r);
		renderer = r;
	}

	@Implementation
	protected void requestRender() {
		if (renderer != null && created) enCola(() -> renderer.onDrawFrame(GL));
	}

	@Override
	@Implementation
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		enCola(() -> {
			if (renderer == null || created) return;
			created = true;
			renderer.onSurfaceCreated(GL, null);
			renderer.onSurfaceChanged(GL, view.getWidth(), view.getHeight());
			renderer.onDrawFrame(GL);
		});
	}

	private static void enCola(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	/** GLES10.glGetString on the stand-in's context. */
	@Implements(GLES10.class)
	public static class ShadowGLES10 {
		@Implementation
		protected static String glGetString(int name) {
			return GL.glGetString(name);
		}
	}

	@ForType(GLSurfaceView.class)
	interface GLSurfaceViewReflector {
		@Direct
		void setRenderer(GLSurfaceView.Renderer r);
	}
}
