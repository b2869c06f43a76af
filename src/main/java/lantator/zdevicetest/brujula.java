package lantator.zdevicetest;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLES10;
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

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class brujula extends Activity implements GLSurfaceView.Renderer, SensorEventListener {
	private static final String 		TAG = "********* Brujula";
	Context 							context;
	private WindowManager 				mWindowManager;
	private Display 					mDisplay;
	private SensorManager 				mSensorManager;
	private List<Sensor> 				sensors;
	private Sensor 						sensor;
	BrujulaView 						brujulaview;
	String 								pattern = "0.0000";
	DecimalFormat 						my_formatter = new DecimalFormat(pattern);
	private Flecha 						flecha;
	private Caja 						caja;
	int 								version_sdk;
	LinearLayout 						linearlayout_para_adview;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// utilidades.adview is a single shared view and a View can have only one parent. It is
			// detached here so another layout can add it without addView throwing.
			linearlayout_para_adview.removeView(utilidades.adview);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		linearlayout_para_adview.removeView(utilidades.adview);
		super.onDestroy();
	}

	// Llamada cuando se crea la actividad
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Parsed before any other step because every API-level check below reads it.
    	version_sdk = Integer.parseInt(Build.VERSION.SDK);
    	
        super.onCreate(savedInstanceState);
        context = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);   // quitamos barra titulo
        setContentView(R.layout.brujula);
        
        linearlayout_para_adview = (LinearLayout) findViewById(R.id.linearlayout_para_adview);
        // Needs adview to have no parent, which is why onKeyDown and onDestroy remove it from this
        // layout.
        linearlayout_para_adview.addView(utilidades.adview);
        
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);	// creau el systemservice
		mDisplay = mWindowManager.getDefaultDisplay();
        mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        sensors = mSensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
        sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        view = (GLSurfaceView)findViewById(R.id.brujula_opengl);
        // Asks for an 8-bit alpha channel for the translucent surface and a 16-bit depth buffer
        // for GL_DEPTH_TEST. GLSurfaceView requires this call before setRenderer.
        view.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        view.setRenderer(this);
        
        view.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Places the GL surface above the window. The clear colour has alpha 0, so BrujulaView
        // stays visible wherever the box and arrow are not drawn.
        view.setZOrderOnTop(true);
        
        // Creamos los objetos para pintar
        flecha = new Flecha();
		caja = new Caja();
		
		//calculamos el tiempo
        samples = 0;
		muestreo = 0;
        time_ini = new Date();
        milis_ini = time_ini.getTime();
        
        // pintamos la rosa
        brujulaview = (BrujulaView)findViewById(R.id.brujula_drawable);
        
      //** rellenamos los datos del sensor
        // min delay
        textview = (TextView)findViewById(R.id.brujula_mindelay);
        // Each sensor field below uses a sentinel (-1 or null) that stays set if the getter
        // throws. Without a magnetometer, sensor is null and every getter throws, so the field
        // shows red "----". Yellow "***" means the API level lacks that getter.
        if (version_sdk >= 9) { // >= Build.VERSION_CODES.GINGERBREAD
	        mindelay = -1;
	        try {
		        mindelay = sensor.getMinDelay();
	        } catch (Exception e) {
				Log.e("ERROR", "getMinDelay");
	        }
	        if (mindelay != -1) {
	        	// getMinDelay is in microseconds, hence the µs unit.
	        	textview.setText(mindelay + " \u00B5s");
	        } else {
	        	textview.setTextColor(Color.RED);
	        	textview.setText("----");
	        }
        } else {
        	textview.setTextColor(Color.YELLOW);   // min_delay no posible para < GINGERBREAD
        	textview.setText("***");
        }
        
        // maximum range
        textview = (TextView)findViewById(R.id.brujula_maximum_range);
        if (version_sdk >= 3) { // >= Build.VERSION_CODES.CUPCAKE
	        maximumrange = -1;
	        try {
	        	maximumrange = sensor.getMaximumRange();
	        } catch (Exception e) {
				Log.e("ERROR", "getMaximumRange");
	        }
	        if (maximumrange != -1) {
	        	textview.setText(my_formatter.format(maximumrange) + " \u00B5T");
	        } else {
	        	textview.setTextColor(Color.RED);
	        	textview.setText("----");
	        }
        } else {
        	textview.setTextColor(Color.YELLOW);   // maximum_range no posible para < CUPCAKE
        	textview.setText("***");
        }
        
        // name
        textview = (TextView)findViewById(R.id.brujula_name);
        if (version_sdk >= 3) { // >= Build.VERSION_CODES.CUPCAKE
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
        	textview.setTextColor(Color.YELLOW);   // name no posible para < CUPCAKE
        	textview.setText("***");
        }
        
        // power
        textview = (TextView)findViewById(R.id.brujula_power);
        if (version_sdk >= 3) { // >= Build.VERSION_CODES.CUPCAKE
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
        	textview.setTextColor(Color.YELLOW);   // power no posible para < CUPCAKE
        	textview.setText("***");
        }
        
        // resolution
        textview = (TextView)findViewById(R.id.brujula_resolution);
        if (version_sdk >= 3) { // >= Build.VERSION_CODES.CUPCAKE
	        resolution = -1;
	        try {
	        	resolution = sensor.getResolution();
	        } catch (Exception e) {
				Log.e("ERROR", "getResolution");
	        }
	        if (resolution != -1) {
	        	textview.setText("\u00B1" + my_formatter.format(resolution) + " \u00B5T");
	        } else {
	        	textview.setTextColor(Color.RED);
	        	textview.setText("----");
	        }
        } else {
        	textview.setTextColor(Color.YELLOW);   // resolution no posible para < CUPCAKE
        	textview.setText("***");
        }
        
        // vendor
        textview = (TextView)findViewById(R.id.brujula_vendor);
        if (version_sdk >= 3) { // >= Build.VERSION_CODES.CUPCAKE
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
        	textview.setTextColor(Color.YELLOW);   // vendor no posible para < CUPCAKE
        	textview.setText("***");
        }
        
        // version
        textview = (TextView)findViewById(R.id.brujula_version);
        if (version_sdk >= 3) { // >= Build.VERSION_CODES.CUPCAKE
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
        	textview.setTextColor(Color.YELLOW);   // version no posible para < CUPCAKE
        	textview.setText("***");
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
       	// Both sensors are required because getRotationMatrix combines gravity and the magnetic
       	// field.
       	Sensor gsensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    	Sensor msensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		mSensorManager.registerListener(this, gsensor, SensorManager.SENSOR_DELAY_GAME);
		mSensorManager.registerListener(this, msensor, SensorManager.SENSOR_DELAY_GAME);
       
        view.onResume();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        
        view.onPause();
        // Removes this listener from every sensor it was registered for, both accelerometer and
        // magnetometer.
        mSensorManager.unregisterListener(this);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        
        mSensorManager.unregisterListener(this);
    }
    
    @Override
	public void onDrawFrame(GL10 gl) {
		// creamos el color de fondo
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);	// red, green, blue, alpha - fondo en negro(0,0,0) y transparente(alpha = 0)
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT); // renderizamos (GL_COLOR_BUFFER_BIT) y la profundidad (GL_DEPTH_BUFFER_BIT)
		
		// Resets the modelview matrix before each object so the box's translation does not add to
		// the arrow's.
		gl.glLoadIdentity();					// iniciamos el modelo en la matriz
        gl.glTranslatef (0.0f, 0.0f, -5.0f);	// movemos -5.0 hacia el eje z (Valores negativos mas lejos y valores positivos mas cerca)
		caja.draw(gl);
	    gl.glLoadIdentity();
        // The arrow sits one unit closer than the box at -5, so with depth testing it is drawn in
        // front.
        gl.glTranslatef (0.0f, 0.0f, -4.0f);
		gl.glScalef(0.7f, 0.7f, 0.7f);			// escalado uniforme, mantiene el aspecto ratio
		// The 16-element form of mR from getRotationMatrix is a 4x4 matrix that glMultMatrixf
		// accepts directly. It rotates the arrow by the device orientation last computed in
		// onSensorChanged.
		synchronized (mR) { gl.glMultMatrixf(mR, 0); }                // mr contains a rotation matrix. We multiply our object by this matrix for the rotation.
		flecha.draw(gl);
	}
    
    @Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if( gl instanceof GL11 ) { }
		
		String extensions = GLES10.glGetString(GLES10.GL_EXTENSIONS);
		
		flecha.textureid = -1;
		caja.textureid = -1;
		gl.glDisable( GL10.GL_DITHER );	// desactiva el dithering
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);	//o mas calidad con (nicest)
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);							//color de limpieza negro y transparente
		// Together with glFrontFace(GL_CW) in each draw, this decides which face of the flat
		// shapes is discarded.
		gl.glEnable( GL10.GL_CULL_FACE );									//activa el culling de caras
		gl.glShadeModel( GL10.GL_SMOOTH );									//o GL_FLAT - gouraud shading
		gl.glEnable( GL10.GL_DEPTH_TEST );									//z-buffer
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		gl.glViewport( 0, 0, w, h );					// redimensiona la vista(SurfaceView) en X e Y
		gl.glMatrixMode( GL10.GL_PROJECTION );
		gl.glLoadIdentity();
		// Uses float division so the aspect ratio keeps its fraction. For example, 480x800 gives
		// 0.6, not 0.
		GLU.gluPerspective(gl, 25.0f, (float)w / (float)h, 0.1f, 100.0f ); // ((campodevision, maxproporcion, minalejamiento, maxalejamiento) solo funciona en modo perspectiva.
		gl.glMatrixMode( GL10.GL_MODELVIEW );
		gl.glLoadIdentity();
	}

	/**
	 * Returns one texture name from glGenTextures. It must run on the GL thread with a current
	 * context.
	 */
	private static int newTextureID(GL10 gl) {
		int[] temp = new int[1];
		gl.glGenTextures( 1, temp , 0);
		return temp[0];
	}
	
	// Carga la textura volteada en vertical y genera sus mipmaps
	private int loadTexture(GL10 gl, Context context, int resource) {
		int textureID = newTextureID(gl);
		
		// Bitmap rows start at the top while GL texture rows start at the bottom, so the image is
		// flipped vertically before upload.
		Matrix flip = new Matrix();
		flip.postScale(1f, -1f);
		Options opts = new Options();
		// Keeps the resource at its pixel size instead of scaling it by screen density.
		opts.inScaled = false;
		Bitmap temp = BitmapFactory.decodeResource(context.getResources(), resource, opts);
		Bitmap bmp = Bitmap.createBitmap(temp,
				0, 0, temp.getWidth(), temp.getHeight(), flip, true);
		temp.recycle();

		gl.glBindTexture( GL10.GL_TEXTURE_2D, textureID );
		// The minification filter samples mipmaps, so every level down to 1x1 must be uploaded for
		// the texture to be complete. The loop below does this.
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR_MIPMAP_NEAREST );
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT );
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT );

		int level=0;
		int height = bmp.getHeight();
		int width = bmp.getWidth();
		// Uploads level 0 at full size, then halves each side, clamping at 1, until 1x1. For
		// example, 64x32 gives levels 64x32, 32x16, 16x8, 8x4, 4x2, 2x1, 1x1, which is 7 levels.
		// Each scaled copy replaces the previous bitmap, which is recycled once its level is
		// uploaded.
		while( true ) {
			GLUtils.texImage2D( GL10.GL_TEXTURE_2D, level, bmp, 0 );
			if( height == 1 && width == 1 ) break;
			level++;
			width >>= 1;
			height >>= 1;
			if( width < 1 ) width = 1;
			if( height < 1 ) height = 1;
			
			Bitmap bmp2 = Bitmap.createScaledBitmap( bmp, width, height, true );
			bmp.recycle();
			bmp = bmp2;		
		}
		
		bmp.recycle();	
		return textureID;
		
	}
	
	GLSurfaceView view;
	float 								maximumrange;
	private float[]                     mGData = new float[3]; // accelerometer data
	private float[]                     mMData = new float[3]; // magnetometer data
	private float[]                     mR = new float[16];    // rotation matrix
	private float[]                     mI = new float[16];    // inclination matrix
	private float[]                     mOrientation = new float[3];
	long 								milis_ini;
	long								milis_fin;
	int 								samples;
	float 								muestreo;
	Date 								time_ini;
	Date 								time_fin;
	TextView 							textview;
	int 								mindelay;
	String 								name;
	float 								power;
	float 								resolution;
	String 								vendor;
	int 								version;
	float 								incl = 0;
		
	/**
	 * Only LOW, MEDIUM and HIGH update the text. Any other accuracy value leaves the previous text
	 * unchanged.
	 */
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		if (sensor.getType() != Sensor.TYPE_MAGNETIC_FIELD) return;
		textview = (TextView)findViewById(R.id.brujula_accuracy);
		switch (accuracy) {
            case SensorManager.SENSOR_STATUS_ACCURACY_LOW: 
            	textview.setText(this.getString(R.string.low));
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
            	textview.setText(this.getString(R.string.medium));
            	break;
            case SensorManager.SENSOR_STATUS_ACCURACY_HIGH: 
            	textview.setText(this.getString(R.string.high));
                break;
            }	
	}

	/**
	 * Feeds both sensors into one rotation matrix. Accelerometer events go to mGData and
	 * magnetometer events to mMData. The magnetometer branch also updates the on-screen readings
	 * and the sample rate. Any other sensor type returns before data is used, so data is always
	 * set once past the switch.
	 */
	public void onSensorChanged(SensorEvent event) {
		float[] data;
		int type = event.sensor.getType();
		
		byte[] buffer = new byte[1];
        buffer[0] = (byte)'m';
        
        switch (type) {
        	case Sensor.TYPE_ACCELEROMETER: {
        		data = mGData;
        		} break;
        	case Sensor.TYPE_MAGNETIC_FIELD: {
        		data = mMData;
        		textview = (TextView)findViewById(R.id.brujula_x);
        		textview.setText(my_formatter.format(event.values[0])  + " \u00B5T");
        		textview = (TextView)findViewById(R.id.brujula_y);
        		textview.setText(my_formatter.format(event.values[1])  + " \u00B5T");
        		textview = (TextView)findViewById(R.id.brujula_z);
        		textview.setText(my_formatter.format(event.values[2])  + " \u00B5T");
        		if (brujulaview != null)
			        brujulaview.SetValues(event.values[0], event.values[1], event.values[2]);
        		
        		// hertzios
        		samples++;
        		time_fin = new Date();
				milis_fin = time_fin.getTime();
	        	if ((milis_fin - milis_ini) > 1000) {
	        		// Counts only magnetometer events over a window of more than one second. For
	        		// example, 55 samples in 1100 ms gives 55 / 1100 * 1000 = 50 Hz. The counter
	        		// and start time then restart.
	        		muestreo =  (float) (samples) / (milis_fin - milis_ini) * 1000;
	        		textview = (TextView)findViewById(R.id.brujula_muestreo);
		        	textview.setText(my_formatter.format(muestreo) + " Hz");
		        	milis_ini = milis_fin;
		        	samples = 0;
	        	}
        		
        	} break;
        	default: {
        		return;
        	}
        }
        
        // Remaps device axes to screen axes so the arrow follows the displayed orientation. At
        // ROTATION_90, a reading of (3, 5, 7) becomes (-5, 3, 7). Below API 8 getRotation is not
        // called, so values are used unrotated.
        if (version_sdk >= 8) { //Build.VERSION_CODES.FROYO
	        switch (mDisplay.getRotation()) {
		    	case Surface.ROTATION_0: {
		    		data[0] = event.values[0];
		    		data[1] = event.values[1];
		    		data[2] = event.values[2];
		    		} break;
		    	case Surface.ROTATION_90: {
		    		data[0] = -event.values[1];
		    		data[1] = event.values[0];
		    		data[2] = event.values[2];
		    		} break;
		    	case Surface.ROTATION_180: {
		    		data[0] = -event.values[0];
		    		data[1] = -event.values[1];
		    		data[2] = event.values[2];
		    		} break;
		    	case Surface.ROTATION_270: {
		    		data[0] = event.values[1];
		    		data[1] = -event.values[0];
		    		data[2] = event.values[2];
		    		} break;
		    }
        } else {
        	  data[0] = event.values[0];
    		  data[1] = event.values[1];
    		  data[2] = event.values[2];
        }
        
	    // Uses the latest value of each sensor, whichever one just changed. Both listeners must be
	    // registered, or one array keeps its initial zeros.
	    synchronized (mR) { SensorManager.getRotationMatrix(mR, mI, mGData, mMData); }
        SensorManager.getOrientation(mR, mOrientation);
        incl = SensorManager.getInclination(mI);
	}
	
	
	/**
	 * Flat diamond-shaped arrow, 0.2 wide and 1.4 tall, drawn as a textured triangle strip.
	 */
	public class Flecha {
		
		// Nuestras variables
		private FloatBuffer vertexBuffer; 	        // puntero de buffer de almacenamiento para nuestra informacion vertice
		private FloatBuffer vertexBuffer1; 	        // puntero de buffer de almacenamiento para nuestra informacion vertice
		private FloatBuffer vertexBuffer2; 	        // puntero de buffer de almacenamiento para nuestra informacion vertice
		private static final int ncomponentes = 3; 	// el flecha tendra x,y,z (3 componentes)
		private int textureid = -1;
		float alto = 0.7f;
		float ancho = 0.1f;
		/**
		 * As a triangle strip, the order V1, V2, V3, V4 yields triangles (V1, V2, V3) and (V2, V3,
		 * V4), which cover the whole diamond.
		 */
		private float vertices[] = {	// Vertices del flecha..
				-ancho, 0.0f, 0.0f,			//V1 - izquierda
				0.0f, alto, 0.0f,			//V2 - centro superior
				0.0f, -alto, 0.0f,			//V3 - centro inferior
				ancho, 0.0f, 0.0f			//V4 - derecha
			};
	    
		// Array de texturas las cuales mapean nuestra flecha
	    float texCoords[] = {
				 0, 1/2f, 	// tcA - izquierda
				 1/2f, 0, 	// tcB - centro superior
				 1/2f, 1, 	// tcC - centro inferior
			     1, 1/2f 	// tcD - derecha
		};
		
	    // La ordenacion de los vertices
	    byte indices[] = { 0, 1, 2, 2, 1, 3 };
	    
		private ByteBuffer 	mIndexBuffer;    
		private FloatBuffer mTextureBuffer; 
		
		public Flecha() {
			// Inicializamos los buffer
			//
			// Buffer nuestros vertices
			ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);  // one vertex equals four bytes (float)
			byteBuf.order(ByteOrder.nativeOrder());						// usamos el nativeordering
			vertexBuffer = byteBuf.asFloatBuffer();
			vertexBuffer.put(vertices);									// llenamos el buffer con los vertices	
			// Rewinds to 0 because GL reads from the buffer's current position, which put left at
			// the end.
			vertexBuffer.position(0);									// reset buffer to first element
			
			// Buffer para nuestra secuencia de vertices
			mIndexBuffer = ByteBuffer.allocateDirect(indices.length);
			mIndexBuffer.put(indices);		// llenamos el buffer
			mIndexBuffer.position(0);		// reset buffer to first element

			// Buffer para nuestras texturas 
			ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length * 4);
			tbb.order(ByteOrder.nativeOrder());
			mTextureBuffer = tbb.asFloatBuffer();		
			mTextureBuffer.put(texCoords);
			mTextureBuffer.position(0);
		}
		
		public void draw(GL10 gl) {		
			gl.glFrontFace(GL10.GL_CW);		
			gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );  
			gl.glEnable(GL10.GL_TEXTURE_2D);
			// The texture is loaded lazily here, on the GL thread inside a draw call, where a GL
			// context is current. The value -1 marks it as not yet loaded.
			if(textureid == -1) {
				textureid = loadTexture(gl, context, context.getResources().getIdentifier("aguja_brujula", "drawable", "lantator.zdevicetest"));
			}
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureid);
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f); 
			gl.glVertexPointer(ncomponentes, GL10.GL_FLOAT, 0, vertexBuffer);	
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			// vertices.length / 3 gives the vertex count: 12 floats make 4 vertices.
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY); 
		}
		
	}

	/**
	 * Flat square from -1 to 1 in x and y, drawn as a textured triangle strip behind the arrow.
	 */
	public class Caja {
		
		// Nuestras variables
		private FloatBuffer vertexBuffer; 	        // puntero de buffer de almacenamiento para nuestra informacion vertice
		private static final int ncomponentes = 3; 	// la caja tendra x,y,z (3 componentes)
		private int textureid = -1;
		/**
		 * The strip order (bottom-left, top-left, bottom-right, top-right) splits the square into
		 * two triangles that share the diagonal.
		 */
		private float vertices[] = {	// Vertices de la caja..
				-1f, -1f, 0.0f,			//V1 - izquierda inferior
				-1f, 1f, 0.0f,			//V2 - izquierda superior
				1f, -1f, 0.0f,			//V3 - derecha inferior
				1f, 1f, 0.0f			//V4 - derecha superior
			};
	    
		// Array de texturas las cuales mapean nuestra caja
	    float texCoords[] = {
				 0, 0, 	// tcA - izquierda inferior
				 0, 1, 	// tcB - izquierda superior
				 1, 0, 	// tcC - derecha inferior
			     1, 1 	// tcD - derecha superior
		};
		
	    // La ordenacion de los vertices
	    byte indices[] = { 0, 1, 2, 2, 1, 3 };
	    
		private ByteBuffer 	mIndexBuffer;    
		private FloatBuffer mTextureBuffer; 
		
		public Caja() {
			// Inicializamos los buffer
			//
			// Buffer nuestros vertices
			ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);  // one vertex equals four bytes (float)
			byteBuf.order(ByteOrder.nativeOrder());						// usamos el nativeordering
			vertexBuffer = byteBuf.asFloatBuffer();
			vertexBuffer.put(vertices);									// llenamos el buffer con los vertices	
			vertexBuffer.position(0);									// reset buffer to first element
			
			// Buffer para nuestra secuencia de vertices
			mIndexBuffer = ByteBuffer.allocateDirect(indices.length);
			mIndexBuffer.put(indices);		// llenamos el buffer
			mIndexBuffer.position(0);		// reset buffer to first element

			// Buffer para nuestras texturas 
			ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length * 4);
			tbb.order(ByteOrder.nativeOrder());
			mTextureBuffer = tbb.asFloatBuffer();		
			mTextureBuffer.put(texCoords);
			mTextureBuffer.position(0);
		}
		
		public void draw(GL10 gl) {		
			gl.glFrontFace(GL10.GL_CW);		
			gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );  
			gl.glEnable(GL10.GL_TEXTURE_2D);
			// Loaded lazily on the GL thread, the same way as the arrow texture. The value -1
			// marks it as not yet loaded.
			if(textureid == -1) {
				textureid = loadTexture(gl, context, context.getResources().getIdentifier("caja_brujula", "drawable", "lantator.zdevicetest"));
			}
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureid);
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f); 
			gl.glVertexPointer(ncomponentes, GL10.GL_FLOAT, 0, vertexBuffer);	
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY); 
		}
		
	}	
}
