/*
 * Runs a timed straight-line drawing test on the touchscreen and rates how straight the stroke is.
 * Touches from pointer id 0 are stored in the x, y and pressure arrays, with a -1 sample marking
 * each lift, and every touch event passes the latest sample to the MultitouchLineasView. The first
 * touch starts ThreadTiempo, which posts one countdown message per second to handler_tiempo on the
 * UI thread, and the -1 message triggers PonResultados. PonResultados fits a least-squares line to
 * the first stroke, rates the spread of the point distances and keeps the lowest spread in shared
 * preferences. Saved instance state carries the samples and the remaining seconds across
 * recreation.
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

public class display_test_2 extends Activity {

	private static final String TAG = "********* Display: Test multitouch 2";

	String pattern = "0.0000";
	DecimalFormat my_formatter = new DecimalFormat(pattern);
	DisplayMetrics metrics;
	PackageManager packagemanager;

	TextView textviewinstrucciones;
	TextView textviewexplicacion;
	TextView textviewcronometro;
	LinearLayout linearlayout_para_adview;
	LinearLayout layout_botones;
	Button boton_test1, boton_test2, boton_test3, boton_volver;
	SharedPreferences app_preferences;
	SharedPreferences.Editor editor;
	MultitouchLineasView multitouchlineasview;

	Boolean feature;

	/**
	 * arrancado is only read back from saved state; timerparado turns false once the countdown is
	 * started; threadarrancado is set by the thread itself when run begins.
	 */
	Boolean arrancado = false;
	Boolean timerparado = true;
	Boolean threadarrancado = false;
	/**
	 * Countdown start in seconds; the thread writes each value back only after that second has
	 * passed, so this holds the last finished second and is what onSaveInstanceState stores.
	 */
	int segundos = 10;
	Thread threadtiempo;
	/**
	 * The arrays hold one slot more than MAX_SAMPLES: once nsamples reaches 1024 it stays there
	 * and every further sample overwrites the extra slot at index 1024.
	 */
	private static final int MAX_SAMPLES = 1024; // max: 1024
	/**
	 * A stroke with fewer points than this gets the too-few-points text and is neither rated nor
	 * saved.
	 */
	private static final int MINIMOS_PUNTOS = 30;
	float x[] = new float[MAX_SAMPLES + 1], y[] = new float[MAX_SAMPLES + 1],
			pressure[] = new float[MAX_SAMPLES + 1];
	int nsamples, maxdedos;
	float density, densitydpi;

	boolean touchscreen;
	int width, height;
	int version_sdk;
	double desviaciontipicaoriginal;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A View can have only one parent, so the ad view held in utilidades.adview is
			// detached here before this screen goes away and another one adds it.
			linearlayout_para_adview.removeView(utilidades.adview);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Build.VERSION.SDK is the API level as a string; the parsed number gates calls that exist
		// only from API 5, 8 and 9.
		version_sdk = Integer.parseInt(Build.VERSION.SDK);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.display_test_2);

		linearlayout_para_adview = (LinearLayout) findViewById(R.id.linearlayout_para_adview);
		linearlayout_para_adview.addView(utilidades.adview);

		layout_botones = (LinearLayout) findViewById(R.id.layout_botones);
		boton_test1 = (Button) findViewById(R.id.boton_test1);
		boton_test1.setOnClickListener(ClickTest1);
		boton_test2 = (Button) findViewById(R.id.boton_test2);
		boton_test2.setOnClickListener(ClickTest2);
		boton_test3 = (Button) findViewById(R.id.boton_test3);
		boton_test3.setOnClickListener(ClickTest3);
		boton_volver = (Button) findViewById(R.id.boton_volver);
		boton_volver.setOnClickListener(ClickVolver);

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		density = metrics.density;
		densitydpi = metrics.densityDpi;
		height = metrics.heightPixels;
		width = metrics.widthPixels;

		app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = app_preferences.edit();
		// With no stored value the default 1000 is used, so the first result that qualifies for
		// saving (spread at most 3) is always stored.
		desviaciontipicaoriginal = app_preferences.getFloat("precision", 1000);

		multitouchlineasview = (MultitouchLineasView) findViewById(R.id.multitouch_lineas_drawable);

		textviewcronometro = (TextView) findViewById(R.id.cronometro);
		textviewinstrucciones = (TextView) findViewById(R.id.display_menu_test_2_instrucciones);
		textviewexplicacion = (TextView) findViewById(R.id.display_menu_test_2_explicacion);

		touchscreen = false;
		// touchscreen becomes true on API 8 and above whatever hasSystemFeature returns; that
		// result is only kept in feature.
		if (version_sdk >= 5) {
			packagemanager = getPackageManager();
			if (version_sdk >= 8) {// Esta caracteristica solo existe en API level 8 o superior
				feature = packagemanager.hasSystemFeature(
						PackageManager.FEATURE_TOUCHSCREEN);
				touchscreen = true;
			}
		}

		// inicializar las muestras a -1
		for (int j = 0; j< MAX_SAMPLES + 1; j++) {
			// -1 marks an empty slot or a lift, and PonResultados stops summing at the first one
			// it meets.
			x[j] = -1;
			y[j] = -1;
			pressure[j] = -1;
		}
		nsamples = 0;
		maxdedos = 0;

		// Created here but started only on the first touch; a Thread can be started only once,
		// which is why onTouchEvent guards the start.
		threadtiempo = new ThreadTiempo(handler_tiempo);
	}

	// Listener de los botones
	private View.OnClickListener ClickTest1 = new View.OnClickListener() {
		public void onClick(View v) {
			linearlayout_para_adview.removeView(utilidades.adview);
			Intent intent = new Intent();
			intent.setClass(display_test_2.this, display_test_1.class);
			startActivity(intent);
			finish();
		}
	};
	private View.OnClickListener ClickTest2 = new View.OnClickListener() {
		public void onClick(View v) {
			linearlayout_para_adview.removeView(utilidades.adview);
			Intent intent = new Intent();
			// Starts a fresh instance of this same screen, which resets the samples and the full
			// countdown.
			intent.setClass(display_test_2.this, display_test_2.class);
			startActivity(intent);
			finish();
		}
	};
	private View.OnClickListener ClickTest3 = new View.OnClickListener() {
		public void onClick(View v) {
			linearlayout_para_adview.removeView(utilidades.adview);
			Intent intent = new Intent();
			intent.setClass(display_test_2.this, display_test_3.class);
			startActivity(intent);
			finish();
		}
	};
	private View.OnClickListener ClickVolver = new View.OnClickListener() {
		public void onClick(View v) {
			linearlayout_para_adview.removeView(utilidades.adview);
			finish();
		}
	};

	/**
	 * Built on the UI thread, so its messages run there and may update the views, while the
	 * countdown itself runs on ThreadTiempo.
	 */
	final Handler handler_tiempo = new Handler() {
		public void handleMessage(Message msg) {
			// This local value shadows the field; -1 is the last message the thread sends and ends
			// the test.
			int segundos = msg.getData().getInt("segundos");
			if (segundos == -1)
				PonResultados();
			else {
				textviewcronometro.setText(Integer.toString(segundos));
			}
		}
	};

	void PonResultados() {
		double a, b, distancia[], desviaciontipica, maxdistancia, mindistancia,
				sumx, sumx2, sumy, sumxy, distanciam;
		int i, j, n;
		// The view keeps its space in the layout.
		textviewcronometro.setVisibility(View.INVISIBLE);
		textviewexplicacion.setVisibility(View.VISIBLE);
		layout_botones.setVisibility(View.VISIBLE);

		sumx = sumx2 = sumy = sumxy = 0.0;
		// Only samples before the first -1 are summed, so only the first stroke up to the first
		// lift is fitted and later strokes are ignored.
		i = j = n = 0;
		// Comprobar si el valor de la muestra i es valido. Por si en la
		// configuracion se ha seleccionado un numero muy alto de muestras
		while ((i < nsamples) && (x[i] != -1)) {
			sumx += x[i];
			sumx2 += x[i] * x[i];
			sumy += y[i];
			sumxy += x[i] * y[i];
			i++;
			n++;
		}

		// Least-squares slope; for points (0,0), (1,2), (2,4): n=3, sumx=3, sumx2=5, sumy=6,
		// sumxy=10, so a=(30-18)/(15-9)=2 and b=(6-6)/3=0.
		a = (n * sumxy - sumy * sumx) / (n * sumx2 - sumx * sumx);
		b = (sumy - a * sumx) / n;

		distancia = new double[n];
		distanciam = maxdistancia = 0.0;
		// Starts above any expected distance so the first computed distance replaces it.
		mindistancia = 10000;

		for (j = 0; j < n; j++) {
			// Distancia de cada punto a la recta y=ax+b, escrita en la forma
			// general ax-y+b=0.
			distancia[j] = Math.abs(x[j] * a - y[j] + b) / Math.sqrt(a * a + 1);
			// For a=2, b=0 the point (1,3) is |2-3|/sqrt(5), about 0.447 pixels, from the line.
			distanciam += distancia[j];
			if (maxdistancia <= distancia[j])
				maxdistancia = distancia[j];
			if (mindistancia >= distancia[j])
				mindistancia = distancia[j];
		}

		// Mean distance, used as the centre for the spread below.
		distanciam /= n;
		desviaciontipica = 0.0;

		for (j = 0; j < n; j++) {
			desviaciontipica += (distancia[j] - distanciam) * (distancia[j] - distanciam);
		}

		// Sample standard deviation with an n-1 divisor; distances 0, 1 and 2 have mean 1, squared
		// deviations summing to 2, so sqrt(2/2)=1.
		desviaciontipica = Math.sqrt((1.0 / (n - 1)) * desviaciontipica);

		// Checks run in order: too few points first, then a spread above 3, and only otherwise a
		// rating and a possible save.
		if (n < MINIMOS_PUNTOS)
			textviewexplicacion.setText(getResources().getString(
					R.string.display_menu_test_2_explicacion_pocos_puntos));
		else if (desviaciontipica > 3)
			textviewexplicacion.setText(getResources().getString(
					R.string.display_menu_test_2_explicacion_datos_malos));
		else {
			// Bands are below 0.5, 0.9, 1.4, 2.0 and 2.5, then everything up to 3; each appends
			// its own rating string after the base explanation.
			if (desviaciontipica < 0.5)
				textviewexplicacion.setText(getResources().getString(
						R.string.display_menu_test_2_explicacion)
						+ " "
						+ getResources().getString(
								R.string.display_menu_test_2_explicacion_excelente));
			else if (desviaciontipica < 0.9)
				textviewexplicacion.setText(getResources().getString(
						R.string.display_menu_test_2_explicacion)
						+ " "
						+ getResources().getString(
								R.string.display_menu_test_2_explicacion_muy_buena));
			else if (desviaciontipica < 1.4)
				textviewexplicacion.setText(getResources().getString(
						R.string.display_menu_test_2_explicacion)
						+ " "
						+ getResources().getString(
								R.string.display_menu_test_2_explicacion_buena));
			else if (desviaciontipica < 2.0)
				textviewexplicacion.setText(getResources().getString(
						R.string.display_menu_test_2_explicacion)
						+ " "
						+ getResources().getString(
								R.string.display_menu_test_2_explicacion_regular));
			else if (desviaciontipica < 2.5)
				textviewexplicacion.setText(getResources().getString(
						R.string.display_menu_test_2_explicacion)
						+ " "
						+ getResources().getString(
								R.string.display_menu_test_2_explicacion_mala));
			else
				textviewexplicacion.setText(getResources().getString(
						R.string.display_menu_test_2_explicacion)
						+ " "
						+ getResources().getString(
								R.string.display_menu_test_2_explicacion_muy_mala));

			// Only a rated result lower than the stored spread replaces it, so the preference
			// keeps the best spread seen.
			if (desviaciontipica < desviaciontipicaoriginal) {
				editor.putFloat("precision", (float) desviaciontipica);
				editor.commit();
			}
		}
		multitouchlineasview.SetData(true);
	}

	void printSamples(MotionEvent ev) {
		// Logs the batched history of every pointer first, then the current values of the event.
		final int historySize = ev.getHistorySize();
		final int pointerCount = ev.getPointerCount();
		// Info de pasadas:
		for (int h = 0; h < historySize; h++) {
			Log.d(TAG, "(History) At time " + ev.getHistoricalEventTime(h));
			for (int p = 0; p < pointerCount; p++) {
				Log.d(TAG, "(History)   pointer " + ev.getPointerId(p)
						+ ": (" + ev.getHistoricalX(p, h) + ","
						+ ev.getHistoricalY(p, h) + ") - "
						+ ev.getHistoricalPressure(p, h));
			}
		}
		// Info actual:
		Log.d(TAG, "At time " + ev.getEventTime());
		for (int p = 0; p < pointerCount; p++) {
			ev.getPointerId(p);
			// Precision, orientation, size and touch or tool axes are logged only on API 9 and
			// above; older levels log position and pressure.
			if (version_sdk >= 9)
				Log.d(TAG, "  pointer " + ev.getPointerId(p) + ": ("
						+ ev.getX(p) + " [" + ev.getXPrecision() + "],"
						+ ev.getY(p) + " [" + ev.getYPrecision()
						+ "]) - Presion: " + ev.getPressure(p)
						+ " - Orientacion: " + ev.getOrientation(p)
						+ " - Size: " + ev.getSize(p) + " - Tool Major: "
						+ ev.getToolMajor(p) + " - Tool Minor: "
						+ ev.getToolMinor(p) + " - Touch Major: "
						+ ev.getTouchMajor(p) + " - Touch Minor: "
						+ ev.getTouchMinor(p));
			else
				Log.d(TAG, "  pointer " + ev.getPointerId(p) + ": ("
						+ ev.getX(p) + "," + ev.getY(p) + ") - Presion: "
						+ ev.getPressure(p));
		}
	}

	public boolean onTouchEvent(MotionEvent ev) {
		int i, index;
		final int pointerCount = ev.getPointerCount();
		// The action is not masked, so secondary pointer down and up events carry pointer index
		// bits and fall into default, while ACTION_UP is the final lift.
		final int action = ev.getAction();

		switch (action) {
		case MotionEvent.ACTION_UP:
			// A lift by pointer id 0 appends a -1 sample, which ends the stroke for PonResultados
			// and is also the sample passed to the view.
			for (i = 0; i < pointerCount; i++) {
				index = ev.getPointerId(i);
				if (index == 0) {// si pongo 0 pordria responder a la presion de
									// todos los dedos (index es de 0 a 3 en mi
									// Atlas Neus), si quiero que solo responda
									// a un dedo pongo un numero del 0 al 3.
					// Si pongo el dedo 1, índice, y pongo el 0, medio, al tener
					// TODOS los dedos puestos antes o después y levantarlos TODOS
					// entonces accede a esto. Es un error si miro de hacer esto
					// solo con un dedo
					x[nsamples] = -1;
					y[nsamples] = -1;
					pressure[nsamples] = -1;
					// At the cap nsamples stays at MAX_SAMPLES, so the next sample goes into the
					// spare slot again.
					if (nsamples < MAX_SAMPLES)
						nsamples++;
					else
						nsamples = MAX_SAMPLES;
				}
			}
			break;
		default:
			// Solo se mira el primer puntero del evento
			i = 0;
			if (i < pointerCount) {
				index = ev.getPointerId(i);
				if (index == 0) {// si pongo 0 pordria responder a la presion de
									// todos los dedos (index es de 0 a 3 en mi
									// Atlas Neus), si quiero que solo responda
									// a un dedo pongo un numero del 0 al 3.
					if (version_sdk >= 5) {
						x[nsamples] = ev.getX(i);
						y[nsamples] = ev.getY(i);
						pressure[nsamples] = ev.getPressure(i);
						if (nsamples < MAX_SAMPLES)
							nsamples++;
						else
							nsamples = MAX_SAMPLES;
					}
				}
			}
			break;
		}
		// Always passes the most recent sample, which right after a lift is the -1 marker.
		multitouchlineasview.SetData(x[nsamples - 1], y[nsamples - 1],
				pressure[nsamples - 1], nsamples, density, densitydpi, width,
				height);
		// Starts the countdown on the first touch only; timerparado is cleared at once because
		// threadarrancado is set later by the thread itself.
		if (timerparado && !threadarrancado) {
			textviewinstrucciones.setVisibility(View.GONE);
			threadtiempo.start();
			timerparado = false;
		}
		return true;
	}

	public void onSaveInstanceState(Bundle outState) {
		// Saved as true only while the countdown has not finished, so a restore restarts the
		// thread only when the timer was still running.
		outState.putBoolean("arrancado", segundos >= 0);
		outState.putInt("segundos", segundos);
		outState.putBoolean("timerparado", timerparado);
		outState.putFloatArray("x", x);
		outState.putFloatArray("y", y);
		outState.putFloatArray("pressure", pressure);
		outState.putInt("nsamples", nsamples);
		super.onSaveInstanceState(outState);
	}

	public void onRestoreInstanceState(Bundle savedinstancestate) {
		super.onRestoreInstanceState(savedinstancestate);
		arrancado = savedinstancestate.getBoolean("arrancado");
		segundos = savedinstancestate.getInt("segundos");
		timerparado = savedinstancestate.getBoolean("timerparado");
		x = savedinstancestate.getFloatArray("x");
		y = savedinstancestate.getFloatArray("y");
		pressure = savedinstancestate.getFloatArray("pressure");
		nsamples = savedinstancestate.getInt("nsamples");
		// The saved value is the last second already shown and finished, so the count resumes from
		// the next one instead of repeating it.
		if (!timerparado) segundos--;
		// Starts this instance's own countdown thread only when the saved timer was running and
		// not yet finished.
		if ((arrancado == true) && (timerparado == false)) {
			textviewinstrucciones.setVisibility(View.GONE);
			timerparado = false;
			threadtiempo.start();
		}
		// A countdown that had already passed -1 shows the results straight from the restored
		// samples.
		if (segundos < 0)
			PonResultados();
	}

	@Override
	protected void onDestroy() {
		// Interrupting wakes the thread from sleep and run returns; clearing pending messages
		// keeps a queued tick from touching this screen after destruction.
		threadtiempo.interrupt();
		handler_tiempo.removeCallbacksAndMessages(null);
		linearlayout_para_adview.removeView(utilidades.adview);
		super.onDestroy();
	}

	private class ThreadTiempo extends Thread {

		Handler mHandler;
		int segundostmp, i;
		// Los parametros se pasan al hilo en un objeto Bundle
		Bundle b1;
		Message msg1;

		ThreadTiempo(Handler h) {
			mHandler = h;
		}

		public void run() {
			// Set from the worker thread as soon as it runs, which together with timerparado
			// blocks a second start.
			threadarrancado = true;
			segundostmp = segundos;
			// From 10 it sends 10 down to 0 and then -1, twelve messages a second apart, and the
			// -1 one triggers PonResultados.
			for (i = segundostmp; i >= -1; i--) {
				b1 = new Bundle();
				msg1 = mHandler.obtainMessage();
				b1.putInt("segundos", i);
				msg1.setData(b1);
				mHandler.sendMessage(msg1);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					return;
				}
				// Written only after the second has passed, so an interrupted thread leaves
				// segundos at the last fully elapsed value.
				segundos = i;
			}
		}
	}
}
