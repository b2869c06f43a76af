/*
 * Runs a timed touch-sampling test. Every touch event records pointer 0's position, pressure,
 * orientation, size and tool and touch axes, and keeps a minimum, maximum and running sum for each
 * metric. The first touch starts a countdown thread that posts each remaining second to
 * handler_tiempo on the UI thread. The handler updates the clock and, on the final -1 message,
 * calls PonResultados. PonResultados shows min, max and average per metric and saves a 1/0 flag
 * per metric to the default SharedPreferences. Aggregates and the countdown are saved when the
 * activity is recreated, and the thread restarts from the saved second.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Holds all test state in fields shared by the touch callback, the countdown thread, the results
 * method and the save/restore hooks.
 */
public class display_test_3 extends Activity{
	
	/**
	 * Caps how many samples feed the running sums; the sample arrays get one extra slot so index
	 * MAX_SAMPLES can still be written once the cap is reached.
	 */
	private static final int MAX_SAMPLES = 1024;
	private static final String TAG = "********* Display: Test multitouch 3";
	
    SharedPreferences app_preferences;
	SharedPreferences.Editor editor;
	Button boton_test1;
	Button boton_test2;
	Button boton_test3;
	Button boton_volver;
	float density;
	float densitydpi;
	int height;
	int width;
	int version_sdk;
	Boolean feature;
	PackageManager packagemanager;
	DisplayMetrics metrics;
	boolean touchscreen;
    LinearLayout linearlayout_para_adview;
    LinearLayout layout_botones;
    LinearLayout linearlayoutexplicacion;
	/**
	 * Four decimal places for every result, e.g. a pressure average of 0.4 shows as 0.4000.
	 */
	String pattern = "0.0000";
	DecimalFormat my_formatter = new DecimalFormat(pattern);
	
	MultitouchPresionView multitouchpresionview;
	TextView textviewcronometro;
	TextView textviewinstrucciones;
	
	/**
	 * arrancado is set only from saved state, where it is always stored as true; timerparado stays
	 * true until the first touch starts the countdown; threadarrancado is raised by the thread
	 * itself when run begins.
	 */
	Boolean arrancado = false;
	Boolean timerparado = true;
	Boolean threadarrancado = false;
	/**
	 * Seconds left on the countdown. The thread copies it at start and writes back each value only
	 * after that second has elapsed, so the saved value is usually one above the number on screen.
	 */
	int segundos = 10;
	Thread threadtiempo;
	int nsamples;
	/**
	 * Per-sample arrays filled in onTouchEvent at index nsamples; onCreate sets every slot to -1
	 * before any touch arrives.
	 */
	float[] x = new float[MAX_SAMPLES+1];
	float[] y = new float[MAX_SAMPLES+1];
	float[] pressure = new float[MAX_SAMPLES+1];
	float[] orientation = new float[MAX_SAMPLES+1];
	float[] size = new float[MAX_SAMPLES+1];
	float[] tool_major = new float[MAX_SAMPLES+1];
	float[] tool_minor = new float[MAX_SAMPLES+1];
	float[] touch_major = new float[MAX_SAMPLES+1];
	float[] touch_minor = new float[MAX_SAMPLES+1];
	
    /**
     * Each metric keeps a maximum starting at 0 and a minimum starting at 10000, so the first real
     * reading replaces it. Its media_ value is a running sum that is divided by nsamples only when
     * shown.
     */
    float max_pressure = 0;
    float min_pressure = 10000;
    float media_pressure = 0;
    float max_orientation = 0;
    float min_orientation = 10000;
    float media_orientation = 0;
    float max_size = 0;
    float min_size = 10000;
    float media_size = 0;
    float max_tool_major = 0;
    float min_tool_major = 10000;
    float media_tool_major = 0;    
    float max_tool_minor = 0;
    float min_tool_minor = 10000;
    float media_tool_minor = 0;   
    float max_touch_major = 0;
    float min_touch_major = 10000;
    float media_touch_major = 0;    
    float max_touch_minor = 0;
    float min_touch_minor = 10000;
    float media_touch_minor = 0; 	
    	
