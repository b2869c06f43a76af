package lantator.zdevicetest;

import android.app.Activity;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationListener;
import android.opengl.GLES10;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Activity that reads each sensor once, implements the location callbacks and draws with OpenGL
 * ES. A sensor's listener is unregistered once both an accuracy callback and a data event have
 * arrived for it.
 */
public class LogZDeviceTest extends Activity implements SensorEventListener,LocationListener, GLSurfaceView.Renderer{
	
	private SensorManager sensorMgr;
	TextView textview;
	
	/* formato para mostrar los datos */ //m/s2, Tesla, luxes
	DecimalFormat my_formatter = new DecimalFormat(pattern);
		
	/**
	 * Build.VERSION.SDK is a string, so it is parsed once when the class loads. The Bluetooth
	 * calls below are made only when it is 5 or more.
	 */
	private static final int version_sdk = Integer.parseInt(Build.VERSION.SDK);
	
	// banderas para indicar que se puede cerrar el listener cuando se conocen la precision y los datos
	boolean cerrarlisteneracelPRECISION=false;
	/**
	 * The flags come in pairs, one for accuracy and one for data. Whichever callback arrives
	 * second sees both true and unregisters that sensor. In this file they are only ever set to
	 * true.
	 */
	boolean cerrarlisteneracelSENSOR=false;
	boolean cerrarlistenerbrujPRECISION=false;
	boolean cerrarlistenerbrujSENSOR=false;
	
	/*DeviceInfo*/
	String glesversion=null;
	String glesvendor=null;
	String glesextensions=null;
	String glesrenderer=null;
	
	/* hora y datos del acelerometro */
	String acelprecision;String horaacelprecision;
	
	String ejex;String horaacelejes;
	String ejey;
	String ejez;
		
	/* hora y datos de la brujula*/
	String brujprecision;String horabrujprecision;
		
	String brujx;String horabrujejes;
	String brujy;
	String brujz;
		
	/* hora y datos del sensor de luz*/
	String luzprecision;
	String horaluzprecision;
	String intensidad;
	String horaluzintensidad;
		
	/* hora y distancia de proximidad*/
	String proxprecision;
	String horaproxprecision;
	String distancia;
	String horaproxdistancia;
	
	/*temperatura*/
	String tempprecision;
	String horatempprecision;	
	String tempvalor;
	String horatempvalor;
	
	/*sensor de presion*/
	String presprecision;
	String horapresprecision;
	String presvalor;
	String horapresvalor;
	
	boolean creado=false;
	
	/* flags de precision para saber si llego un evento con dicha precision y datos*/
	boolean cerrarlistenerluzPRECISION=false;
	boolean cerrarlistenerluzSENSOR=false;	
	boolean cerrarlistenerproxPRECISION=false;
	boolean cerrarlistenerproxSENSOR=false;
	boolean cerrarlistenertempPRECISION=false;
	boolean cerrarlistenertempSENSOR=false;
	boolean cerrarlistenerpresPRECISION=false;
	boolean cerrarlistenerpresSENSOR=false;
			
	// The Sensor that we are going to handle
	Sensor acelsensor;
	Sensor brujsensor;		
	Sensor luzsensor;
	Sensor proxsensor;
	Sensor tempsensor;
	Sensor pressensor;	
	
	LinearLayout linearlayout_para_adview;
	
