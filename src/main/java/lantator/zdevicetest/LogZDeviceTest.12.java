package lantator.zdevicetest;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.widget.TextView;
import java.util.List;

/**
 * Shows the camera parameters of the secondary camera, one text view per parameter.
 */
public class LogZDeviceTest extends Activity implements SensorEventListener, LocationListener, GLSurfaceView.Renderer {

  /**
   * Build.VERSION.SDK is a string, so it is parsed once when the class loads. Every getter below
   * is gated on this level, at 5 or at 8.
   */
  private static final int version_sdk = Integer.parseInt(Build.VERSION.SDK);
  String texto = "";
  TextView textview;
  Camera camara = null;
  /**
   * These fields are shared scratch state, reset at the start of each list section. Calling this
   * method from two threads at once would interleave their text.
   */
  int contador;
  String cadenaaux, previewsize2, pictureformat2, picturesize2, previewformat2, jpegquality2, jpegthumbnailquality2, jpegthumbnailsize2, whitebalance2, scenemode2, coloreffect2,
          focallength2, focusmode2, exposurecompensation2, exposurecompensationstep2, minexposurecompensation2, maxexposurecompensation2, zoomlevel2, issmoothzoomsupportedvalue2,
          iszoomsupportedvalue2, maxzoom2, antibanding2, flashmode2, horizontalviewangle2, verticalviewangle2;
  int intaux, ancho2, alto2;
  List<Camera.Size> supportedpreviewsizes2,supportedpicturesizes2, supportedjpegthumbnailsizes2;
  List<Integer> supportedpictureformats2, supportedpreviewformats2;
  List<String> supportedwhitebalance2,supportedscenemodes2,supportedcoloreffects2,supportedfocusmodes2,supportedantibanding2,supportedflashmodes2;
  boolean iszoomsupported2,issmoothzoomsupported2;

  /*
   * Reads the parameters of the secondary camera and writes each one, with its supported
   * values, into its text view.
   */
  public void obtenerDatosCamaraSecundaria(){
    Camera.Parameters parametros = null;
    // The caller must open the camera into camara before calling this method. It starts out null,
    // and a failure here is not caught, so no view would be filled.
    parametros = camara.getParameters();
    previewsize2 = null;
    previewsize2 = Integer.toString(parametros.getPreviewSize().width)+"x"+Integer.toString(parametros.getPreviewSize().height);
    if(previewsize2==null) previewsize2 = "----";
    // findViewById returns null when the current layout lacks the id. The following setText would
    // then throw, so every id used here must exist in the layout that is set.
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_preview_size);  
    textview.setText(previewsize2);
    