	/**
	 * Set to true in PonResultados when the metric varied, meaning max differs from min; stored in
	 * preferences as "1" or "0".
	 */
	Boolean status_pressure = false;
	Boolean status_orientation= false;
	Boolean status_size= false;
	Boolean status_tool_major= false;
	Boolean status_tool_minor = false;
	Boolean status_touch_major = false;
	Boolean status_touch_minor = false;
 	
	   /**
	    * The back key leaves this activity, so the ad view is detached first. Android allows a
	    * view only one parent, and the same utilidades.adview object is added to a layout in
	    * onCreate.
	    */
	   @Override
	   public boolean onKeyDown(int keyCode, KeyEvent event) {
	       if (keyCode == KeyEvent.KEYCODE_BACK) {
	    		linearlayout_para_adview.removeView(utilidades.adview);
	       }
	       return super.onKeyDown(keyCode, event);
	   } 
	
	/**
	 * Reads the SDK level first because later branches here and in onTouchEvent depend on it. Then
	 * wires up views, buttons and display metrics, resets the sample arrays, and creates the
	 * countdown thread without starting it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		version_sdk = Integer.parseInt(Build.VERSION.SDK);  // Deprecated but need it for back compatibility
		super.onCreate(savedInstanceState);
		
        requestWindowFeature(Window.FEATURE_NO_TITLE);  // Remove title bar
		setContentView(R.layout.display_test_3);
		
        linearlayout_para_adview = (LinearLayout) findViewById(R.id.linearlayout_para_adview);
        // Adding a view that still has a parent throws, which is why every exit path of this
        // activity removes it again.
        linearlayout_para_adview.addView(utilidades.adview);

		layout_botones = (LinearLayout) findViewById(R.id.layout_botones);
		boton_test1 = (Button) findViewById(R.id.boton_test1); boton_test1.setOnClickListener(ClickTest1);
		boton_test2 = (Button) findViewById(R.id.boton_test2); boton_test2.setOnClickListener(ClickTest2);
		boton_test3 = (Button) findViewById(R.id.boton_test3); boton_test3.setOnClickListener(ClickTest3);
		boton_volver = (Button) findViewById(R.id.boton_volver); boton_volver.setOnClickListener(ClickVolver);
        
		// Density, dpi and pixel size are forwarded on every touch to the drawing view's SetData.
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		density = metrics.density;  
		densitydpi = metrics.densityDpi;
		height = metrics.heightPixels;
		width = metrics.widthPixels;		
		
		multitouchpresionview = (MultitouchPresionView) findViewById(R.id.multitouch_presion_drawable); 
		textviewcronometro = (TextView) findViewById(R.id.cronometro);

		textviewinstrucciones = (TextView) findViewById(R.id.display_menu_test_3_instrucciones);
		linearlayoutexplicacion = (LinearLayout) findViewById(R.id.display_menu_test_3_explicacion);

        app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = app_preferences.edit();
        
        // touchscreen is set true only at SDK 8 or higher, where hasSystemFeature is called; below
        // SDK 5 the package manager is not fetched.
        touchscreen = false;
        if(version_sdk>=5) {
            packagemanager = this.getPackageManager();
	        if(version_sdk>=8) {
	        	feature = packagemanager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
	        	touchscreen = true;
	        } 
        }
        
        // Fills all MAX_SAMPLES+1 slots with -1 so unwritten entries differ from real readings,
        // which for several metrics are stored as 0.
        for(int j=0;j<MAX_SAMPLES+1;j++) {
        	x[j]=-1;
        	y[j]=-1;
        	pressure[j]=-1;
        	orientation[j]=-1;
        	size[j]=-1;
        	tool_major[j]=-1;
        	tool_minor[j]=-1;
        	touch_major[j]=-1;
        	touch_minor[j]=-1;
        }
       	nsamples = 0;
       	
     	// Created here but started only by the first touch or by onRestoreInstanceState; a Thread
     	// can be started once, and each activity instance gets its own.
     	threadtiempo = new ThreadTiempo(handler_tiempo);
	}

    /**
     * Each test button detaches the ad view, opens the chosen test activity and finishes this one.
     */
    private View.OnClickListener ClickTest1 = new View.OnClickListener() {
    	public void onClick(View v) {
    		linearlayout_para_adview.removeView(utilidades.adview);
    		Intent i = new Intent();
    		i.setClass(display_test_3.this, display_test_1.class);
            startActivity(i);
            finish();
    	}
	};
    private View.OnClickListener ClickTest2 = new View.OnClickListener() {
    	public void onClick(View v) {
    		linearlayout_para_adview.removeView(utilidades.adview);
    		Intent i = new Intent();
    		i.setClass(display_test_3.this, display_test_2.class);
            startActivity(i);
            finish();
    	}
	};
	/**
	 * Starts a fresh instance of this same activity and finishes the current one, which resets
	 * every sample, every aggregate and the countdown.
	 */
	private View.OnClickListener ClickTest3 = new View.OnClickListener() {
    	public void onClick(View v) {
    		linearlayout_para_adview.removeView(utilidades.adview);
    		Intent i = new Intent();
    		i.setClass(display_test_3.this, display_test_3.class); 
            startActivity(i);
            finish();
    	}
	};
  
