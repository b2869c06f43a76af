/*
 * Shows a live preview of one device camera and fills one text row per camera property. The Intent
 * extra "principal" selects the rear camera when true and the front one when false. onCreate opens
 * that camera into the shared field utilidades.camara, builds a DatosCamara after that assignment,
 * adds the shared ad view and the preview view, then writes every row. Each row ends in one of
 * three states: the value; a red "----" or the not-supported string when the value is absent or
 * holds its marker; or a yellow "***" when the running API level is below the level the property
 * needs. onPause releases the camera and onResume opens it again, while the back key and onDestroy
 * detach the shared ad view.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Screen started with a boolean extra "principal". The extras bundle is read without a null check,
 * so the starting Intent has to carry extras.
 */
public class camara extends Activity {
	
	/**
	 * Preview view placed into the FrameLayout with id preview; it is built once in onCreate,
	 * after the camera is open.
	 */
	private PreviewCamaraPrincipal preview;
	/**
	 * True for the rear camera, false for the front one. onResume reads it so that a reopen after
	 * a pause picks the same camera that onCreate picked.
	 */
	boolean camara_principal;
	/**
	 * Platform API level, parsed at the start of onCreate. Every property row and both
	 * camera-opening paths compare against it to choose between a real value and the yellow "***"
	 * marker.
	 */
	int version_sdk;
	/**
	 * Status icon, set to the ok drawable in onCreate. Being static, it is shared by every
	 * instance of this activity and keeps its reference after the activity ends.
	 */
	static ImageView imagenestado;
	/**
	 * Screen rotation as returned by Display.getRotation(), one of the Surface.ROTATION_* values.
	 * It stays -1 until onCreate sets it, and onCreate always sets it before the preview view is
	 * built. Below API 8 it is set to 0.
	 */
	static int orientacionDeLaPantalla = -1;
    /**
     * Container for the shared utilidades.adview. A view can have only one parent, so this
     * activity adds the ad view in onCreate and removes it again when leaving.
     */
    LinearLayout linearlayout_para_adview;
	