    supportedpreviewsizes2 = null;
    // Any exception from the getter is swallowed and leaves the list null. The view is then set to
    // an empty string rather than to a marker.
    if(version_sdk>=5){
      try{
	supportedpreviewsizes2 = parametros.getSupportedPreviewSizes();
      }catch(Exception e){}                      
    }
    // Resetting texto before each list makes a missing or failed list blank its view rather than
    // repeat the previous section's text.
    texto="";
    if(supportedpreviewsizes2!=null){
      contador=0;
      // The first entry is written without a separator, so entries are joined by single newlines
      // with no leading one. For example, 640x480 and 320x240 give "640x480\n320x240". An empty
      // list leaves the view blank.
      for(Camera.Size tmp:supportedpreviewsizes2){
	if(contador==0) texto = tmp.width+"x"+tmp.height;
	else texto = texto + "\n" + tmp.width+"x"+tmp.height;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_preview_sizes);  
    textview.setText(texto);
    
    intaux = parametros.getPictureFormat();
    // These labels are compile-time constants from two classes. A new case whose value equals an
    // existing one will not compile. A format not listed shows "----" here, but "?" inside the
    // supported lists.
    switch(intaux){
    case PixelFormat.JPEG:pictureformat2 = "JPEG";break;  
    case PixelFormat.RGB_565:pictureformat2 = "RGB_565";break;
    case ImageFormat.NV16:pictureformat2 = "NV16";break;
    case ImageFormat.NV21:pictureformat2 = "NV21";break;
    case ImageFormat.YUY2:pictureformat2 = "YUY2";break;
    case ImageFormat.YV12:pictureformat2 = "YV12";break;
    default:pictureformat2 = "----";break;
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_picture_format);
    textview.setText(pictureformat2);
    
    supportedpictureformats2 = null;
    if(version_sdk>=5){
      try{
	supportedpictureformats2 = parametros.getSupportedPictureFormats();
      }catch(Exception e){}                      
    }
    texto="";
    if(supportedpictureformats2!=null){
      contador=0;
      // Each element is unboxed to int for the switch. A null element in the list would throw
      // here.
      for(int tmp:supportedpictureformats2){
	switch(tmp){
	case PixelFormat.JPEG:cadenaaux = "JPEG";break;
	case PixelFormat.RGB_565:cadenaaux = "RGB_565";break;
	case ImageFormat.NV16:cadenaaux = "NV16";break;
	case ImageFormat.NV21:cadenaaux = "NV21";break;
	case ImageFormat.YUY2:cadenaaux = "YUY2";break;
	case ImageFormat.YV12:cadenaaux = "YV12";break;
	default:cadenaaux = "?";break;
	}
	if(contador==0) texto = cadenaaux;
	else texto = texto + "\n" + cadenaaux;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_picture_formats);
    textview.setText(texto);
    
    picturesize2 = null;
    // Width and height are read into ancho2 and alto2 inside the try. If either read throws, the
    // row shows "----".
    try{
      ancho2 = parametros.getPictureSize().width;
      alto2 = parametros.getPictureSize().height;
      picturesize2 = Integer.toString(ancho2)+"x"+Integer.toString(alto2);
    }catch(Exception e){}
    if(picturesize2==null) picturesize2 = "----";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_picture_size);  
    // The size text is followed by a space and a value from utilidades.SacaMegapixels, computed
    // from a fresh read of the picture size.
    textview.setText(picturesize2+ " " + utilidades.SacaMegapixels(parametros.getPictureSize().width, parametros.getPictureSize().height));
    
    supportedpicturesizes2 = null;
    if(version_sdk>=5){
      try{
	supportedpicturesizes2 = parametros.getSupportedPictureSizes();
      }catch(Exception e){}                      
    }
    texto="";
    if(supportedpicturesizes2!=null){
      contador=0;
      for(Camera.Size tmp:supportedpicturesizes2){
	// Each supported picture size gets the same megapixel suffix as the current size.
	if(contador==0) texto = tmp.width+"x"+tmp.height + " " + utilidades.SacaMegapixels(tmp.width, tmp.height);
	else texto = texto + "\n" + tmp.width+"x"+tmp.height+ " " + utilidades.SacaMegapixels(tmp.width, tmp.height);
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_picture_sizes);  
    textview.setText(texto);
    
    intaux = parametros.getPreviewFormat();
    switch(intaux){
    case PixelFormat.JPEG:previewformat2 = "JPEG";break;
    case PixelFormat.RGB_565:previewformat2 = "RGB_565";break;
    case ImageFormat.NV16:previewformat2 = "NV16";break;
    case ImageFormat.NV21:previewformat2 = "NV21";break;
    case ImageFormat.YUY2:previewformat2 = "YUY2";break;
    case ImageFormat.YV12:previewformat2 = "YV12";break;
    default:previewformat2 = "----";break;
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_preview_format);
    textview.setText(previewformat2);
    
    supportedpreviewformats2 = null;
    if(version_sdk>=5){
      try{
	supportedpreviewformats2 = parametros.getSupportedPreviewFormats();
      }catch(Exception e){}                      
    }
    texto="";
    if(supportedpreviewformats2!=null){
      contador=0;
      for(int tmp:supportedpreviewformats2){
	switch(tmp){
	case PixelFormat.JPEG:cadenaaux = "JPEG";break;
	case PixelFormat.RGB_565:cadenaaux = "RGB_565";break;
	case ImageFormat.NV16:cadenaaux = "NV16";break;
	case ImageFormat.NV21:cadenaaux = "NV21";break;
	case ImageFormat.YUY2:cadenaaux = "YUY2";break;
	case ImageFormat.YV12:cadenaaux = "YV12";break;
	default:cadenaaux = "?";break;
	}
	if(contador==0) texto = cadenaaux;
	else texto = texto + "\n" + cadenaaux;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_preview_formats);
    textview.setText(texto);
    
    // Scalar rows use fixed markers. "***" means the API level is below what the getter needs.
    // "----" means the getter threw or returned null. The mode rows below use "not_supported"
    // instead of "----".
    if(version_sdk>=5){
      jpegquality2=null;
      try{
	jpegquality2 = Integer.toString(parametros.getJpegQuality());
      }catch(Exception e){}
      if(jpegquality2==null) jpegquality2="----";
    }else jpegquality2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_jpeg_quality);
    // "%" is appended to every outcome, so the markers show as "***%" or "----%".
    textview.setText(jpegquality2+"%");
    
    if(version_sdk>=5){
      jpegthumbnailquality2=null;
      try{
	jpegthumbnailquality2 = Integer.toString(parametros.getJpegThumbnailQuality());
      }catch(Exception e){}
      if(jpegthumbnailquality2==null) jpegthumbnailquality2="----";
    }else jpegthumbnailquality2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_jpeg_thumbnail_quality);
    textview.setText(jpegthumbnailquality2+"%");
    
    if(version_sdk>=5){
      jpegthumbnailsize2=null;
      try{
	jpegthumbnailsize2 = Integer.toString(parametros.getJpegThumbnailSize().width)+"x"+Integer.toString(parametros.getJpegThumbnailSize().height);
      }catch(Exception e){}
      if(jpegthumbnailsize2==null) jpegthumbnailsize2="----";
    }else jpegthumbnailsize2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_jpeg_thumbnail_size);
    textview.setText(jpegthumbnailsize2);
    
