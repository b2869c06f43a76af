/*
 * Shows the carrier frequency ranges of the device's infrared emitter. On API 19 or later,
 * onCreate queries ConsumerIrManager and lists each range as "min - max Hz". A missing emitter or
 * a failed query shows red "----", and older platforms show yellow "***". The shared ad view from
 * utilidades is attached in onResume and detached in onPause.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.ConsumerIrManager;
import android.hardware.ConsumerIrManager.CarrierFrequencyRange;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class infrarrojos extends Activity {
    private static final String TAG = "********* infrarrojos";
    TextView textview;
    int version_sdk;
    static LinearLayout linearlayout_para_adview;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        version_sdk = Integer.parseInt(android.os.Build.VERSION.SDK);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.infrarrojos);
        context=this;
        ConsumerIrManager im = null;
        CarrierFrequencyRange[] carrier_frequencies = null;
        // ConsumerIrManager only exists from API level 19, so earlier platforms skip the query.
        if (version_sdk >= 19) {
            //inicializar el ConsumerIrManager
            im = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
            //obtiene rangos de frecuencia si el dispositivo tiene emisor de Ir
            try {
                // Frequencies are read only when an emitter exists; an exception leaves
                // carrier_frequencies null, which leads to the red "----" below.
                if (im.hasIrEmitter()) {
                    carrier_frequencies = im.getCarrierFrequencies();
                }
            } catch (Exception e) {
                Log.e("ERROR", "getCarrierFrequencies");
            }
        }

        //Muestra los rangos de frecuencia
        textview = (TextView) findViewById(R.id.infrarrojos_rangos_frecuencia);
        String texto="";
        if (version_sdk >= 19) {
            if (im != null && im.hasIrEmitter() && carrier_frequencies != null) {
                // One line per range: a range of 30000 to 60000 produces "30000 - 60000 Hz".
                for (CarrierFrequencyRange range : carrier_frequencies) {
                    texto += String.format("%d - %d Hz\n",
                            range.getMinFrequency(), range.getMaxFrequency());
                }
                textview.setText(texto);
            } else {
                textview.setTextColor(Color.RED);
                textview.setText("----");
            }
        }else{
            textview.setTextColor(Color.YELLOW);
            textview.setText("***");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached on every resume and detached on every pause, because the ad view is one shared
        // instance and can have only one parent at a time.
        linearlayout_para_adview = (LinearLayout)findViewById(R.id.linearlayout_para_adview);
        linearlayout_para_adview.addView(utilidades.adview);
    }

    @Override
    protected void onPause() {
        super.onPause();
        linearlayout_para_adview.removeView(utilidades.adview);
        linearlayout_para_adview = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