   // Counts down the seconds, sending each value to the handler; -1 marks the end
   private class ThreadTiempo extends Thread {
      /**
       * Handler that receives the countdown values.
       */
      Handler mHandler;
      Bundle b1;
      Message msg1;
      int segundostmp, i;
      
      ThreadTiempo(Handler h) {mHandler = h;}
      
      /**
       * Sends segundos, segundos-1 and so on down to -1, one per second. From the default 10 that
       * is 12 messages, the last arriving about 11 seconds after start. A negative start value,
       * e.g. -2 after restoring a finished run, sends nothing because the loop condition fails at
       * once.
       */
      public void run() {
    	  threadarrancado = true;
    	  segundostmp=segundos;
      	for (i = segundostmp;i>=-1;i--) {
            b1 = new Bundle();
	        msg1 = mHandler.obtainMessage();	       
	        b1.putInt("segundos",i);
	        msg1.setData(b1);
	        mHandler.sendMessage(msg1);
	        // An interrupt from onDestroy ends the thread; if it arrives outside sleep, the
	        // interrupt flag makes the next sleep throw at once.
	        try { sleep(1000); } catch (InterruptedException e) {return;}
	        // Written after the sleep, so segundos records the last second that fully elapsed;
	        // onSaveInstanceState reads it.
	        segundos = i;
      	}
      }
   };

   /**
    * Built in a field initializer while the activity is created on the main thread, so
    * handleMessage runs there and may update views.
    */
   final Handler handler_tiempo = new Handler() {
      public void handleMessage(Message msg) {
    	  int tmp = msg.getData().getInt("segundos");
    	  if (tmp==-1) {
    		  PonResultados();
    	  } else {
    		  textviewcronometro.setText(Integer.toString(tmp));
    	  }
      }
   };
   