	private static final String TAG = "********* Camara";

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, the ad view is detached before the superclass finishes the activity. The shared
		// view then has no parent left when another screen adds it.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
             linearlayout_para_adview.removeView(utilidades.adview);    
		}

		return super.onKeyDown(keyCode, event);
	}
    
    @Override
	protected void onDestroy() {
         // Detaches the ad view again for exits that don't go through the back key; this runs
         // before super.onDestroy.
         linearlayout_para_adview.removeView(utilidades.adview);
		super.onDestroy();
	}
    
    @Override
	protected void onPause() {
		
    	// Frees the camera for other apps when the activity leaves the foreground. The shared
    	// field is nulled so nothing keeps using a released handle. The camera is opened in
    	// onCreate and opened again in onResume after a pause.
    	if (utilidades.camara != null) {
    		utilidades.camara.release();
    		utilidades.camara = null;
    	}
		super.onPause();
	}

    @Override
	protected void onResume() {
		super.onResume();
		// Right after onCreate the field is already set, so this opens a camera only when onPause
		// has released one. The rule matches onCreate: the default camera for the rear screen or
		// below API 9, where Camera.open(int) does not exist, and otherwise the front camera's id.
		if (utilidades.camara == null) {
			if (camara_principal || version_sdk < 9) {
				utilidades.camara = Camera.open();
			} else {
				utilidades.camara = Camera.open(idCamaraFrontal());
			}
		}
	}

	/**
	 * Scans camera ids from 0 to getNumberOfCameras()-1, reusing one CameraInfo, and returns the
	 * first id whose facing is front. Example: with id 0 facing back and id 1 facing front, it
	 * returns 1. If no camera faces front, the facing constant itself is returned and then used as
	 * a camera id. It needs API 9, and callers reach it only when version_sdk is 9 or more.
	 */
	private int idCamaraFrontal() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				return i;
			}
		}
		return Camera.CameraInfo.CAMERA_FACING_FRONT;
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Build.VERSION.SDK holds the API level as a String, so it is parsed to an int; "10" gives
		// 10.
		version_sdk = Integer.parseInt(Build.VERSION.SDK);
	    super.onCreate(savedInstanceState);
	       
	    // requestWindowFeature has to run before setContentView, or the platform throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.camara);
        
        Bundle bu = getIntent().getExtras();         
        camara_principal = bu.getBoolean("principal");
              
        TextView tv = (TextView) findViewById(R.id.camara);
        
        // The camera is opened in both branches below before this is constructed, so it is never
        // null further down.
        DatosCamara datoscamara = null;
        
        // The rear screen uses Camera.open() with no id. The front screen uses the scanned front
        // id on API 9 and up, and below that falls back to Camera.open(), so it shows the default
        // camera.
        if (camara_principal) {
              tv.setText(getString(R.string.camara_principal));
              utilidades.camara = Camera.open();
              datoscamara = new DatosCamara();
        } else {
            tv.setText(getString(R.string.camara_secundaria));
            if (version_sdk >= 9) {
               utilidades.camara = Camera.open(idCamaraFrontal());
            } else {
               utilidades.camara = Camera.open();
            }
            datoscamara = new DatosCamara();
        }
        
      	imagenestado = (ImageView) findViewById(R.id.icono_camara_estado);
      	imagenestado.setImageResource(R.drawable.ok); 	    
      	
        linearlayout_para_adview = (LinearLayout)findViewById(R.id.linearlayout_para_adview);
        // addView throws if the ad view still has a parent. That is why onKeyDown and onDestroy
        // remove it.
        linearlayout_para_adview.addView(utilidades.adview);  	

        Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // getRotation exists from API 8 on; below that, 0 stands for the natural orientation.
        if (version_sdk >= 8) {
            orientacionDeLaPantalla = display.getRotation();
        } else {
        	orientacionDeLaPantalla = 0;
        }
         	                    
        // Created only after the camera has been opened and the rotation has been stored.
        preview = new PreviewCamaraPrincipal(this);
        ((FrameLayout) findViewById(R.id.preview)).addView(preview);
        
        // Camera.open() returns null when the device has no back-facing camera. In that case none
        // of the rows below are written, and each keeps the text the layout gives it.
        if (utilidades.camara != null) {
        	           
        	// ANTIBANDING
           
           tv = (TextView) findViewById(R.id.camara_texto_antibanding);
           // String properties need API 5. A null value shows the not-supported string in the
           // default color instead of red.
           if (version_sdk >= 5) {
              if (datoscamara.antibanding != null) {
            	  tv.setText(datoscamara.antibanding);
              } else {
            	  String texto = getString(R.string.no_soportado);
            	  tv.setText(texto);
              }
           } else {
        	   tv.setTextColor(Color.YELLOW);
        	   tv.setText("***");
           }
           
           // AUTO EXPOSURE LOCK
           
           tv = (TextView) findViewById(R.id.camara_texto_auto_exposure_lock);
           // The lock state is printed as "true" or "false" only when its support flag is set.
           // Otherwise the row shows the not-supported string. The row needs API 14.
           if (version_sdk >= 14) { 
             if (datoscamara.isautoexposurelocksupported) {
           	  tv.setText(Boolean.toString(datoscamara.autoexposurelock));
             } else {
          	  String texto = getString(R.string.no_soportado);
          	  tv.setText(texto);
             }
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }
           
           // AUTO WHITE BALANCE LOCK
           
           tv = (TextView) findViewById(R.id.camara_texto_auto_white_balance_lock);
           if (version_sdk >= 14) { 
             if (datoscamara.isautowhitebalancelocksupported) {
           	  tv.setText(Boolean.toString(datoscamara.autowhitebalancelock));
             } else {
          	  String texto = getString(R.string.no_soportado);
          	  tv.setText(texto);
             }
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }
           
           // COLOR EFFECT
           
           tv = (TextView) findViewById(R.id.camara_texto_color_effect);
           if (version_sdk >= 5) { 
             if (datoscamara.coloreffect != null) {
           	  tv.setText(datoscamara.coloreffect);
             } else {
          	  String texto = getString(R.string.no_soportado);
          	  tv.setText(texto);
             }
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }
           
           // EXPOSURE COMPENSATION
           
           tv = (TextView) findViewById(R.id.camara_texto_exposure_compensation);
           if (version_sdk >= 8) { 
             // Numeric rows treat -1 as the missing marker and show a red "----" for it.
             if (datoscamara.exposurecompensation != -1) {
           	  tv.setText(Integer.toString(datoscamara.exposurecompensation));
             } else {
           	  tv.setTextColor(Color.RED);
           	  tv.setText("----");
             }
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }
           
           // EXPOSURE COMPENSATION STEP
           
           tv = (TextView) findViewById(R.id.camara_texto_exposure_compensation_step);
           if (version_sdk >= 8) { 
             if (datoscamara.exposurecompensationstep != -1) {
           	  tv.setText(Float.toString(datoscamara.exposurecompensationstep));
             } else {
           	  tv.setTextColor(Color.RED);
           	  tv.setText("----");
             }
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }
           
           // FLASH MODE
           
           tv = (TextView) findViewById(R.id.camara_texto_flash_mode);
           if (version_sdk >= 5) { 
             if (datoscamara.flashmode != null) {
           	  tv.setText(datoscamara.flashmode);
             } else {
          	  String texto = getString(R.string.no_soportado);
          	  tv.setText(texto);
             }
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }
           
           // FOCAL LENGTH
           
           tv = (TextView) findViewById(R.id.camara_texto_focal_length);
           if (version_sdk >= 8) { 
             // The focal length is a float. Any value other than -1, for example 4.2, is printed
             // as "4.2".
             if (datoscamara.focallength != -1) {
           	  tv.setText(Float.toString(datoscamara.focallength));
             } else {
           	  tv.setTextColor(Color.RED);
           	  tv.setText("----");
             }
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }
           
           // MAX NUM FOCUS AREAS
           
           tv = (TextView) findViewById(R.id.camara_texto_max_focus_areas);
           if (version_sdk >= 14) {  
             // Besides filling this row, the maximum count also decides whether the focus areas
             // row further down lists any areas.
             if (datoscamara.maxnumfocusareas != -1) {
           	  tv.setText(Integer.toString(datoscamara.maxnumfocusareas));
             } else {
           	  tv.setTextColor(Color.RED);
           	  tv.setText("----");
             }
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }
           
           // FOCUS AREAS
           
           tv = (TextView) findViewById(R.id.camara_texto_focus_areas);
           if (version_sdk >= 9) { 
             // The gate is API 9, but the areas are listed only when the maximum count is
             // positive. Each area becomes "(left,right,top,bottom) weight" on its own line, with
             // a newline after the last one. Example: left -100, right 100, top -50, bottom 50 and
             // weight 1 give "(-100,100,-50,50) 1\n". The order puts right before top.
             if (datoscamara.maxnumfocusareas > 0) {	 
        	   String cadenaaux="";
        	   
        	   if (datoscamara.focusareas != null) {
        		if (datoscamara.focusareas != null) {
                 for (Camera.Area area : datoscamara.focusareas) {
            	   cadenaaux = cadenaaux + "("+area.rect.left+","+area.rect.right+","+area.rect.top+","+area.rect.bottom+") "+area.weight+"\n";              
                 }
                 tv.setText(cadenaaux);
           	   } else {
                  tv.setTextColor(Color.RED);
                  tv.setText("----");
           	   }
        	  } else {
                 tv.setTextColor(Color.RED);
                 tv.setText("----");
        	  }
             } else {
               tv.setTextColor(Color.RED);
               tv.setText("----");
             }
           } else {
             tv.setTextColor(Color.YELLOW);
	         tv.setText("***");
           } 
                    
           // FOCUS DISTANCES
           
           tv = (TextView) findViewById(R.id.camara_texto_focus_distances);
           if (version_sdk >= 9) { 
             // Near, optimum and far distances, shown only when none of the three is -1. The far
             // distance can be infinite, which prints as "Infinity", for example
             // "0.1,1.2,Infinity".
             if ((datoscamara.focusdistances[0] != -1) && (datoscamara.focusdistances[1] != -1) && (datoscamara.focusdistances[2] != -1)) {    	       
           	  tv.setText(datoscamara.focusdistances[0]+","+datoscamara.focusdistances[1]+","+datoscamara.focusdistances[2]);
             } else {
          	  tv.setTextColor(Color.RED);
          	  tv.setText("----");
             }
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }
           
           // FOCUS MODE
           
           tv = (TextView) findViewById(R.id.camara_texto_focus_mode);
           if (version_sdk >= 5) { 
             // A null focus mode gives a red "----", unlike the other string rows, which show the
             // not-supported string.
             if (datoscamara.focusmode != null) {
           	  tv.setText(datoscamara.focusmode);
             } else {
           	  tv.setTextColor(Color.RED);
               tv.setText("----");
             }
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }
           
           // HORIZONTAL VIEW ANGLE
           
           tv = (TextView) findViewById(R.id.camara_texto_horizontal_view_angle);
           if (version_sdk >= 8) { 
             // View angles use -1000 as the missing marker, not -1, and are printed with a degree
             // sign; 54.8 shows "54.8°".
             if (datoscamara.horizontalviewangle != -1000) {            
           	  tv.setText(Float.toString(datoscamara.horizontalviewangle)+"°");
             } else {
           	  tv.setTextColor(Color.RED);
               tv.setText("----");
             }
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }
           
           // JPEG QUALITY
           
           tv = (TextView) findViewById(R.id.camara_texto_jpeg_quality);
           if (version_sdk >= 5) { 
             // The quality is printed with a percent sign; 85 shows "85%". The thumbnail row below
             // follows the same rule.
             if (datoscamara.jpegquality != -1) {
           	  tv.setText(Integer.toString(datoscamara.jpegquality)+"%");
             } else {
           	  tv.setTextColor(Color.RED);
               tv.setText("----");
             }
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }   
           
           // JPEG THUMBNAIL QUALITY
           
           tv = (TextView) findViewById(R.id.camara_texto_jpeg_thumbnail_quality);
           if (version_sdk >= 5) { 
             if (datoscamara.jpegthumbnailquality != -1) {
           	  tv.setText(Integer.toString(datoscamara.jpegthumbnailquality)+"%");
             } else {
           	  tv.setTextColor(Color.RED);
               tv.setText("----");
             }
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           } 
           
           // JPEG THUMBNAIL SIZE
           
           tv = (TextView) findViewById(R.id.camara_texto_jpeg_thumbnail_size);
           if (version_sdk >= 5) { 
             // A null size object means missing. Otherwise the row shows "widthxheight", for
             // example "320x240".
             if (datoscamara.jpegthumbnailsize != null) {
           	   tv.setText(Integer.toString(datoscamara.jpegthumbnailsize.width)+"x"+Integer.toString(datoscamara.jpegthumbnailsize.height));
             } else {
           	  tv.setTextColor(Color.RED);
               tv.setText("----");
             }
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }  
           
           // MAX EXPOSURE COMPENSATION
           
           tv = (TextView) findViewById(R.id.camara_texto_max_exposure_compensation);
           if (version_sdk >= 8) { 
             if (datoscamara.maxexposurecompensation != -1) {
           	  tv.setText(Integer.toString(datoscamara.maxexposurecompensation));
             } else {
           	  tv.setTextColor(Color.RED);
               tv.setText("----");
             }
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }  
           
           // MAX NUM DETECTED FACES
           
           tv = (TextView) findViewById(R.id.camara_texto_max_num_detected_faces);
           if (version_sdk >= 14) {
             // The face and metering-area counts test for a value greater than 0 rather than for
             // -1, so a count of 0 also shows red.
             if (datoscamara.maxnumdetectedfaces > 0) {
           	  tv.setText(Integer.toString(datoscamara.maxnumdetectedfaces));
             } else {
           	  tv.setTextColor(Color.RED);
               tv.setText("----");
             }
           } else {
             tv.setTextColor(Color.YELLOW);
	         tv.setText("***");
           }           
           
           // MAX NUM METERING AREAS
           
           tv = (TextView) findViewById(R.id.camara_texto_max_num_metering_areas);
           if (version_sdk >= 14) { 
             if (datoscamara.maxnummeteringareas > 0 ) {
        	  tv.setText(Integer.toString(datoscamara.maxnummeteringareas));
             } else {
        	  tv.setTextColor(Color.RED);
        	  tv.setText("----");
             }
           } else {
             tv.setTextColor(Color.YELLOW);
	         tv.setText("***");
           } 
           
           // MAX ZOOM
           
           tv = (TextView) findViewById(R.id.camara_texto_max_zoom);
           if (version_sdk >= 8) {
             if (datoscamara.maxzoom != -1) {
               // The stored value is printed as it is, with an "x" appended; 30 shows "30x".
               tv.setText(Integer.toString(datoscamara.maxzoom)+"x");
             } else {
           	  tv.setTextColor(Color.RED);
               tv.setText("----");
             }
           } else {
             tv.setTextColor(Color.YELLOW);
	         tv.setText("***");
           }   
           
           // METERING AREAS
           
           tv = (TextView) findViewById(R.id.camara_texto_metering_areas);
           if (version_sdk >= 14) {
             // Areas are listed only when the maximum count is positive and the list is non-null.
             // They use the same "(left,right,top,bottom) weight" lines as the focus areas.
             if ((datoscamara.maxnummeteringareas > 0) && (datoscamara.meteringareas != null)) {
         	  String cadenaaux="";
        	  for (Camera.Area area : datoscamara.meteringareas) {
        		cadenaaux = cadenaaux + "("+area.rect.left+","+area.rect.right+","+area.rect.top+","+area.rect.bottom+") "+area.weight+"\n";                     
              }
              tv.setText(cadenaaux);
             } else {
         	  tv.setTextColor(Color.RED);
         	  tv.setText("----");
             }
           } else {
             tv.setTextColor(Color.YELLOW);
	         tv.setText("***");
           }
           
           // MIN EXPOSURE COMPENSATION
           
           tv = (TextView) findViewById(R.id.camara_texto_min_exposure_compensation);
           if (version_sdk >= 8) {
             if (datoscamara.minexposurecompensation != -1) {
               tv.setText(Integer.toString(datoscamara.minexposurecompensation));
             } else {
            	tv.setTextColor(Color.RED);
          	    tv.setText("----");
             }
           } else {
          	 tv.setTextColor(Color.YELLOW);
     	     tv.setText("***");
           }
           
           // PICTURE FORMAT
           
           String cadenaaux="";
           // Maps known ImageFormat codes to their names. Any other code gives "----", and the row
           // is turned red here, before the text is written below. This row has no API-level gate.
           switch (datoscamara.pictureformat) {
             case ImageFormat.JPEG: cadenaaux="JPEG";
                                    break;  
                                    
             case ImageFormat.NV16: cadenaaux="NV16";
                                    break; 
                                    
             case ImageFormat.NV21: cadenaaux="NV21";
                                    break;  
                                    
             case ImageFormat.RGB_565: cadenaaux="RGB_565";
                                       break; 
                                       
             case ImageFormat.YUY2: cadenaaux="YUY2";
                                    break;  
                                    
             case ImageFormat.YV12: cadenaaux="YV12";
                                    break;  
                                       
             default:                cadenaaux="----";
             	                     ((TextView) findViewById(R.id.camara_texto_picture_format)).setTextColor(Color.RED);
             	                     break;                                                                                                                                                                                                         	                               
		   }
           
           TextView tv1 = (TextView) findViewById(R.id.camara_texto_picture_format);
           tv1.setText(cadenaaux);
           
           // PICTURE SIZE
           
           tv = (TextView) findViewById(R.id.camara_texto_picture_size);
           // This row has no API-level gate. It appends the text that utilidades.SacaMegapixels
           // returns for the same width and height.
           if (datoscamara.picturesize != null) {
               tv.setText(Integer.toString(datoscamara.picturesize.width)+"x"+Integer.toString(datoscamara.picturesize.height)
            		      +" "+utilidades.SacaMegapixels(datoscamara.picturesize.width,datoscamara.picturesize.height));
            } else {
               tv.setTextColor(Color.RED);
               tv.setText("----");
            }
           
           // PREFERRED PREVIEW SIZE FOR VIDEO
           
           if (version_sdk >= 11) {   
        	   tv = (TextView) findViewById(R.id.camara_texto_preferred_preview_size_for_video);
               if (datoscamara.preferredpreviewsizeforvideo != null) {
                   tv.setText(Integer.toString(datoscamara.preferredpreviewsizeforvideo.width)+"x"+Integer.toString(datoscamara.preferredpreviewsizeforvideo.height)
                		      +" "+utilidades.SacaMegapixels(datoscamara.preferredpreviewsizeforvideo.width,datoscamara.preferredpreviewsizeforvideo.height));
                } else {
                   tv.setTextColor(Color.RED);
                   tv.setText("----");
                }  
           } else {
              tv = (TextView) findViewById(R.id.camara_texto_preferred_preview_size_for_video);
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }
           
           // PREVIEW FORMAT 
           
           cadenaaux="";
           // Same mapping as the picture format. An unknown code turns this row red before its
           // text is set.
           switch (datoscamara.previewformat) {
             case ImageFormat.JPEG: cadenaaux="JPEG";
                                    break;  
                                    
             case ImageFormat.NV16: cadenaaux="NV16";
                                    break; 
                                    
             case ImageFormat.NV21: cadenaaux="NV21";
                                    break;  
                                    
             case ImageFormat.RGB_565: cadenaaux="RGB_565";
                                       break; 
                                       
             case ImageFormat.YUY2: cadenaaux="YUY2";
                                    break;  
                                    
             case ImageFormat.YV12: cadenaaux="YV12";
                                    break;  
                                       
             default:                cadenaaux="----";
                                     ((TextView) findViewById(R.id.camara_texto_preview_format)).setTextColor(Color.RED);
                                     break;                                                                                                                                                                                                                         	                               
		   }
           
           tv = (TextView) findViewById(R.id.camara_texto_preview_format);
           tv.setText(cadenaaux);
           
           // PREVIEW FPS RANGE
           if (version_sdk >= 11) {
        	   tv = (TextView) findViewById(R.id.camara_texto_preview_fps_range);
               
               // Both ends must differ from -1. The camera reports fps scaled by 1000, and integer
               // division keeps whole fps: 15000 and 30000 show "15-30 fps", and 7500 drops to 7.
               if ((datoscamara.previewfpsrange[0] != -1) && (datoscamara.previewfpsrange[1] != -1)) {
            	  tv.setText(datoscamara.previewfpsrange[0]/1000+"-"+datoscamara.previewfpsrange[1]/1000+" fps");
               } else {
                  tv.setTextColor(Color.RED);
                  tv.setText("----");
               }
           } else {
        	   tv = (TextView) findViewById(R.id.camara_texto_preview_fps_range);
               tv.setTextColor(Color.YELLOW);
    	       tv.setText("***");	   
           }
           
           // PREVIEW SIZE
           
           tv = (TextView) findViewById(R.id.camara_texto_preview_size);
           // Not gated by API level; a null size gives a red "----".
           if (datoscamara.previewsize != null) {
        	  tv.setText(Integer.toString(datoscamara.previewsize.width)+"x"+Integer.toString(datoscamara.previewsize.height));
           } else {
        	   tv.setTextColor(Color.RED);
        	   tv.setText("----"); 
           }
           
           // SCENE MODE
           
           tv = (TextView) findViewById(R.id.camara_texto_scene_mode);
           if (version_sdk >= 5) { 
             if (datoscamara.scenemode != null) {
           	   tv.setText(datoscamara.scenemode);
             } else {
          	   String texto = getString(R.string.no_soportado);
          	   tv.setText(texto);
             }
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }           
            
           // VERTICAL VIEW ANGLE
           
           tv = (TextView) findViewById(R.id.camara_texto_vertical_view_angle);
           if (version_sdk >= 8) { 
             if (datoscamara.verticalviewangle != -1000) {           	    
              tv.setText(Float.toString(datoscamara.verticalviewangle)+"°");
             } else {
           	  tv.setTextColor(Color.RED);
         	  tv.setText("----");
             }
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }
           
           // WHITE BALANCE
           
           tv = (TextView) findViewById(R.id.camara_texto_white_balance);
           if (version_sdk >= 5) {
             if (datoscamara.whitebalance != null) {
              tv.setText(datoscamara.whitebalance);
             } else {
          	  String texto = getString(R.string.no_soportado);
          	  tv.setText(texto);
             }
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }
           
           // ZOOM
           
           tv = (TextView) findViewById(R.id.camara_texto_zoom);
           if (version_sdk >= 8) {
             // The current zoom index is printed with an "x" appended, so index 0 shows "0x".
             if (datoscamara.zoom != -1) {
                tv.setText(Integer.toString(datoscamara.zoom)+"x");
             } else {
           	   tv.setTextColor(Color.RED);
               tv.setText("----");
             }
           } else {
             tv.setTextColor(Color.YELLOW);
	         tv.setText("***");
           } 
           
           // IS SMOOTH ZOOM SUPPORTED
           
           tv = (TextView) findViewById(R.id.camara_texto_is_smooth_zoom_supported);
           if (version_sdk >= 8) {
                // The booleans have no missing marker and are printed directly once the API level
                // is 8 or more.
                tv.setText(Boolean.toString(datoscamara.issmoothzoomsupported));
           } else {
             tv.setTextColor(Color.YELLOW);
	         tv.setText("***");
           }  
           
           // IS ZOOM SUPPORTED
           
           tv = (TextView) findViewById(R.id.camara_texto_is_zoom_supported);
           if (version_sdk >= 8) {
                tv.setText(Boolean.toString(datoscamara.iszoomsupported));
           } else {
             tv.setTextColor(Color.YELLOW);
	         tv.setText("***");
           }   
           
           // ZOOM RATIOS (read but not shown)
           
           if (version_sdk >= 8) { 
             if (datoscamara.iszoomsupported) {	
               if (datoscamara.zoomratios != null) {
            	for (int value : datoscamara.zoomratios) {
                }
              }
             } else {
           	    // The ratios have no row, and the is-zoom-supported row already shows false.
             } 
           } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
           }    	       
                             
           // SUPPORTED ANTIBANDING
           
           cadenaaux="";
           // Supported lists put each entry on its own line with no trailing newline. contador
           // counts the entries, so an empty list ends in a red "----" just like a null one.
           // Example: ["auto","50hz"] gives "auto\n50hz".
           int contador=0;
           tv = (TextView) findViewById(R.id.camara_texto_supported_antibanding);
            
           if (version_sdk >= 5) {
             if (datoscamara.supportedantibanding != null) {
              for (String antibanding : datoscamara.supportedantibanding) {
            	  if (contador == 0) {
            	    cadenaaux = antibanding;
            	  } else {
            		cadenaaux = cadenaaux + "\n" + antibanding;  
            	  }
            	  contador++;
                 } 
              if (contador != 0) {
            	tv.setText(cadenaaux);
              } else {	
            	tv.setTextColor(Color.RED);
                tv.setText("----");
              }
             } else {
           	   tv.setTextColor(Color.RED);
               tv.setText("----");
             }
            } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
            }     
            
           // SUPPORTED COLOR EFFECTS
           
           contador=0;
           cadenaaux = "";
           tv = (TextView) findViewById(R.id.camara_texto_supported_color_effects);
            
           if (version_sdk >= 5) {
             if (datoscamara.supportedcoloreffects != null) {
               for (String coloreffect : datoscamara.supportedcoloreffects) {
            	 if (contador ==0) {
            	  cadenaaux = cadenaaux + coloreffect;
            	  contador++;
            	 } else {
          	      cadenaaux = cadenaaux + "\n" + coloreffect;	  
            	 }
               }    
              if (contador != 0) {
            	tv.setText(cadenaaux); 
              } else {
              	tv.setTextColor(Color.RED);
                tv.setText("----");
              }
             } else {
           	   tv.setTextColor(Color.RED);
               tv.setText("----");
             }
            } else {
              tv.setTextColor(Color.YELLOW);
	          tv.setText("***");
            }   
                
            // FLASH MODES
           
            contador=0;
            cadenaaux = "";
            tv = (TextView) findViewById(R.id.camara_texto_supported_flash_modes);
            
            if (version_sdk >= 5) {
             if (datoscamara.supportedflashmodes != null) {
              for (String flashmode : datoscamara.supportedflashmodes) {
               if (contador ==0) {
            	cadenaaux = cadenaaux + flashmode;
            	contador++;
               } else {
          	      cadenaaux = cadenaaux + "\n" + flashmode;	  
               }
              }    
            if (contador != 0) {
          	tv.setText(cadenaaux); 
            } else {
            	tv.setTextColor(Color.RED);
                tv.setText("----");
            }
           } else {
           	   tv.setTextColor(Color.RED);
               tv.setText("----");
           }
          } else {
           tv.setTextColor(Color.YELLOW);
	       tv.setText("***");
          }   
          
          // FOCUS MODES
         
          contador=0;
          cadenaaux = "";
          tv = (TextView) findViewById(R.id.camara_texto_supported_focus_modes);
           
          if (version_sdk >= 5) {
           if (datoscamara.supportedfocusmodes != null) {
            for (String focusmode : datoscamara.supportedfocusmodes) {
             if (contador ==0) {
           	   cadenaaux = cadenaaux + focusmode;
           	   contador++;
             } else {
         	      cadenaaux = cadenaaux + "\n" + focusmode;	  
             }
            }    
           if (contador != 0) {
         	 tv.setText(cadenaaux); 
           } else {
        	   tv.setTextColor(Color.RED);
               tv.setText("----");	   
           }
          } else {
          	   tv.setTextColor(Color.RED);
              tv.setText("----");
          }
         } else {
         tv.setTextColor(Color.YELLOW);
	     tv.setText("***");
         }  
                          
         // SUPPORTED JPEG THUMBNAIL SIZES
         
         contador=0;
         cadenaaux = "";
         tv = (TextView) findViewById(R.id.camara_texto_supported_jpeg_thumbnail_sizes);
          
         // Thumbnail sizes need API 8, unlike the picture and preview size lists, which need API
         // 5. Each size becomes "widthxheight".
         if (version_sdk >= 8) {
          if (datoscamara.supportedjpegthumbnailsizes != null) {
           for (Camera.Size size : datoscamara.supportedjpegthumbnailsizes) {
            if (contador ==0) {
          	  cadenaaux = Integer.toString(size.width)+"x"+Integer.toString(size.height);
            } else {
         	      cadenaaux = cadenaaux + "\n" + Integer.toString(size.width)+"x"+Integer.toString(size.height);	  
            }
            contador++;
           }    
          if (contador != 0) {
        	tv.setText(cadenaaux); 
          } else {
        	  tv.setTextColor(Color.RED);
              tv.setText("----");
          }
         } else {
          	   tv.setTextColor(Color.RED);
             tv.setText("----");
         }
        } else {
         tv.setTextColor(Color.YELLOW);
	     tv.setText("***");
        }   
                 
        // SUPPORTED PICTURE FORMAT
        
        contador=0;
        cadenaaux = "";
        tv = (TextView) findViewById(R.id.camara_texto_supported_picture_formats);
         
        if (version_sdk >= 5) {
         if (datoscamara.supportedpictureformats != null) {
          // Each format code is mapped by name. Unknown codes become "?" in the list and do not
          // turn the row red.
          for (int value : datoscamara.supportedpictureformats) {
           String formato;
           switch (value) {
            case ImageFormat.JPEG: formato="JPEG";
                                    break;  
                                    
            case ImageFormat.NV16: formato="NV16";
                                    break; 
                                    
            case ImageFormat.NV21: formato="NV21";
                                   break;  
                                    
            case ImageFormat.RGB_565: formato="RGB_565";
                                      break; 
                                       
            case ImageFormat.YUY2: formato="YUY2";
                                   break;  
                                    
            case ImageFormat.YV12: formato="YV12";
                                   break;  
                                       
            default:               formato="?";
                                   break;                                                                                                                                                                   
		   }   		    
           if (contador ==0) {
          	 cadenaaux = formato;
           } else {
         	      cadenaaux = cadenaaux + "\n" + formato;	  
           }
           contador++;
          }    
         if (contador != 0) {
        	tv.setText(cadenaaux); 
         } else {
        	 tv.setTextColor(Color.RED);
             tv.setText("----");
         }
        } else {
          	   tv.setTextColor(Color.RED);
              tv.setText("----");
        }
       } else {
         tv.setTextColor(Color.YELLOW);
	     tv.setText("***");
       }        
        
       // SUPPORTED PICTURE SIZE
       
       contador=0;
       cadenaaux = "";
       tv = (TextView) findViewById(R.id.camara_texto_supported_picture_sizes);
          
       if (version_sdk >= 5) {
        if (datoscamara.supportedpicturesizes != null) {
         // Each picture size line also carries the megapixel text from utilidades.SacaMegapixels,
         // for example "2048x1536 " followed by that text.
         for (Camera.Size size : datoscamara.supportedpicturesizes) {
          if (contador ==0) {
        	  cadenaaux = Integer.toString(size.width)+"x"+Integer.toString(size.height)+" "+utilidades.SacaMegapixels(size.width,size.height);
          } else {
        	  cadenaaux = cadenaaux + "\n" + Integer.toString(size.width)+"x"+Integer.toString(size.height)+" "+utilidades.SacaMegapixels(size.width,size.height);	  
          }
          contador++;
         }    
        if (contador != 0) {
      	   tv.setText(cadenaaux); 
        } else {
      	   tv.setTextColor(Color.RED);
           tv.setText("----");
        }
       } else {
           tv.setTextColor(Color.RED);
           tv.setText("----");
       }
      } else {
        tv.setTextColor(Color.YELLOW);
	    tv.setText("***");
      }    
       
     // SUPPORTED PREVIEW FORMAT
      
      contador=0;
      cadenaaux = "";
      tv = (TextView) findViewById(R.id.camara_texto_supported_preview_formats);
       
      if (version_sdk >= 5) {
       if (datoscamara.supportedpreviewformats != null) {
        // Uses the same mapping as the picture format list; unknown codes show "?".
        for (int value : datoscamara.supportedpreviewformats) {
         String formato;
         switch (value) {
          case ImageFormat.JPEG: formato="JPEG";
                                 break;  
                                 
          case ImageFormat.NV16: formato="NV16";
                                 break; 
                                 
          case ImageFormat.NV21: formato="NV21";
                                 break;  
                                 
          case ImageFormat.RGB_565: formato="RGB_565";
                                    break; 
                                    
          case ImageFormat.YUY2: formato="YUY2";
                                 break;  
 
          case ImageFormat.YV12: formato="YV12";
                                 break;  
                                    
          default:               formato="?";
                                 break;                                                                                                                                                                   
		}   		    
        if (contador ==0) {
       	   cadenaaux = formato;
        } else {
       	   cadenaaux = cadenaaux + "\n" + formato;	  
        }
        contador++;
      }    
     if (contador != 0) {
    	tv.setText(cadenaaux); 
     } else {
       	  tv.setTextColor(Color.RED);
          tv.setText("----");
     }
    } else {
          tv.setTextColor(Color.RED);
          tv.setText("----");
    }
   } else {
     tv.setTextColor(Color.YELLOW);
     tv.setText("***");
   }        
     
    // SUPPORTED PREVIEW SIZE
    
    contador=0;
    cadenaaux = "";
    tv = (TextView) findViewById(R.id.camara_texto_supported_preview_sizes);
       
    if (version_sdk >= 5) {
     if (datoscamara.supportedpreviewsizes != null) {
      // Preview sizes are listed as "widthxheight" without megapixel text.
      for (Camera.Size size : datoscamara.supportedpreviewsizes) {
       if (contador ==0) {
     	  cadenaaux = Integer.toString(size.width)+"x"+Integer.toString(size.height);
       } else {
     	      cadenaaux = cadenaaux + "\n" + Integer.toString(size.width)+"x"+Integer.toString(size.height);	  
       }
       contador++;
      }    
    if (contador != 0) {
  	  tv.setText(cadenaaux); 
    } else {
  	  tv.setTextColor(Color.RED);
      tv.setText("----");
    }
   } else {
       tv.setTextColor(Color.RED);
       tv.setText("----");
   }
  } else {
    tv.setTextColor(Color.YELLOW);
    tv.setText("***");
  } 
    
  // SUPPORTED SCENE MODES
    
   contador=0;
   cadenaaux = "";
   tv = (TextView) findViewById(R.id.camara_texto_supported_scene_modes);
      
   if (version_sdk >= 5) {
    if (datoscamara.supportedscenemodes != null) {
     // Scene modes are joined one per line. A null list or an empty list gives a red "----".
     for (String scene : datoscamara.supportedscenemodes) {
      if (contador ==0) {
        	  cadenaaux = scene;
      } else {
        	  cadenaaux = cadenaaux + "\n" + scene;	  
      }
      contador++;
     }    
   if (contador != 0) {
   	   tv.setText(cadenaaux); 
   } else {
   	   tv.setTextColor(Color.RED);
       tv.setText("----");	   
   }
  } else {
      tv.setTextColor(Color.RED);
      tv.setText("----");
  }
 } else {
     tv.setTextColor(Color.YELLOW);
     tv.setText("***");
 }     
     
  // SUPPORTED WHITE BALANCE
   
  contador=0;
  cadenaaux = "";
  tv = (TextView) findViewById(R.id.camara_texto_supported_white_balances);
      
  if (version_sdk >= 5) {
   if (datoscamara.supportedwhitebalance != null) {
    // White balance modes are joined one per line, the same way as the scene modes. This is the
    // last row filled.
    for (String balancewhite : datoscamara.supportedwhitebalance) {
     if (contador ==0) {
       	  cadenaaux = balancewhite;
     } else {
       	  cadenaaux = cadenaaux + "\n" + balancewhite;	  
      }
      contador++;
     }    
    if (contador != 0) {
      	  tv.setText(cadenaaux); 
    } else {
      	  tv.setTextColor(Color.RED);
          tv.setText("----");
    }
    } else {
      	   tv.setTextColor(Color.RED);
           tv.setText("----");
    }
   } else {
         tv.setTextColor(Color.YELLOW);
         tv.setText("***");
   }
 }
	}

}
