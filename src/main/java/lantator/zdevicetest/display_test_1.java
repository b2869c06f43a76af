/*
 * Runs a ten-second multitouch test: the first touch starts a background countdown thread, and
 * every touch event meanwhile raises the record of simultaneous pointers and is passed to the
 * drawing view. The thread posts one message per second to a Handler on the UI thread, which shows
 * the count and calls PonResultados once it drops below zero. PonResultados combines the pointer
 * record with the touchscreen features the package manager reports, shows an explanation, and
 * stores a touchscreen level in shared preferences without lowering a level already stored there.
 * Buttons restart this test, open the other two tests or close the screen.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

public class display_test_1 extends Activity {
   private static final String TAG="********* Display: Test multitouch 1";
	
   LinearLayout linearlayout_para_adview;
   LinearLayout layout_botones;
   
   LinearLayout linearlayoutdetectados;   
   TextView textviewcronometro;
   TextView textviewexplicacion; 
   TextView textviewdetectados;
   TextView textviewinstrucciones;
   
   Button boton_test1;
   Button boton_test2;
   Button boton_test3;
   Button boton_volver;
    
   MultitouchView multitouchview;
   
   /**
    * Feature flags filled in onCreate from the package manager; each stays false when the API
    * level is too low to ask for it.
    */
   boolean touchscreen;
   boolean multitouch;
   boolean multitouch_distinct;
   boolean multitouch_jazzhand;
      
   /**
    * Touchscreen level chosen by PonResultados and written under "touchscreen_v2".
    */
   String touchscreennuevo;
   
   //Vamos a calcular el Densidad en pixeles
   DisplayMetrics metrics;
   int version_sdk;
   PackageManager packagemanager;
   FeatureInfo[] featureinfo;   
   Boolean feature;
   
   SharedPreferences.Editor  editor;
   SharedPreferences app_preferences;
   /**
    * Level stored by an earlier run, or "--" when none exists yet.
    */
   String touchscreenoriginal;

   
   String pattern="0.0000";
   DecimalFormat my_formatter=new DecimalFormat(pattern);
   
   /**
    * arrancado only becomes true through a restored state, since onSaveInstanceState always saves
    * it as true.
    */
   Boolean arrancado = false;
   /**
    * timerparado stays true until the first touch starts the countdown; threadarrancado is set by
    * the worker thread itself.
    */
   Boolean timerparado = true;
   Boolean threadarrancado = false;
   Thread threadtiempo;
   /**
    * Largest number of pointers seen at once in any touch event.
    */
   int maxdedos=0;
   /**
    * Seconds left in the countdown, advanced by the worker thread and saved across restarts.
    */
   int segundos=10;

   /**
    * The static-access suppression covers reading KEYCODE_BACK through the event instance.
    */
   @SuppressWarnings("static-access")