   /**
    * Hides the clock and shows the explanation and buttons. Then, for each of seven metrics, shows
    * max, min and average and sets a pass flag. A metric whose max equals its min gets all three
    * values in red and a 0 flag. On SDK below 9, for example, every tool and touch axis is
    * recorded as 0, so max and min are both 0 and those rows turn red.
    */
   void PonResultados() {
	  String strtmp; 
	  textviewcronometro.setVisibility(View.INVISIBLE);
	  linearlayoutexplicacion.setVisibility(View.VISIBLE);
      layout_botones.setVisibility(View.VISIBLE);
      
      multitouchpresionview.SetData(true);

      TextView textview = (TextView) findViewById(R.id.display_menu_test_3_max_pressure);
      if (max_pressure==min_pressure) {textview.setTextColor(getResources().getColor(R.color.RED));} else {status_pressure=true;}
      textview.setText(my_formatter.format(max_pressure));
      TextView textview1 = (TextView) findViewById(R.id.display_menu_test_3_min_pressure);
      if (max_pressure==min_pressure) {textview1.setTextColor(getResources().getColor(R.color.RED));}
      textview1.setText(my_formatter.format(min_pressure));
      TextView textview2 = (TextView) findViewById(R.id.display_menu_test_3_media_pressure);
      if (max_pressure==min_pressure) {textview2.setTextColor(getResources().getColor(R.color.RED));}
      // Average is the running sum over nsamples. For example, pressures 0.2, 0.4 and 0.6 sum to
      // 1.2 and give 1.2/3 = 0.4000. Samples past MAX_SAMPLES are counted in neither the sum nor
      // nsamples.
      textview2.setText(my_formatter.format(media_pressure/nsamples));

      TextView textview3 = (TextView) findViewById(R.id.display_menu_test_3_max_orientation);
      if (max_orientation==min_orientation) {textview3.setTextColor(getResources().getColor(R.color.RED));} else {status_orientation=true;}
      textview3.setText(my_formatter.format(max_orientation));
      TextView textview4 = (TextView) findViewById(R.id.display_menu_test_3_min_orientation);
      if (max_orientation==min_orientation) {textview4.setTextColor(getResources().getColor(R.color.RED));}
      textview4.setText(my_formatter.format(min_orientation));
      TextView textview5 = (TextView) findViewById(R.id.display_menu_test_3_media_orientation);
      if (max_orientation==min_orientation) {textview5.setTextColor(getResources().getColor(R.color.RED));}
      textview5.setText(my_formatter.format(media_orientation/nsamples));

      TextView textview6 = (TextView) findViewById(R.id.display_menu_test_3_max_size);
      if (max_size==min_size) {textview6.setTextColor(getResources().getColor(R.color.RED));} else {status_size=true;}
      textview6.setText(my_formatter.format(max_size));
      TextView textview7 = (TextView) findViewById(R.id.display_menu_test_3_min_size);
      if (max_size==min_size) {textview7.setTextColor(getResources().getColor(R.color.RED));}
      textview7.setText(my_formatter.format(min_size));
      TextView textview8 = (TextView) findViewById(R.id.display_menu_test_3_media_size);
      if (max_size==min_size) {textview8.setTextColor(getResources().getColor(R.color.RED));}
      textview8.setText(my_formatter.format(media_size/nsamples));

      TextView textview9 = (TextView) findViewById(R.id.display_menu_test_3_max_tool_major);
      if (max_tool_major==min_tool_major) {textview9.setTextColor(getResources().getColor(R.color.RED));} else {status_tool_major=true;}
      textview9.setText(my_formatter.format(max_tool_major));
      TextView textview10 = (TextView) findViewById(R.id.display_menu_test_3_min_tool_major);
      if (max_tool_major==min_tool_major) {textview10.setTextColor(getResources().getColor(R.color.RED));}
      textview10.setText(my_formatter.format(min_tool_major));
      TextView textview11 = (TextView) findViewById(R.id.display_menu_test_3_media_tool_major);
      if (max_tool_major==min_tool_major) {textview11.setTextColor(getResources().getColor(R.color.RED));}
      textview11.setText(my_formatter.format(media_tool_major/nsamples));
      
      TextView textview12 = (TextView) findViewById(R.id.display_menu_test_3_max_tool_minor);
      if (max_tool_minor==min_tool_minor) {textview12.setTextColor(getResources().getColor(R.color.RED));} else {status_tool_minor=true;}
      textview12.setText(my_formatter.format(max_tool_minor));
      TextView textview13 = (TextView) findViewById(R.id.display_menu_test_3_min_tool_minor);
      if (max_tool_minor==min_tool_minor) {textview13.setTextColor(getResources().getColor(R.color.RED));}
      textview13.setText(my_formatter.format(min_tool_minor));
      TextView textview14 = (TextView) findViewById(R.id.display_menu_test_3_media_tool_minor);
      if (max_tool_minor==min_tool_minor) {textview14.setTextColor(getResources().getColor(R.color.RED));}
      textview14.setText(my_formatter.format(media_tool_minor/nsamples));

      TextView textview15 = (TextView) findViewById(R.id.display_menu_test_3_max_touch_major);
      if (max_touch_major==min_touch_major) {textview15.setTextColor(getResources().getColor(R.color.RED));} else {status_touch_major=true;}
      textview15.setText(my_formatter.format(max_touch_major));
      TextView textview16 = (TextView) findViewById(R.id.display_menu_test_3_min_touch_major);
      if (max_touch_major==min_touch_major) {textview16.setTextColor(getResources().getColor(R.color.RED));}
      textview16.setText(my_formatter.format(min_touch_major));
      TextView textview17 = (TextView) findViewById(R.id.display_menu_test_3_media_touch_major);
      if (max_touch_major==min_touch_major) {textview17.setTextColor(getResources().getColor(R.color.RED));}
      textview17.setText(my_formatter.format(media_touch_major/nsamples));

      TextView textview18 = (TextView) findViewById(R.id.display_menu_test_3_max_touch_minor);
      if (max_touch_minor==min_touch_minor) {textview18.setTextColor(getResources().getColor(R.color.RED));} else {status_touch_minor=true;}
      textview18.setText(my_formatter.format(max_touch_minor));
      TextView textview19 = (TextView) findViewById(R.id.display_menu_test_3_min_touch_minor);
      if (max_touch_minor==min_touch_minor) {textview19.setTextColor(getResources().getColor(R.color.RED));}
      textview19.setText(my_formatter.format(min_touch_minor));
      TextView textview20 = (TextView) findViewById(R.id.display_menu_test_3_media_touch_minor);
      if (max_touch_minor==min_touch_minor) {textview20.setTextColor(getResources().getColor(R.color.RED));}
      textview20.setText(my_formatter.format(media_touch_minor/nsamples));

      // Flags are stored as strings under the metric names and written together by the commit
      // below.
      if (status_pressure) {strtmp = "1";} else {strtmp = "0";} 
      editor.putString("pressure", strtmp);
      if (status_orientation) {strtmp = "1";} else {strtmp = "0";} 
      editor.putString("orientation", strtmp);
      if (status_size) {strtmp = "1";} else {strtmp = "0";} 
      editor.putString("size", strtmp);
      if (status_tool_major) {strtmp = "1";} else {strtmp = "0";} 
      editor.putString("tool_major", strtmp);
      if (status_tool_minor) {strtmp = "1";} else {strtmp = "0";} 
      editor.putString("tool_minor", strtmp);
      if (status_touch_major) {strtmp = "1";} else {strtmp = "0";} 
      editor.putString("touch_major", strtmp);
      if (status_touch_minor) {strtmp = "1";} else {strtmp = "0";} 
      editor.putString("touch_minor", strtmp);
	  // commit writes all seven flags synchronously in one batch.
	  editor.commit();
      
   }
    /**
     * Closes this test after detaching the ad view.
     */
    private View.OnClickListener ClickVolver = new View.OnClickListener() {   	
    	public void onClick(View v) {
			linearlayout_para_adview.removeView(utilidades.adview);
			finish();
    	}
	};   
	