	/**
	 * Every Bluetooth call is guarded by the SDK level and by its own catch. If one is skipped or
	 * throws, mac and name stay null and print as "null", and the class codes stay -1, which both
	 * lookups turn into an empty string.
	 */
	private String ImprimeDeviceBluetooth(BluetoothDevice device){
		String strtmp="";
		String mac=null;
		int majorclass=-1;
		int claseclase=-1;
		String name=null;
		
		
		if (version_sdk>=5){try{mac=device.getAddress();}catch(Exception e){}}

		
		BluetoothClass bluetoothclase=null;

		if (version_sdk>=5){try{bluetoothclase=device.getBluetoothClass();}catch(Exception e){}}

		if (bluetoothclase!=null){

			
            if (version_sdk>=5){try{claseclase=bluetoothclase.getDeviceClass();}catch(Exception e){}}
			strtmp=ImprimeClase(claseclase);

			if (version_sdk>=5){try{majorclass=bluetoothclase.getMajorDeviceClass();}catch(Exception e){}}
			strtmp=ImprimeClaseMayor(majorclass);
		}
		
			
			if (version_sdk>=5){try{name=device.getName();}catch(Exception e){}}		
			strtmp=" nombre: "+name+"\n"+
			"  mac: "+mac+"\n"+
			"  tipo dispositivo: "+ImprimeClaseMayor(majorclass)+" "+ImprimeClase(claseclase)
			;
		
				
		return strtmp;
	}
	
	
	/**
	 * Maps a major device class code to a label. -1 means the class was never read; it and any
	 * unlisted code give an empty string.
	 */
	String ImprimeClaseMayor(int clase){
		String strtmp="";
		switch(clase){
		case -1:/*sin especificar*/strtmp="";break;
		case 0x0000:strtmp="misc";break;
		case 0x0100:strtmp="computer";break;
		case 0x0200:strtmp="phone";break;
		case 0x0300:strtmp="networking";break;
		case 0x0400:strtmp="audio/video";break;
		case 0x0500:strtmp="peripheral";break;
		case 0x0600:strtmp="imaging";break;
		case 0x0700:strtmp="weareable";break;
		case 0x0800:strtmp="toy";break;
		case 0x0900:strtmp="health";break;
		case 0x1F00:strtmp="uncategorized";break;
		}
		return strtmp;
	}
	
