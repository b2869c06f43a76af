/*
 * Displays the device's relative-humidity sensor. onCreate fills text views with the sensor's
 * fixed properties, and onSensorChanged stores and prints each reading. A translucent
 * GLSurfaceView draws a textured dial with a needle that rotates to follow the reading. The
 * reading is shared through humedad_2: sensor callbacks write it, and onDrawFrame reads it on the
 * GL render thread. Each shape creates its texture on its first draw, and onSurfaceCreated resets
 * both to -1 so they are rebuilt whenever a new GL context appears.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.text.DecimalFormat;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Acts as the Activity, the GL renderer and the sensor listener at once, so all three sets of
 * callbacks share the fields below.
 */
public class humedad extends Activity implements GLSurfaceView.Renderer, SensorEventListener {

    private static final String TAG = "********* Brujula";
    GLSurfaceView view;
    Context context;
    private Caja caja;
    private Flecha flecha;
    private WindowManager mWindowManager;
    private Display mDisplay;
    private SensorManager mSensorManager;

    private List<Sensor> sensors;
    private Sensor sensor;

    TextView textview;
    int version_sdk;
    float resolution, power, maximumrange;
    String vendor, name;
    int version, mindelay;
    /**
     * angulo is recomputed every frame; dangulo is the signed span of needle rotation in degrees.
     */
    float angulo, dangulo;
    float humedad_2, dhumedad;
    /**
     * Dial calibration: readings from minhumedad to maxhumedad map linearly onto rotations from
     * minangulo to maxangulo, all set in onCreate.
     */
    float minhumedad, maxhumedad, minangulo, maxangulo;

    /**
     * Always four decimal places, e.g. 45.5 is shown as 45.5000.
     */
    String pattern = "0.0000";
    DecimalFormat my_formatter = new DecimalFormat(pattern);
    LinearLayout linearlayout_para_adview;