	/**
	 * Logs each historical batch of the event, then the current one, to logcat. Precision,
	 * orientation, size and the tool and touch axes are logged only on SDK 9 and later.
	 */
	void printSamples(MotionEvent ev) {
		final int historySize = ev.getHistorySize();
		final int pointerCount = ev.getPointerCount();
		for (int h = 0; h < historySize; h++) {
			Log.d(TAG, "(History) At time " + ev.getHistoricalEventTime(h));
			for (int p = 0; p < pointerCount; p++) {
				Log.d(TAG, "(History)   pointer " + ev.getPointerId(p) + ": (" + ev.getHistoricalX(p, h) + "," + ev.getHistoricalY(p, h) + ") - " + ev.getHistoricalPressure(p, h));
			}
		}
		Log.d(TAG, "At time " + ev.getEventTime());
		for (int p = 0; p < pointerCount; p++) {
			ev.getPointerId(p);
			if(version_sdk>=9) {
		   		Log.d(TAG, "  pointer " + ev.getPointerId(p) + ": (" + ev.getX(p) + " [" + ev.getXPrecision()+ "]," + ev.getY(p) + " [" + ev.getYPrecision() + "]) - Presion: " + ev.getPressure(p) + " - Orientacion: " + ev.getOrientation(p) + " - Size: " + ev.getSize(p) + " - Tool Major: " + ev.getToolMajor(p) + " - Tool Minor: " + ev.getToolMinor(p) + " - Touch Major: " + ev.getTouchMajor(p) + " - Touch Minor: " + ev.getTouchMinor(p));				
			} else {
		   		Log.d(TAG, "  pointer " + ev.getPointerId(p) + ": (" + ev.getX(p) + "," + ev.getY(p) + ") - Presion: " + ev.getPressure(p));			
			}
			
    	}
    }
  