	/**
	 * Maps a full device class code to a label. The high byte repeats the major class, so 0x0404
	 * is under major 0x0400. The bare major code means "uncategorized" within that class, and -1
	 * or any unlisted code gives an empty string.
	 */
	String ImprimeClase(int clase){
		String strtmp="";
		switch(clase){
		
		case 0x0100:strtmp="uncategorized";break;
		case 0x0104:strtmp="desktop";break;
		case 0x0108:strtmp="server";break;
		case 0x010C:strtmp="laptop";break;
		case 0x0110:strtmp="handheld pc pda";break;
		case 0x0114:strtmp="palm size pd pda";break;
		case 0x0118:strtmp="weareable";break;
				
		case 0x0200:strtmp="uncategorized";break;
		case 0x0204:strtmp="cellular";break;
		case 0x0208:strtmp="cordless";break;
		case 0x020C:strtmp="smart";break;
		case 0x0210:strtmp="modem or gateway";break;
		case 0x0214:strtmp="isdn";break;
		
		case 0x0400:strtmp="uncategorized";break;
		case 0x0404:strtmp="weareable headset";break;
		case 0x0408:strtmp="handsfree";break;
		case 0x0410:strtmp="microphone";break;
		case 0x0414:strtmp="loudspeaker";break;
		case 0x0418:strtmp="headphones";break;
		case 0x041C:strtmp="portable audio";break;
		case 0x0420:strtmp="audio";break;
		case 0x0424:strtmp="set top box";break;
		case 0x0428:strtmp="hifi audio";break;
		case 0x042C:strtmp="vcr";break;
		case 0x0430:strtmp="video camera";break;
		case 0x0434:strtmp="camcorder";break;
		case 0x0438:strtmp="video monitor";break;
		case 0x043C:strtmp="video display and loudspeaker";break;
		case 0x0440:strtmp="video conferencing";break;
		case 0x0448:strtmp="video gaming toy";break;
		
		case 0x0700:strtmp="uncategorized";break;
		case 0x0704:strtmp="wrist watch";break;
		case 0x0708:strtmp="pager";break;
		case 0x070C:strtmp="jacket";break;
		case 0x0710:strtmp="helmet";break;
		case 0x0714:strtmp="glasses";break;
				
		case 0x0800:strtmp="uncategorized";break;	
		case 0x0804:strtmp="robot";break;
		case 0x0808:strtmp="vehivle";break;
		case 0x080C:strtmp="doll action figure";break;
		case 0x0810:strtmp="controller";break;
		case 0x0814:strtmp="game";break;
			
		case 0x0900:strtmp="uncategorized";break;
		case 0x0904:strtmp="blood pressure";break;	
		case 0x0908:strtmp="thermometer";break;
		case 0x090C:strtmp="weighing";break;
		case 0x0910:strtmp="glucose";break;
		case 0x0914:strtmp="pulse oximeter";break;
		case 0x0918:strtmp="pulse rate";break;
		case 0x091C:strtmp="data display";break;
		
		default:
			strtmp="";
			break;
		}
		return strtmp;
	}
	
	
	    /* guarda en la estructura el nombre y el valor de la precision*/
	    public void onAccuracyChanged(Sensor sensor, int accuracy) {
	    	
	 		/* Sensors*/		
			int type=sensor.getType(); 					
			
			// Date object  
		    java.text.SimpleDateFormat formatter=new java.text.SimpleDateFormat("yyyy/MM/dd_HH:mm:ss");

		   

			   
			    //current date  	
			    Date fechatmp = new Date(); 
			    long fecha_ahora = fechatmp.getTime();
			    // DateFormat.format accepts a Number and reads it as milliseconds, so the long
			    // needs no wrapping in a Date.
			    String fechacadena=formatter.format(fecha_ahora);
			    
				if (type==Sensor.TYPE_ACCELEROMETER){
					horaacelprecision=fechacadena;
					// Only accuracy values 1 to 3 are mapped. Any other value leaves the previous
					// text, which is null before the first mapped value arrives.
					switch(accuracy){
					case 1:acelprecision=getString(R.string.low);break;
					case 2:acelprecision=getString(R.string.medium);break;
					case 3:acelprecision=getString(R.string.high);break;
					}
					
					// textview is only a scratch reference and is reassigned before every use.
					textview = (TextView)findViewById(R.id.acelerometro_accuracy);
					textview.setText(acelprecision);
					
					// si ha llegado la precision y los datos cerramos el listener
					cerrarlisteneracelPRECISION=true;
					// This is true only if a data event for the accelerometer came first. After
					// unregistering, neither callback fires again for this sensor.
					if (cerrarlisteneracelPRECISION&&cerrarlisteneracelSENSOR){
						sensorMgr.unregisterListener(this, acelsensor);
					}
				}
				else if (type==Sensor.TYPE_MAGNETIC_FIELD){
					horabrujprecision=fechacadena;
					switch(accuracy){
					case 1:brujprecision=getString(R.string.low);break;
					case 2:brujprecision=getString(R.string.medium);break;
					case 3:brujprecision=getString(R.string.high);break;					
					}
					
					textview = (TextView)findViewById(R.id.brujula_accuracy);
					textview.setText(brujprecision);	

					// si ha llegado la precision y los datos cerramos el listener
					cerrarlistenerbrujPRECISION=true;
					if (cerrarlistenerbrujPRECISION&&cerrarlistenerbrujSENSOR){
						sensorMgr.unregisterListener(this, brujsensor);
					}					
				}
				else if (type==Sensor.TYPE_LIGHT){
					horaluzprecision=fechacadena;
					switch(accuracy){
						case 1:luzprecision=getString(R.string.low);break;
						case 2:luzprecision=getString(R.string.medium);break;
						case 3:luzprecision=getString(R.string.high);break;					
					}
					
					textview = (TextView)findViewById(R.id.luz_accuracy);
					textview.setText(luzprecision);	
					
					// si ha llegado la precision y los datos cerramos el listener
					cerrarlistenerluzPRECISION=true;
					if (cerrarlistenerluzPRECISION&&cerrarlistenerluzSENSOR){
						sensorMgr.unregisterListener(this, luzsensor);
					}
				}
				else if (type==Sensor.TYPE_PROXIMITY){
					horaproxprecision=fechacadena;
					switch(accuracy){
						case 1:proxprecision=getString(R.string.low);break;
						case 2:proxprecision=getString(R.string.medium);break;
						case 3:proxprecision=getString(R.string.high);break;					
					}
					
					textview = (TextView)findViewById(R.id.proximidad_accuracy);
					textview.setText(proxprecision);	
					
					// si ha llegado la precision y los datos cerramos el listener
					cerrarlistenerproxPRECISION=true;
					if (cerrarlistenerproxPRECISION&&cerrarlistenerproxSENSOR){
						sensorMgr.unregisterListener(this, proxsensor);
					}
				}
				else if (type==Sensor.TYPE_AMBIENT_TEMPERATURE){
					horatempprecision=fechacadena;
					switch(accuracy){
						case 1:tempprecision=getString(R.string.low);break;
						case 2:tempprecision=getString(R.string.medium);break;
						case 3:tempprecision=getString(R.string.high);break;					
					}
					
					textview = (TextView)findViewById(R.id.temperatura_accuracy);
					textview.setText(tempprecision);
					
					// si ha llegado la precision y los datos cerramos el listener
					cerrarlistenertempPRECISION=true;
					if (cerrarlistenertempPRECISION&&cerrarlistenertempSENSOR){
						sensorMgr.unregisterListener(this, tempsensor);
					}
					
				}
				else if (type==Sensor.TYPE_PRESSURE){
					horapresprecision=fechacadena;
					switch(accuracy){
						case 1:presprecision=getString(R.string.low);break;
						case 2:presprecision=getString(R.string.medium);break;
						case 3:presprecision=getString(R.string.high);break;					
					}
					
					textview = (TextView)findViewById(R.id.presion_accuracy);
					textview.setText(presprecision);	
					
					// si ha llegado la precision y los datos cerramos el listener
					cerrarlistenerpresPRECISION=true;
					if (cerrarlistenerpresPRECISION&&cerrarlistenerpresSENSOR){
						sensorMgr.unregisterListener(this, pressensor);
					}
					
				}	
	    }
	    

