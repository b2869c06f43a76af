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
import android.opengl.GLES10;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.text.DecimalFormat;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class presion extends Activity implements GLSurfaceView.Renderer, SensorEventListener {

	private static final String TAG = "********* Brujula";
    private SensorManager mSensorManager;
    private WindowManager mWindowManager;
    private Display mDisplay;
	private Sensor sensor;
	private List<Sensor> sensors;
	String name, vendor;
	float power, resolution, maximumrange;
	int version, mindelay;
	int version_sdk;
	GLSurfaceView view;
	TextView textview;
    String pattern = "0.0000";
    /**
     * Always prints four decimals, so 1013.25 prints as "1013.2500".
     */
    DecimalFormat my_formatter = new DecimalFormat(pattern);
    private Caja caja;
    private Flecha flecha;
    Context context;
    private float[] rotationMatrix = new float[16];
    float presion, angulo, maxangulo, minangulo, minpresion, maxpresion, dangulo, dpresion, altura;
    private float[] inclinationMatrix = new float[16];
    LinearLayout linearlayout_para_adview;
    
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
		{
        switch ( keyCode )
        	{
            case KeyEvent.KEYCODE_BACK:
        		// utilidades.adview is one view shared across screens, and a view can have only
        		// one parent. It is detached here so another screen can add it.
        		linearlayout_para_adview.removeView(utilidades.adview);
        		break;
        	}
        
         return super.onKeyDown(keyCode, event);
		}
	
	
	@Override
	protected void onDestroy() {
	    linearlayout_para_adview.removeView(utilidades.adview);
	    super.onDestroy();
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Build.VERSION.SDK is a string, so it is parsed once here for the API checks below.
		version_sdk=Integer.parseInt(Build.VERSION.SDK);

		super.onCreate(savedInstanceState);

		context = this;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.presion);

		
		
		presion = 0;
		minpresion = 942;
		maxpresion = 1056;
		minangulo = 156;
		maxangulo = -154;
		// These spans are used by onDrawFrame. dpresion is 114 mB and dangulo is -310 degrees, and
		// the negative span turns the needle clockwise as pressure rises.
		dpresion = maxpresion-minpresion;
		dangulo = maxangulo-minangulo;
		
		
        // Add the adView to it
		linearlayout_para_adview = (LinearLayout) findViewById(R.id.linearlayout_para_adview);
		// addView throws if adview is still attached elsewhere, which is why onKeyDown and
		// onDestroy remove it.
		linearlayout_para_adview.addView(utilidades.adview);
        
        
        // Iniciamos los servicios
		mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		mDisplay = mWindowManager.getDefaultDisplay();
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	    sensors = mSensorManager.getSensorList(Sensor.TYPE_PRESSURE);
	    sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
	    
	    view = (GLSurfaceView) findViewById(R.id.presion_opengl);
        // The eight alpha bits, the translucent holder and a clear alpha of 0 let the layout
        // behind show wherever nothing is drawn. setZOrderOnTop places the GL surface above the
        // window.
        view.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        view.setRenderer(this);
        view.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        view.setZOrderOnTop(true);
        flecha = new Flecha();
        caja = new Caja();
	    
	    
	    textview = (TextView) findViewById(R.id.presion_mindelay);
		// getMinDelay exists only from API 9, and the other getters from API 3. Yellow "***" marks
		// a platform too old for the call, and red "----" marks a value that could not be read.
		if (version_sdk>=9)
		{
			mindelay = -1;
			// With no pressure sensor, sensor is null and the call throws. The catch leaves the -1
			// sentinel, so the row shows "----". A real reading of -1 would show the same way.
			try {
		    mindelay = sensor.getMinDelay();	
			} catch (Exception e) {Log.e("ERROR","getMinDelay");}
			if (mindelay!=-1) textview.setText(mindelay+" \u00B5s");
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
		
		textview = (TextView) findViewById(R.id.presion_maximum_range);
		if (version_sdk>=3)
		{
			maximumrange = -1;
			try {
				maximumrange = sensor.getMaximumRange();	
			} catch (Exception e) {Log.e("ERROR","getMaximumRange");}
			if (maximumrange!=-1) textview.setText(my_formatter.format(maximumrange)+" mB");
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
		
		textview = (TextView) findViewById(R.id.presion_name);
		if (version_sdk>=3)
		{
			name = null;
			try {
				name = sensor.getName();	
			} catch (Exception e) {Log.e("ERROR","getName");}
			if (name!=null) textview.setText(name);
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
		
		textview = (TextView) findViewById(R.id.presion_power);
		if (version_sdk>=3)
		{
			power = -1;
			try {
				power = sensor.getPower();	
			} catch (Exception e) {Log.e("ERROR","getPower");}
			if (power!=-1) textview.setText(my_formatter.format(power)+" mA");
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
		
		textview = (TextView) findViewById(R.id.presion_resolution);
		if (version_sdk>=3)
		{
			resolution = -1;
			try {
				resolution = sensor.getResolution();	
			} catch (Exception e) {Log.e("ERROR","getResolution");}
			if (resolution!=-1) textview.setText("\u00B1"+my_formatter.format(resolution)+ " mB");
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
		
		textview = (TextView) findViewById(R.id.presion_vendor);
		if (version_sdk>=3)
		{
			vendor = null;
			try {
				vendor = sensor.getVendor();	
			} catch (Exception e) {Log.e("ERROR","getVendor");}
			if (vendor!=null) textview.setText(vendor);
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
		
		textview = (TextView) findViewById(R.id.presion_version);
		if (version_sdk>=3)
		{
			version = -1;
			try {
				version = sensor.getVersion();	
			} catch (Exception e) {Log.e("ERROR","getVersion");}
			if (version!=-1) textview.setText(Integer.toString(version));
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

	@Override
	protected void onResume() {
		super.onResume();
		
		
		Sensor msensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
		
		// Register this class as a listener for the pressure sensor
        mSensorManager.registerListener(this,msensor,
        		        	SensorManager.SENSOR_DELAY_GAME);
        
        view.onResume();
	}
	
	@Override
	protected void onPause()
		{
        super.onPause();
        view.onPause();
        // Sensor events stop while the screen is paused, and onResume registers the listener
        // again.
        mSensorManager.unregisterListener(this);
		}

	@Override
    protected void onStop() {
        super.onStop();
        // Unregister from SensorManager.
        mSensorManager.unregisterListener(this);
    }


	@Override
	public void onDrawFrame(GL10 gl) {
        // Ponemos el fondo a negro.
        gl.glClearColor(0f, 0f, 0f, 0);
        // Limpiamos el buffer de color y el buffer de profundidad.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        // Unimos la matriz identidad con la matriz actual. (Restablece el origen).
        gl.glLoadIdentity();
        // Alejamos la caja hacia el fondo de la pantalla.
        gl.glTranslatef(0.0f, 0.0f, -5.0f);
        caja.draw(gl);
        
        
        // The clamp keeps the needle inside the printed scale. The clamp works on a local copy of
        // presion, so before the first sensor event the initial 0 is drawn as 942 and the needle
        // rests at 156 degrees.
        float p = presion;
        if (p < minpresion)
        	p = minpresion;
        if (p > maxpresion)
        	p = maxpresion;
        // Maps the clamped pressure linearly onto the dial, so minpresion gives minangulo and
        // maxpresion gives maxangulo. With 942..1056 mB and 156..-154 degrees, 999 mB gives 156 +
        // (57/114) * -310 = 1 degree, close to straight up.
        angulo = (minangulo + ((p - minpresion)/dpresion) * dangulo);        
        // The reset keeps the needle's translation and rotation from stacking on the box's. At z
        // -4 the needle sits one unit nearer than the box at -5, so the depth test draws it in
        // front.
        gl.glLoadIdentity();
        // Alejamos la aguja hacia el fondo de la pantalla, por delante de la caja.
        gl.glTranslatef(0.0f, 0.0f, -4.0f);
        gl.glScalef(.7f, .7f, .7f);
        // Giramos la aguja sobre el eje z.
        gl.glRotatef(angulo, 0.0f, 0.0f, 1.0f);
        flecha.draw(gl);
        
        


    }


	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Comprobamos si la interfaz soporta GL11
		boolean supported = gl instanceof GL11;
		String extensions = GLES10.glGetString(GL10.GL_EXTENSIONS);
        // Desactivamos el dithering.
		gl.glDisable(GL10.GL_DITHER);
        // Le decimos que queremos la corrección de perspectiva 
        // más rápida.
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
        // Fondo negro
		gl.glClearColor(0f, 0f, 0f, 0f);
        // Eliminamos las caras posteriores.
        gl.glEnable(GL10.GL_CULL_FACE);
        // Le decimos que el sombredo es suave y nos permite resaltar el modelo.
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        // A new surface brings a new GL context, so the textures are loaded again on the next draw.
        flecha.textureid = -1;
        caja.textureid = -1;
	}


	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Definimos la dimension y forma de nuestra vista OpenGL (el area donde se pinta OpenGL).
		// La esquina inferior izquierda es 0, 0 y la superior derecha es ancho, alto.
        gl.glViewport(0, 0, width, height); 
        // Seleccionamos la matriz de proyección (GL_PROJECTION) 
		// proporciona una perspectiva uniforme (deformada para que parezca lejana).
        gl.glMatrixMode(GL10.GL_PROJECTION); 
        // Fijamos la matriz = matriz identidad (1). Una vez que tengamos la 
		// matriz de proyección en pantalla, podemos rellenarla con OpenGL.
        gl.glLoadIdentity(); 
        // Calculamos el radio de aspecto de la vista OpenGL (lo que hemos definido para pintar.
		float relacion = (float) width /height;
		// The near and far planes of 0.1 and 100 enclose both the box at z -5 and the needle at z
		// -4.
		GLU.gluPerspective(gl, 25.0f, relacion, 0.1f, 100f);
        // Seleccionamos la matriz modelo (=matriz de dibujo). Sobre esta matriz, que ya tenemos con
		// la perspectiva deformada para que parezca lejana (en este caso), podemos meter polígonos para dibujar.
        gl.glMatrixMode(GL10.GL_MODELVIEW); 
        // ponemos la matriz identidad (1) para colocar lo que vamos a dibujar
        gl.glLoadIdentity();
	}



	private static int newTextureID(GL10 gl)
	{
		int[] temp = new int[1];
		gl.glGenTextures(1, temp, 0);
		return temp[0];
	}	
	
	
	
	private int loadTexture(GL10 gl, Context context, int resource)
	{
		int texture = newTextureID(gl);

		// Volteamos la imagen verticalmente para ajustarla a las coordenadas de OpenGL.
		Matrix flip = new Matrix();
		// Bitmaps start at the top row while OpenGL texture coordinates start at the bottom, so
		// the image is mirrored vertically before upload.
		flip.postScale(1f, -1f);

		
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Without this, the decoder scales the bitmap to the screen density and the texture size
		// would vary from device to device.
		opts.inScaled = false;
        Bitmap temp = BitmapFactory.decodeResource(context.getResources(), resource, opts);
		
		Bitmap bmp = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), flip, true);
		temp.recycle();
		temp = null;
		
				gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
				gl.glTexParameterf(GL10.GL_TEXTURE_2D,
						GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR_MIPMAP_NEAREST);
				gl.glTexParameterf(GL10.GL_TEXTURE_2D,
						GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

				gl.glTexParameterf(GL10.GL_TEXTURE_2D,
						GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
				gl.glTexParameterf(GL10.GL_TEXTURE_2D,
						GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);

				// Subimos cada nivel de mipmap reduciendo la imagen a la mitad hasta llegar a 1x1.
				int level=0;
				int height = bmp.getHeight();
				int width = bmp.getWidth();
				// Uploads one mipmap level per pass, halving each side and holding it at 1 until
				// both sides reach 1. A 256x64 image gives nine levels: 256x64, 128x32, 64x16,
				// 32x8, 16x4, 8x2, 4x1, 2x1 and 1x1. The break runs after the 1x1 upload, so the
				// last level is always sent.
				while (true) {
			        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, level, bmp, 0);
			        if(height == 1 && width == 1) {
			            break;
			        }
			        width >>= 1;
			        height >>= 1;
			        if(width < 1) {
			            width = 1;
			        }
			        if(height < 1) {
			            height = 1;
			        }
			        Bitmap bmp2 = Bitmap.createScaledBitmap(bmp, width, height, true);
			        // The previous level is freed once its half-size copy exists, and the final
			        // bitmap is freed after the loop.
			        bmp.recycle();
			        bmp = bmp2;
			        level++;					
				}
		bmp.recycle();		
		
		return texture;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) 
	{
		textview = (TextView) findViewById(R.id.presion_accuracy);
		// Other accuracy values, such as unreliable, leave the previous text in place.
		switch(accuracy) 
		{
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
	public void onSensorChanged(SensorEvent event)
	{
	 if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {

		 // Values are in hectopascals, which equal millibars. onDrawFrame reads this field on the
		 // render thread at its next frame.
		 presion = event.values[0];
		 
		 textview = (TextView) findViewById(R.id.presion_valor);
		 textview.setText(my_formatter.format(presion)+" mB");
		 
		 textview = (TextView) findViewById(R.id.presion_valor_pulgadas);
		 // Uses a factor of 0.02953, so 1013 mB shows as 29.9139 InHg.
		 textview.setText(my_formatter.format(presion*.02953)+" InHg");
		 
		 // Altitude is measured against standard sea-level pressure, 1013.25 mB, which yields 0 m.
		 // Lower readings give positive heights.
		 altura = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, event.values[0]);
		 textview = (TextView) findViewById(R.id.presion_altura);
		 textview.setText(my_formatter.format(altura)+" m");		 
	 }
	
	}

	
	
	

    public class Flecha
    {
    	private FloatBuffer vertexBuffer1; //x,y,z de los vértices
    	private FloatBuffer vertexBuffer2; //x,y,z de los vértices
        private FloatBuffer vertexBuffer; //x,y,z de los vértices
        private ByteBuffer mIndexBuffer;
        private static final int ncomponentes = 3; //valores por vértice
        private FloatBuffer mTextureBuffer;
        private int textureid = -1; //id de la textura
        float alto = 1, ancho = .1f;

        private float[] vertices = { //Coordenadas de los vértices
        		-ancho, -alto, 0.1f,	//V5 - bottom left
        		-ancho, alto, 0.1f, 	//V6 - top left
        		ancho, -alto, 0.1f,  	//V7 - bottom right
        		ancho,  alto,  0.1f,	//V8 - top right
    	};
        
         
        float[] texCoords =
	     	{		//Coordenadas de textura de la aguja
			0.0f, 0.0f,
			0.0f, 1f,
            1f, 0.0f,
            1f, 1f
		 };       
         
         byte[] indices =
	      	{	//Orden de dibujo de caras
        		0, 1, 2, 2, 1, 3
			};
         
         
        
        
        //El constructor de la clase.
        public Flecha()
        {	//Volcado de vértices en buffer de la clase
            ByteBuffer ByteBuf;
            // Uses four bytes per float, in native order, in a direct buffer, because OpenGL reads
            // this memory outside the Java heap.
            ByteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
            ByteBuf.order(ByteOrder.nativeOrder());
            vertexBuffer = ByteBuf.asFloatBuffer();
            vertexBuffer.put(vertices);
            ((Buffer) vertexBuffer).position(0);
            
            //Volcado de índices de dibujo en buffer de la clase.
            mIndexBuffer = ByteBuffer.allocateDirect(indices.length);
            mIndexBuffer.put(indices);
            ((Buffer) mIndexBuffer).position(0);

            //Volcado de coordenadas de textura
            ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length * 4);
            tbb.order(ByteOrder.nativeOrder());
            mTextureBuffer = tbb.asFloatBuffer();
            mTextureBuffer.put(texCoords);
            ((Buffer) mTextureBuffer).position(0);            
                                    	
        }
        
        public void draw(GL10 gl) 
        {	// Activamos el modo caras delanteras.
        	// Both strips list bottom-left, top-left and bottom-right first, which winds clockwise
        	// on screen. With face culling on, declaring clockwise as the front face is what keeps
        	// the quad from being discarded.
        	gl.glFrontFace(GL10.GL_CW); // Cara delantera horaria (vista exterior).
        	gl.glEnable(GL10.GL_BLEND);
            // This mode adds the source color unscaled, so it expects texture colors already
            // multiplied by alpha. Transparent parts of the needle let the box show through, and
            // blending stays enabled after this call.
            gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        	gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY); // Habilita uso de array para texturas.
        	gl.glEnable(GL10.GL_TEXTURE_2D); // Activa el tratamiento de textura.
            
            // The texture is loaded on the first draw because it needs the GL context, which only
            // exists on the render thread. The value -1 marks it as not yet loaded.
            if (textureid==-1)
            {
	            textureid = loadTexture(gl, context, context.getResources().getIdentifier( "aguja_presion", "drawable", "lantator.zdevicetest" ));
            }            
           
            // Enlaza la textura a dibujar.
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureid);
            
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f); // Le ponemos color blanco (RGB).
            // Cargamos el buffer de vértices dentro del framework
            gl.glVertexPointer(ncomponentes, GL10.GL_FLOAT, 0, vertexBuffer);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY); // Habilita el array de vértices.
            // Twelve floats at three per vertex give four vertices, which the strip turns into two
            // triangles.
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / ncomponentes);            
            

            gl.glDisable(GL10.GL_TEXTURE_2D);
           	gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);            
        	gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    
            
        }

    }    

    public class Caja
    {
    	private FloatBuffer vertexBuffer; //x,y,z de los vértices
        private ByteBuffer mIndexBuffer;
        private static final int ncomponentes = 3; //valores por vértice
        private FloatBuffer mTextureBuffer;
        private int textureid = -1; //id de la textura
        
        private float[] vertices = { //Coordenadas de los vértices
			-1.0f, -1.0f, 0.0f,	//V5 - bottom left (-)
			-1.0f, 1.0f, 0.0f,	//V6 - top left (-)
			1.0f, -1.0f, 0.0f,	//V7 - bottom right (+)
		    1.0f, 1.0f, 0.0f,	//V8 - top right (+)
	    };
        
         
        float[] texCoords =
	     	{		//Coordenadas de textura de la caja
			0.0f, 0.0f,
			0.0f, 1f,
            1f, 0.0f,
            1f, 1f
		 };       
         
         byte[] indices =
	      	{	//Orden de dibujo de caras
	        0, 1, 2, //primera cara
	        2, 1, 3  //segunda cara
			};
         
         
        
        
        //El constructor de la clase.
        public Caja()
        {	//Volcado de vértices en buffer de la clase
            ByteBuffer ByteBuf;
            ByteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
            ByteBuf.order(ByteOrder.nativeOrder());
            vertexBuffer = ByteBuf.asFloatBuffer();
            vertexBuffer.put(vertices);
            ((Buffer) vertexBuffer).position(0);

            //Volcado de índices de dibujo en buffer de la clase.
            mIndexBuffer = ByteBuffer.allocateDirect(indices.length);
            mIndexBuffer.put(indices);
            ((Buffer) mIndexBuffer).position(0);

            //Volcado de coordenadas de textura
            ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length * 4);
            tbb.order(ByteOrder.nativeOrder());
            mTextureBuffer = tbb.asFloatBuffer();
            mTextureBuffer.put(texCoords);
            ((Buffer) mTextureBuffer).position(0);        	
        }
    
        public void draw(GL10 gl) 
        {	// Activamos el modo caras delanteras.
        	gl.glFrontFace(GL10.GL_CW); // Cara delantera horaria (vista exterior).
        	gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY); // Habilita uso de array para texturas.
        	gl.glEnable(GL10.GL_TEXTURE_2D); // Activa el tratamiento de textura.
            
            if (textureid==-1)
            {
	            textureid = loadTexture(gl, context, context.getResources().getIdentifier( "caja_presion", "drawable", "lantator.zdevicetest" ));
            }
            // Enlaza la textura a dibujar.
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureid);
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f); // Le ponemos color blanco.
            // Cargamos el buffer de vértices dentro del framework
            gl.glVertexPointer(ncomponentes, GL10.GL_FLOAT, 0, vertexBuffer);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY); // Habilita el array de vértices.
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / ncomponentes);            
            

            gl.glDisable(GL10.GL_TEXTURE_2D);
           	gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);            
        	gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        
        
            
        }


    }

}