  /**
   * Samples only pointer id 0. Its readings go into slot nsamples, and min and max are updated
   * from every sample. Sums and nsamples advance only while nsamples is below MAX_SAMPLES. At the
   * cap, nsamples stays 1024 and each new event overwrites slot 1024, so min and max keep tracking
   * new readings while averages cover the first 1024. Returning true keeps the gesture's later
   * events coming here.
   */
  @Override
   public boolean onTouchEvent(MotionEvent event) {
	  
	  int pointerCount = event.getPointerCount ();
	  // ultimo defaults to the previous sample so the view redraws it when this event has no
	  // pointer 0; it becomes the new slot once one is written.
	  int ultimo = nsamples-1;
	  event.getAction (); 

	    for (int id = 0; id < pointerCount; id++) {
	      int pointerId = event.getPointerId(id);
	      if ((pointerId == 0)&&(version_sdk>=5)) {   // Only the first pointer is sampled
	    	  ultimo = nsamples;

	    	  x[nsamples]=event.getX(id);
	    	  y[nsamples]=event.getY(id);
	    	  pressure[nsamples]=event.getPressure(id);
	    	  // Below SDK 9 the orientation, tool and touch axes are not read and are stored as 0.
	    	  if (version_sdk>=9) {orientation[nsamples]=event.getOrientation(id);} else {orientation[nsamples]=0;}
	    	  size[nsamples]=event.getSize(id);
	    	  if (version_sdk>=9) {tool_major[nsamples]=event.getToolMajor(id);} else {tool_major[nsamples]=0;}
	    	  if (version_sdk>=9) {tool_minor[nsamples]=event.getToolMinor(id);} else {tool_minor[nsamples]=0;}
	    	  if (version_sdk>=9) {touch_major[nsamples]=event.getTouchMajor(id);} else {touch_major[nsamples]=0;}
	    	  if (version_sdk>=9) {touch_minor[nsamples]=event.getTouchMinor(id);} else {touch_minor[nsamples]=0;}

	    	  if (pressure[nsamples]>max_pressure) max_pressure = pressure[nsamples]; 
	    	  if (pressure[nsamples]<min_pressure) min_pressure = pressure[nsamples];
	    	  if (size[nsamples]>max_size) max_size = size[nsamples];
	    	  if (size[nsamples]<min_size) min_size = size[nsamples];
	    	  // Maximum orientation is seeded from the first sample rather than the 0 start value,
	    	  // so a run of negative orientations still gets a real maximum; e.g. readings -0.5
	    	  // then -0.3 give max -0.3, not 0.
	    	  if ((nsamples==0)||(orientation[nsamples]>max_orientation)) max_orientation = orientation[nsamples]; 
	    	  if (orientation[nsamples]<min_orientation) min_orientation = orientation[nsamples]; 
	    	  if (tool_major[nsamples]>max_tool_major) max_tool_major = tool_major[nsamples];
	    	  if (tool_major[nsamples]<min_tool_major) min_tool_major = tool_major[nsamples];
	    	  
	    	  if (tool_minor[nsamples]>max_tool_minor) max_tool_minor = tool_minor[nsamples];
	    	  if (tool_minor[nsamples]<min_tool_minor) min_tool_minor= tool_minor[nsamples];
	    	  if (touch_major[nsamples]>max_touch_major) max_touch_major = touch_major[nsamples];
	    	  if (touch_major[nsamples]<min_touch_major) min_touch_major= touch_major[nsamples];
	    	  if (touch_minor[nsamples]>max_touch_minor) max_touch_minor = touch_minor[nsamples];
	    	  if (touch_minor[nsamples]<min_touch_minor) min_touch_minor= touch_minor[nsamples];

	    	  // Sums and count advance together only below the cap, so average = sum / nsamples
	    	  // stays consistent.
	    	  if(nsamples<MAX_SAMPLES) {
	    		media_pressure+=pressure[nsamples];	    		
	    		media_size+=size[nsamples];
	    		media_orientation+=orientation[nsamples];
	    		media_tool_major+=tool_major[nsamples];	    		
	    		media_tool_minor+=tool_minor[nsamples];
	    		media_touch_major+=touch_major[nsamples];	    		
	    		media_touch_minor+=touch_minor[nsamples];
	    		nsamples++;
	    	  } else {
	    		// Pins nsamples at MAX_SAMPLES so the next sample reuses the spare last slot
	    		// instead of indexing past the arrays.
	    		nsamples=MAX_SAMPLES;
	    	  }

	  } }

	    // Draws the most recent sample, the last slot written.
	    multitouchpresionview.SetData(x[ultimo],y[ultimo],pressure[ultimo],orientation[ultimo],size[ultimo],tool_major[ultimo],tool_minor[ultimo],touch_major[ultimo],touch_minor[ultimo],nsamples,density,densitydpi,width,height);

	    // Starts the countdown on the first touch only, because timerparado turns false right
	    // after start and later touches skip this block. A recreated activity whose timer was
	    // running starts its thread in onRestoreInstanceState instead.
	    if (timerparado) { 
    		if (!threadarrancado) {
    			textviewinstrucciones.setVisibility(View.GONE); 

    		    threadtiempo.start(); 
				timerparado=false;
    		}
    	}
       return true;
   }

