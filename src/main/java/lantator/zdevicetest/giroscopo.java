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

/**
 * Gyroscope test screen. It lists the sensor's properties, live angular rates and sample rate, and
 * draws three axis arrows and a coin. These are rotated by the matrix built from accelerometer and
 * magnetometer readings. Renderer callbacks run on the GL thread; sensor callbacks update views
 * and mR.
 */
public class giroscopo extends Activity implements GLSurfaceView.Renderer, SensorEventListener {

    private static final String TAG = "********* Giroscopo";
    private int mCount;

    private WindowManager mWindowManager;
    private Display mDisplay;
    private SensorManager mSensorManager;
 
    private Sensor sensor;
    private List<Sensor> sensors;

    //para las muestras por segundo
	long milis_ini;
	long milis_fin;
	int samples;
	float muestreo;

    Context context;
	GiroscopoView giroscopoview;
	GLSurfaceView openglview;
    String pattern = "0.0000";
    DecimalFormat my_formatter = new DecimalFormat(pattern);

    /**
     * Holds the single texture name used for the coin.
     */
    private int[] mTexture = new int[1];

    /*
     * we need to call SensorManager.getRotationMatrix to get the rotation matrix from
     * one of the combinations of the sensors. It can be:
     * 
     * acceleration & magnetic		(API level 3+)
     * gravity & magnetic			(API level 9+)
     */
    //two most important sensors:

    //the accelerometer sensor
    private float[] mGData = new float[3];
    //the magnetic sensor
    private float[] mMData = new float[3];
    //gyroscope sensor
    private float[] mGyData = new float[3];
    //rotation matrixes
    private float[] mR = new float[16];
    /**
     * 16 entries (4x4) rather than 9, so the result can go straight into OpenGL.
     */
    private float[] mI = new float[16];
    //eje para la flecha
    DrawModelOgre eje;
    //origen para la moneda
    DrawModelOgre origen;

    //orientation vector
    private float[] mOrientation = new float[3];
	//datatipes for activity 
	TextView textview;

	//variable para almacenar los valores del sensor
	float maximunrange;
	int mindelay;
	String name;
	float power;
	float resolution;
	String vendor;
	int version;
	int version_sdk;

	Date time_ini;
	Date time_fin;
	
    LinearLayout linearlayout_para_adview;
	int numframes;

	//Al pulsar atras quitamos el adview del layout
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The ad view is shared through utilidades, and a view can have only one parent. It is
    	// detached here and in onDestroy so another screen can add it again.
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

		// Parsed once; every API-level gate in this class compares against it.
		version_sdk = Integer.parseInt(Build.VERSION.SDK);

        super.onCreate(savedInstanceState);
        
        // Must come before setContentView, or the window feature request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.giroscopo);
		context = this;

		//Hay que hacerlo despues del setContent
        //Creamos el linear layout para el adview
		linearlayout_para_adview = (LinearLayout) findViewById(R.id.linearlayout_para_adview);
    	//Agregamos el adView
    	linearlayout_para_adview.addView(utilidades.adview);

        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mDisplay = mWindowManager.getDefaultDisplay();

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        sensors = mSensorManager.getSensorList(Sensor.TYPE_GYROSCOPE);
        // On a device without a gyroscope this is null, so every getter below throws, and the
        // catch shows the red "----".
        sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

        //create view and the renderer
        openglview = (GLSurfaceView) findViewById(R.id.giroscopo_opengl);
        
        //cool, we can use alpha in GLSurfaceView, for transparancy
        openglview.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        
        //attach the renderer
        openglview.setRenderer(this);
        //some specifications on top of our view
        openglview.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Together with the translucent format and the transparent clear colour, this draws the GL
        // surface above the window while the layout behind it stays visible.
        openglview.setZOrderOnTop(true);

        //create our objects in wireframe mode (no texture)
        eje = new DrawModelOgre(getResources().getXml(R.xml.flecha));
        
        //we use texture in this case
        origen = new DrawModelOgre(getResources().getXml(R.xml.moneda));

		samples = 0;
		muestreo = 0;
		time_ini = new Date(); 
		milis_ini = time_ini.getTime();

