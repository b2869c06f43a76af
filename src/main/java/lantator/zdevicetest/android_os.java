/*
 * Shows build, kernel and OpenGL ES information for the device. onCreate fills the Build fields,
 * the first line of the "uname -m" and "uname -p" output, the utilidades host and OS strings, and
 * the declared OpenGL ES version. Four more GL strings can only be read with a current GL context:
 * onSurfaceCreated stores them in fields, OpenGlInfoThread polls those fields and posts each one
 * to handler, and handler writes them into views on the main thread. After the last string,
 * handler stops the thread.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Color;
import android.opengl.GLES10;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class android_os extends Activity implements GLSurfaceView.Renderer {
	
	// Debug.
	private static final String TAG= "********* Android OS";
	/**
	 * Scratch index and string used to cut each uname result at its first newline.
	 */
	int fin;
	String substr;

	// Adview.
	LinearLayout linearlayout_para_adview;

	/**
	 * Detaches the shared ad view on Back so another screen can add it, then applies the default
	 * Back handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			linearlayout_para_adview.removeView(utilidades.adview);
		}
		return super.onKeyDown(keyCode, msg);
	}

	/**
	 * Detaches the ad view for any other way the activity ends.
	 */
	protected void onDestroy() {
		linearlayout_para_adview.removeView(utilidades.adview);
		super.onDestroy();
	}
	
	// Resto de estructuras.
	int version_sdk;
    TextView textview;
    GLSurfaceView view;
    OpenGlInfoThread openglinfothread;
    /**
     * These four fields are filled by onSurfaceCreated on the GL thread and read by
     * OpenGlInfoThread. A null value means not yet known.
     */
    String glesversion= null;
    String glesvendor= null;
    String glesextensions= null;
    String glesrenderer= null;
	/**
	 * Set right after the worker starts; the worker sleeps in 300 ms steps until this is true.
	 */
	boolean creado= false;
	
	@Override
    protected void onCreate( Bundle savedInstanceState ) {
		version_sdk= Integer.parseInt( Build.VERSION.SDK );
		super.onCreate( savedInstanceState );
		
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView( R.layout.android_os );

		// Buscamos linearlayout para adview.
		linearlayout_para_adview= (LinearLayout) findViewById(R.id.linearlayout_para_adview);
		linearlayout_para_adview.addView(utilidades.adview);

		// GLSurfaceView.
        view= (GLSurfaceView) findViewById( R.id.android_os_opengl );
        // false selects an EGL configuration without a depth buffer. It must be set before
        // setRenderer.
        view.setEGLConfigChooser(false);
        // setRenderer starts the GL thread, which calls onSurfaceCreated and so supplies the four
        // GL strings.
        view.setRenderer(this);
        
        // Build.
        textview= (TextView) findViewById(R.id.android_build_board);
        textview.setText(Build.BOARD);
        textview= (TextView) findViewById(R.id.android_build_bootloader);
        // BOOTLOADER, CPU_ABI2, HARDWARE and RADIO are read only on FROYO or later, CPU_ABI and
        // MANUFACTURER on DONUT or later, and DISPLAY on CUPCAKE or later. Older levels get a
        // yellow "***".
        if( version_sdk>= android.os.Build.VERSION_CODES.FROYO ){
        	textview.setText(Build.BOOTLOADER);
        }else{
    		textview.setTextColor(Color.YELLOW);
    		textview.setText("***");
        }
        textview= (TextView) findViewById(R.id.android_build_brand);
        textview.setText(Build.BRAND);
        textview= (TextView) findViewById(R.id.android_build_cpu_abi);
        if( version_sdk>= android.os.Build.VERSION_CODES.DONUT ){
        	textview.setText(Build.CPU_ABI);
        }else{
    		textview.setTextColor(Color.YELLOW);
    		textview.setText("***");
        }
        textview= (TextView) findViewById(R.id.android_build_cpu_abi2);
        if( version_sdk>= android.os.Build.VERSION_CODES.FROYO ){
        	textview.setText(Build.CPU_ABI2);
        }else{
    		textview.setTextColor(Color.YELLOW);
    		textview.setText("***");
        }
        textview= (TextView) findViewById(R.id.android_build_device);
        textview.setText(Build.DEVICE);
        textview= (TextView) findViewById(R.id.android_build_display);
        if( version_sdk>= android.os.Build.VERSION_CODES.CUPCAKE ){
        	textview.setText(Build.DISPLAY);
        }else{
    		textview.setTextColor(Color.YELLOW);
    		textview.setText("***");
        }
        textview= (TextView) findViewById(R.id.android_build_fingerprint);
        textview.setText(Build.FINGERPRINT);
        textview= (TextView) findViewById(R.id.android_build_hardware);
        if( version_sdk>= android.os.Build.VERSION_CODES.FROYO ){
        	textview.setText(Build.HARDWARE);
        }else{
    		textview.setTextColor(Color.YELLOW);
    		textview.setText("***");
        }
        textview= (TextView) findViewById(R.id.android_build_host);
        textview.setText(Build.HOST);
        textview= (TextView) findViewById(R.id.android_build_id);
        textview.setText(Build.ID);
        textview= (TextView) findViewById(R.id.android_build_manufacturer);
        if( version_sdk>= android.os.Build.VERSION_CODES.DONUT ){
        	textview.setText(Build.MANUFACTURER);
        }else{
    		textview.setTextColor(Color.YELLOW);
    		textview.setText("***");
        }
        textview= (TextView) findViewById(R.id.android_build_model);
        textview.setText(Build.MODEL);
        textview= (TextView) findViewById(R.id.android_build_product);
        textview.setText(Build.PRODUCT);
        textview= (TextView) findViewById(R.id.android_build_radio);
        if( version_sdk>= android.os.Build.VERSION_CODES.FROYO ){
        	textview.setText(Build.RADIO);
        }else{
    		textview.setTextColor(Color.YELLOW);
    		textview.setText("***");
        }
        textview= (TextView) findViewById(R.id.android_build_tags);
        textview.setText(Build.TAGS);
        textview= (TextView) findViewById(R.id.android_build_time);
        // Build time shown as raw milliseconds since the epoch.
        textview.setText(Long.toString(Build.TIME));
        textview= (TextView) findViewById(R.id.android_build_type);
        textview.setText(Build.TYPE);
        textview= (TextView) findViewById(R.id.android_build_user);
        textview.setText(Build.USER);
        textview= (TextView) findViewById(R.id.android_build_codename);
        textview.setText(Build.VERSION.CODENAME);
        textview= (TextView) findViewById(R.id.android_build_incremental);
        textview.setText(Build.VERSION.INCREMENTAL);
        textview= (TextView) findViewById(R.id.android_build_release);
        textview.setText(Build.VERSION.RELEASE);
        textview= (TextView) findViewById(R.id.android_build_sdk);
        textview.setText(Integer.toString(Build.VERSION.SDK_INT));
    	
		// Tipo de Maquina.
		substr= ReadMachineType();
    	fin= substr.indexOf("\n");
    	if(fin== -1) fin= substr.length();
    	String machinetype= substr.substring( 0, fin );
	    textview= (TextView) findViewById(R.id.android_machine_type);
	    textview.setText(machinetype);
	    
		// Nombre del dispositivo.
		String hostname;
		hostname= utilidades.ReadHostName();
	    textview= (TextView) findViewById(R.id.android_hostname);
	    textview.setText(hostname);
	    
		// OS Release.
		String osrelease;
		osrelease= utilidades.ReadOsRelease();
	    textview= (TextView) findViewById(R.id.android_os_release);
	    textview.setText(osrelease);
	    
		// OS Name.
		String osname;
		osname= utilidades.ReadOsName();
	    textview= (TextView) findViewById(R.id.android_os_name);
	    textview.setText(osname);
	    
		// Tipo de Procesador.
		substr= ReadProcessorType();
    	fin= substr.indexOf("\n");
    	if(fin== -1) fin= substr.length();
    	String processortype= substr.substring( 0, fin );
	    textview= (TextView) findViewById(R.id.android_processor_type);
	    textview.setText(processortype);
	    
		// OS Version.
		String osversion;
		osversion= utilidades.ReadOsVersion();
	    textview= (TextView) findViewById(R.id.android_os_version);
	    textview.setText(osversion);
	    
		// Thread que carga la info de OpenGL.
	    openglinfothread= this.new OpenGlInfoThread( handler );
	    openglinfothread.start();
		creado= true;
	    
        // OpenGL version detected.
	    getApplication();
	    // Reads the OpenGL ES version the device declares without needing a GL context, unlike the
	    // GL_VERSION string that arrives later through the worker.
	    ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
	    ConfigurationInfo info = am.getDeviceConfigurationInfo();
	    String eglVersion = info.getGlEsVersion();
		textview= (TextView) findViewById( R.id.android_opengl_version_detected );
		textview.setText(eglVersion);
	}

	/**
	 * Runs "uname -m" and appends each whole 1024-byte buffer read from its standard output as a
	 * String; the caller keeps only the text before the first newline. An IOException is printed
	 * and "" is returned.
	 */
	private String ReadMachineType(){
		String result="";
		try {
			String[] args={"uname", "-m"};
	        ProcessBuilder cmd = new ProcessBuilder(args);
	        Process process = cmd.start();
	        InputStream in = process.getInputStream();
	        byte[] re = new byte[1024];
	        while(in.read(re) != -1) result+= new String(re);
	        in.close();
	        process.destroy();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return( result );
    }

	/**
	 * Same as ReadMachineType, but runs "uname -p".
	 */
	private String ReadProcessorType(){
		String result="";
		try {
			String[] args={"uname", "-p"};
	        ProcessBuilder cmd = new ProcessBuilder(args);
	        Process process = cmd.start();
	        InputStream in = process.getInputStream();
	        byte[] re = new byte[1024];
	        while(in.read(re) != -1) result+= new String(re);
	        in.close();
	        process.destroy();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return( result );
    }

	/**
	 * GLSurfaceView must be told of the activity's resume and pause so its rendering thread
	 * restarts and stops with it.
	 */
	protected void onResume() {
		super.onResume();
		view.onResume();
	}

	protected void onPause() {
		super.onPause();
		view.onPause();
	}

	protected void onStop() {
		super.onStop();
	}

	/**
	 * Clears colour and depth to transparent black and resets the matrix; nothing is drawn.
	 */
	public void onDrawFrame( GL10 gl ){
    	gl.glClearColor( 0.0f, 0.0f, 0.0f, 0.0f );
    	gl.glClear( GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT );
    	gl.glLoadIdentity();
    }
	
	/**
	 * Sets a 25-degree vertical field of view with near 0.1 and far 100. For a 480 by 800 surface,
	 * the aspect ratio is 0.6.
	 */
	public void onSurfaceChanged( GL10 gl, int width, int height ) {
    	gl.glViewport( 0, 0, width, height );
    	gl.glMatrixMode( GL10.GL_PROJECTION );
    	gl.glLoadIdentity();
    	GLU.gluPerspective( gl, 25.0f, (float)width/(float)height, 0.1f, 100.0f );
    	gl.glMatrixMode( GL10.GL_MODELVIEW );
    	gl.glLoadIdentity();
	}

	/**
	 * Runs on the GL thread with a current context, where glGetString can answer. OpenGlInfoThread
	 * picks up the results from these fields.
	 */
	public void onSurfaceCreated( GL10 gl, EGLConfig config ) {
		glesversion= android.opengl.GLES10.glGetString( GLES10.GL_VERSION );
		glesvendor= android.opengl.GLES10.glGetString( GLES10.GL_VENDOR );
		glesextensions= android.opengl.GLES10.glGetString( GLES10.GL_EXTENSIONS );
		glesrenderer= android.opengl.GLES10.glGetString( GLES10.GL_RENDERER );
	}

	// Class Thread.
	private class OpenGlInfoThread extends Thread {
	    static final int STATE_DONE = 0;
	    static final int STATE_RUNNING = 1;
	    
	    int mState;
	    int estado;
	    Handler mHandler;
	         
	    OpenGlInfoThread( Handler h ) {
	        mHandler= h;
	    }

	    /**
	     * Each pass sleeps 300 ms. In stages 1 to 4, it then waits up to five more 300 ms sleeps
	     * for that stage's field to become non-null, and sends it either way, possibly null, with
	     * tipo set to the stage. Later stages send "fin". Each string therefore follows the
	     * previous one by 0.3 s to 1.8 s.
	     */
	    public void run() {
	        mState= STATE_RUNNING;
			// Obtenemos el intent.
			getIntent().getExtras();
			Bundle b;
	         
			// Wait.
			while( creado==false ) {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				Log.e("ERROR", "Thread Interrupted");
			}
			 }
				         
        	estado= 1;
	        while( mState==STATE_RUNNING ) {
	            Message msg= mHandler.obtainMessage();
	            b= new Bundle();

				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					Log.e("ERROR", "Thread Interrupted");
				}

				switch(estado){
					case 1:
						for( int contador=0; ((glesversion==null) && (contador<5)); contador++){
					         try {
					             Thread.sleep(300);
					         } catch(InterruptedException e) {
					             Log.e("ERROR", "Thread Interrupted");
					         }
						}
						b.putInt("tipo", estado);
						b.putString("straux", glesversion);
						msg.setData(b);
						mHandler.sendMessage(msg);
						estado++;
						break;
					case 2:
						for( int contador=0; ((glesvendor==null) && (contador<5)); contador++){
					         try {
					             Thread.sleep(300);
					         } catch(InterruptedException e) {
					             Log.e("ERROR", "Thread Interrupted");
					         }
						}
						b.putInt("tipo", estado);
						b.putString("straux", glesvendor);
						msg.setData(b);
						mHandler.sendMessage(msg);
						estado++;
						break;
					case 3:
						for( int contador=0; ((glesextensions==null) && (contador<5)); contador++){
					         try {
					             Thread.sleep(300);
					         } catch(InterruptedException e) {
					             Log.e("ERROR", "Thread Interrupted");
					         }
						}
						b.putInt("tipo", estado);
						b.putString("straux", glesextensions);
						msg.setData(b);
						mHandler.sendMessage(msg);
						estado++;
						break;
					case 4:
						for( int contador=0; ((glesrenderer==null) && (contador<5)); contador++){
					         try {
					             Thread.sleep(300);
					         } catch(InterruptedException e) {
					             Log.e("ERROR", "Thread Interrupted");
					         }
						}
						b.putInt("tipo", estado);
						b.putString("straux", glesrenderer);
						msg.setData(b);
						mHandler.sendMessage(msg);
						estado++;
						break;
					default:
						b.putInt("tipo", estado);
						b.putString("straux", "fin");
						msg.setData(b);
						mHandler.sendMessage(msg);
						estado++;
				}
	        }
	    }

	    /**
	     * Called by handler on the main thread; run's loop reads mState as its exit condition.
	     */
	    public void setState(int state) {
	       mState= state;
	    }
	}
	
	/**
	 * Created in a field initializer, so it is bound to the main thread's Looper and may update
	 * views. tipo 1 to 4 selects the version, vendor, extensions or renderer view; any other tipo
	 * stops the worker.
	 */
	final Handler handler= new Handler() {
		public void handleMessage( Message msg ) {
			int tipo= msg.getData().getInt("tipo");
			String straux= msg.getData().getString("straux");
			switch(tipo){
			  case 1:
				textview= (TextView) findViewById( R.id.android_opengl_version );
				textview.setText(straux);
				break;
			  case 2:
				textview= (TextView) findViewById( R.id.android_opengl_vendor );
				textview.setText(straux);
				break;
			  case 3:
				textview= (TextView) findViewById( R.id.android_opengl_extensions );
				textview.setText(straux);
				break;
				case 4:
				textview= (TextView) findViewById( R.id.android_opengl_renderer );
				textview.setText(straux);
				break;
				default:
					openglinfothread.setState( OpenGlInfoThread.STATE_DONE );
					break;
			}
		}
	};

}