  @Override            // When recreating our Activity - Flip movil
  public void onSaveInstanceState(Bundle guarda) {
       // arrancado is always saved as true so the restored instance knows the state came from an
       // earlier one. Only the aggregates and the counter are kept; the new instance's onCreate
       // resets the per-sample arrays to -1.
       guarda.putBoolean("arrancado", true);
       guarda.putInt("segundos", segundos);
       guarda.putBoolean("timerparado", timerparado);
       guarda.putInt("nsamples", nsamples);
       guarda.putFloat("max_pressure", max_pressure); guarda.putFloat("min_pressure", min_pressure); guarda.putFloat("media_pressure", media_pressure); 
       guarda.putFloat("max_orientation", max_orientation); guarda.putFloat("min_orientation", min_orientation); guarda.putFloat("media_orientation", media_orientation); 
       guarda.putFloat("max_size", max_size); guarda.putFloat("min_size", min_size); guarda.putFloat("media_size", media_size); 
       guarda.putFloat("max_tool_major", max_tool_major); guarda.putFloat("min_tool_major", min_tool_major); guarda.putFloat("media_tool_major", media_tool_major);
       guarda.putFloat("max_tool_minor", max_tool_minor); guarda.putFloat("min_tool_minor", min_tool_minor); guarda.putFloat("media_tool_minor", media_tool_minor);
       guarda.putFloat("max_touch_major", max_touch_major); guarda.putFloat("min_touch_major", min_touch_major); guarda.putFloat("media_touch_major", media_touch_major);
       guarda.putFloat("max_touch_minor", max_touch_minor); guarda.putFloat("min_touch_minor", min_touch_minor); guarda.putFloat("media_touch_minor", media_touch_minor);
       super.onSaveInstanceState(guarda);
  }