public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (keyCode==msg.KEYCODE_BACK) {
			// Back detaches the shared ad view, which is static in utilidades, because Android
			// refuses to add a view that still has a parent elsewhere.
			linearlayout_para_adview.removeView(utilidades.adview);
		}
		return super.onKeyDown(keyCode, msg);
   	}

   @Override
   protected void onCreate(Bundle savedInstanceState) {
       // Build.VERSION.SDK is a string, so it is parsed once here to gate the feature queries
       // below.
       version_sdk = Integer.parseInt(Build.VERSION.SDK);
       super.onCreate(savedInstanceState);
       // requestWindowFeature has to run before setContentView, or Android throws.
       this.requestWindowFeature(Window.FEATURE_NO_TITLE);
       setContentView(R.layout.display_test_1);
       
       linearlayout_para_adview = (LinearLayout)findViewById(R.id.linearlayout_para_adview);
       linearlayout_para_adview.addView(utilidades.adview);              

       layout_botones = (LinearLayout)findViewById(R.id.layout_botones);
       
       boton_test1 = (Button)findViewById(R.id.boton_test1);
       boton_test1.setOnClickListener(ClickTest1);
       
       boton_test2 = (Button)findViewById(R.id.boton_test2);
       boton_test2.setOnClickListener(ClickTest2);
	   
       boton_test3 = (Button)findViewById(R.id.boton_test3);
       boton_test3.setOnClickListener(ClickTest3);
	   
       boton_volver = (Button)findViewById(R.id.boton_volver);
       boton_volver.setOnClickListener(ClickVolver);
	   
       metrics = new DisplayMetrics();
       getWindowManager().getDefaultDisplay().getMetrics(metrics);
    
      	multitouchview = (MultitouchView)findViewById(R.id.multitouch_drawable);
      	textviewcronometro = (TextView)findViewById(R.id.cronometro);
      	textviewinstrucciones = (TextView)findViewById(R.id.display_menu_test_1_instrucciones);
      	textviewdetectados = (TextView)findViewById(R.id.display_menu_test_1_detectados_texto);
      	textviewexplicacion  = (TextView)findViewById(R.id.display_menu_test_1_explicacion);
      	linearlayoutdetectados = (LinearLayout)findViewById(R.id.display_menu_test_1_detectados);

       	touchscreen=false;
       	multitouch=false;
       	multitouch_distinct=false;
       	multitouch_jazzhand=false;
       	app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
       	editor = app_preferences.edit();
       	touchscreenoriginal = app_preferences.getString("touchscreen_v2", "--");
       	// Each query needs a minimum API level; at level 8, for example, touchscreen, multitouch
       	// and distinct are read, but jazzhand is not, because it needs level 9 or higher.
       	if (version_sdk>4) {
       		packagemanager = getPackageManager();
       		this.featureinfo = packagemanager.getSystemAvailableFeatures();
       		if (version_sdk>7) { 
       			feature = packagemanager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
       			touchscreen=feature.booleanValue();
       		} 
       		if (version_sdk>10) { 
       			feature = packagemanager.hasSystemFeature(PackageManager.FEATURE_FAKETOUCH);
       		}
       		if (version_sdk>6) { 
       			feature = packagemanager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
       			multitouch=feature.booleanValue();
       		}
       		if (version_sdk>7) { 
       			feature = packagemanager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT);
       			multitouch_distinct=feature.booleanValue();
       		}
       		if (version_sdk>8) { 
       			// Jazzhand is asked for by its feature string rather than by a constant.
       			feature = packagemanager.hasSystemFeature("android.hardware.touchscreen.multitouch.jazzhand");
       			multitouch_jazzhand=feature.booleanValue();
       		}
   		}
   		if (metrics.density==-1.0F) {} 
   		if (metrics.densityDpi==-1) {}
   		if (metrics.heightPixels==-1) {}
   		if (metrics.scaledDensity==-1.0F) {}
  		if (metrics.widthPixels==-1) {}
  		if (metrics.xdpi==-1.0F) {}
  		if (metrics.ydpi==-1.0F) {}
    	// The thread is only created here; a Thread can be started once, so the first touch or a
    	// restored running state starts it.
    	threadtiempo =  new ThreadTiempo(handler_tiempo);
   }

    /**
     * Built as a field of an activity created on the main thread, so messages are handled there
     * and may touch the views.
     */
    final Handler handler_tiempo = new Handler() {
    	public void	handleMessage(Message msg) {
      		// The local segundos shadows the field and holds only the value carried by this
      		// message.
      		int segundos = msg.getData().getInt("segundos");
		
      		if (segundos<0) {
    			PonResultados();
    		} else {
          		textviewcronometro.setText(Integer.toString(segundos));
    		}
    	}
    }; 
    
    private class ThreadTiempo extends Thread {
		Handler mHandler;
		int segundostmp;
		int i;
		Message message;
		Bundle bundle;

		ThreadTiempo(Handler h) {
			mHandler = h;
		}

		public void run() {
            threadarrancado = true;
            
			// Counts from the current segundos down to -1 inclusive; from 10 that is twelve
			// messages, showing 10 through 0 and sending -1 about eleven seconds after the start,
			// which triggers the results.
			segundostmp = segundos;  // recogemos los segundos que quedan

			// un mensaje por segundo, hasta -1 para mostrar los resultados
			for (i=segundostmp;i>=-1;i--) {
				// Cargamos los datos
				bundle = new Bundle();
				message = mHandler.obtainMessage();
				bundle.putInt("segundos",i);
				message.setData(bundle);
				mHandler.sendMessage(message);
				try {
					// An interrupt from onDestroy lands here and ends the thread instead of
					// posting more messages.
					sleep(1000);
				} catch (InterruptedException e) {
					// The activity is being destroyed; stop counting.
					return;
				}
    		   // Stores a value only after its second has passed, so a saved state resumes from
    		   // the last second fully shown.
    		   segundos=i;
			}
		}
    }   
   
    /**
     * Starts a fresh instance of this activity and finishes the current one, so the record and
     * countdown start over from their initial values.
     */
    private OnClickListener ClickTest1 = new  OnClickListener() {
        public void onClick(View v) {
        	Log.d(TAG,"display_test_1");
        	linearlayout_para_adview.removeView(utilidades.adview);
        	Intent intentTest1 = new Intent();
			intentTest1.setClass(display_test_1.this, display_test_1.class);
			startActivity(intentTest1);
			finish();
        }
    };
	
    private OnClickListener ClickTest2 = new  OnClickListener() {
        public void onClick(View v) {
        	linearlayout_para_adview.removeView(utilidades.adview);
        	Intent intentTest2 = new Intent();
        	intentTest2.setClass(display_test_1.this, display_test_2.class);
			startActivity(intentTest2);
			finish();
        }
    };
    
    private OnClickListener ClickTest3 = new  OnClickListener() {
        public void onClick(View v) {
        	linearlayout_para_adview.removeView(utilidades.adview);
        	Intent intentTest3 = new Intent();
        	intentTest3.setClass(display_test_1.this, display_test_3.class);
			startActivity(intentTest3);
			finish();
        }
    };
    
    private OnClickListener ClickVolver = new  OnClickListener() {
        public void onClick(View v) {
        	linearlayout_para_adview.removeView(utilidades.adview);
        	finish();
        }
    };
       
   @SuppressWarnings("static-access")
   void PonResultados() {
	   textviewcronometro.setVisibility(View.INVISIBLE);
	   textviewdetectados.setText(" "+maxdedos);
	   // Maps the pointer record to an explanation and a level; 0 sets neither, and
	   // touchscreennuevo keeps any earlier value.
	   switch (maxdedos) {
	   	case 0: {
	   		break;
	   	} 
		// With one finger seen, the explanation follows the highest level the system reports; e.g.
		// multitouch true and distinct false gives "android.hardware.touchscreen.multitouch".
		case 1 : {
		  if (multitouch==false) {
			 Log.d(TAG,"multitouch=false");
			 textviewexplicacion.setText(getResources().getString(R.string.display_menu_test_1_explicacion_sin_multitouch));
			 touchscreennuevo = "android.hardware.touchscreen";
		  } else {
			 if (multitouch_distinct==false) {  
				Log.d(TAG,"multitouch distinct=false");
				textviewexplicacion.setText(getResources().getString(R.string.display_menu_test_1_explicacion_multitouch_sin_datos));
				touchscreennuevo = "android.hardware.touchscreen.multitouch";
			 } else {
				if (multitouch_jazzhand==false) {  
					Log.d(TAG,"multitouch jazzhand=false");
					textviewexplicacion.setText(getResources().getString(R.string.display_menu_test_1_explicacion_multitouch_distinct_sin_datos));
					touchscreennuevo = "android.hardware.touchscreen.multitouch.distinct";
				} else { 
				   Log.d(TAG,"multitouch jazzhand=true");
				   textviewexplicacion.setText(getResources().getString(R.string.display_menu_test_1_explicacion_multitouch_jazzhand_sin_datos));
				   touchscreennuevo = "android.hardware.touchscreen.multitouch.jazzhand";
				}
			 }
		  }
		  break;
        }
        // Two fingers show multitouch whatever the multitouch flag says, so only the distinct and
        // jazzhand flags decide the level.
        case 2 : 
        	if (multitouch_distinct==false) {
       	   		textviewexplicacion.setText(getResources().getString(R.string.display_menu_test_1_explicacion_multitouch));
       	   		touchscreennuevo = "android.hardware.touchscreen.multitouch";
        	} else {
        		if (multitouch_jazzhand==false) {
        			textviewexplicacion.setText(getResources().getString(R.string.display_menu_test_1_explicacion_multitouch_distinct));
        			touchscreennuevo = "android.hardware.touchscreen.multitouch.distinct";
        		} else { 
        			textviewexplicacion.setText(getResources().getString(R.string.display_menu_test_1_explicacion_multitouch_jazzhand_sin_datos));
        			touchscreennuevo = "android.hardware.touchscreen.multitouch.jazzhand";
        		}
        	}
        	break;
        // Three to ten fingers are reported as jazzhand without looking at the flags.
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        	textviewexplicacion.setText(getResources().getString(R.string.display_menu_test_1_explicacion_multitouch_jazzhand));
        	touchscreennuevo = "android.hardware.touchscreen.multitouch.jazzhand";
        }
        
        // ajustamos el touchscreen en las preferencias
        if (touchscreenoriginal.compareToIgnoreCase("android.hardware.touchscreen.multitouch.jazzhand")==0) touchscreennuevo=touchscreenoriginal;  
        
        // Levels rank touchscreen, multitouch, distinct, jazzhand, and a stored higher level wins
        // over the measured one; e.g. stored distinct with measured multitouch keeps distinct, but
        // measured jazzhand replaces it. A stored jazzhand is always kept, and a stored "--"
        // matches no branch, so the measured level is written.
        if (touchscreenoriginal.compareToIgnoreCase("android.hardware.touchscreen.multitouch.distinct")==0) {
        	if (touchscreennuevo.compareToIgnoreCase("android.hardware.touchscreen.multitouch.jazzhand")!=0) touchscreennuevo=touchscreenoriginal;
        } else if (touchscreenoriginal.compareToIgnoreCase("android.hardware.touchscreen.multitouch")==0) {
        	if ((touchscreennuevo.compareToIgnoreCase("android.hardware.touchscreen.multitouch.distinct")!=0) && (touchscreennuevo.compareToIgnoreCase("android.hardware.touchscreen.multitouch.jazzhand")!=0)) {
        		touchscreennuevo=touchscreenoriginal;
        	}
        } else if (touchscreenoriginal.compareToIgnoreCase("android.hardware.touchscreen")==0) {
        	if ((touchscreennuevo.compareToIgnoreCase("android.hardware.touchscreen.multitouch")!=0) && (touchscreennuevo.compareToIgnoreCase("android.hardware.touchscreen.multitouch.distinct")!=0) && (touchscreennuevo.compareToIgnoreCase("android.hardware.touchscreen.multitouch.jazzhand")!=0)) {
        		touchscreennuevo=touchscreenoriginal;
        	}
        }
        this.editor.putString("touchscreen_v2",touchscreennuevo);
		// commit writes synchronously on the UI thread and returns only when the preference is
		// saved.
		this.editor.commit();
	    
		linearlayoutdetectados.setVisibility(View.VISIBLE);
		textviewexplicacion.setVisibility(View.VISIBLE);
		layout_botones.setVisibility(View.VISIBLE);
			  
		multitouchview.SetData(true);
     }
    
	/**
	 * Logs the batched historical samples of each pointer first, then the current sample;
	 * orientation is only read above API level 8.
	 */
	void printSamples(MotionEvent ev) {
	      final int historySize = ev.getHistorySize();
	      final int pointerCount = ev.getPointerCount();
	      for (int h = 0; h < historySize; h++) {
	         Log.d(TAG, "(History) At time " + ev.getHistoricalEventTime(h));
	         for (int p = 0; p < pointerCount; p++)
	            Log.d(TAG, "(History)   pointer "+ ev.getPointerId(p) + ": " + "(" +
		                   ev.getHistoricalX(p, h) + "," + ev.getHistoricalY(p, h) + 
		                   ") - " + ev.getHistoricalPressure(p, h));
	      }

	      Log.d(TAG,"At time " + ev.getEventTime());

	      for (int p = 0; p < pointerCount; p++) {
	    	  if (version_sdk>8) {
	    		  Log.d(TAG,"  pointer " + ev.getPointerId(p) + ": " + "(" + 
	    				    ev.getX(p) + "," + ev.getY(p) + ") - Presion: " +
	                        ev.getPressure(p) + " - Orientacion: "+ ev.getOrientation(p));
	    	  } else {
	    		  Log.d(TAG,"  pointer " + ev.getPointerId(p) + ": " + "(" +
			                        ev.getX(p) + "," + ev.getY(p) + ") - Presion: " +
			                        ev.getPressure(p));
	    	  }
	      }
	}
	   
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int pointerCount = event.getPointerCount();
        // The record keeps rising across every event, so one touch with three pointers is enough
        // for a jazzhand result.
        if (pointerCount>maxdedos) maxdedos=pointerCount;

        multitouchview.SetData(event);
        // Both flags must allow it, so a second touch does not call start on a thread that is
        // already running, which would throw.
        if (timerparado && !threadarrancado) {
        	this.textviewinstrucciones.setVisibility(View.GONE);
        	threadtiempo.start();
        	this.timerparado=false;
        	
        }
        // Returning true consumes every touch, so the whole event sequence keeps arriving here.
        return true;
    }
    
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putBoolean("arrancado",true);
		savedInstanceState.putInt("maxdedos", maxdedos);
		savedInstanceState.putInt("segundos", segundos);
		savedInstanceState.putBoolean("timerparado",timerparado);
		super.onSaveInstanceState(savedInstanceState);
	}
 
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		arrancado = savedInstanceState.getBoolean("arrancado");
		maxdedos = savedInstanceState.getInt("maxdedos");
		segundos = savedInstanceState.getInt("segundos");
		timerparado = savedInstanceState.getBoolean("timerparado");
		
		// A running countdown resumes one second lower, so the restarted thread does not show the
		// last saved second again; e.g. a saved 6 resumes at 5.
		if (!timerparado) segundos--;
		
		// Actualizamos la información
		if (arrancado && !timerparado) {
			this.textviewinstrucciones.setVisibility(View.GONE);
			timerparado=false;
			// onCreate built a new unstarted thread for this instance, so it is started here to go
			// on with the restored count.
			threadtiempo.start();
		}
		// A count below zero means the countdown had already ended, so the results are shown at
		// once.
		if (segundos<0) {
			PonResultados();
		} 
		
	}    
	
	@Override
	protected void onDestroy() {
		// interrupt wakes the thread from sleep so it returns, and join waits for it to end; both
		// return at once if it was never started.
		threadtiempo.interrupt();
		try {
			threadtiempo.join();
		} catch (InterruptedException e) {
		}
		// Drops messages already queued so none reaches the views after the activity is gone.
		handler_tiempo.removeCallbacksAndMessages(null);
		linearlayout_para_adview.removeView(utilidades.adview);
		super.onDestroy();
	}	
	
}
