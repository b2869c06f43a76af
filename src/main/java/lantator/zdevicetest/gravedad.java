/*
 * Shows the device's gravity sensor: its static properties in text views when the activity starts,
 * its live x, y, z values and measured event rate as they arrive, and a textured sphere drawn with
 * OpenGL ES over the layout. The sphere is turned by a rotation matrix built from accelerometer
 * and magnetometer readings. onResume registers this class for the gravity, accelerometer and
 * magnetic field sensors and onPause unregisters it. onSensorChanged writes mR and onDrawFrame
 * reads it on the GL thread, so both touch it only inside synchronized (mR). A shared ad view from
 * utilidades is added to the layout on create and removed on back and on destroy.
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

public class gravedad extends Activity implements GLSurfaceView.Renderer, SensorEventListener {

private final static String TAG = "********* Gravedad";

    LinearLayout linearlayout_para_adview;




    String pattern = "0.0000";
    /**
     * Formats every numeric reading with four decimals, so a value of 9.81 is shown as "9.8100".
     */
    DecimalFormat my_formatter = new DecimalFormat(pattern);



    GLSurfaceView openglview;

    private SensorManager mSensorManager;
    private WindowManager mWindowManager;
    private Display mDisplay;

    private int mCount;

    /**
     * Holds the single texture name that glGenTextures writes in loadTexture; the sphere is drawn
     * while that texture is bound.
     */
    private int[] mTexture = new int[1];

	DrawModelOgre eje;
	DrawModelOgre esfera;

    /**
     * Latest accelerometer, magnetic field and gravity readings, each remapped to the screen's
     * rotation by onSensorChanged; only the first two feed getRotationMatrix.
     */
    private float[] mGData = new float[3];
    private float[] mMData = new float[3];
    private float[] mgData = new float[3];
    /**
     * 16-element rotation matrix in the layout glMultMatrixf takes directly; it is also the lock
     * shared by the sensor callback that writes it and the GL thread that reads it, while mI
     * receives the inclination matrix and mOrientation the angles derived from mR.
     */
    private float[] mR = new float[16];
    private float[] mI = new float[16];
    private float[] mOrientation = new float[3];

    
    private List<Sensor> sensors;
    private Sensor sensor;
    
	int		numframes;

	Context		context;
	
	GravedadView gravedadview;
	TextView 	textview;
	int 		version_sdk;
	int 		mindelay;
	float 		maximunrange;
	String 		name;
	float 		power;
	float 		resolution;
	String 		vendor;
	int 		version;
	
    
    /**
     * samples counts gravity events since milis_ini; once more than a second has passed, muestreo
     * becomes the rate in Hz and a new window starts.
     */
    int samples;
    float muestreo;
    
    Date time_ini;
    Date time_fin;
    long milis_ini;
    long milis_fin;
    
	/**
	 * The ad view is one shared instance and a view can have only one parent, so it is detached
	 * here before back finishes the activity, letting another screen add it again.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	    if(keyCode == KeyEvent.KEYCODE_BACK){
	    	linearlayout_para_adview.removeView(utilidades.adview);
	      }
	    return super.onKeyDown(keyCode, event);  
	}

	protected void onDestroy() {
		// Detaches the shared ad view also when the activity is destroyed without the back key.
		linearlayout_para_adview.removeView(utilidades.adview);
	 super.onDestroy();
	}	
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
    	
	    // Build.VERSION.SDK is a string, so it is parsed once here and used below to skip calls
	    // that older platform levels lack.
	    version_sdk = Integer.parseInt(Build.VERSION.SDK);
	    
        super.onCreate(savedInstanceState);
                
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.gravedad);
    
        context = this;
        
        linearlayout_para_adview = (LinearLayout)findViewById(R.id.linearlayout_para_adview);

        linearlayout_para_adview.addView(utilidades.adview);

        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mDisplay = mWindowManager.getDefaultDisplay();
        
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        
        sensors = mSensorManager.getSensorList(Sensor.TYPE_GRAVITY);
        sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);

        openglview = (GLSurfaceView)findViewById(R.id.gravedad_opengl);
        // Asks for an 8-bit alpha channel and a 16-bit depth buffer; with the translucent format
        // and the view on top, pixels cleared to alpha 0 let the layout underneath show through.
        openglview.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        openglview.setRenderer(this);
        
        openglview.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        openglview.setZOrderOnTop(true);
    	
        // Both models are parsed from XML resources once here, before any frame is drawn.
        eje = new DrawModelOgre(getResources().getXml(R.xml.flecha));
        esfera = new DrawModelOgre(getResources().getXml(R.xml.esfera));
      
        
        samples = 0;
        muestreo = 0;
        
        // Starts the first rate window at creation, so it also spans the time until onResume
        // registers the listeners.
        time_ini = new Date();
        milis_ini = time_ini.getTime();
       
    	gravedadview = (GravedadView)findViewById(R.id.gravedad_drawable);  
        
    	
    	textview = (TextView)findViewById(R.id.gravedad_mindelay);
    	// Each property below uses one scheme: a sentinel (-1 or null) is set first, the getter
    	// runs in a try, and a value still equal to the sentinel shows a red "----", while
    	// platform levels without the getter show a yellow "***". With no gravity sensor, sensor
    	// is null, the getter throws, and the catch leads to the red placeholder.
    	if(version_sdk >= 9 ) {
    		mindelay = -1;
    		try{
    			mindelay = sensor.getMinDelay();
    		} catch (Exception e) {
    			Log.e("ERROR","getMinDelay");    			
    		}
    		if(mindelay != -1){
    			textview.setText(mindelay + " \u00b5s");    	
    		} else {
    			textview.setTextColor(Color.RED);
    			textview.setText("----");
    		}
    		} else {
    			textview.setTextColor(Color.YELLOW);
    			textview.setText("***");
    		} 

    	textview = (TextView)findViewById(R.id.gravedad_maximum_range);
    	if(version_sdk >= 3 ) {
    		maximunrange = -1;
    		try{
    			maximunrange = sensor.getMaximumRange();
    		} catch (Exception e) {
    			Log.e("ERROR","getMaximumRange");    			
    		}
    		if(maximunrange != -1){
    			textview.setText(my_formatter.format(maximunrange) + " m/s\u00b2");    	
    		} else {
    			textview.setTextColor(Color.RED);
    			textview.setText("----");
    		}
    	} else {
    		textview.setTextColor(Color.YELLOW);
    		textview.setText("***");
    	} 

    	textview = (TextView)findViewById(R.id.gravedad_name);
    	if(version_sdk >= 3 ) {
    		name = null;
    		try{
    			name = sensor.getName();
    		} catch (Exception e) {
    			Log.e("ERROR","getName");    			
    		}
    		if(name != null ){
    			textview.setText(name);    	
    		} else {
    			textview.setTextColor(Color.RED);
    			textview.setText("----");
    		}
    	} else {
    		textview.setTextColor(Color.YELLOW);
		textview.setText("***");
    	} 

    	textview = (TextView)findViewById(R.id.gravedad_power);
    	if(version_sdk >= 3 ) {
    		power = -1;
    		try{
    			power = sensor.getPower();
    		} catch (Exception e) {
    			Log.e("ERROR","getPower");    			
    		}
    		if(power != -1){
    			textview.setText(my_formatter.format(power) + " mA");    	
    		} else {
    			textview.setTextColor(Color.RED);
    			textview.setText("----");
    		}
    	} else {
    		textview.setTextColor(Color.YELLOW);
		textview.setText("***");
    	} 

    	textview = (TextView)findViewById(R.id.gravedad_resolution);
    	if(version_sdk >= 3 ) {
    		resolution = -1;
    		try{
    			resolution = sensor.getResolution();
    		} catch (Exception e) {
    			Log.e("ERROR","getResolution");    			
    		}
    		if(resolution != -1){
    			// The resolution is the smallest step between readings, so it is shown as a ±
    			// margin.
    			textview.setText("\u00b1" + my_formatter.format(resolution) + " m/s\u00b2");    	
    		} else {
    			textview.setTextColor(Color.RED);
    			textview.setText("----");
    		}
    	} else {
    		textview.setTextColor(Color.YELLOW);
		textview.setText("***");
    	} 

    	textview = (TextView)findViewById(R.id.gravedad_vendor);
    	if(version_sdk >= 3 ) {
    		vendor = null;
    		try{
    			vendor = sensor.getVendor();
    		} catch (Exception e) {
    			Log.e("ERROR","getVendor");    			
    		}
    		if(vendor != null ){
    			textview.setText(vendor);    	
    		} else {
    			textview.setTextColor(Color.RED);
    			textview.setText("----");
    		}
    	} else {
    		textview.setTextColor(Color.YELLOW);
		textview.setText("***");
    	} 

    	textview = (TextView)findViewById(R.id.gravedad_version);
    	if(version_sdk >= 3 ) {
    		version = -1;
    		try{
    			version = sensor.getVersion();
    		} catch (Exception e) {
    			Log.e("ERROR","getVersion");    			
    		}
    		if(version != -1 ){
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
        openglview.onResume();
        
        // This local lookup shadows the field; the gravity listener drives the text views and the
        // rate, while the accelerometer and magnetometer listeners below supply the inputs for the
        // rotation matrix.
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
                
        final Sensor gsensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        final Sensor msensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        
        mSensorManager.registerListener(this, gsensor, SensorManager.SENSOR_DELAY_GAME);
        mSensorManager.registerListener(this, msensor, SensorManager.SENSOR_DELAY_GAME);
        
    }

    @Override
    protected void onPause() {
    	super.onPause();
        // Unregisters this listener from all three sensors at once, and pauses the GL thread so no
        // frames are drawn while hidden.
        mSensorManager.unregisterListener(this);
        openglview.onPause();
    }

 	@Override
	protected void onStop() {
	   mSensorManager.unregisterListener(this);
	   super.onStop();
	}
 	
	// cargamos las texturas
	private void loadTexture(GL10 gl, Context mContext, int mTex)
	{
		// inScaled false keeps the bitmap at its pixel size in the resource instead of scaling it
		// to the screen density.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inScaled = false;
		Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), mTex, opt);
	
		//generamos un identificador de textura
		gl.glGenTextures(1, mTexture, 0);

		//le indicamos el tipo de textura a cargar
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture[0]);
		
		// y lo cargamos en la memoria
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
	
		// liberamos la memoria
		bmp.recycle();		        

	}	
    
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Runs on the GL thread each time a new EGL context is made, and a new context holds none
		// of the earlier textures, so the texture is uploaded here and not in onCreate.
		numframes = 0;
		
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		gl.glDisable( GL10.GL_DITHER );
  
		gl.glEnable( GL10.GL_DEPTH_TEST );
		gl.glDepthFunc( GL10.GL_LEQUAL );
    	
		gl.glHint( GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST );      

		gl.glEnable( GL10.GL_CULL_FACE );
		gl.glShadeModel( GL10.GL_SMOOTH );

		gl.glBlendFunc( GL10.GL_SRC_ALPHA_SATURATE, GL10.GL_ONE );

		gl.glHint( GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST );

		gl.glHint( GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST );      

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		// activamos el uso de texturas
		gl.glEnable(GL10.GL_TEXTURE_2D);
	
		// The texture parameters set just after apply to whichever texture is bound, so this call
		// must come first; it leaves the new texture bound.
		loadTexture( gl, context, R.drawable.textura_tierra );

	    // filtros cuando la textura es ampliada o reducida
	    gl.glTexParameterx( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
	    gl.glTexParameterx( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
	    
	    // MODULATE multiplies each texel by the lit vertex colour, so the white glColor4f in
	    // onDrawFrame shows the texture in its own colours shaded by the light.
	    gl.glTexEnvx( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE );
	
	    float[] mat_direccional = {-1, 0, 0, 0};
	    float[] mat_gris_oscuro = {20.0f};

	    // A w of 1 makes LIGHT0 a point light at that position rather than a directional one.
	    float[] light0pos = {100.0f, 100.0f, 100.0f, 1.0f};
    
	    gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, light0pos, 0);

	    /* Ambient Light Values */
	    float[] qaAmbientLight = {0.1f, 0.1f, 0.1f, 1.0f};
	    gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, qaAmbientLight, 0);
    
	    /* Diffused Light Values */
	    float[] qaDiffuseLight = {1.0f, 1.0f, 1.0f, 1.0f};
	    gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, qaDiffuseLight, 0);

	    /* Specular Light Values */
	    float[] qaSpecularLight = {0.1f, 0.1f, 0.1f, 1.0f};
	    gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_SPECULAR,qaSpecularLight, 0);

	    gl.glEnable(GL10.GL_LIGHT0);
    
	    gl.glEnable(GL10.GL_LIGHTING);
	    // With COLOR_MATERIAL the current glColor4f sets the material colour, which is how the
	    // sphere stays white and the arrow green under lighting.
	    gl.glEnable(GL10.GL_COLOR_MATERIAL);
	}
	
	@Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {

        gl.glViewport(0, 0, w, h);

        gl.glMatrixMode(GL10.GL_PROJECTION);

        gl.glLoadIdentity();

        // 25° vertical field of view with the surface's aspect, e.g. 1080 by 1920 gives 0.5625.
        GLU.gluPerspective(gl, 25.0f, (float) w / (float) h, 0.1f, 1000.0f);

        // The camera is placed on the projection matrix, at (0, 20, 350) looking at (0, 20, 0)
        // with y up, so onDrawFrame can reset the modelview to identity every frame without losing
        // the view.
        GLU.gluLookAt(gl, 0, 20, 350.0f, 0.0f, 20, 0, 0f, 1.0f, 0.0f);
        
        gl.glMatrixMode(GL10.GL_MODELVIEW);
 
        gl.glLoadIdentity();
        
	}

    @Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glMatrixMode(GL10.GL_MODELVIEW);
	    gl.glLoadIdentity();
	    
	    gl.glPushMatrix();
		    gl.glEnable(GL10.GL_TEXTURE_2D);
		    gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		    gl.glLoadIdentity();
		    // The lock keeps glMultMatrixf from reading mR while the sensor callback is halfway
		    // through rewriting it.
		    synchronized (mR) {
		    	gl.glMultMatrixf(mR, 0);
		    }
		    // Applied after mR, so it turns the sphere model 90° about its own x axis before the
		    // device rotation acts on it.
		    gl.glRotatef(90,1,0,0);
		    esfera.draw(gl);
	    gl.glDisable(GL10.GL_TEXTURE_2D);
	    gl.glColor4f( 0.0f, 1.0f, 0.0f, 1.0f );
	    // Resetting to identity makes the arrow independent of mR, so it stays fixed on screen
	    // while the sphere turns.
	    gl.glLoadIdentity();
	 	// Net placement: translate 50, scale 2, then translate 26 in scaled units, so the model
	 	// origin sits at y = 50 + 2 × 26 = 102 at twice its size; the 180° turn about x then flips
	 	// its y and z axes.
	 	gl.glTranslatef( 0, 50, 0 );
	 	gl.glScalef(2, 2, 2);
	 	gl.glTranslatef( 0, 26, 0 );
	    gl.glRotatef(180.0f, 1,0 ,0);
	    eje.draw(gl);
		gl.glPopMatrix();

	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// Called for all three registered sensors, so the label takes only the gravity sensor's
		// accuracy. Values other than 1 to 3 leave the text as it was.
		if (sensor.getType() != Sensor.TYPE_GRAVITY) return;
		textview = (TextView)findViewById(R.id.gravedad_accuracy);  
		switch ( accuracy ) {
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
        // Picks which buffer this event fills; other sensor types return before touching any
        // buffer or the matrix.
        switch (event.sensor.getType()) {
            case Sensor.TYPE_MAGNETIC_FIELD:
                data = mMData;
                break;
            case Sensor.TYPE_ACCELEROMETER :
                data = mGData;
                break;
            case Sensor.TYPE_GRAVITY :
            	
                data = mgData;
                
                // Text views are looked up on every event; the gravity values are shown as sent,
                // before the rotation remap below.
                textview = (TextView)findViewById(R.id.gravedad_x);  
                textview.setText(my_formatter.format(event.values[0]) + " m/s\u00b2");
                
                textview = (TextView)findViewById(R.id.gravedad_y);  
                textview.setText(my_formatter.format(event.values[1]) + " m/s\u00b2");
                
                textview = (TextView)findViewById(R.id.gravedad_z);  
                textview.setText(my_formatter.format(event.values[2]) + " m/s\u00b2");
                
                // findViewById returns null if the layout has no view with that id, so the view is
                // checked before use.
                if ( gravedadview != null ) {
                	gravedadview.SetValues(event.values[0], event.values[1], event.values[2]);
                }
                
                samples = samples + 1;
                
                time_fin = new Date();
                milis_fin = time_fin.getTime();
                
                // Example: 52 events over 1040 ms give 52 / 1040 × 1000 = 50 Hz; the figure only
                // changes when a gravity event arrives after the window has passed one second.
                if ( (milis_fin - milis_ini) > 1000) {
                	muestreo = (float) samples / (milis_fin - milis_ini) * 1000.0f;
                	textview = (TextView)findViewById(R.id.gravedad_muestreo);  
                	textview.setText(my_formatter.format(muestreo) + " Hz");
                	milis_ini = milis_fin;
                	samples = 0;
                }
                
                break;
            default:
                return;
            }

        

		// Display.getRotation exists from API level 8; the cases turn the x and y axes to follow
		// the screen, e.g. at ROTATION_90 values (1, 2, 9.8) are stored as (-2, 1, 9.8), while
		// older levels store the values unchanged.
		if ( version_sdk >= 8 ) {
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
		} else {
				data[0] = event.values[0];
                data[1] = event.values[1];
                data[2] = event.values[2];
		}

        // Every event of the three types recomputes mR from the latest accelerometer and magnetic
        // buffers; getRotationMatrix leaves mR as it was when it reports failure, for instance in
        // free fall.
        synchronized (mR) {
        	SensorManager.getRotationMatrix(mR, mI, mGData, mMData);
        	SensorManager.getOrientation(mR, mOrientation);
        }
        
	}


}
