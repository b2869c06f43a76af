/*
 * Shows the rotation-vector sensor's static properties, live x/y/z values and measured event rate
 * in text views, and renders a 3D scene of three coloured arrows and a textured sphere that turn
 * with the device. The scene's rotation comes from accelerometer and magnetic readings, which
 * onSensorChanged remaps to the screen rotation and turns into the matrix mR. onDrawFrame runs on
 * the GL thread and reads mR, so both sides lock on mR. Sensor listeners are registered in
 * onResume and removed in onPause/onStop. The shared utilidades.adview is added in onCreate and
 * detached on back or destroy.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class vector_rotacion extends Activity implements GLSurfaceView.Renderer, SensorEventListener
{
    private static final String TAG = "********* Vector rotacion";
    private WindowManager mWindowManager;
    private Display mDisplay;
    private SensorManager mSensorManager;
    private Sensor sensor;
    private List<Sensor> sensors;
    /**
     * Start and end, in milliseconds since the epoch, of the current window used to measure the
     * event rate.
     */
    long milis_ini,milis_fin;
    /**
     * Filled once in onCreate from the sensor's getters; -1 or null stay in place when a getter
     * throws.
     */
    int mindelay;
    float maximunrange;
    String name,vendor;
    float power,resolution;
    int version;
    DrawModelOgre eje, esfera;
    int numframes;
    int version_sdk;
    TextView textview;
    GLSurfaceView openglview;
    VectorRotacionView vectorrotacionview;
    private int mCount;
    Context context;
    LinearLayout linearlayout_para_adview;
    Date time_ini,time_fin;
    /**
     * Last published rotation-vector event rate in events per second.
     */
    float muestreo;
    /**
     * Rotation-vector events counted in the current window; reset each time a rate is published.
     */
    int samples;
    /**
     * Always four decimals with a leading digit, e.g. 0.5 shows "0.5000" and 12.3456789 shows
     * "12.3457".
     */
    String pattern = "0.0000";
    DecimalFormat my_formatter = new DecimalFormat(pattern);

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A view can have only one parent, so the shared ad view is detached here so the next
        // screen can add it to its own layout.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            linearlayout_para_adview.removeView(utilidades.adview);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onPause()
    {
        super.onPause();
        // Removes all three sensor registrations made in onResume; they are made again on resume.
        mSensorManager.unregisterListener(this);
        // GLSurfaceView needs the pause forwarded so its rendering thread stops.
        openglview.onPause();
    }

    @Override protected void onDestroy()
    {
        // Detaches the ad view again for exits that do not go through the back key.
        linearlayout_para_adview.removeView(utilidades.adview);
        super.onDestroy();
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // Build.VERSION.SDK is a string; the parsed level gates the API-dependent getters below
        // and the remapping in onSensorChanged.
        version_sdk=Integer.parseInt(Build.VERSION.SDK);
        super.onCreate(savedInstanceState);
        // Must come before setContentView or the window feature cannot be applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vector_rotacion);
        context=this;
        linearlayout_para_adview=(LinearLayout) findViewById(R.id.linearlayout_para_adview);
        linearlayout_para_adview.addView(utilidades.adview);
        mWindowManager=(WindowManager)getSystemService(Context.WINDOW_SERVICE);
        mDisplay=mWindowManager.getDefaultDisplay();
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensors = mSensorManager.getSensorList(Sensor.TYPE_ROTATION_VECTOR);
        // getDefaultSensor returns null on devices without a rotation-vector sensor; each getter
        // below then throws, the catch logs it, and the sentinel makes the field show a red
        // "----".
        sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        openglview = (GLSurfaceView) findViewById(R.id.vector_rotacion_opengl);
        // 8 bits per RGBA channel with a 16-bit depth buffer and no stencil; the alpha channel,
        // TRANSLUCENT format and z-order on top let pixels cleared to alpha 0 show the layout
        // behind. The chooser must be set before setRenderer.
        openglview.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        openglview.setRenderer(this);
        openglview.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        openglview.setZOrderOnTop(true);
        // eje is drawn three times as the coloured axes, esfera once as the textured sphere.
        eje = new DrawModelOgre(getResources().getXml(R.xml.flecha));
        esfera = new DrawModelOgre(getResources().getXml(R.xml.esfera));
        samples=0;
        muestreo=0;
        // Opens the first rate-measuring window.
        time_ini=new Date();
        milis_ini=time_ini.getTime();
        vectorrotacionview=(VectorRotacionView) findViewById(R.id.vector_rotacion_drawable);
        textview=(TextView) findViewById(R.id.vector_rotacion_mindelay);
        // Every property below follows one pattern: its value on success, red "----" when the
        // getter failed, yellow "***" when the API level is too low to call it; getMinDelay needs
        // level 9.
        if(version_sdk>=9)	//Si la versión es 2.3 o superior
        {
            mindelay=-1;
            try {mindelay=sensor.getMinDelay();}
            catch (Exception e) {Log.e("ERROR", "getMinDelay");}
            // getMinDelay returns 0 for sensors that only report on change, and 0 is still shown.
            if(mindelay!=-1)
                textview.setText((mindelay)+" \u00b5s");
            else
            {
                textview.setTextColor(Color.RED);
                textview.setText("----");
            }
        }
        else
        {
            textview.setTextColor(Color.YELLOW);
            textview.setText("***");
        }
        // The same textview field is reassigned to each property's view in turn.
        textview=(TextView) findViewById(R.id.vector_rotacion_maximum_range);
        if(version_sdk>=3)	//Si la versión es 1.5 o superior
        {
            maximunrange=-1;
            try {maximunrange=sensor.getMaximumRange();}
            catch (Exception e) {Log.e("ERROR", "getMaximumRange");}
            if(maximunrange!=-1)
                textview.setText(my_formatter.format(maximunrange));
            else
            {
                textview.setTextColor(Color.RED);
                textview.setText("----");
            }
        }
        else
        {
            textview.setTextColor(Color.YELLOW);
            textview.setText("***");
        }
        textview=(TextView) findViewById(R.id.vector_rotacion_name);
        if(version_sdk>=3)		//nombre:
        {
            name=null;
            try {name=sensor.getName();}
            catch (Exception e) {Log.e("ERROR", "getName");}
            if(name!=null)
                textview.setText(name);
            else
            {
                textview.setTextColor(Color.RED);
                textview.setText("----");
            }
        }
        else
        {
            textview.setTextColor(Color.YELLOW);
            textview.setText("***");
        }
        textview=(TextView) findViewById(R.id.vector_rotacion_power);
        if(version_sdk>=3)	//Si la versión es 1.5 o superior
        {
            power=-1;
            try {power=sensor.getPower();}
            catch (Exception e) {Log.e("ERROR", "getPower");}
            if(power!=-1)
                textview.setText(my_formatter.format(power)+" mA");
            else
            {
                textview.setTextColor(Color.RED);
                textview.setText("----");
            }
        }
        else
        {
            textview.setTextColor(Color.YELLOW);
            textview.setText("***");
        }
        textview=(TextView) findViewById(R.id.vector_rotacion_resolution);
        if(version_sdk>=3)	//Si la versión es 1.5 o superior
        {
            resolution=-1;
            try {resolution=sensor.getResolution();}
            catch (Exception e) {Log.e("ERROR", "getResolution");}
            // Shown with a ± prefix, e.g. 0.01 becomes "±0.0100".
            if(resolution!=-1)
                textview.setText("\u00b1"+my_formatter.format(resolution));
            else
            {
                textview.setTextColor(Color.RED);
                textview.setText("----");
            }
        }
        else
        {
            textview.setTextColor(Color.YELLOW);
            textview.setText("***");
        }
        textview=(TextView) findViewById(R.id.vector_rotacion_vendor);
        if(version_sdk>=3)	//Si la versión es 1.5 o superior
        {
            vendor=null;
            try {vendor=sensor.getVendor();}
            catch (Exception e) {Log.e("ERROR", "getVendor");}
            if(vendor!=null)
                textview.setText(vendor);
            else
            {
                textview.setTextColor(Color.RED);
                textview.setText("----");
            }
        }
        else
        {
            textview.setTextColor(Color.YELLOW);
            textview.setText("***");
        }
        textview=(TextView) findViewById(R.id.vector_rotacion_version);
        if(version_sdk>=3)	//Si la versión es 1.5 o superior
        {
            version=-1;
            try {version=sensor.getVersion();}
            catch (Exception e) {Log.e("ERROR", "getVersion");}
            if(version!=-1)
                textview.setText(Integer.toString(version));
            else
            {
                textview.setTextColor(Color.RED);
                textview.setText("----");
            }
        }
        else
        {
            textview.setTextColor(Color.YELLOW);
            textview.setText("***");
        }
    }

    @Override protected void onResume()
    {
        super.onResume();
        openglview.onResume();
        Sensor sensor=mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // Rotation-vector events feed the text fields and VectorRotacionView, while accelerometer
        // and magnetic events feed mR for the GL scene.
        mSensorManager.registerListener((SensorEventListener) this, sensor, SensorManager.SENSOR_DELAY_GAME);
        Sensor gsensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor msensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        mSensorManager.registerListener(this, gsensor,SensorManager.SENSOR_DELAY_GAME);
        mSensorManager.registerListener(this, msensor,SensorManager.SENSOR_DELAY_GAME);
    }

    @Override protected void onStop()
    {
        // unregisterListener(this) removes every registration of this listener, covering all three
        // sensors.
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    /**
     * Holds the name of the single texture generated; it stays bound and is used by the sphere.
     */
    private int[] mTexture = new int[1];
    private void loadTexture(GL10 gl, Context mContext, int mTex)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Turning off density scaling keeps the bitmap at the image file's pixel size, so the
        // texture matches the image.
        opts.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource( mContext.getResources(), mTex, opts );
        gl.glGenTextures(1, mTexture, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture[0]);
        // Uploads mip level 0; GL keeps its own copy, so the bitmap can be recycled right after.
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        numframes = 0;
        // Alpha 0 makes everything the scene does not cover transparent over the layout.
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        gl.glDisable(GL10.GL_DITHER);
		// Enables depth testing.
		gl.glEnable( GL10.GL_DEPTH_TEST );
		// The type of depth testing to do.
		gl.glDepthFunc( GL10.GL_LEQUAL );
		gl.glHint( GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL10.GL_FASTEST );
		// With the default cull mode, back-facing triangles of the models are skipped.
		gl.glEnable( GL10.GL_CULL_FACE );
		// Enable Smooth Shading.
		gl.glShadeModel( GL10.GL_SMOOTH);
		gl.glBlendFunc( GL10.GL_SRC_ALPHA_SATURATE, GL10.GL_ONE );
        gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT,GL10.GL_NICEST);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL10.GL_NICEST);
		gl.	  glEnable( 	 		GL10.GL_TEXTURE_2D );	// textures on
		// Enable the vertex, normal, and texture states:
		gl.   glEnableClientState( 	GL10.GL_VERTEX_ARRAY );
		gl.   glEnableClientState( 	GL10.GL_NORMAL_ARRAY );
		gl.   glEnableClientState( 	GL10.GL_TEXTURE_COORD_ARRAY );

		// Texture names belong to the GL context, so the texture is loaded here on the GL thread
		// each time the surface is created.
		loadTexture(gl,context,R.drawable.textura_tierra);		//Calls loadTexture function to load texture on context and image given   
		// Filter parameters apply to the texture currently bound, so they must follow loadTexture.
		gl.glTexParameterx( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR );
	  	gl.glTexParameterx( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,	GL10.GL_LINEAR );
        // MODULATE multiplies texels by the lit colour, so the white glColor4f used for the sphere
        // shows the texture as lit.
        gl.glTexEnvx( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE );

        float[] LightDirection= { -1.0f, -0.0f, -0.0f, 0.0f };
        float[] SpotExponent= { 20.0f };	//0-128 100: Directo chorro, 0: Luz tenue
        float[] AmbientLight= { 0.1f, 0.1f, 0.1f, 1.0f };
		float[] DiffuseLight= { 1.0f, 1.0f, 1.0f, 1.0f };
		float[] SpecularLight= { 0.1f, 0.1f, 0.1f, 1.0f };

		// w = 1 makes LIGHT0 a positional light at (50, 5, 50), transformed by the modelview
		// matrix current at this call.
		gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_POSITION, new float[]{ 50.0f, 5.0f, 50.0f, 1.0f }, 0 );
    	gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_AMBIENT, 	AmbientLight, 0 );    		// Ambient Light  Values
	  	gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_DIFFUSE, 	DiffuseLight, 0 );    		// Diffuse Light  Values
	  	gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_SPECULAR, SpecularLight, 0 );			// Specular Light Values
		gl.	  glEnable( 	 		GL10.GL_LIGHT0 );
		gl.	  glEnable( 	 		GL10.GL_LIGHTING );                       	// LIghts on
		// With COLOR_MATERIAL, glColor4f sets the material colour, so the arrows stay red, green
		// and blue under lighting.
		gl.	  glEnable( 	 		GL10.GL_COLOR_MATERIAL );                  	// Colors on

    }

    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        gl.glViewport(0, 0, width, height);

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // 25° vertical field of view; the aspect comes from the surface, e.g. 1080×1920 gives
        // 0.5625, with clip planes at 0.1 and 1000.
        GLU.gluPerspective(gl,25f, (float)width/(float)height, 0.1f, 1000f);
        // The camera at (50, 50, 250) looks at (0, 40, 0) with y up. It is folded into the
        // projection matrix, so it survives the per-frame modelview resets.
        GLU.gluLookAt(gl,50,50,250,0,40,0,0,1,0);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        
    }

    /**
     * Sixteen floats make getRotationMatrix write a 4×4 matrix that glMultMatrixf can take
     * directly. GL reads it column-major, so it applies the transpose of the row-major matrix
     * SensorManager writes. The array is also the lock shared with onSensorChanged.
     */
    private float [] mR = new float[16];      // rotation matrix
    private float [] mI = new float[16];        // inclination matrix
    /**
     * Azimuth, pitch and roll in radians, recomputed after each accelerometer or magnetic update.
     */
    private float [] mOrientation = new float[3];
    public void onDrawFrame(GL10 gl)
    {
		gl.	glClear( GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT );
		gl.	glMatrixMode( GL10.GL_MODELVIEW );
		gl.	glLoadIdentity();
		gl.glPushMatrix();
        // Sensor callbacks arrive on the main thread while this runs on the GL thread; the lock
        // stops mR being rewritten in the middle of a frame.
        synchronized (mR) {
        // Axes (red, green, blue) rotated with the device
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glColor4f(1.0f, 0.0f, 0.0f, 1.0f);

        // Each object restarts from identity plus the device rotation, so transforms never pile up
        // between objects or frames.
        gl.glLoadIdentity();
        gl.glMultMatrixf(mR, 0);
        // GL applies the last call to vertices first: the arrow is rotated, then pushed 55 units
        // along z, then turned by the device matrix.
        gl.glTranslatef(0.0f, 0.0f, 55.0f);
        // The three draws differ only here: -90° about z (red), 0° (green) and 90° about x (blue)
        // give three differently pointing arrows.
        gl.glRotatef(-90.0f,0.0f, 0.0f, 1.0f);
        eje.draw(gl);

        gl.glColor4f(0.0f, 1.0f, 0.0f, 1.0f);
        gl.glLoadIdentity();
        gl.glMultMatrixf(mR, 0);
        gl.glTranslatef(0.0f, 0.0f, 55.0f);
        gl.glRotatef(0.0f,0.0f, 1.0f, 0.0f);
        eje.draw(gl);


        gl.glColor4f(0.0f, 0.0f, 1.0f, 1.0f);
        gl.glLoadIdentity();
        gl.glMultMatrixf(mR, 0);
        gl.glTranslatef(0.0f, 0.0f, 55.0f);
        gl.glRotatef(90.0f,1.0f, 0.0f, 0.0f);
        eje.draw(gl);
        // Textured sphere
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glLoadIdentity();
        gl.glMultMatrixf(mR, 0);
        // No translation, so the sphere stays centred at the origin of the device-rotated frame.
        gl.glRotatef(90.0f,1.0f, 0.0f, 0.0f);
        esfera.draw(gl);
        }
		// Restores the matrix pushed at the start of the frame.
		gl.	glPopMatrix();
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
        // Only the rotation-vector sensor's accuracy is shown.
        if (sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) return;
        textview=(TextView) findViewById(R.id.vector_rotacion_accuracy);
        switch(accuracy)
        {
            // Unreliable and no-contact leave the previous text in place.
            case SensorManager.SENSOR_STATUS_UNRELIABLE:break;
            case SensorManager.SENSOR_STATUS_NO_CONTACT:break;
            case SensorManager.SENSOR_STATUS_ACCURACY_LOW:textview.setText(getString(R.string.low));break;
            case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:textview.setText(getString(R.string.medium));break;
            case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:textview.setText(getString(R.string.high));break;
        }
    }

    private float [] mRData = new float[3];      // rotation vector
    public void onSensorChanged(SensorEvent event)
    {
	    int type=event.sensor.getType();
	    if(type==Sensor.TYPE_ROTATION_VECTOR)
	    {
	        float[] mRData=this.mRData;

            textview=(TextView) findViewById(R.id.vector_rotacion_x);
            textview.setText(my_formatter.format(event.values[0]));

            textview=(TextView) findViewById(R.id.vector_rotacion_y);
            textview.setText(my_formatter.format(event.values[1]));

            textview=(TextView) findViewById(R.id.vector_rotacion_z);
            textview.setText(my_formatter.format(event.values[2]));
            
            // findViewById returns null when the layout lacks this view, so the custom view is
            // only updated when present.
            if(vectorrotacionview!=null)
            {
                vectorrotacionview.SetValues(event.values[0],event.values[1],event.values[2]);
            }
            
            samples++;
            time_fin=new Date();
            milis_fin=time_fin.getTime();
            // After more than one second the rate is published, e.g. 52 events in 1040 ms gives 52
            // / 1040 × 1000 = 50.0, shown as "50.0000 Hz".
            if(milis_fin-milis_ini>1000)
            {
                muestreo=(float)samples/(float)(milis_fin-milis_ini)*1000;
                textview=(TextView) findViewById(R.id.vector_rotacion_muestreo);
                textview.setText(my_formatter.format(muestreo)+" Hz");
                // The next window starts at this event's time, so no interval is counted twice.
                milis_ini=milis_fin;
                samples=0;
            }

	    }
	    
        // Remap the axes to the current screen rotation
        if(type==Sensor.TYPE_ACCELEROMETER)
        {
            // Display.getRotation needs API level 8; older levels keep the raw device axes. For
            // ROTATION_90 a reading (x=3, y=4) becomes (-4, 3); z never changes.
            if (version_sdk >= 8) //Si la versión es >= 2.2
                switch (mDisplay.getRotation())
                {
                case Surface.ROTATION_0:
                    mGData[0] = event.values[0];
                    mGData[1] = event.values[1];
                    mGData[2] = event.values[2];
                    break;
                case Surface.ROTATION_90:
                    mGData[0] = -event.values[1];
                    mGData[1] = event.values[0];
                    mGData[2] = event.values[2];
                    break;
                case Surface.ROTATION_180:
                    mGData[0] = -event.values[0];
                    mGData[1] = -event.values[1];
                    mGData[2] = event.values[2];
                    break;
                case Surface.ROTATION_270:			//Landscape
                    mGData[0] = event.values[1];
                    mGData[1] = -event.values[0];
                    mGData[2] = event.values[2];
                    break;
                }
            else
            {
                mGData[0] = event.values[0];
                mGData[1] = event.values[1];
                mGData[2] = event.values[2];
            }
        }
        else if(type==Sensor.TYPE_MAGNETIC_FIELD)
        {
            // Same remapping as the accelerometer, so both vectors share one frame before they are
            // combined.
            if (version_sdk >= 8) //Si la versión es >= 2.2
                switch (mDisplay.getRotation())
                {
                case Surface.ROTATION_0:
                    mMData[0] = event.values[0];
                    mMData[1] = event.values[1];
                    mMData[2] = event.values[2];
                    break;
                case Surface.ROTATION_90:
                    mMData[0] = -event.values[1];
                    mMData[1] = event.values[0];
                    mMData[2] = event.values[2];
                    break;
                case Surface.ROTATION_180:
                    mMData[0] = -event.values[0];
                    mMData[1] = -event.values[1];
                    mMData[2] = event.values[2];
                    break;
                case Surface.ROTATION_270:			//Landscape
                    mMData[0] = event.values[1];
                    mMData[1] = -event.values[0];
                    mMData[2] = event.values[2];
                    break;
                }
            else
            {
                mMData[0] = event.values[0];
                mMData[1] = event.values[1];
                mMData[2] = event.values[2];
            }
        }
        else
            return;

    	// Reached only for accelerometer or magnetic events; rotation-vector events returned above
    	// after updating the text.
    	synchronized (mR) {
    	    // Combines the latest gravity and magnetic vectors. When they are degenerate, such as
    	    // near-zero gravity, the call returns false and leaves mR as it was.
    	    SensorManager.getRotationMatrix(mR, mI, mGData, mMData);
    	}
    	// Runs outside the lock, reading mR right after it was written on this same thread.
    	SensorManager.getOrientation(mR, mOrientation);
    }

    /**
     * Latest remapped accelerometer and magnetic readings, written only in onSensorChanged.
     */
    private float [] mGData = new float[3];
    private float [] mMData = new float[3];
}
