/*
 * Vibrates the device for 100 ms whenever a finger touches or moves across the layout's touch
 * area. The touch listener uses the Vibrator fetched in onCreate. The shared utilidades.adview is
 * added to this screen's layout on creation and detached on back or destroy, so other screens can
 * reuse it.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class vibrador extends Activity
{
    private static final String TAG = "********* Vibrador";
    String strtmp;
    LinearLayout linearlayout_para_adview;
    TextView textview;
    int version_sdk;
    Vibrator vibrator;

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // The ad view can have only one parent, so it is detached before leaving.
            linearlayout_para_adview.removeView(utilidades.adview);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onDestroy()
    {
        linearlayout_para_adview.removeView(utilidades.adview);
        super.onDestroy();
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        version_sdk=Integer.parseInt(Build.VERSION.SDK);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vibrador);
        linearlayout_para_adview=(LinearLayout) findViewById(R.id.linearlayout_para_adview);
        linearlayout_para_adview.addView(utilidades.adview);
        View vibradorview=findViewById(R.id.vibrador_layout);
        PantallaOnTouchListener l=new PantallaOnTouchListener();
        // Touches anywhere in vibrador_layout go to the listener below.
        vibradorview.setOnTouchListener(l);
        vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
    }

    class PantallaOnTouchListener implements View.OnTouchListener
    {
        public boolean onTouch(View o, MotionEvent touchEvent)
        {
            switch (touchEvent.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // Each down starts a 100 ms vibration; every ACTION_MOVE starts another, so
                    // dragging keeps buzzing until the finger lifts.
                    vibrator.vibrate(100);
                    break;

                case MotionEvent.ACTION_MOVE:
                    vibrator.vibrate(100);
                    break;

                case MotionEvent.ACTION_UP:
                    break;

            }
            // Returning true consumes the touch, which is what keeps MOVE and UP events coming for
            // this gesture.
            return true;
        }
    }

    private View.OnClickListener ClickVibradorListener=new View.OnClickListener()
    {
		@Override
		public void onClick(View v)
		{
            vibrator.vibrate(500);
		}
	};
}