    supportedjpegthumbnailsizes2 = null;
    // Listing thumbnail sizes needs level 8, while reading the current thumbnail size and quality
    // needs only level 5.
    if(version_sdk>=8){
      try{
	supportedjpegthumbnailsizes2 = parametros.getSupportedJpegThumbnailSizes();
      }catch(Exception e){}                      
    }
    texto="";
    if(supportedjpegthumbnailsizes2!=null){
      contador=0;
      for(Camera.Size tmp:supportedjpegthumbnailsizes2){
	if(contador==0) texto = tmp.width+"x"+tmp.height;
	else texto = texto + "\n" + tmp.width+"x"+tmp.height;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_jpeg_thumbnail_sizes);  
    textview.setText(texto);
    
    if(version_sdk>=5){
      whitebalance2=null;
      try{
	whitebalance2 = parametros.getWhiteBalance();
      }catch(Exception e){}
      if(whitebalance2==null) whitebalance2="not_supported";
    }else whitebalance2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_white_balance);
    textview.setText(whitebalance2);
    
    supportedwhitebalance2 = null;
    if(version_sdk>=5){
      try{
	supportedwhitebalance2 = parametros.getSupportedWhiteBalance();
      }catch(Exception e){}                      
    }
    texto="";
    if(supportedwhitebalance2!=null){
      contador=0;
      for(String tmp:supportedwhitebalance2){
	if(contador==0) texto = tmp;
	else texto = texto + "\n" + tmp;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_white_balances);  
    textview.setText(texto);
    
    if(version_sdk>=5){
      scenemode2=null;
      try{
	scenemode2 = parametros.getSceneMode();
      }catch(Exception e){}
      if(scenemode2==null) scenemode2="not_supported";
    }else scenemode2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_scene_mode);
    textview.setText(scenemode2);
    
