/*
 * Shows the device's linear-acceleration sensor as text, as a custom view and as three 3D arrows.
 * onCreate reads the sensor's properties into labels, showing red "----" when a getter fails and
 * yellow "***" when the API level is too low. The activity is also the GLSurfaceView renderer:
 * onSensorChanged writes the escala fields and onDrawFrame reads them on the GL thread to stretch
 * each arrow. onSensorChanged also measures the delivery rate over windows longer than one second.
 * It stores accelerometer and magnetic-field readings rotated to the display, and derives a
 * rotation matrix and orientation from them. Sensors and the shared ad view are attached in
 * onResume and detached in onPause.
 */
package lantator.zdevicetest;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class aceleracion_lineal extends Activity implements GLSurfaceView.Renderer,SensorEventListener {
	private static final String TAG = "********* Aceleracion lineal";
    /**
     * Static holder for the shared ad view; it is set in onResume and cleared in onPause.
     */
    static LinearLayout linearlayout_para_adview;
	Context context;
	GLSurfaceView openglview;
	/**
	 * Arrow model parsed from an XML resource and drawn three times per frame, once per axis.
	 */
	DrawModelOgre eje;
    String pattern = "0.0000";
    /**
     * The pattern forces four fractional digits, so 9.8 is shown as "9.8000".
     */
    DecimalFormat my_formatter = new DecimalFormat(pattern);
	/**
	 * Arrow scale factors; they start at 1 and become 1 plus the absolute reading of one axis.
	 */
	float escalax,escalay,escalaz;
	int version_sdk;
	int mindelay;
	float maximunrange;
	String name;
	float power;
	float resolution;
	String vendor;
	int version;
	TextView textview;
	int numframes;
	
	/**
	 * Linear-acceleration events counted in the current rate window, which starts at milis_ini.
	 */
	int samples;
	float muestreo;
	Date time_ini,time_fin;
	long milis_ini,milis_fin;

    private WindowManager mWindowManager;
    private Display mDisplay;
    
    AceleracionLinealView aceleracionlinealview;
    
    private SensorManager mSensorManager;
    private Sensor sensor;
    private List<Sensor> sensors;

    /**
     * Receives the texture name generated in loadTexture.
     */
    private int[] mTexture = new int[1];

    /**
     * The latest accelerometer, magnetic-field and linear-acceleration readings, each remapped to
     * the display rotation before storage.
     */
    private float[] mGData = new float[3];
    private float[] mMData = new float[3];
    private float[] mAData = new float[3];
    /**
     * 16 entries, so getRotationMatrix fills mR and mI in 4x4 form.
     */
    private float[] mR = new float[16];
    private float[] mI = new float[16];
    /**
     * Filled by getOrientation with azimuth, pitch and roll.
     */
    private float[] mOrientation = new float[3];

    private int mCount;

    
	@Override
	protected void onCreate(Bundle icicle) {
		// The SDK level, read from the string form, gates each getter call below.
		version_sdk = Integer.parseInt(Build.VERSION.SDK);
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aceleracion_lineal);
		context=this;
		
        // Get an instance of the SensorManager
        mWindowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        mDisplay = mWindowManager.getDefaultDisplay();
        mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        sensors= mSensorManager.getSensorList(Sensor.TYPE_LINEAR_ACCELERATION);
        // With no such sensor this is null; each getter below then throws inside its try, so the
        // label shows the red "----".
        sensor=mSensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);

		openglview=(GLSurfaceView)findViewById(R.id.aceleracion_lineal_opengl);
		// 8-bit RGBA with a 16-bit depth buffer and no stencil. The alpha channel, the translucent
		// format and Z-ordering on top let the arrows show over the layout through the zero-alpha
		// clear colour.
		openglview.setEGLConfigChooser (8, 8, 8, 8, 16, 0);
		openglview.setRenderer(this);
	    openglview.getHolder().setFormat(PixelFormat.TRANSLUCENT);
	    openglview.setZOrderOnTop(true);

	    eje = new DrawModelOgre(getResources().getXml(R.xml.flecha));

	    escalax=escalay=escalaz=1;
	    
	    samples=0;
	    muestreo=0;
		time_ini=new Date();
	    milis_ini=time_ini.getTime();

	    aceleracionlinealview=(AceleracionLinealView)findViewById(R.id.aceleracion_lineal_drawable);

		textview=(TextView)findViewById(R.id.aceleracion_lineal_mindelay);
		// getMinDelay needs API 9, while the other getters need API 3. Each value is first set to
		// a sentinel (-1 or null) so that a thrown exception leaves the sentinel in place.
		if (version_sdk>=9) {
			mindelay=-1;
			try {mindelay=sensor.getMinDelay();}catch(Exception e) {Log.e("ERROR","getMinDelay");}
			if (mindelay!=-1) textview.setText(mindelay+" \u00b5s");
			else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
		}
		else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}

		textview=(TextView)findViewById(R.id.aceleracion_lineal_maximum_range);
		if (version_sdk>=3) {
			maximunrange=-1;
			try {maximunrange=sensor.getMaximumRange();}catch(Exception e) {Log.e("ERROR","getMaximumRange");}
			if (maximunrange!=-1) textview.setText(my_formatter.format(maximunrange)+" m/s²");
			else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
		}
		else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}

		textview=(TextView)findViewById(R.id.aceleracion_lineal_name);
		if (version_sdk>=3) {
			name=null;
			try {name=sensor.getName();}catch(Exception e) {Log.e("ERROR","getName");}
			if (name!=null) textview.setText(name);
			else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
		}
		else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}

		textview=(TextView)findViewById(R.id.aceleracion_lineal_power);
		if (version_sdk>=3) {
			power=-1;
			try {power=sensor.getPower();}catch(Exception e) {Log.e("ERROR","getPower");}
			if (power!=-1) textview.setText(my_formatter.format(power)+" mA");
			else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
		}
		else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}

		textview=(TextView)findViewById(R.id.aceleracion_lineal_resolution);
		if (version_sdk>=3) {
			resolution=-1;
			try {resolution=sensor.getResolution();}catch(Exception e) {Log.e("ERROR","getResolution");}
			if (resolution!=-1) textview.setText("±"+my_formatter.format(resolution)+" m/s²");
			else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
		}
		else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}

		textview=(TextView)findViewById(R.id.aceleracion_lineal_vendor);
		if (version_sdk>=3) {
			vendor=null;
			try {vendor=sensor.getVendor();}catch(Exception e) {Log.e("ERROR","getVendor");}
			if (vendor!=null) textview.setText(vendor);
			else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
		}
		else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}

		textview=(TextView)findViewById(R.id.aceleracion_lineal_version);
		if (version_sdk>=3) {
			version=-1;
			try {version=sensor.getVersion();}catch(Exception e) {Log.e("ERROR","getVersion");}
			if (version!=-1) textview.setText(Integer.toString(version));
			else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
		}
		else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
        linearlayout_para_adview=(LinearLayout)findViewById(R.id.linearlayout_para_adview);
        // The ad view is shared through utilidades, and a View can have only one parent, so
        // onPause removes it again.
        linearlayout_para_adview.addView(utilidades.adview);
        openglview.onResume();
		// This local shadows the sensor field.
		Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
		// All three sensor types go to this one listener, and onSensorChanged tells them apart by
		// type.
		mSensorManager.registerListener(this,sensor,SensorManager.SENSOR_DELAY_GAME);

        // enable the accelerometer and magnetic field sensors when the activity is resumed
        Sensor gsensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor msensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        // SENSOR_DELAY_GAME, 20,000 us
        // SENSOR_DELAY_NORMAL, 200,000 us
        // SENSOR_DELAY_UI, 60,000 us
        // SENSOR_DELAY_FASTEST, 0 us

        mSensorManager.registerListener(this, gsensor,
                SensorManager.SENSOR_DELAY_GAME);
        mSensorManager.registerListener(this, msensor,
                SensorManager.SENSOR_DELAY_GAME);

	}

	@Override
	protected void onPause() {
		super.onPause();
        linearlayout_para_adview.removeView(utilidades.adview);
        linearlayout_para_adview = null;
        openglview.onPause();
        // Unregisters every sensor bound to this listener; onStop repeats the call, which also
        // covers reaching onStop without a pause.
        mSensorManager.unregisterListener(this);
	}

	@Override
    protected void onStop() {
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

	/**
	 * Decodes the resource without density scaling so the bitmap keeps its pixel size. It
	 * generates one texture name into mTexture[0], binds it and uploads the bitmap as level 0. The
	 * bitmap is recycled only after texImage2D has copied it.
	 */
	private void loadTexture(GL10 gl, Context mContext, int mTex) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                mTex,opts);
        gl.glGenTextures(1, mTexture, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture[0]);

        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		
		
		float[] lightAmbientcoche = new float[] { 0.1f, 0.1f, 0.1f, 1 };
		float[] lightDiffusecoche= new float[] { 1.0f, 1.0f, 1.0f, 1 };
		float[] lightPositioncoche = new float[] { 50.0f, 5.0f, 50.0f, 1 };
		float[] lightSpecular = new float[] { 0.1f, 0.1f, 0.1f, 1 };


		numframes=0;
		

		

		// A zero alpha keeps the background see-through over the layout underneath.
		gl.glClearColor(0,0,0,0);//background
		gl.glDisable(GL10.GL_DITHER);

		// Depth testing with LEQUAL lets the arrows occlude one another correctly where they
		// overlap at the origin.
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);

		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL10.GL_FASTEST);
		
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glShadeModel(GL10.GL_SMOOTH);

		gl.glBlendFunc(
				GL10.GL_SRC_ALPHA_SATURATE, 
				GL10.GL_ONE);

		gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);

		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY );
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);


		// A w of 1 makes LIGHT0 a positional light at (50, 5, 50).
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightPositioncoche, 0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, lightAmbientcoche, 0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, lightDiffusecoche, 0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_SPECULAR, lightSpecular, 0);
		gl.glEnable(GL10.GL_LIGHT0);

		gl.glEnable(GL10.GL_LIGHTING);
		// With colour material enabled, the glColor4f calls in onDrawFrame set each arrow's
		// material colour.
		gl.glEnable(GL10.GL_COLOR_MATERIAL);
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {

		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// 25° vertical field of view, aspect taken from the surface size, depth range 0.1 to 1000.
		GLU.gluPerspective(gl,25, (float)width / height,.1f, 1000.0f);
		// The camera at (220, 150, 220) looks at the origin with Y up. It is multiplied into the
		// projection matrix, so the glLoadIdentity calls on the modelview in onDrawFrame do not
		// remove it.
		GLU.gluLookAt(gl, 
				220, 150, 220, 
				0, 0, 0,
				0, 1, 0);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {

        float[] lightAmbientMaterialx = new float[] { 0.0f, 0.1f, 0.1f, 1 };
		float[] lightDiffuseMaterialx = new float[] { 0.0f, 1.0f, 1.0f, 1 };
		float[] lightMaterialColorx = new float[] { 0.0f, 0.1f, 0.1f, 1 };
        float[] lightShininessx = new float[1];
        lightShininessx[0] = 1;
         
        float[] lightAmbientMateriay = new float[] { 0.1f, 0.0f, 0.0f, 1 };
		float[] lightDiffuseMateriay = new float[] { 1.0f, 0.0f, 0.0f, 1 };
		float[] lightMaterialColory = new float[] { 0.1f, 0.0f, 0.0f, 1 };
        float[] lightShininessy = new float[1];
        lightShininessy[0] = 1;
       
        float[] lightAmbientMateriaz = new float[] { 0.0f, 0.1f, 0.0f, 1 };
		float[] lightDiffuseMateriaz = new float[] { 0.0f, 1.0f, 0.0f, 1 };
		float[] lightMaterialColorz = new float[] { 0.0f, 0.1f, 0.0f, 1 };
        float[] lightShininessz = new float[1];
        lightShininessz[0] = 1;
      
        float[] lightAmbientMaterial = new float[] { 0.0f, 0.0f, 0.1f, 1 };
		float[] lightDiffuseMaterial = new float[] { 0.0f, 0.0f, 1.0f, 1 };
		float[] lightMaterialColor = new float[] { 0.0f, 0.0f, 0.1f, 1 };
        float[] lightShininess = new float[1];
        lightShininess[0] = 1;
       

        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

        //ROJO
        gl.glPushMatrix();
        gl.glColor4f(1.0f,0.0f,0.0f,1.0f);
        
        // Starts from identity, so each arrow's scale and rotation apply on their own, not on top
        // of the previous arrow's.
        gl.glLoadIdentity();
        // The scale is issued before the rotation, so the rotated model is stretched along world
        // X. Rotating -90° about Z carries +Y onto +X. A reading of ±2 m/s² gives escalax 3 and a
        // red arrow three times as long.
        gl.glScalef(escalax, 1f, 1f);//ajusto la escala
        gl.glRotatef(-90, 0.0f, 0.0f, 1);
        eje.draw(gl);

        
        
        
        //VERDE
        gl.glColor4f(0.0f,1.0f,0.0f,1.0f);
        gl.glLoadIdentity();
        // This arrow stays unrotated and stretches along world Y using escalaz, so the device's Z
        // reading appears vertical.
        gl.glScalef(1.0f, escalaz, 1.0f);//ajusto la escala
        gl.glRotatef(0, 1.0f, 0.0f, 0.0f);
        eje.draw(gl);

        
        
        //AZUL
        gl.glColor4f(0.0f,0.0f,1.0f,1.0f);
        gl.glLoadIdentity();
        // Rotating 90° about X carries +Y onto +Z, and escalay stretches it along Z.
        gl.glScalef(1.0f, 1.0f, escalay);//ajusto la escala
        gl.glRotatef(90, 1.0f, 0.0f, 0);
        eje.draw(gl);
        gl.glPopMatrix();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

		// Accuracy changes for the accelerometer and magnetic sensors are ignored. Accuracy codes
		// other than the three cases leave the label unchanged.
		if (sensor.getType()!=Sensor.TYPE_LINEAR_ACCELERATION) return;
		textview=(TextView)findViewById(R.id.aceleracion_lineal_accuracy);
		switch(accuracy){
			case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
				textview.setText(getString(R.string.high));
				break;
			case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
				textview.setText(getString(R.string.medium));
				break;
			case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
				textview.setText(getString(R.string.low));
				break;
		}

	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		float[] values;

        switch (event.sensor.getType()) {
        case Sensor.TYPE_LINEAR_ACCELERATION:
        	// values points at mAData, so the rotation remap below stores the linear reading there
        	// after the labels use the raw event values.
        	values = mAData;
    		textview=(TextView)findViewById(R.id.aceleracion_lineal_x);
            textview.setText(my_formatter.format(event.values[0])+" m/s²");            
    		textview=(TextView)findViewById(R.id.aceleracion_lineal_y);
            textview.setText(my_formatter.format(event.values[1])+" m/s²");            
    		textview=(TextView)findViewById(R.id.aceleracion_lineal_z);
            textview.setText(my_formatter.format(event.values[2])+" m/s²");            
            
            if (aceleracionlinealview!=null) aceleracionlinealview.SetValues(event.values[0],event.values[1],event.values[2]);
            // A reading of (-0.5, 0, 2) gives scales of 1.5, 1 and 3.
            escalax=1+Math.abs(event.values[0]);
            escalay=1+Math.abs(event.values[1]);
            escalaz=1+Math.abs(event.values[2]);
            
    		samples++;
    		time_fin=new Date();
    		milis_fin=time_fin.getTime();
    		// When the window exceeds one second, the rate is samples per elapsed millisecond
    		// times 1000. For example, 60 events over 1200 ms give 50 Hz; the window then restarts
    		// at the current time with a zero count. Only linear-acceleration events are counted.
    		if (milis_fin-milis_ini>1000) {
    			muestreo=((float)samples/(float)(milis_fin-milis_ini))*1000f;
    			textview=(TextView)findViewById(R.id.aceleracion_lineal_muestreo);
    			textview.setText(my_formatter.format(muestreo)+" Hz");            
    			milis_ini=milis_fin;
    			samples=0;
    		}
    		break;
        case Sensor.TYPE_ACCELEROMETER:
        	values = mGData;
            break;
        case Sensor.TYPE_MAGNETIC_FIELD:
        	values = mMData;
            break;
        default:
            // Other sensor types return before the remap and the matrix update.
            return;
        }

        // Display.getRotation needs API 8; below that the reading is copied unrotated.
        if(version_sdk >= 8){
        switch (mDisplay.getRotation()) {
            case Surface.ROTATION_0:
                values[0] = event.values[0];
                values[1] = event.values[1];
                values[2] = event.values[2];
                break;
            // X and Y are swapped and negated to match the screen's axes while Z is kept. At
            // ROTATION_90 a reading of (1, 2, 3) is stored as (-2, 1, 3).
            case Surface.ROTATION_90:
                values[0] = -event.values[1];
                values[1] = event.values[0];
                values[2] = event.values[2];
                break;
            case Surface.ROTATION_180:
                values[0] = -event.values[0];
                values[1] = -event.values[1];
                values[2] = event.values[2];
                break;
            case Surface.ROTATION_270:
                values[0] = event.values[1];
                values[1] = -event.values[0];
                values[2] = event.values[2];
                break;
        }
        }else{
        	values[0] = event.values[0];
            values[1] = event.values[1];
            values[2] = event.values[2];
        }

        /*
         * using the values of the accelerometer (mGData) and the
         * geomagnetic sensor (mMData), we get the rotation matrices,
         * which we use to get the orientation of the device.
         */
        SensorManager.getRotationMatrix(mR, mI, mGData, mMData);
        SensorManager.getOrientation(mR, mOrientation);
		
    }

}