	    /**
	     * Accelerometer and magnetic field read values[0] to values[2]. Light, proximity,
	     * temperature and pressure read only values[0].
	     */
	    public void onSensorChanged(SensorEvent event) {
	    	
	    	
	    	/*
	        Now we check what value has been changed. Note that sensor values can
	        change quickly, so that the screen is updated very often and to avoid
	        flickering, we update only those values that we are monitoring
	        */
	    	
	    	int type=event.sensor.getType(); 
	    	
	    	
			// Date object  
		    java.text.SimpleDateFormat formatter=new java.text.SimpleDateFormat("yyyy/MM/dd_HH:mm:ss");

		    

			   
			    //current date  	
			    Date fechatmp = new Date(); 
			    long fecha_ahora = fechatmp.getTime();
			    // Each reading also stores the time it arrived, as
			    // year/month/day_hour:minute:second on a 24-hour clock.
			    String fechacadena=(formatter.format(fecha_ahora));
	    	
			if (type==Sensor.TYPE_ACCELEROMETER){
				horaacelejes=fechacadena;
				// Formatted with my_formatter, then given its unit, m/s².
				ejex=(my_formatter.format(event.values[0]))+" m/s\u00b2";
				textview = (TextView)findViewById(R.id.acelerometro_x);
				textview.setText(ejex);
				
				ejey=(my_formatter.format(event.values[1]))+" m/s\u00b2";
				textview = (TextView)findViewById(R.id.acelerometro_y);
				textview.setText(ejey);
				
				ejez=(my_formatter.format(event.values[2]))+" m/s\u00b2";
				textview = (TextView)findViewById(R.id.acelerometro_z);
				textview.setText(ejez);
								
				cerrarlisteneracelSENSOR=true;
				if (cerrarlisteneracelPRECISION&&cerrarlisteneracelSENSOR){
						sensorMgr.unregisterListener(this, acelsensor);
				}
				
			}
			else if (type==Sensor.TYPE_MAGNETIC_FIELD){
				horabrujejes=fechacadena;
				// The label is µT, microtesla.
				brujx=(my_formatter.format(event.values[0]))+" \u00B5T";
				textview = (TextView)findViewById(R.id.brujula_x);
				textview.setText((my_formatter.format(event.values[0]))+" \u00B5T");
				
				brujy=(my_formatter.format(event.values[1]))+" \u00B5T";
				textview = (TextView)findViewById(R.id.brujula_y);
				textview.setText(brujy);
				
				brujz=(my_formatter.format(event.values[2]))+" \u00B5T";
				textview = (TextView)findViewById(R.id.brujula_z);
				textview.setText(brujz);				
				
				cerrarlistenerbrujSENSOR=true;
				if (cerrarlistenerbrujPRECISION&&cerrarlistenerbrujSENSOR){
						sensorMgr.unregisterListener(this, brujsensor);
				}
			}
			else if (type==Sensor.TYPE_LIGHT){			
				horaluzintensidad=fechacadena;
				// Light, temperature and pressure use Float.toString instead of my_formatter, so
				// 12.5f is shown as "12.5 luxes" with no fixed digit count.
				intensidad=(Float.toString(event.values[0]));
				textview = (TextView)findViewById(R.id.luz_intensidad);
				textview.setText(intensidad+" luxes");
				
				cerrarlistenerluzSENSOR=true;
				if (cerrarlistenerluzPRECISION&&cerrarlistenerluzSENSOR){
						sensorMgr.unregisterListener(this, luzsensor);
				}
				
			}	
			else if (type==Sensor.TYPE_PROXIMITY){
				horaproxdistancia=fechacadena;
				distancia=(my_formatter.format(event.values[0]))+" cm";
				textview = (TextView)findViewById(R.id.proximidad_distancia);
				textview.setText(distancia);
				
				cerrarlistenerproxSENSOR=true;
				if (cerrarlistenerproxPRECISION&&cerrarlistenerproxSENSOR){
						sensorMgr.unregisterListener(this, proxsensor);
				}
				
			}
			else if (type==Sensor.TYPE_AMBIENT_TEMPERATURE){
				horatempvalor=fechacadena;
				// Only a degree sign is appended, with no scale letter.
				tempvalor=(Float.toString(event.values[0]))+"\u00B0";
				textview = (TextView)findViewById(R.id.temperatura_valor);
				textview.setText(tempvalor);
				
				cerrarlistenertempSENSOR=true;
				if (cerrarlistenertempPRECISION&&cerrarlistenertempSENSOR){
						sensorMgr.unregisterListener(this, tempsensor);
				}
			}				
			else if (type==Sensor.TYPE_PRESSURE){
				horapresvalor=fechacadena;
				// mB is millibar.
				presvalor=(Float.toString(event.values[0]))+" mB";
				textview = (TextView)findViewById(R.id.presion_valor);
				textview.setText(presvalor);
				
				cerrarlistenerpresSENSOR=true;
				if (cerrarlistenerpresPRECISION&&cerrarlistenerpresSENSOR){
						sensorMgr.unregisterListener(this, pressensor);
				}
				
			}	
			
	    }