    supportedscenemodes2 = null;
    if(version_sdk>=5){
      try{
	supportedscenemodes2 = parametros.getSupportedSceneModes();
      }catch(Exception e){}                      
    }
    texto="";
    if(supportedscenemodes2!=null){
      contador=0;
      for(String tmp:supportedscenemodes2){
	if(contador==0) texto = tmp;
	else texto = texto + "\n" + tmp;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_scene_modes);  
    textview.setText(texto);
    
    if(version_sdk>=5){
      coloreffect2=null;
      try{
	coloreffect2 = parametros.getColorEffect();
      }catch(Exception e){coloreffect2="not_supported";}
      if(coloreffect2==null) coloreffect2="not_supported";
    }else coloreffect2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_color_effect);
    textview.setText(coloreffect2);
    
    supportedcoloreffects2 = null;
    if(version_sdk>=5){
      try{
	supportedcoloreffects2 = parametros.getSupportedColorEffects();
      }catch(Exception e){}                      
    }
    texto="";
    if(supportedcoloreffects2!=null){
      contador=0;
      for(String tmp:supportedcoloreffects2){
	if(contador==0) texto = tmp;
	else texto = texto + "\n" + tmp;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_color_effects);  
    textview.setText(texto);
 
    // Focal length, exposure, zoom and view angles all need level 8 here. On older levels they
    // show "***".
    if(version_sdk>=8){
      focallength2=null;
      try{
	focallength2 = Float.toString(parametros.getFocalLength());
      }catch(Exception e){}
      if(focallength2==null) focallength2="----";
    }else focallength2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_focal_length);
    textview.setText(focallength2);
    
