/*
 * Toggles the camera flash between torch and off from one button, and shows the current flash mode
 * and the modes the device supports. The camera and the ad view are static fields on utilidades
 * shared with other screens. onCreate opens the camera only if nothing has opened it yet, and it
 * attaches the shared ad view. The back key and onDestroy detach that ad view again. The click
 * listener reads and writes the same camera's parameters.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class Flash extends Activity {

	Button boton_flash_click;
	Drawable flashEncendido;
	Drawable flashApagado;
	TextView textview,textview_flash_mode;
    String strtmp;
	int version_sdk;
	IntentFilter i;
	AudioManager am;
    private PreviewFlash preview;
	VolumenView volumenview;
	LinearLayout linearlayout_para_adview;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A view can have only one parent, so the shared ad view is detached here before the
		// activity closes; another screen can then add it to its own layout.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
              linearlayout_para_adview.removeView(utilidades.adview);
		}
		return super.onKeyDown(keyCode, event);
    }

	 /**
	  * Only the two states torch and off are toggled. Any other mode, or a null mode, falls
	  * through both branches, so the button and the text stay unchanged. The text shows the mode
	  * stored in the parameters object just written, not a value read back from the camera.
	  */
	 private View.OnClickListener ClickFlashListener=new View.OnClickListener(){
		 public void onClick(View v){
  	   	   Camera.Parameters param=null;
	       param=utilidades.camara.getParameters();

           if("torch".equals(param.getFlashMode())){
		       boton_flash_click.setBackgroundDrawable(flashApagado);
		       param.set("flash-mode","off");
    	       param.set("camera-id", 1);
    	       param.setFlashMode("off");
    	       utilidades.camara.setParameters(param);
		       textview_flash_mode.setText(param.getFlashMode());
           }else if("off".equals(param.getFlashMode())){
               boton_flash_click.setBackgroundDrawable(flashEncendido);
               param.set("flash-mode","torch");
    	       param.set("camera-id", 1);
    	       param.setFlashMode("torch");
    	       utilidades.camara.setParameters(param);
		       textview_flash_mode.setText(param.getFlashMode());
           }
   	   }
     };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// The API level read here gates both mode displays below: at level 5 or higher the real
    	// values are shown, and below that a yellow "***" is shown.
    	version_sdk=Integer.parseInt(Build.VERSION.SDK);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  // esta linea es la que hace que no salga la barra de titulo
        setContentView(R.layout.flash);

    	// The camera is opened only when no other screen has opened it, so it is never opened a
    	// second time.
    	if (utilidades.camara == null){
 		   utilidades.camara = Camera.open();
 		}
        preview=new PreviewFlash(this);
        ((FrameLayout) findViewById(R.id.preview)).addView(preview);

  	   textview_flash_mode=(TextView)findViewById(R.id.flash_texto_flash_mode);
  	   flashEncendido=getResources().getDrawable(R.drawable.icono_flash_encendido_grande);
  	   flashApagado=getResources().getDrawable(R.drawable.icono_flash_c_grande);

		linearlayout_para_adview=(LinearLayout)findViewById(R.id.linearlayout_para_adview);
		linearlayout_para_adview.addView(utilidades.adview);

  	   boton_flash_click=(Button)findViewById(R.id.flash_boton_flash);
  	   boton_flash_click.setOnClickListener(ClickFlashListener);

       IntentFilter i=new IntentFilter();
	   i.addAction("android.intent.action.HEADSET_PLUG");
	   i.addAction("android.intent.action.MEDIA_BUTTON");

       // The mode can be null, and the display below shows the not-supported string in that case.
       String modoFlash=utilidades.camara.getParameters().getFlashMode();

       if(modoFlash!=null && modoFlash.equals("off")){}
       if(modoFlash!=null && modoFlash.equals("on")){}
       if(modoFlash!=null && modoFlash.equals("red-eye")){}
       if(modoFlash!=null && modoFlash.equals("torch")){}
       if(modoFlash!=null && modoFlash.equals("auto")){}

       // The first else binds to the inner null check and the braced else binds to the version
       // check, so a null mode on level 5 or higher shows the not-supported string.
       if(version_sdk>=5) if(modoFlash!=null) textview_flash_mode.setText(modoFlash);
	                      else                textview_flash_mode.setText(getString(R.string.no_soportado));
       else {
    	    textview_flash_mode.setTextColor(Color.YELLOW);
    	    textview_flash_mode.setText("***");
       }

        // The counter lets the first mode be written without a leading newline, so ["off","torch"]
        // becomes "off\ntorch".
        int contador=0;
        String texto="";
        textview=(TextView)findViewById(R.id.flash_texto_supported_flash_modes);
            if(version_sdk>=5) {
                        List<String> supportedflashmodes = null;
                        try{
                            // A failure here is only logged; the list stays null and is handled
                            // like an empty list.
                            supportedflashmodes = utilidades.camara.getParameters().getSupportedFlashModes();
                        }catch(Exception e){
                            Log.e("ERROR","getSupportedFlashModes");
                        }
                        if(supportedflashmodes != null)
                        {
                            for (String tmp : supportedflashmodes) {
                                if(contador==0)
                                    texto = tmp;
                                else
                                    texto += "\n" + tmp;
                                contador++;
                            }
                        }
                        // A null or empty list leaves the counter at zero and shows a red "----".
                        if(contador!=0) textview.setText(texto);
                        else                  {
                                  textview.setTextColor(Color.RED);
                                  textview.setText("----");
                                  }
           }
           else  {
                  textview.setTextColor(Color.YELLOW);
  	              textview.setText("***");
  	               }


    }

    @Override
    protected void onResume() {
    	super.onResume();
 	}

    @Override
	protected void onPause() {
		super.onPause();
	}

    @Override
	protected void onStop(){
		super.onStop();
	}

    @Override
	protected void onDestroy(){
    	// The shared ad view is detached so that the next screen can add it to its own layout.
    	linearlayout_para_adview.removeView(utilidades.adview);
    	super.onDestroy();
	}
    private static final String TAG="********* flash";
}
