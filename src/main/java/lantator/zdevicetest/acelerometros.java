/*
 * Shows the device's default accelerometer: its fixed properties, live readings, a measured
 * sampling rate and an OpenGL scene of three axis arrows turned by the device's orientation.
 * onCreate fills the property labels once, onResume registers this activity for accelerometer and
 * magnetic-field events, and onPause and onStop unregister it. onSensorChanged updates the labels
 * and the custom view, stores each reading, remapped to the display rotation, in mGData or mMData,
 * and rebuilds the rotation matrix mR under a lock on that array. onDrawFrame runs on the GL
 * thread, copies mR under the same lock and draws the models with it. A banner view held in
 * utilidades is added to this layout on create and removed on back or destroy.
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

public class acelerometros extends Activity implements GLSurfaceView.Renderer,SensorEventListener{
	
	private static final String TAG = "********* Acelerometros";
	GLSurfaceView openglview;
	TextView textview;
	int version_sdk;
	int mindelay;
	float maximunrange;
	String pattern = "0.0000";
	/**
	 * The pattern gives four decimals, so a reading of 9.81 is shown as "9.8100".
	 */
	DecimalFormat my_formatter = new DecimalFormat(pattern);
	LinearLayout linearlayout_para_adview;
	float power;
	String name;
	float resolution;
	String vendor;
	int version;
	/**
	 * Sampling rate in Hz, recomputed in onSensorChanged about once per second.
	 */
	float muestreo;
	int numframes;
	DrawModelOgre eje;
	DrawModelOgre origen;
	AcelerometrosView acelerometrosview;
	/**
	 * Start, in epoch milliseconds, of the current window over which samples are counted.
	 */
	long milis_ini;
	long milis_fin;
	Date time_fin;
	Date time_ini;
	/**
	 * Accelerometer events counted since milis_ini; reset to 0 each time a rate is published.
	 */
	int samples;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// utilidades.adview is a single shared view, and an Android view can have only one parent,
		// so it is detached from this layout when leaving; onDestroy does the same.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			linearlayout_para_adview.removeView(utilidades.adview);
		}
		return super.onKeyDown(keyCode, event);
	}
	protected void onDestroy(){
		linearlayout_para_adview.removeView(utilidades.adview);
		super.onDestroy();
	}
	protected void onCreate(Bundle savedState) {
		// Build.VERSION.SDK is a string, parsed once so the API-level checks below can compare
		// numbers.
		version_sdk=Integer.parseInt(Build.VERSION.SDK);
		super.onCreate(savedState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.acelerometros);
		linearlayout_para_adview=(LinearLayout)findViewById(R.id.linearlayout_para_adview);
		linearlayout_para_adview.addView(utilidades.adview);
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		mDisplay = mWindowManager.getDefaultDisplay();
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensors=mSensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
		sensor=mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		openglview=(GLSurfaceView)findViewById(R.id.acelerometros_opengl);
		// RGBA with 8 bits per channel, a 16-bit depth buffer and no stencil; the alpha channel,
		// the translucent holder format and setZOrderOnTop let pixels cleared to alpha 0 show the
		// layout beneath.
		openglview.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		openglview.setRenderer(this);
		openglview.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		openglview.setZOrderOnTop(true);
		// The arrow model is loaded once and drawn three times per frame, once per axis.
		eje=new DrawModelOgre(getResources().getXml(R.xml.flecha));
		origen=new DrawModelOgre(getResources().getXml(R.xml.origen));
		samples=0;
		muestreo=0;
		time_ini=new Date();
		milis_ini=time_ini.getTime();
		acelerometrosview=(AcelerometrosView)findViewById(R.id.acelerometros_drawable);
		textview=(TextView)findViewById(R.id.acelerometro_mindelay);
		// Every property label follows one scheme: yellow "***" when the API level lacks the
		// getter, red "----" when the call threw and left the -1 or null sentinel, otherwise the
		// value. A null sensor also ends up red, since the NullPointerException is caught.
		if(version_sdk>=9){
			mindelay=-1;
			try{mindelay=sensor.getMinDelay();}catch(Exception e){Log.e("ERROR","getMinDelay");}
			if (mindelay!=-1){
				textview.setText(mindelay+" µs");
			} else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
		} else {
			textview.setTextColor(Color.YELLOW);
			textview.setText("***");
		}
		textview=(TextView)findViewById(R.id.acelerometro_maximum_range);
		// getMaximumRange and the other getters below need API 3, against API 9 for getMinDelay
		// above.
		if(version_sdk>=3){
			maximunrange=-1;
			try{maximunrange=sensor.getMaximumRange();}catch(Exception e){Log.e("ERROR","getMaximumRange");}
			if (maximunrange!=-1){
				textview.setText(my_formatter.format(maximunrange)+" m/s²");
			} else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
    	} else {
    		textview.setTextColor(Color.YELLOW);
			textview.setText("***");
    	}
		textview=(TextView)findViewById(R.id.acelerometro_name);
		if(version_sdk>=3){
			name=null;
			try{name=sensor.getName();}catch(Exception e){Log.e("ERROR","getName");}
			if (name!=null){
				textview.setText(name);
			} else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
    	} else {
    		textview.setTextColor(Color.YELLOW);
			textview.setText("***");
    	}
		textview=(TextView)findViewById(R.id.acelerometro_power);
		if(version_sdk>=3){
			power=-1;
			try{power=sensor.getPower();}catch(Exception e){Log.e("ERROR","getPower");}
			if (power!=-1){
				textview.setText(my_formatter.format(power)+" mA");
			} else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
    	} else {
    		textview.setTextColor(Color.YELLOW);
			textview.setText("***");
    	}
		textview=(TextView)findViewById(R.id.acelerometro_resolution);
		if(version_sdk>=3){
			resolution=-1;
			try{resolution=sensor.getResolution();}catch(Exception e){Log.e("ERROR","getResolution");}
			if (resolution!=-1){
				textview.setText("±"+my_formatter.format(resolution)+" m/s²");
			} else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
    	} else {
    		textview.setTextColor(Color.YELLOW);
			textview.setText("***");
    	}
		textview=(TextView)findViewById(R.id.acelerometro_vendor);
		if(version_sdk>=3){
			vendor=null;
			try{vendor=sensor.getVendor();}catch(Exception e){Log.e("ERROR","getVendor");}
			if (vendor!=null){
				textview.setText(vendor);
			} else {
				textview.setTextColor(Color.RED);
				textview.setText("----");
			}
    	} else {
    		textview.setTextColor(Color.YELLOW);
			textview.setText("***");
    	}
		textview=(TextView)findViewById(R.id.acelerometro_version);
		if(version_sdk>=3){
			version=-1;
			try{version=sensor.getVersion();}catch(Exception e){Log.e("ERROR","getVersion");}
			if (version!=-1){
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
	protected void onResume() {
		super.onResume();
		openglview.onResume();
		// Both sensors are registered because getRotationMatrix in onSensorChanged needs gravity
		// and magnetic readings together.
		Sensor gsensor=mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		Sensor msensor=mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		mSensorManager.registerListener(this,gsensor,SensorManager.SENSOR_DELAY_GAME);
		mSensorManager.registerListener(this,msensor,SensorManager.SENSOR_DELAY_GAME);
	}
	protected void onPause() {
		super.onPause();
		openglview.onPause();
		// Unregistering with only the listener removes it from every sensor it was registered for.
		mSensorManager.unregisterListener(this);

	}
	protected void onStop() {
		mSensorManager.unregisterListener(this);
		super.onStop();
	}
	
	private WindowManager mWindowManager;
	private Display mDisplay;
	
	private int[] mTexture = new int[1];
	
	private SensorManager mSensorManager;
	private Sensor sensor;
	private List<Sensor> sensors;
	/**
	 * Latest accelerometer and magnetic readings, already remapped to the screen rotation.
	 */
	private float         mGData[]   = new float[3];
	private float         mMData[]   = new float[3];
	/**
	 * 4x4 rotation matrix written by onSensorChanged and read by onDrawFrame; the array itself is
	 * the lock between the two threads.
	 */
	private float         mR[]       = new float[16];
	private float         mI[]       = new float[16];
	private float         mOrientation[] = new float[3];
	private int           mCount;
	/**
	 * Decodes the resource with inScaled off so the bitmap keeps its pixel size instead of being
	 * scaled for screen density, uploads it into the texture named in mTexture[0], then recycles
	 * the bitmap once GL has taken the image.
	 */
	private void loadTexture(GL10 gl,Context mContext,int mTex) {
		BitmapFactory.Options opts=new BitmapFactory.Options();
		opts.inScaled=false;
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),mTex,opts);
		gl.glGenTextures(1, mTexture, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture[0]);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
	}
	/**
	 * Called on the GL thread whenever a new EGL context is made, so all GL state is set here
	 * rather than in onCreate.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		numframes=0;//FPS
		// Alpha 0 keeps every pixel not covered by a model transparent over the layout.
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		gl.glDisable(GL10.GL_DITHER);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL10.GL_FASTEST);
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA_SATURATE,GL10.GL_ONE);
		gl.glHint(3155,GL10.GL_NICEST);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL10.GL_NICEST);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		float[] mLightAmbient={-1,-0,-0,0.0f};
		float[] spec={20};
		// A w of 1 makes light 0 a positional light at (50, 5, 50).
		float[] posLight={50f,5f,50f,1f};
		gl.glLightfv(GL10.GL_LIGHT0,GL10.GL_POSITION,posLight,0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, new float[]{0.1f, 0.1f, 0.1f, 1.0f}, 0);
		float f0 = 1f;
		gl.glLightfv(16384, 4609, new float[] {
				1.0f*f0, 1.0f*f0, 1.0f*f0, 1.0f
		}, 0);
		gl.glLightfv(16384, 4610, new float[] {
				0.1f*f0, 0.1f*f0, 0.1f*f0, 1.0f
		}, 0);
		gl.glEnable(16384);
		gl.glEnable(2896);
		gl.glEnable(2903);
	}
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		gl.glViewport(0, 0, w, h);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Vertical field of 25 degrees and aspect w/h, e.g. 1080x1920 gives 0.5625. The camera
		// sits at z=120 looking at the origin with y up; placing it in the projection matrix lets
		// each model reset the modelview to identity.
		GLU.gluPerspective(gl,25.0f,(float)w/h,0.1f,1000.0f);
		GLU.gluLookAt(gl,0f,0f,120f,0f,0f,0f,0f,1f,0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}
	public void onDrawFrame(GL10 gl) {
		float[] mR=new float[16];
		// Copying under the lock keeps a sensor update from changing the matrix halfway through a
		// frame.
		synchronized(this.mR){System.arraycopy(this.mR,0,mR,0,16);}
		float f0=1f;
		float[] pos={0,0.1f*f0,0.1f*f0,1f};
		float[] spec_pos={0,1f*f0,1f*f0,1f};
		float[] amb_pos={0,0.1f*f0,0.1f*f0,1f};
		float f1=1f;
		float[] neg={0.1f*f1,0f,0f,1f};
		float[] spec_neg={1f*f1,0f,0f,1f};
		float[] amb_neg={0.1f*f1,0f,0f,1f};
		float f2=1f;
		float[] eje_y={0f,0.1f*f2,0f,1f};
		float[] spec_y={0f,1f*f2,0f,1f};
		float[] amb_y={0f,0.1f*f2,0f,1f};
		float f3=1f;
		float[] eje_z={0f,0f,0.1f*f3,1f};
		float[] spec_z={0f,0f,1f*f3,1f};
		float[] amb_z={0f,0f,0.1f*f3,1f};

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT|GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glPushMatrix();
		gl.glColor4f(1,0,0,1); // X AXE
		gl.glLoadIdentity();
		// Each model resets the modelview, applies the device rotation mR, then its own turn: the
		// Y arrow is drawn as loaded, −90° about z maps +y to +x, and +90° about x below maps +y
		// to +z.
		gl.glMultMatrixf(mR,0);
		gl.glRotatef(-90,0,0,1);
		eje.draw(gl);
		gl.glColor4f(0,1,0,1); // Y AXE
		gl.glLoadIdentity();
		gl.glMultMatrixf(mR,0);
		gl.glRotatef(0,0,1,0);
		eje.draw(gl);
		gl.glColor4f(0,0,1,1); // Z AXE
		gl.glLoadIdentity();
		gl.glMultMatrixf(mR,0);
		gl.glRotatef(90,1,0,0);
		eje.draw(gl);
		gl.glColor4f(0,1,1,1); // ORIGEN
		gl.glLoadIdentity();
		gl.glMultMatrixf(mR,0);
		// The origin model is drawn at twice its loaded size.
		gl.glScalef(2,2,2);
		origen.draw(gl);
		gl.glPopMatrix();
	}
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// Only the accelerometer's accuracy is shown, and values other than low, medium or high
		// leave the label unchanged.
		if(sensor.getType()!=Sensor.TYPE_ACCELEROMETER) return;
		textview=(TextView)findViewById(R.id.acelerometro_accuracy);
		switch(accuracy){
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
			float[] values=null;
			int sensortype=event.sensor.getType();
			switch(sensortype){
			case Sensor.TYPE_GYROSCOPE:
				return;
			case Sensor.TYPE_ACCELEROMETER:
				values=mGData;
				if(values!=null){
					textview=(TextView)findViewById(R.id.acelerometro_x);
					textview.setText(my_formatter.format(event.values[0])+" m/s²");
					textview=(TextView)findViewById(R.id.acelerometro_y);
					textview.setText(my_formatter.format(event.values[1])+" m/s²");
					textview=(TextView)findViewById(R.id.acelerometro_z);
					textview.setText(my_formatter.format(event.values[2])+" m/s²");
					if(acelerometrosview!=null){
						acelerometrosview.SetValues(event.values[0],event.values[1],event.values[2]);
					}
					samples=samples+1;
					time_fin=new Date();
					milis_fin=time_fin.getTime();
					// After more than 1000 ms the rate is samples per elapsed second, e.g. 52
					// samples in 1040 ms give 52/1040*1000 = 50.0000 Hz; the window then restarts
					// at milis_fin.
					if((milis_fin-milis_ini)>1000){
						muestreo=((float)samples/(milis_fin-milis_ini))*1000;
						textview=(TextView)findViewById(R.id.acelerometro_muestreo);
						textview.setText(my_formatter.format(muestreo)+" Hz");
						milis_ini=milis_fin;
						samples=0;
					}
				}
				break;
			case Sensor.TYPE_MAGNETIC_FIELD:
				values=mMData;
				break;
			default:
				return;
			}
			// Adapt the sensor axes to the current screen rotation
			if(version_sdk>=8){
				switch (mDisplay.getRotation()) {
				case Surface.ROTATION_0:
					values[0]=event.values[0];
					values[1]=event.values[1];
					values[2]=event.values[2];
					break;
				case Surface.ROTATION_90:
					values[0]=-event.values[1];
					values[1]=+event.values[0];
					values[2]=event.values[2];
					break;
				case Surface.ROTATION_180:
					values[0]=-event.values[0];
					values[1]=-event.values[1];
					values[2]=event.values[2];
					break;
				case Surface.ROTATION_270:
					values[0]=+event.values[1];
					values[1]=-event.values[0];
					values[2]=event.values[2];
					break;
				}
			} else {
				values[0]=event.values[0];
				values[1]=event.values[1];
				values[2]=event.values[2];
			}
			synchronized(mR){
				// Rebuilt after every accelerometer or magnetic event from the most recent value
				// of each, under the same lock that onDrawFrame uses to copy mR.
				SensorManager.getRotationMatrix(mR,mI,mGData,mMData);
				SensorManager.getOrientation(mR,mOrientation);
			}
	}
}