    if(version_sdk>=5){
      focusmode2=null;
      try{
	focusmode2 = parametros.getFocusMode();
      }catch(Exception e){}
      if(focusmode2==null) focusmode2="----";
    }else focusmode2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_focus_mode);
    textview.setText(focusmode2);
    
    supportedfocusmodes2 = null;
    if(version_sdk>=5){
      try{
	supportedfocusmodes2 = parametros.getSupportedFocusModes();
      }catch(Exception e){}                      
    }
    texto="";
    if(supportedfocusmodes2!=null){
      contador=0;
      for(String tmp:supportedfocusmodes2){
	if(contador==0) texto = tmp;
	else texto = texto + "\n" + tmp;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_focus_modes);  
    textview.setText(texto);
    
    if(version_sdk>=8){
      exposurecompensation2=null;
      try{
	exposurecompensation2 = Integer.toString(parametros.getExposureCompensation());
      }catch(Exception e){}
      if(exposurecompensation2==null) exposurecompensation2="----";
    }else exposurecompensation2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_exposure_compensation);
    textview.setText(exposurecompensation2);
    
    if(version_sdk>=8){
      exposurecompensationstep2=null;
      try{
	exposurecompensationstep2 = Float.toString(parametros.getExposureCompensationStep());
      }catch(Exception e){}
      if(exposurecompensationstep2==null) exposurecompensationstep2="----";
    }else exposurecompensationstep2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_exposure_compensation_step);
    textview.setText(exposurecompensationstep2);
    
    if(version_sdk>=8){
      minexposurecompensation2=null;
      try{
	minexposurecompensation2 = Integer.toString(parametros.getMinExposureCompensation());
      }catch(Exception e){} 
      if(minexposurecompensation2==null) minexposurecompensation2="----";
    }else minexposurecompensation2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_min_exposure_compensation);
    textview.setText(minexposurecompensation2);
    
    if(version_sdk>=8){
      maxexposurecompensation2=null;
      try{
	maxexposurecompensation2 = Integer.toString(parametros.getMaxExposureCompensation());
      }catch(Exception e){}
      if(maxexposurecompensation2==null) maxexposurecompensation2="----";
    }else maxexposurecompensation2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_max_exposure_compensation);
    textview.setText(maxexposurecompensation2);
    
    if(version_sdk>=8){
      zoomlevel2=null;
      try{
	zoomlevel2 = Integer.toString(parametros.getZoom());
      }catch(Exception e){}
      if(zoomlevel2==null) zoomlevel2="----";
    }else zoomlevel2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_zoom);
    // "x" is appended after the marker too, so a failed read shows "----x" and an old level shows
    // "***x".
    textview.setText(zoomlevel2+"x");
    
    // The flag starts false, so a getter that throws shows "false" rather than "----".
    issmoothzoomsupported2 = false;
    if(version_sdk>=8){
      try{
	issmoothzoomsupported2 = parametros.isSmoothZoomSupported();
      }catch(Exception e){}
      // The textual value is only computed inside the level-8 branch. Otherwise it is the marker
      // "***".
      issmoothzoomsupportedvalue2 = Boolean.toString(issmoothzoomsupported2); 
    }else issmoothzoomsupportedvalue2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_is_smooth_zoom_supported);
    textview.setText(issmoothzoomsupportedvalue2);
    
    iszoomsupported2 = false;
    if(version_sdk>=8){
      try{
	iszoomsupported2 = parametros.isZoomSupported();
      }catch(Exception e){}
      iszoomsupportedvalue2 = Boolean.toString(iszoomsupported2); 
    }else iszoomsupportedvalue2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_is_zoom_supported);
    textview.setText(iszoomsupportedvalue2);
    
    if(version_sdk>=8){
      maxzoom2=null;
      try{
	maxzoom2 = Integer.toString(parametros.getMaxZoom());
      }catch(Exception e){}
      if(maxzoom2==null) maxzoom2="----";
    }else maxzoom2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_max_zoom);
    // Max zoom gets the same "x" suffix as the zoom row, markers included.
    textview.setText(maxzoom2+"x");
    
    if(version_sdk>=5){
      antibanding2=null;
      try{
	antibanding2 = parametros.getAntibanding();
      }catch(Exception e){}
      if(antibanding2==null) antibanding2="not_supported";
    }else antibanding2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_antibanding);
    textview.setText(antibanding2);
    
    supportedantibanding2 = null;
    if(version_sdk>=5){
      try{
	supportedantibanding2 = parametros.getSupportedAntibanding();
      }catch(Exception e){}                      
    }
    texto="";
    if(supportedantibanding2!=null){
      contador=0;
      for(String tmp:supportedantibanding2){
	if(contador==0) texto = tmp;
	else texto = texto + "\n" + tmp;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_antibanding);  
    textview.setText(texto);
    
    if(version_sdk>=5){
      flashmode2=null;
      try{
	flashmode2 = parametros.getFlashMode();
      }catch(Exception e){}
      if(flashmode2==null) flashmode2="not_supported";
    }else flashmode2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_flash_mode);
    textview.setText(flashmode2);
    
    supportedflashmodes2 = null;
    if(version_sdk>=5){
      try{
	supportedflashmodes2 = parametros.getSupportedFlashModes();
      }catch(Exception e){}                      
    }
    texto = "";
    if(supportedflashmodes2!=null){
      contador=0;
      for(String tmp:supportedflashmodes2){
	if(contador==0) texto = tmp;
	else texto = texto+"\n"+tmp;
	contador++;
      }
    }
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_supported_flash_modes);  
    textview.setText(texto);

    if(version_sdk>=8){
      horizontalviewangle2=null;
      try{
	horizontalviewangle2 = Float.toString(parametros.getHorizontalViewAngle());
      }catch(Exception e){}
      if(horizontalviewangle2==null) horizontalviewangle2="----";
    }else horizontalviewangle2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_horizontal_view_angle);
    // A degree sign is appended to every outcome, markers included.
    textview.setText(horizontalviewangle2+"\u00b0");
    
    if(version_sdk>=8){
      verticalviewangle2=null;
      try{
	verticalviewangle2 = Float.toString(parametros.getVerticalViewAngle());
      }catch(Exception e){}
      if(verticalviewangle2==null) verticalviewangle2="----";
    }else verticalviewangle2="***";
    textview=(TextView) findViewById(R.id.camara_secundaria_texto_vertical_view_angle);
    textview.setText(verticalviewangle2+"\u00b0");
  }
}