    private float[] mR = new float[16];
    private float[] mI = new float[16];

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The ad view is one shared instance, and a view with a parent cannot be added to another
        // layout, so it is detached here before the screen is left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            linearlayout_para_adview.removeView(utilidades.adview);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        linearlayout_para_adview.removeView(utilidades.adview);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // SDK level as an int, compared below to skip property getters the platform level lacks.
        version_sdk = Integer.parseInt(android.os.Build.VERSION.SDK);
        super.onCreate(savedInstanceState);
        context = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.humedad);

        // Starts at the dial minimum so the needle rests at minangulo until the first reading
        // arrives.
        humedad_2 = 10.0f;
        minhumedad = 10.0f;
        maxhumedad = 100.0f;
        minangulo = 148.0f;
        maxangulo = -148.0f;
        // With these values dhumedad is 90 and dangulo is -296, so the needle turns clockwise
        // through 296 degrees as humidity rises.
        dhumedad = maxhumedad - minhumedad;
        dangulo = maxangulo - minangulo;

        linearlayout_para_adview = (LinearLayout) findViewById(R.id.linearlayout_para_adview);
        // The shared ad view is attached here and detached in onKeyDown and onDestroy.
        linearlayout_para_adview.addView(utilidades.adview);

        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mDisplay = mWindowManager.getDefaultDisplay();
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensors = mSensorManager.getSensorList(Sensor.TYPE_RELATIVE_HUMIDITY);
        // getDefaultSensor returns null on devices without a humidity sensor; each getter below
        // then throws inside its try block, and its field shows red "----".
        sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY);

        view = (GLSurfaceView) findViewById(R.id.humedad_opengl);
        // RGBA at 8 bits each plus a 16-bit depth buffer; with alpha, TRANSLUCENT and ZOrderOnTop,
        // the layout shows through wherever the clear colour stays transparent.
        view.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        view.setRenderer(this);
        view.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        view.setZOrderOnTop(true);
        // Built before the surface exists; their GL textures are loaded later, inside draw on the
        // render thread.
        flecha = new Flecha();
        caja = new Caja();


        //minDelay
        textview = (TextView) findViewById(R.id.humedad_mindelay);
        // Every property block follows one pattern. Below the needed SDK level the field shows
        // yellow "***". Otherwise a sentinel (-1 or null) is set and the getter is tried; if the
        // sentinel survives because the call threw, the field shows red "----". getMinDelay needs
        // level 9 and the rest need level 3.
        if (version_sdk >= 9) {
            mindelay = -1;
            try {
                mindelay = sensor.getMinDelay();
            } catch (Exception e) {
                Log.e("ERROR", "getMinDelay");
            }
            if (mindelay != -1) {
                textview.setText(mindelay + " µs");
            } else {
                textview.setTextColor(Color.RED);
                textview.setText("----");
            }
        } else {
            textview.setTextColor(Color.YELLOW);
            textview.setText("***");
        }

        //Maximum range
        textview = (TextView) findViewById(R.id.humedad_maximum_range);
        if (version_sdk >= 3) {
            maximumrange = -1;
            try {
                maximumrange = sensor.getMaximumRange();
            } catch (Exception e) {
                Log.e("ERROR", "getMaximumRange");
            }
            if (maximumrange != -1) {
                textview.setText(my_formatter.format(maximumrange) + " %");
            } else {
                textview.setTextColor(Color.RED);
                textview.setText("----");
            }
        } else {
            textview.setTextColor(Color.YELLOW);
            textview.setText("***");
        }

        //Name
        textview = (TextView) findViewById(R.id.humedad_name);
        if (version_sdk >= 3) {
            name = null;
            try {
                name = sensor.getName();
            } catch (Exception e) {
                Log.e("ERROR", "getName");
            }
            if (name != null) {
                textview.setText(name);
            } else {
                textview.setTextColor(Color.RED);
                textview.setText("----");
            }
        } else {
            textview.setTextColor(Color.YELLOW);
            textview.setText("***");
        }

        //Power
        textview = (TextView) findViewById(R.id.humedad_power);
        if (version_sdk >= 3) {
            power = -1;
            try {
                power = sensor.getPower();
            } catch (Exception e) {
                Log.e("ERROR", "getPower");
            }
            if (power != -1) {
                textview.setText(my_formatter.format(power) + " mA");
            } else {
                textview.setTextColor(Color.RED);
                textview.setText("----");
            }
        } else {
            textview.setTextColor(Color.YELLOW);
            textview.setText("***");
        }

        //Resolution
        textview = (TextView) findViewById(R.id.humedad_resolution);
        if (version_sdk >= 3) {
            resolution = -1;
            try {
                resolution = sensor.getResolution();
            } catch (Exception e) {
                Log.e("ERROR", "getResolution");
            }
            if (resolution != -1) {
                textview.setText("±" + my_formatter.format(resolution) + " %");
            } else {
                textview.setTextColor(Color.RED);
                textview.setText("----");
            }
        } else {
            textview.setTextColor(Color.YELLOW);
            textview.setText("***");
        }

        //Vendor
        textview = (TextView) findViewById(R.id.humedad_vendor);
        if (version_sdk >= 3) {
            vendor = null;
            try {
                vendor = sensor.getVendor();
            } catch (Exception e) {
                Log.e("ERROR", "getVendor");
            }
            if (vendor != null) {
                textview.setText(vendor);
            } else {
                textview.setTextColor(Color.RED);
                textview.setText("----");
            }
        } else {
            textview.setTextColor(Color.YELLOW);
            textview.setText("***");
        }

        //Version
        textview = (TextView) findViewById(R.id.humedad_version);
        if (version_sdk >= 3) {
            version = -1;
            try {
                version = sensor.getVersion();
            } catch (Exception e) {
                Log.e("ERROR", "getVersion");
            }
            if (version != -1) {
                textview.setText(Integer.toString(version));
            } else {
                textview.setTextColor(Color.RED);
                textview.setText("----");
            }
        } else {
            textview.setTextColor(Color.YELLOW);
            textview.setText("***");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and unregistered in onPause, so readings arrive only while
        // the screen is in the foreground.
        Sensor msensor = mSensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY);
        mSensorManager.registerListener(this, msensor,
                SensorManager.SENSOR_DELAY_GAME);
        // GLSurfaceView must be told of resume and pause so its render thread starts and stops
        // with the Activity.
        view.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        view.onPause();
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Clears to fully transparent so only the dial and needle cover the views beneath the
        // on-top surface.
        gl.glClearColor(0f, 0f, 0f, 0f);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity();
        // The box sits at depth 5 and the needle at depth 4, so the needle passes the depth test
        // in front of the dial.
        gl.glTranslatef(0.0f, 0f, -5.0f);
        caja.draw(gl);
        // Copies the shared reading once, so clamping and the angle use one value even if a sensor
        // event arrives during the frame.
        float humedad_dibujo = humedad_2;
        // Clamps to the dial range so the needle never turns past its end stops.
        if (humedad_dibujo < minhumedad) {
            humedad_dibujo = minhumedad;
        }
        if (humedad_dibujo > maxhumedad) {
            humedad_dibujo = maxhumedad;
        }
        // Worked example: 55 % gives (55 - 10) / 90 = 0.5, so angulo = 148 + 0.5 * -296 = 0 and
        // the needle is unrotated; 10 % gives 148 and 100 % gives -148.
        angulo = minangulo + ((humedad_dibujo - minhumedad) / dhumedad) * dangulo;
        gl.glLoadIdentity();
        gl.glTranslatef(0.0f, 0f, -4f);
        gl.glScalef(.7f, .7f, .7f);
        gl.glRotatef(angulo, 0.0f, 0.0f, 1.0f);
        // Because this offset is applied after the rotation, it moves the needle along its own
        // length, so the needle turns about a point 0.07 below its centre.
        gl.glTranslatef(0.0f, 0.07f, 0f);
        flecha.draw(gl);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        boolean supportsDrawTexture = gl instanceof GL11;
        String extensions = android.opengl.GLES10.glGetString(GL10.GL_EXTENSIONS);
        gl.glDisable(GL10.GL_DITHER);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
        gl.glClearColor(0f, 0f, 0f, 0f);
        // Culling keeps only faces wound as set by glFrontFace in each draw method (clockwise),
        // which matches the strip order bottom-left, top-left, bottom-right.
        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        // A new surface means a new GL context whose texture names are gone; -1 makes each shape
        // reload its texture on its next draw.
        caja.textureid = -1;
        flecha.textureid = -1;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // A 25-degree vertical field of view at the surface's aspect ratio. At depth 5 the view is
        // about 2 * 5 * tan(12.5°) ≈ 2.2 units tall, so the 2-unit box nearly fills the height.
        GLU.gluPerspective(gl, 25.0f, (float) width / height, 0.1f, 100);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    /**
     * Asks GL for one unused texture name and returns it.
     */
    private static int newTextureID(GL10 gl) {
        int[] temp = new int[1];
        gl.glGenTextures(1, temp, 0);
        return temp[0];
    }

    /**
     * Decodes a drawable and uploads it with a full mipmap chain to a new texture, returning the
     * texture's name; it must run on the GL thread with a current context.
     */
    private int loadTexture(GL10 gl, Context context, int resource) {
        int textureID;
        int width;
        int height;
        int level;
        Matrix flip;
        BitmapFactory.Options opts;
        Bitmap bmp, temp, bmp2;

        textureID = newTextureID(gl);

        flip = new Matrix();
        // Flips vertically because the first bitmap row becomes texture row t = 0, which the quads
        // map to their bottom edge; without the flip the image would draw upside down.
        flip.postScale(1f, -1f);
        opts = new BitmapFactory.Options();
        // Turns off density scaling so the texture keeps the image's own pixel size.
        opts.inScaled = false;
        temp = BitmapFactory.decodeResource(context.getResources(), resource, opts);
        bmp = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), flip, true);
        temp.recycle();

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
        // GL_LINEAR_MIPMAP_NEAREST samples mipmaps, so every level down to 1x1 must be uploaded
        // for the texture to be complete; the loop below does that.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR_MIPMAP_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);

        level = 0;
        height = bmp.getHeight();
        width = bmp.getWidth();

        // Uploads level 0, then halves each side (never below 1) and uploads again until reaching
        // 1x1. For example, 256x64 gives 256x64, 128x32, 64x16, 32x8, 16x4, 8x2, 4x1, 2x1 and 1x1,
        // nine levels in all.
        while (true) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, level, bmp, 0);
            if (height == 1 && width == 1) {
                break;
            }
            width >>= 1;
            height >>= 1;
            if (width < 1) {
                width = 1;
            }
            if (height < 1) {
                height = 1;
            }
            bmp2 = Bitmap.createScaledBitmap(bmp, width, height, true);
            // Each smaller bitmap is made from the previous one, which is then recycled, so at
            // most two levels are held at once.
            bmp.recycle();
            bmp = bmp2;
            level++;
        }
        // Recycles the final 1x1 bitmap, since its pixels already live in GL.
        bmp.recycle();
        return textureID;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        textview = (TextView) findViewById(R.id.humedad_accuracy);
        // Maps the accuracy constant to a localized label; any other value leaves the text as it
        // was.
        switch (accuracy) {
            case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                textview.setText(getString(R.string.low));
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                textview.setText(getString(R.string.medium));
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
                textview.setText(getString(R.string.high));
                break;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only humidity events are handled. values[0] is the relative humidity in percent; it is
        // stored for the next frame and printed.
        if (event.sensor.getType() == Sensor.TYPE_RELATIVE_HUMIDITY) {
            humedad_2 = event.values[0];
            textview = (TextView) findViewById(R.id.humedad_valor);
            textview.setText(my_formatter.format(humedad_2) + " %");
        }
    }

    /**
     * Needle: a thin textured quad drawn with blending, so its transparent parts show the dial
     * behind it.
     */
    public class Flecha {
        private static final int ncomponentes = 3;
        private FloatBuffer vertexBuffer;
        private FloatBuffer mTextureBuffer;
        private ByteBuffer mIndexBuffer;
        private FloatBuffer vertexBuffer1;
        private FloatBuffer vertexBuffer2;
        private int textureid = -1;

        float alto = .6f;
        float ancho = .1f;

        /**
         * 0.2 wide and 1.2 tall at z 0.1, ordered bottom-left, top-left, bottom-right, top-right
         * for a two-triangle strip.
         */
        private float vertices[] = {
                -ancho, -alto, 0.1f,  // 0, Bottom Left
                -ancho, alto, 0.1f,  // 1, Top Left
                ancho, -alto, 0.1f,  // 2, Bottom Right
                ancho, alto, 0.1f  // 3, Top Right
        };

        /**
         * Gives each vertex a texture corner in the same order as the vertices, so the whole image
         * spans the quad.
         */
        float texCoords[] = {
                0.0f, 0.0f, // TEX COORD INDEX 0
                0.0f, 1.0f, // TEX COORD INDEX 1
                1.0f, 0.0f, // TEX COORD INDEX 2
                1.0f, 1.0f  // TEX COORD INDEX 3
        };

        byte indices[] = {0, 1, 2, 2, 1, 3};

        public Flecha() {
            // Direct buffers in native byte order at 4 bytes per float let GL read them without
            // conversion; position(0) rewinds after put so reads start at the first value.
            ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
            byteBuf.order(ByteOrder.nativeOrder());
            vertexBuffer = byteBuf.asFloatBuffer();
            vertexBuffer.put(vertices);
            vertexBuffer.position(0);
            mIndexBuffer = ByteBuffer.allocateDirect(indices.length);
            mIndexBuffer.put(indices);
            mIndexBuffer.position(0);
            // The texture buffer
            ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length * 4);
            tbb.order(ByteOrder.nativeOrder());
            mTextureBuffer = tbb.asFloatBuffer();
            mTextureBuffer.put(texCoords);
            mTextureBuffer.position(0);
        }

        public void draw(GL10 gl) {
            gl.glFrontFace(GL10.GL_CW);
            gl.glEnable(GL10.GL_BLEND);
            // Source factor ONE with ONE_MINUS_SRC_ALPHA blends premultiplied-alpha texels.
            // GL_BLEND stays enabled afterwards, so later box draws blend as well.
            gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glEnable(GL10.GL_TEXTURE_2D);
            // The first draw in a GL context loads the drawable named aguja_humedad and keeps its
            // texture name.
            if (textureid == -1) {
                textureid = loadTexture(gl, context, context.getResources().getIdentifier("aguja_humedad", "drawable", "lantator.zdevicetest"));
            }
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureid);
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            gl.glVertexPointer(ncomponentes, GL10.GL_FLOAT, 0, vertexBuffer);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            // 12 floats / 3 components = 4 vertices, which the strip turns into two triangles.
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / ncomponentes);
            // Turns texturing and the client arrays back off so they don't carry over into other
            // drawing.
            gl.glDisable(GL10.GL_TEXTURE_2D);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        }
    }


    /**
     * Dial face: a 2x2 textured quad at z 0, drawn before the needle and without enabling blending
     * itself.
     */
    public class Caja {

        private static final int ncomponentes = 3;
        private FloatBuffer vertexBuffer;
        private FloatBuffer mTextureBuffer;
        private ByteBuffer mIndexBuffer;
        private int textureid = -1;

        private float vertices[] = {
                -1.0f, -1.0f, 0.0f,  // 0, Bottom Left
                -1.0f, 1.0f, 0.0f,  // 1, Top Left
                1.0f, -1.0f, 0.0f,  // 2, Bottom Right
                1.0f, 1.0f, 0.0f  // 3, Top Right
        };
        float texCoords[] = {
                0.0f, 0.0f, // TEX COORD INDEX 0
                0.0f, 1.0f, // TEX COORD INDEX 1
                1.0f, 0.0f, // TEX COORD INDEX 2
                1.0f, 1.0f  // TEX COORD INDEX 3
        };

        byte indices[] = {0, 1, 2, 2, 1, 3};

        public Caja() {
            ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
            byteBuf.order(ByteOrder.nativeOrder());
            vertexBuffer = byteBuf.asFloatBuffer();
            vertexBuffer.put(vertices);
            vertexBuffer.position(0);
            mIndexBuffer = ByteBuffer.allocateDirect(indices.length);
            mIndexBuffer.put(indices);
            mIndexBuffer.position(0);
            ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length * 4);
            tbb.order(ByteOrder.nativeOrder());
            mTextureBuffer = tbb.asFloatBuffer();
            mTextureBuffer.put(texCoords);
            mTextureBuffer.position(0);
        }

        public void draw(GL10 gl) {
            gl.glFrontFace(GL10.GL_CW);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glEnable(GL10.GL_TEXTURE_2D);
            if (textureid == -1) {
                // Loads the caja_humedad drawable once per GL context, the same way Flecha.draw
                // loads its texture.
                textureid = loadTexture(gl, context, context.getResources().getIdentifier("caja_humedad", "drawable", "lantator.zdevicetest"));
            }
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureid);
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            gl.glVertexPointer(ncomponentes, GL10.GL_FLOAT, 0, vertexBuffer);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / ncomponentes);
            gl.glDisable(GL10.GL_TEXTURE_2D);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        }
    }
}