	/**
	 * Needed for LocationListener; nothing is done with provider changes.
	 */
	@Override
	public void onProviderDisabled(String provider) {
		
	}


	@Override
	public void onProviderEnabled(String provider) {
		
	}


	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	
	//Inicia Ciclo OpenGL
	@Override
    public void onDrawFrame(GL10 gl) {
        // clear Screen and Depth Buffer
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // Clears color and depth every frame, leaving the surface black.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        // Reset The Current Modelview Matrix
        gl.glLoadIdentity();              
    }    

	@Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	
		// glGetString works on the GL context current on the calling thread, which is the renderer
		// thread here. creado becomes true only after all four strings are read.
		glesversion=GLES10.glGetString(GLES10.GL_VERSION);
		glesvendor=GLES10.glGetString(GLES10.GL_VENDOR);
		glesextensions=GLES10.glGetString(GLES10.GL_EXTENSIONS);
		glesrenderer=GLES10.glGetString(GLES10.GL_RENDERER);

		
    	creado=true;
    	
    }


    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // gluPerspective uses a 25 degree vertical field of view, with near and far planes at 0.1
        // and 100. The aspect ratio is width over height, so 480x800 gives 0.6. A height of 0
        // makes the float division give Infinity or NaN instead of throwing.
        gl.glViewport(0, 0, width, height);
        // select projection matrix
        gl.glMatrixMode(GL10.GL_PROJECTION);
        // reset projection matrix
        gl.glLoadIdentity();       
        // calculate aspect ratio
        GLU.gluPerspective(gl, 25.0f, (float) width / (float) height, 0.1f, 100.0f);
        // select modelview matrix
        gl.glMatrixMode(GL10.GL_MODELVIEW);        
        
        // reset modelview matrix
        gl.glLoadIdentity();        
    }    
    
	@Override
    protected void onDestroy() {
    	// Removes the view held in utilidades.adview from this layout before the activity goes
    	// away.
    	linearlayout_para_adview.removeView(utilidades.adview);
        super.onDestroy();
    }

    /**
     * Implemented in native code. Calling it before its library is loaded throws
     * UnsatisfiedLinkError.
     */
    public native int[] framebufferinfo();

	private class CrearLog extends Thread{
		
		Long t1;
		Long t2;
		Handler mHandler;
		 		
		
		/**
		 * Keeps the Handler passed in for use by this thread.
		 */
		CrearLog(Handler h){
			mHandler=h;
		}
		
		private void esperar(long t1, long t2){
			
		}
		
	}
	
}