  /**
   * Runs after onCreate of the new instance, so its threadtiempo is fresh and unstarted. Saved
   * while running with segundos 4, it restores as 3, and the thread counts 3, 2, 1, 0, -1. A
   * finished run saved segundos -1 and timerparado false, so it restores as -2; the thread then
   * sends nothing and PonResultados is called directly below.
   */
  @Override
  public void onRestoreInstanceState(Bundle guarda) {
       super.onRestoreInstanceState(guarda);
       arrancado = guarda.getBoolean("arrancado");
       segundos = guarda.getInt("segundos");
       timerparado = guarda.getBoolean("timerparado");
       nsamples = guarda.getInt("nsamples");
 	   max_pressure = guarda.getFloat("max_pressure"); min_pressure =  guarda.getFloat("min_pressure"); media_pressure =  guarda.getFloat("media_pressure");
 	   max_orientation = guarda.getFloat("max_orientation"); min_orientation =  guarda.getFloat("min_orientation"); media_orientation =  guarda.getFloat("media_orientation");
 	   max_size = guarda.getFloat("max_size"); min_size =  guarda.getFloat("min_size"); media_size =  guarda.getFloat("media_size");
 	   max_tool_major = guarda.getFloat("max_tool_major"); min_tool_major =  guarda.getFloat("min_tool_major"); media_tool_major =  guarda.getFloat("media_tool_major");
 	   max_tool_minor = guarda.getFloat("max_tool_minor"); min_tool_minor =  guarda.getFloat("min_tool_minor"); media_tool_minor =  guarda.getFloat("media_tool_minor");
 	   max_touch_major = guarda.getFloat("max_touch_major"); min_touch_major =  guarda.getFloat("min_touch_major"); media_touch_major =  guarda.getFloat("media_touch_major");
 	   // The touch_minor values are read with the current fields as defaults. The other metrics
 	   // fall back to 0 when a key is missing.
 	   max_touch_minor = guarda.getFloat("max_touch_minor", max_touch_minor); min_touch_minor =  guarda.getFloat("min_touch_minor", min_touch_minor); media_touch_minor =  guarda.getFloat("media_touch_minor", media_touch_minor);

       if (!timerparado) segundos = segundos-1; // One second is lost while the activity is recreated
	   // Restarts the countdown only when a timer was already running; if it had not started,
	   // timerparado is true and the first touch will start it.
	   if (arrancado) { 
		   if (!timerparado) {
			   textviewinstrucciones.setVisibility(View.GONE); 
			   threadtiempo.start(); 
			   timerparado=false;
		   }
   	   }	   
       // A negative count means the countdown had finished before recreation, so the results are
       // shown again from the restored aggregates.
       if (segundos<0) {
    	   PonResultados();
       }
    }
 
  /**
   * Interrupts the countdown and removes messages already queued for handler_tiempo, so they are
   * not delivered after the activity is gone. Then detaches the ad view so the next activity can
   * add it.
   */
  @Override
  protected void onDestroy() {
		threadtiempo.interrupt();
		handler_tiempo.removeCallbacksAndMessages(null);
		linearlayout_para_adview.removeView(utilidades.adview);
		super.onDestroy();
  }
}
