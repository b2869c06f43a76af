package lantator.zdevicetest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Activity that also receives sensor events, location updates and GL render callbacks. Its layout
 * must contain every view ID that the handler looks up.
 */
public class LogZDeviceTest extends Activity implements
		SensorEventListener, LocationListener, GLSurfaceView.Renderer {

	/**
	 * Only the handler touches this, and only for message 51. It must be assigned before that
	 * message arrives, or that case throws a NullPointerException.
	 */
	private ProgressBar progressbar;

	byte[] id = new byte[16];

	// Muestra u oculta la capa indicada en el mensaje ("capa", "visibilidad")
	@SuppressLint("HandlerLeak")
	final Handler handler = new Handler() {
		// The no-argument Handler binds to the Looper of the thread that builds it. This field is
		// set while the activity is constructed on the main thread, so this method runs on the UI
		// thread, where changing view visibility is allowed. The anonymous class keeps a reference
		// to the activity, which is why the leak warning is suppressed.
		@Override
		public void handleMessage(Message msg) {

			// getInt returns 0 for a missing key. No case matches 0 or any value outside 1..51, so
			// such a message changes nothing.
			int capa = msg.getData().getInt("capa");
			// This is passed straight to setVisibility, so it should be View.VISIBLE (0),
			// View.INVISIBLE (4) or View.GONE (8). A message without this key yields 0, which
			// shows the layer.
			int visibilidad = msg.getData().getInt("visibilidad");

			// Layers come in pairs per section. Odd numbers switch a header together with the
			// separator lineaN of the same number, for example 5 covers cabecera_gps and linea5.
			// The following even number switches that section's data block, for example 6 covers
			// datos_gps. Every case ends with bajarScroll().
			switch (capa) {

			case 1:
				// Each lookup is cast to LinearLayout. If a layout element with that ID becomes
				// another view type, the cast throws. If the ID is absent from the current content
				// view, the setVisibility call throws.
				LinearLayout linear = (LinearLayout) findViewById(R.id.cabecera_camara_principal);

				linear.setVisibility(visibilidad);

				LinearLayout linear1 = (LinearLayout) findViewById(R.id.linea1);
				linear1.setVisibility(visibilidad);

				bajarScroll();

				break;
			// Even case: only the data block changes. No separator line belongs to it.
			case 2:
				LinearLayout linear2 = (LinearLayout) findViewById(R.id.datos_camara_principal);

				linear2.setVisibility(visibilidad);

				bajarScroll();

				break;
			case 3:
				LinearLayout linear3 = (LinearLayout) findViewById(R.id.cabecera_camara_secundaria);

				linear3.setVisibility(visibilidad);

				LinearLayout linear4 = (LinearLayout) findViewById(R.id.linea3);
				linear4.setVisibility(visibilidad);

				bajarScroll();

				break;
			case 4:
				LinearLayout linear5 = (LinearLayout) findViewById(R.id.datos_camara_secundaria);

				linear5.setVisibility(visibilidad);

				bajarScroll();

				break;
			case 5:
				LinearLayout linear6 = (LinearLayout) findViewById(R.id.cabecera_gps);

				linear6.setVisibility(visibilidad);

				LinearLayout linear7 = (LinearLayout) findViewById(R.id.linea5);
				linear7.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 6:
				LinearLayout linear8 = (LinearLayout) findViewById(R.id.datos_gps);

				linear8.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 7:
				LinearLayout linear9 = (LinearLayout) findViewById(R.id.cabecera_wifi);

				linear9.setVisibility(visibilidad);

				LinearLayout linear10 = (LinearLayout) findViewById(R.id.linea7);
				linear10.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 8:
				LinearLayout linear11 = (LinearLayout) findViewById(R.id.datos_wifi);

				linear11.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 9:
				LinearLayout linear12 = (LinearLayout) findViewById(R.id.cabecera_bluetooth);

				linear12.setVisibility(visibilidad);

				LinearLayout linear13 = (LinearLayout) findViewById(R.id.linea9);
				linear13.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 10:
				LinearLayout linear14 = (LinearLayout) findViewById(R.id.datos_bluetooth);

				linear14.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 11:
				LinearLayout linear16 = (LinearLayout) findViewById(R.id.cabecera_gsm);

				linear16.setVisibility(visibilidad);

				LinearLayout linear17 = (LinearLayout) findViewById(R.id.linea11);
				linear17.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 12:
				LinearLayout linear18 = (LinearLayout) findViewById(R.id.datos_gsm);

				linear18.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 13:
				LinearLayout linear20 = (LinearLayout) findViewById(R.id.cabecera_acelerometros);

				linear20.setVisibility(visibilidad);

				LinearLayout linear21 = (LinearLayout) findViewById(R.id.linea13);
				linear21.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 14:
				LinearLayout linear22 = (LinearLayout) findViewById(R.id.datos_acelerometros);

				linear22.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 15:

				LinearLayout linear24 = (LinearLayout) findViewById(R.id.cabecera_brujula);

				linear24.setVisibility(visibilidad);

				LinearLayout linear25 = (LinearLayout) findViewById(R.id.linea15);
				linear25.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 16:
				LinearLayout linear26 = (LinearLayout) findViewById(R.id.datos_brujula);

				linear26.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 17:

				LinearLayout linear28 = (LinearLayout) findViewById(R.id.cabecera_radio);

				linear28.setVisibility(visibilidad);

				LinearLayout linear29 = (LinearLayout) findViewById(R.id.linea17);
				linear29.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 18:
				LinearLayout linear30 = (LinearLayout) findViewById(R.id.datos_radio);

				linear30.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 19:

				LinearLayout linear32 = (LinearLayout) findViewById(R.id.cabecera_display);

				linear32.setVisibility(visibilidad);

				LinearLayout linear33 = (LinearLayout) findViewById(R.id.linea19);
				linear33.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 20:
				LinearLayout linear34 = (LinearLayout) findViewById(R.id.datos_display);

				linear34.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 21:
				LinearLayout linear36 = (LinearLayout) findViewById(R.id.cabecera_bateria);

				linear36.setVisibility(visibilidad);

				LinearLayout linear37 = (LinearLayout) findViewById(R.id.linea21);
				linear37.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 22:
				LinearLayout linear38 = (LinearLayout) findViewById(R.id.datos_bateria);

				linear38.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 23:

				LinearLayout linear40 = (LinearLayout) findViewById(R.id.cabecera_cpu);

				linear40.setVisibility(visibilidad);

				LinearLayout linear41 = (LinearLayout) findViewById(R.id.linea23);
				linear41.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 24:
				LinearLayout linear42 = (LinearLayout) findViewById(R.id.datos_cpu);

				linear42.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 25:
				LinearLayout linear44 = (LinearLayout) findViewById(R.id.cabecera_altavoz);

				linear44.setVisibility(visibilidad);

				LinearLayout linear45 = (LinearLayout) findViewById(R.id.linea25);
				linear45.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 26:
				LinearLayout linear46 = (LinearLayout) findViewById(R.id.datos_altavoz);

				linear46.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 27:
				LinearLayout linear48 = (LinearLayout) findViewById(R.id.cabecera_vibrador);

				linear48.setVisibility(visibilidad);

				LinearLayout linear49 = (LinearLayout) findViewById(R.id.linea27);
				linear49.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 28:
				LinearLayout linear50 = (LinearLayout) findViewById(R.id.datos_vibrador);

				linear50.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 29:
				LinearLayout linear52 = (LinearLayout) findViewById(R.id.cabecera_microfono);

				linear52.setVisibility(visibilidad);

				LinearLayout linear53 = (LinearLayout) findViewById(R.id.linea29);
				linear53.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 30:
				LinearLayout linear54 = (LinearLayout) findViewById(R.id.datos_microfono);

				linear54.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 31:
				LinearLayout linear56 = (LinearLayout) findViewById(R.id.cabecera_usb);

				linear56.setVisibility(visibilidad);

				LinearLayout linear57 = (LinearLayout) findViewById(R.id.linea31);
				linear57.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 32:
				LinearLayout linear58 = (LinearLayout) findViewById(R.id.datos_usb);

				linear58.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 33:
				LinearLayout linear60 = (LinearLayout) findViewById(R.id.cabecera_audio_video);

				linear60.setVisibility(visibilidad);

				LinearLayout linear61 = (LinearLayout) findViewById(R.id.linea33);
				linear61.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 34:
				LinearLayout linear62 = (LinearLayout) findViewById(R.id.datos_audio_video);

				linear62.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 35:
				LinearLayout linear64 = (LinearLayout) findViewById(R.id.cabecera_android_os);

				linear64.setVisibility(visibilidad);

				LinearLayout linear65 = (LinearLayout) findViewById(R.id.linea35);
				linear65.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 36:
				LinearLayout linear66 = (LinearLayout) findViewById(R.id.datos_android_os);

				linear66.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 37:
				LinearLayout linear68 = (LinearLayout) findViewById(R.id.cabecera_luz);

				linear68.setVisibility(visibilidad);

				LinearLayout linear69 = (LinearLayout) findViewById(R.id.linea37);
				linear69.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 38:
				LinearLayout linear70 = (LinearLayout) findViewById(R.id.datos_luz);

				linear70.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 39:
				LinearLayout linear72 = (LinearLayout) findViewById(R.id.cabecera_proximidad);

				linear72.setVisibility(visibilidad);

				LinearLayout linear73 = (LinearLayout) findViewById(R.id.linea39);
				linear73.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 40:
				LinearLayout linear74 = (LinearLayout) findViewById(R.id.datos_proximidad);

				linear74.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 41:
				LinearLayout linear76 = (LinearLayout) findViewById(R.id.cabecera_temperatura);

				linear76.setVisibility(visibilidad);

				LinearLayout linear77 = (LinearLayout) findViewById(R.id.linea41);
				linear77.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 42:
				LinearLayout linear78 = (LinearLayout) findViewById(R.id.datos_temperatura);

				linear78.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 43:
				LinearLayout linear80 = (LinearLayout) findViewById(R.id.cabecera_presion);

				linear80.setVisibility(visibilidad);

				LinearLayout linear81 = (LinearLayout) findViewById(R.id.linea43);
				linear81.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 44:
				LinearLayout linear82 = (LinearLayout) findViewById(R.id.datos_presion);

				linear82.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 45:
				LinearLayout linear84 = (LinearLayout) findViewById(R.id.cabecera_flash);

				linear84.setVisibility(visibilidad);

				LinearLayout linear85 = (LinearLayout) findViewById(R.id.linea45);
				linear85.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 46:
				LinearLayout linear86 = (LinearLayout) findViewById(R.id.datos_flash);

				linear86.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 47:
				LinearLayout linear88 = (LinearLayout) findViewById(R.id.cabecera_nfc);

				linear88.setVisibility(visibilidad);

				LinearLayout linear89 = (LinearLayout) findViewById(R.id.linea47);
				linear89.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 48:
				LinearLayout linear90 = (LinearLayout) findViewById(R.id.datos_nfc);

				linear90.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 49:
				LinearLayout linear92 = (LinearLayout) findViewById(R.id.cabecera_ant);

				linear92.setVisibility(visibilidad);

				LinearLayout linear93 = (LinearLayout) findViewById(R.id.linea49);
				linear93.setVisibility(visibilidad);

				bajarScroll();

				break;

			case 50:
				LinearLayout linear94 = (LinearLayout) findViewById(R.id.datos_ant);

				linear94.setVisibility(visibilidad);

				bajarScroll();

				break;

			// Message 51 is the only one that also touches the send-button container and the
			// progress bar.
			case 51:
				LinearLayout linear96 = (LinearLayout) findViewById(R.id.contenedor_boton_enviar);

				linear96.setVisibility(visibilidad);

				// Same separator ID as in case 49, so 51 and 49 both change linea49.
				LinearLayout linear97 = (LinearLayout) findViewById(R.id.linea49);
				linear97.setVisibility(visibilidad);

				// The progress bar is hidden whatever visibilidad says. Sending 51 again with
				// VISIBLE shows the container and separator but does not bring the bar back.
				progressbar.setVisibility(View.GONE);

				bajarScroll();

				break;

			}

		}
	};

}