    //GiroscopoView para el dibujo
		giroscopoview = (GiroscopoView) findViewById(R.id.giroscopo_drawable);
		
	//MinDelay
		textview = (TextView) findViewById(R.id.giroscopo_mindelay);
		// Each property below uses the same scheme: a sentinel of -1 or null means the value could
		// not be read and shows a red "----". An SDK too old for the getter shows a yellow "***".
		if (version_sdk >= 9){
			//hemos de asignarle un valor no válido para evitar la excepción
			mindelay = -1;
			//Ponemos un try por si es por aquí por donde peta
			try {
				mindelay = sensor.getMinDelay();
			} catch (Exception e) {
				//capturamos los errores que se produzcan
				Log.e("ERROR", "getMinDelay");
			}			
			//si hemos encontrado el valor lo asignamos a textview
			if (mindelay != -1) {
				textview.setText(mindelay + " "+ "µs");
			} 
			//si ha habido algun error ponemos el valor por defecto
			else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			 }
		} else {
			//si estamos bajo un sdk inferior al 9
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		 }

	//MAXIMUN RANGE
		textview = (TextView) findViewById(R.id.giroscopo_maximum_range);
		if (version_sdk >= 3){
			//hemos de asignarle un valor no válido para evitar la excepción
			maximunrange = -1;

			//Ponemos un try por si es por aquí por donde peta
			try {
				maximunrange = sensor.getMaximumRange();
			} catch (Exception e) {
				//capturamos los errores que se produzcan
				Log.e("ERROR", "getMaximumRange");
			}			
			//si hemos encontrado el valor lo asignamos a textview
			if (maximunrange != -1) {
				textview.setText(my_formatter.format(maximunrange) + " rad/s");
			} 
			//si ha habido algun error ponemos el valor por defecto
			else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			 }
		} else {
			//si estamos bajo un sdk inferior al 3
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		 }

	//NAME
		textview = (TextView) findViewById(R.id.giroscopo_name);
		if (version_sdk >= 3){
			//asignamos un valor no válido para evitar la excepción
			name = null;
			//Ponemos un try por si es por aquí por donde peta
			try {
				name = sensor.getName();
			} catch (Exception e) {
				Log.e("ERROR", "getName");
			}			
			//si hemos encontrado el valor lo asignamos a textview
			if (name != null) {
				textview.setText(name);
			} 
			//si ha habido algun error ponemos el valor por defecto
			else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			 }			
		} else {
			//si estamos bajo un sdk inferior al 3
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		 }

	//POWER
		textview = (TextView) findViewById(R.id.giroscopo_power);
		if (version_sdk >= 3){
			//asignamos un valor no válido para evitar la excepción
			power = -1;
			//Ponemos un try por si es por aquí por donde peta
			try {
				power = sensor.getPower();
			} catch (Exception e) {
				// capturamos los errores
				Log.e("ERROR", "getPower");
			}			
			//si hemos encontrado el valor lo asignamos a textview
			 if (power != -1) {
				 textview.setText(my_formatter.format(power) + " m"+"A");
			 } 
			//si ha habido algun error ponemos el valor por defecto
			 else {
				 textview.setTextColor(Color.RED);
				 textview.setText("----");
			 }			
		} else {
			//si estamos bajo un sdk inferior al 3
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		 }

	//RESOLUTION
		textview = (TextView) findViewById(R.id.giroscopo_resolution);
		if (version_sdk >= 3){
			//asignamos un valor no válido para evitar la excepción
			resolution = -1;
			//Ponemos un try por si es por aquí por donde peta
			try {
				resolution = sensor.getResolution();
			} catch (Exception e) {
				Log.e("ERROR", "getResolution");
			}			
			//si hemos encontrado el valor lo asignamos a textview
			if (resolution != -1) {
				textview.setText("±" + my_formatter.format(resolution) + " rad/s");
			} 
			//si ha habido algun error ponemos el valor por defecto
			else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			 }			
		} else {
			//si estamos bajo un sdk inferior al 3
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		 }

	//VENDOR
		textview = (TextView) findViewById(R.id.giroscopo_vendor);
		if (version_sdk >= 3){
			//asignamos un valor no válido para evitar la excepción
			vendor = null;
			//Ponemos un try por si es por aquí por donde peta
			try {
				vendor = sensor.getVendor();
			} catch (Exception e) {
				Log.e("ERROR", "getVendor");
			}			
			//si hemos encontrado el valor lo asignamos a textview
			if (vendor != null) {
				textview.setText(vendor);
			} 
			//si ha habido algun error ponemos el valor por defecto
			 else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			 }			
		} else {
			//si estamos bajo un sdk inferior al 3
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		 }

	//VERSION
		textview = (TextView) findViewById(R.id.giroscopo_version);
		if (version_sdk >= 3){
			//asignamos un valor no válido para evitar la excepción
			version = -1;
			//Ponemos un try por si es por aquí por donde peta
			try {
				version = sensor.getVersion();
			} catch (Exception e) {
				Log.e("ERROR", "getVersion");
			}			
			//si hemos encontrado el valor lo asignamos a textview
			if (version != -1) {
				textview.setText(Integer.toString(version));
			} 
			//si ha habido algun error ponemos el valor por defecto
			 else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			 }			
		} else {
			//si estamos bajo un sdk inferior al 3
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		 }
    }

    @Override
    protected void onResume() {
        super.onResume();
        openglview.onResume();
        
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

        // One listener handles the gyroscope, accelerometer and magnetometer; onSensorChanged
        // tells them apart by sensor type. onPause unregisters all three at once.
        mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        //for the system's orientation sensor registered listeners
        Sensor gsensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor msensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        mSensorManager.registerListener(this, gsensor,
                SensorManager.SENSOR_DELAY_GAME);
        mSensorManager.registerListener(this, msensor,
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        // release our sensor resources by unregistering the sensor listener
        super.onPause();
        openglview.onPause();

		mSensorManager.unregisterListener(this);
    }
    
    @Override
    protected void onStop() {
		mSensorManager.unregisterListener(this);
		super.onStop();
	}

    private void loadTexture(GL10 gl, Context mContext, int mTex)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Keeps the bitmap at its stored pixel size instead of scaling it for screen density.
        opts.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), mTex,opts);

        // Overwrites mTexture[0] with a new name. This runs in every onSurfaceCreated because
        // textures do not survive loss of the GL context.
        gl.glGenTextures(1, mTexture, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture[0]);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        // The GL texture already holds its own copy of the pixels, so the bitmap can be freed.
        bitmap.recycle();
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    		
    		numframes = 0;

    	    // Set the background color to transparent ( rgba ).
        	gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        	gl.glDisable(GL10.GL_DITHER);
        	gl.glEnable(GL10.GL_DEPTH_TEST);
        	gl.glDepthFunc(GL10.GL_LEQUAL);
        	gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
        	// Back faces are skipped, so the models need consistent winding.
        	gl.glEnable(GL10.GL_CULL_FACE);
        	gl.glShadeModel(GL10.GL_SMOOTH);
        	gl.glBlendFunc(GL10.GL_SRC_ALPHA_SATURATE, GL10.GL_ONE);
			gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);
			gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

			//enable texture + lighting
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

			//set texture
			loadTexture(gl, context, R.drawable.textura_moneda);
			// Filters apply to the texture that is currently bound, so they must follow
			// loadTexture.
			gl.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);	
			gl.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);	
			gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
			
			//define light parameters
			float[] light0Direction = {-1.0f, -0.0f, -0.0f, 0.0f};
			float[] light0Shininess = {20.0f};
			float[] LightPosition = new float[]{50f, 5f, 50f, 1.0f};
			float[] LightAmbient = new float[]{0.1f, 0.1f, 0.1f, 1.0f};
			float[] LightDiffuse = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
			float[] LightSpecular = new float[]{0.1f, 0.1f, 0.1f, 1.0f};
							
			//ON: GL10.GL_LIGHT0 ... GL10.GL_LIGHTx
			gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, LightPosition, 0);
			gl.glLightfv(GL10.GL_LIGHT0,GL10.GL_AMBIENT, LightAmbient, 0);
			gl.glLightfv(GL10.GL_LIGHT0,GL10.GL_DIFFUSE, LightDiffuse, 0);
			gl.glLightfv(GL10.GL_LIGHT0,GL10.GL_SPECULAR,LightSpecular, 0);
			gl.glEnable(GL10.GL_LIGHT0);
			
				gl.glEnable(GL10.GL_LIGHTING);
				// Lets glColor4f set the material colour, which is how each arrow gets its axis
				// colour.
				gl.glEnable(GL10.GL_COLOR_MATERIAL);
		}

    public void onSurfaceChanged(GL10 gl, int w, int h) {
    	
        //set view-port
    	gl.glViewport(0, 0, w, h);
        //set projection matrix
        float ratio = (float) w / h;
        // The camera is placed in the projection matrix, so onDrawFrame can reset the modelview to
        // identity for each object. The eye sits at z = 120 and looks at the origin.
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        GLU.gluPerspective(gl, 25.0f, ratio, 0.1f, 1000.0f);
        GLU.gluLookAt(gl, 0.0f,          0.0f,              120.0f, 
        				  0.0f,          0.0f,              0.0f,
        				  0.0f,          1.0f,              0.0f	);

        //make sure to use the identity matrix
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
   }

    public void onDrawFrame(GL10 gl) {
    	
        //material parameters for each color (not applied)
        float[] cyan_ambient =  {0.0f, 0.1f, 0.1f, 1.0f};
        float[] cyan_diffuse =  {0.0f, 1.0f, 1.0f, 1.0f};
        float[] cyan_specular =  {0.0f, .1f, .1f, 1.0f};
        float[] cyan_specular_characteristics =  {1.0f};

        float[] red_ambient =  {0.1f, 0.0f, 0.f, 1.0f};
        float[] red_diffuse =  {1.0f, 0.0f, 0.0f, 1.0f};
        float[] red_specular =  {0.1f, .0f, .0f, 1.0f};
    	float[] red_specular_characteristics =  {1.0f};
 
        float[] green_ambient =  {0.0f, 0.1f, .0f, 1.0f};
        float[] green_diffuse =  {0.0f, 1.0f, 0.0f, 1.0f};
        float[] green_specular =  {0.0f, .1f, .0f, 1.0f};
    	float[] green_specular_characteristics =  {1.0f};
 
        float[] blue_ambient =  {0.0f, 0.0f, 0.1f, 1.0f};
        float[] blue_diffuse =  {0.0f, 0.0f, 1.0f, 1.0f};
        float[] blue_specular =  {0.0f, .0f, .1f, 1.0f};
 
        //clear screen and depth buffer
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

        //moneda y ejes
	    synchronized (mR) {
	    gl.glPushMatrix();
		// Arrows are drawn untextured so they take only their glColor4f colour.
		gl.glDisable(GL10.GL_TEXTURE_2D);

	    //x
	    gl.glColor4f(1.0f, 0.0f, 0.0f, 1.0f);
	    // Each object reloads identity and then mR, so its fixed rotation does not pile onto the
	    // previous one's.
	    gl.glLoadIdentity();
	    gl.glMultMatrixf(mR, 0);
	    gl.glRotatef(-90, 0, 0, 1);
	    eje.draw(gl);

	    //y
	    gl.glColor4f(0.0f, 1.0f, 0.0f, 1.0f);
	    gl.glLoadIdentity();
	    gl.glMultMatrixf(mR, 0);
	    gl.glRotatef(180, 1, 0, 0);
	    eje.draw(gl);

	    //z
	    gl.glColor4f(0.0f, 0.0f, 1.0f, 1.0f);
	    gl.glLoadIdentity();
	    gl.glMultMatrixf(mR, 0);
	    gl.glRotatef(90, 1, 0, 0);
	    eje.draw(gl);
		
		//draw moneda
		gl.glEnable(GL10.GL_TEXTURE_2D);

	    // White with GL_MODULATE leaves the texture colours scaled only by lighting.
	    gl.glColor4f(1, 1, 1, 1.0f);
	    gl.glLoadIdentity();
	    gl.glMultMatrixf(mR, 0);
        gl.glScalef(1f, 1f, 1f);

	    gl.glRotatef(-90, 1, 0, 0);

	    origen.draw(gl);
	    gl.glPopMatrix();
	    }


    }
        
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		if (sensor.getType() != Sensor.TYPE_GYROSCOPE) return;
		textview = (TextView) findViewById(R.id.giroscopo_accuracy);
		// Any other accuracy value leaves the previous text in place.
		switch (accuracy){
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
	
	public void onSensorChanged(SensorEvent event) {
		float[] data;
		
		switch (event.sensor.getType()) {
		case Sensor.TYPE_GYROSCOPE:
		    data = mGyData;
			
		//GYROSCOPE
	//Para darle los datos al GiroscopoView
			textview = (TextView) findViewById(R.id.giroscopo_x);
			textview.setText(my_formatter.format(event.values[0]) + " rad/s");

			textview = (TextView) findViewById(R.id.giroscopo_y);
			textview.setText(my_formatter.format(event.values[1]) + " rad/s");
			
			textview = (TextView) findViewById(R.id.giroscopo_z);
			textview.setText(my_formatter.format(event.values[2]) + " rad/s");
	
			// The drawing view may be missing from the layout; readings are still shown as text.
			if (giroscopoview != null) {
		//le pasamos directamente los valores del sensor
				giroscopoview.SetValues(event.values[0], event.values[1], event.values[2]);
			}		
	//calculo para obtener las muestras por segundo
			samples++;
			time_fin = new Date(); 
			milis_fin = time_fin.getTime();
			// Reports the rate once more than a second has passed, then starts a new window.
			// Example: 55 samples over 1100 ms gives 55 / 1100 * 1000 = 50 Hz. The float cast
			// comes before the division so integer division cannot truncate the result.
			if (milis_fin-milis_ini>1000){
				muestreo = (float)samples/(milis_fin-milis_ini)*1000;
				textview = (TextView) findViewById(R.id.giroscopo_muestreo);
				textview.setText(my_formatter.format(muestreo) + " Hz");
				milis_ini = milis_fin;
				samples = 0;			
				}
			break;	
		case Sensor.TYPE_MAGNETIC_FIELD:
			data = mMData;
			break;
		case Sensor.TYPE_ACCELEROMETER:
			data = mGData;
			break;
		// Events from other sensor types are ignored and leave mR unchanged.
		default:
			return;
		}

        // Display.getRotation only exists from API 8, so older devices store the raw axes
        // unchanged.
        if (version_sdk >= 8){
	        // Remaps sensor axes to the current screen orientation. For ROTATION_90, x becomes -y
	        // and y becomes x, so a reading of (2, 3, 9) is stored as (-3, 2, 9); z never changes.
	        switch (mDisplay.getRotation()) {
	        case Surface.ROTATION_0:
	            data[0] = event.values[0];
	            data[1] = event.values[1];
	            data[2] = event.values[2];
	            break;
	        case Surface.ROTATION_90:
	            data[0] = -event.values[1];
	            data[1] = event.values[0];
	            data[2] = event.values[2];
	            break;
	        case Surface.ROTATION_180:
	            data[0] = -event.values[0];
	            data[1] = -event.values[1];
	            data[2] = event.values[2];
	            break;
	        case Surface.ROTATION_270:
	            data[0] = event.values[1];
	            data[1] = -event.values[0];
	            data[2] = event.values[2];
	            break;
	        }	

        }	
        else{
        		data[0] = event.values[0];
        		data[1] = event.values[1];
        		data[2] = event.values[2];
        }
		
		// Runs after every accelerometer, magnetometer or gyroscope event, but only mGData and
		// mMData feed the matrix. When it returns false (for example in free fall), mR keeps its
		// last value. mR has 16 entries, so it comes out as a 4x4 matrix that onDrawFrame passes
		// straight to glMultMatrixf.
		synchronized (mR) {
			SensorManager.getRotationMatrix(mR, mI, mGData, mMData);
			SensorManager.getOrientation(mR, mOrientation);
		}
	}
	
}
