/*
 * Shows the radio layout with no title bar and lends it the single ad view held in
 * utilidades.adview. The view is added to this screen's container in onCreate and removed on Back
 * and in onDestroy, because an Android view can have only one parent and another screen must be
 * able to add it next.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;

public class radio extends Activity {

	private static final String TAG = "********* Radio";
	int version_sdk;	
	LinearLayout linearlayout_para_adview;	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			linearlayout_para_adview.removeView(utilidades.adview); 
		}
		return super.onKeyDown(keyCode, event);
	}
	
    @Override
    protected void onDestroy() {
		linearlayout_para_adview.removeView(utilidades.adview);
		super.onDestroy();	
    }	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	version_sdk = Integer.parseInt(Build.VERSION.SDK);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);        
        setContentView(R.layout.radio);
		linearlayout_para_adview = (LinearLayout) findViewById(R.id.linearlayout_para_adview); 
		linearlayout_para_adview.addView(utilidades.adview);
    }
}
