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
 * Activity that also receives sensor, location and OpenGL rendering callbacks. The camera method
 * writes its results straight into this activity's TextViews.
 */
public class LogZDeviceTest extends Activity implements
		SensorEventListener, LocationListener, GLSurfaceView.Renderer {
	
	/**
	 * Build.VERSION.SDK is a string, so it is parsed once when the class loads. Every "version_sdk
	 * >= n" check below keeps calls to methods added in later API levels from running on older
	 * platforms.
	 */
	private static final int version_sdk = Integer.parseInt(Build.VERSION.SDK);
	
	/**
	 * Working buffer for newline-joined list text. Each list section resets it to "" before use.
	 */
	String texto = "";
	
	/**
	 * Stays null until a camera is assigned. obtenerDatosCamaraPrincipal dereferences it without a
	 * check.
	 */
	Camera camara = null;
	
	/**
	 * Fills the camera screen from one Parameters snapshot of the open camera. this.camara must be
	 * non-null before calling, or getParameters throws NullPointerException. Every view id used
	 * below must exist in the current layout, since each findViewById result is used without a
	 * check. Placeholders: "***" means the platform level is too low to ask, "----" means the
	 * value could not be read or the format code is not in the switch, and "not_supported" is used
	 * for string settings that came back null.
	 */
	public void obtenerDatosCamaraPrincipal() {
		Camera.Parameters parametrosCamara = this.camara.getParameters();
		
		//  PREVIEW SIZE
		this.previewsize = null;
		this.previewsize = Integer.toString(parametrosCamara.getPreviewSize().width) + "x" + Integer.toString(parametrosCamara.getPreviewSize().height);

		if (this.previewsize == null) {
			this.previewsize = "----";
		}

		this.textview = (TextView) findViewById(R.id.camara_principal_texto_preview_size);
		this.textview.setText(this.previewsize);
		
		//  SUPPORTED PREVIEW SIZES
		this.supportedpreviewsizes = null;
		
		if (version_sdk >= 5) {
			try {
				this.supportedpreviewsizes = parametrosCamara.getSupportedPreviewSizes();
			} catch (Exception e) {
			}
		}

		// texto is shared by every list section, so it is reset here. Otherwise a list that stays
		// null would show the previous section's text instead of an empty view.
		this.texto = "";
		
		if (this.supportedpreviewsizes != null) {
			this.contador = 0;
			
			// contador only tells the first item from the rest, so no leading newline is written.
			// For example, sizes 640x480 and 320x240 give "640x480\n320x240". A null or empty list
			// leaves texto as "".
			for (Camera.Size size: this.supportedpreviewsizes) {
				if (this.contador == 0) {
					this.texto = size.width + "x" + size.height;
				} else {
					this.texto = this.texto + "\n" + size.width + "x" + size.height;
				}
				
				this.contador++;
			}
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_preview_sizes);
		this.textview.setText(this.texto);
		
		//  PICTURE FORMAT
		this.intaux = parametrosCamara.getPictureFormat();
		
		// Case labels must be distinct compile-time constants. Adding a format whose constant
		// equals an existing label will not compile.
		switch (this.intaux) {
		case PixelFormat.JPEG:
			this.pictureformat = "JPEG";
			break;
		case ImageFormat.NV16:
			this.pictureformat = "NV16";
			break;
		case ImageFormat.NV21:
			this.pictureformat = "NV21";
			break;
		case ImageFormat.RGB_565:
			this.pictureformat = "RGB_565";
			break;
		case ImageFormat.YUY2:
			this.pictureformat = "YUY2";
			break;
		case ImageFormat.YV12:
			this.pictureformat = "YV12";
			break;
		default:
			this.pictureformat = "----";
			break;
		}

		this.textview = (TextView) findViewById(R.id.camara_principal_texto_picture_format);
		this.textview.setText(this.pictureformat);
		
		//  SUPPORTED PICTURE FORMATS
		this.supportedpictureformats = null;
		
		if (version_sdk >= 5) {
			try {
				this.supportedpictureformats = parametrosCamara.getSupportedPictureFormats();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedpictureformats != null) {
			this.contador = 0;
			
			// Each entry is unboxed to int for the switch. Unknown codes show "?" here, while the
			// single current format above shows "----" for the same case.
			for (int format: this.supportedpictureformats) {
				switch (format) {
				case PixelFormat.JPEG:
					this.cadenaaux = "JPEG";
					break;
				case ImageFormat.NV16:
					this.cadenaaux = "NV16";
					break;
				case ImageFormat.NV21:
					this.cadenaaux = "NV21";
					break;
				case ImageFormat.RGB_565:
					this.cadenaaux = "RGB_565";
					break;
				case ImageFormat.YUY2:
					this.cadenaaux = "YUY2";
					break;
				case ImageFormat.YV12:
					this.cadenaaux = "YV12";
					break;
				default:
					this.cadenaaux = "?";
					break;
				}
				
				if (this.contador == 0) {
					this.texto = this.cadenaaux;
				} else {
					this.texto = this.texto + "\n" + this.cadenaaux;
				}
				
				this.contador++;
			}
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_picture_formats);
		this.textview.setText(this.texto);
		
		//  PICTURE SIZE
		this.picturesize = null;

		// ancho and alto stay in fields after this call. If the size cannot be read, picturesize
		// stays null and becomes "----" below.
		try {
			this.ancho = parametrosCamara.getPictureSize().width;
			this.alto = parametrosCamara.getPictureSize().height;
		
			this.picturesize = Integer.toString(this.ancho) + "x" + Integer.toString(this.alto);
		} catch (Exception e) {
		}
		
		if (this.picturesize == null) {
			this.picturesize = "----";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_picture_size);
		this.textview.setText(this.picturesize + " " + utilidades.SacaMegapixels(parametrosCamara.getPictureSize().width, parametrosCamara.getPictureSize().height));
		
		//  SUPPORTED PICTURE SIZES
		this.supportedpicturesizes = null;
		
		if (version_sdk >= 5) {
			try {
				this.supportedpicturesizes = parametrosCamara.getSupportedPictureSizes();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedpicturesizes != null) {
			this.contador = 0;
			
			for (Camera.Size size: this.supportedpicturesizes) {
				if (this.contador == 0) {
					this.texto = size.width + "x" + size.height + " " + utilidades.SacaMegapixels(size.width, size.height);
				} else {
					this.texto = this.texto + "\n" + size.width + "x" + size.height + " " + utilidades.SacaMegapixels(size.width, size.height);
				}
				
				this.contador++;
			}
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_picture_sizes);
		this.textview.setText(this.texto);
		
		//  PREVIEW FORMAT
		this.intaux = parametrosCamara.getPreviewFormat();
		
		switch(this.intaux) {
		case PixelFormat.JPEG:
			this.previewformat = "JPEG";
			break;
		case ImageFormat.NV16:
			this.previewformat = "NV16";
			break;
		case ImageFormat.NV21:
			this.previewformat = "NV21";
			break;
		case ImageFormat.RGB_565:
			this.previewformat = "RGB_565";
			break;
		case ImageFormat.YUY2:
			this.previewformat = "YUY2";
			break;
		case ImageFormat.YV12:
			this.previewformat = "YV12";
			break;
		default:
			this.previewformat = "----";
			break;
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_preview_format);
		this.textview.setText(this.previewformat);
		
		//  SUPPORTED PREVIEW FORMATS
		this.supportedpreviewformats = null;
		
		// Preview format lists follow the same level 5 guard and swallow-on-failure rule as
		// picture formats.
		if (version_sdk >= 5) {
			try {
				this.supportedpreviewformats = parametrosCamara.getSupportedPreviewFormats();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedpreviewformats != null) {
			this.contador = 0;
			
			for (int format: this.supportedpreviewformats) {
				switch (format) {
				case PixelFormat.JPEG:
					this.cadenaaux = "JPEG";
					break;
				case ImageFormat.NV16:
					this.cadenaaux = "NV16";
					break;
				case ImageFormat.NV21:
					this.cadenaaux = "NV21";
					break;
				case ImageFormat.RGB_565:
					this.cadenaaux = "RGB_565";
					break;
				case ImageFormat.YUY2:
					this.cadenaaux = "YUY2";
					break;
				case ImageFormat.YV12:
					this.cadenaaux = "YV12";
					break;
				default:
					this.cadenaaux = "?";
					break;
				}
				
				if (this.contador == 0) {
					this.texto = this.cadenaaux;
				} else {
					this.texto = this.texto + "\n" + this.cadenaaux;
				}
				
				this.contador++;
			}
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_preview_formats);
		this.textview.setText(this.texto);
		
		//  JPEG QUALITY
		if (version_sdk >= 5) {
			this.jpegquality = null;
			
			try {
				this.jpegquality = Integer.toString(parametrosCamara.getJpegQuality());
			} catch (Exception e) {
			}
			
			if (this.jpegquality == null) {
				this.jpegquality = "----";
			}
		} else {
			this.jpegquality = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_jpeg_quality);
		this.textview.setText(this.jpegquality + "%");
		
		//  JPEG THUMBNAIL QUALITY
		if (version_sdk >= 5) {
			this.jpegthumbnailquality = null;
			
			try {
				this.jpegthumbnailquality = Integer.toString(parametrosCamara.getJpegThumbnailQuality());
			} catch (Exception e) {
			}
			
			if (this.jpegthumbnailquality == null) {
				this.jpegthumbnailquality = "----";
			}
		} else {
			this.jpegthumbnailquality = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_jpeg_thumbnail_quality);
		this.textview.setText(this.jpegthumbnailquality + "%");

		//  JPEG THUMBNAIL SIZE
		if (version_sdk >= 5) {
			this.jpegthumbnailsize = null;
			
			try {
				this.jpegthumbnailsize = Integer.toString(parametrosCamara.getJpegThumbnailSize().width) + "x" + Integer.toString(parametrosCamara.getJpegThumbnailSize().height);
			} catch (Exception e) {
			}
			
			if (this.jpegthumbnailsize == null) {
				this.jpegthumbnailsize = "----";
			}
		} else {
			this.jpegthumbnailsize = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_jpeg_thumbnail_size);
		this.textview.setText(this.jpegthumbnailsize);

		//  SUPPORTED JPEG THUMBNAIL SIZES
		this.supportedjpegthumbnailsizes = null;
		
		// Thumbnail size lists need level 8, not the level 5 used for most lists here. Below level
		// 8 the view is left empty rather than showing "***".
		if (version_sdk >= 8) {
			try {
				this.supportedjpegthumbnailsizes = parametrosCamara.getSupportedJpegThumbnailSizes();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedjpegthumbnailsizes != null) {
			this.contador = 0;
			
			for (Camera.Size size: this.supportedjpegthumbnailsizes) {
				if (this.contador == 0) {
					this.texto = size.width + "x" + size.height;
				} else {
					this.texto = this.texto + "\n" + size.width + "x" + size.height;
				}
				
				this.contador++;
			}
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_jpeg_thumbnail_sizes);
		this.textview.setText(this.texto);
		
		//  WHITE BALANCE
		if (version_sdk >= 5) {
			this.whitebalance = null;
			
			try {
				this.whitebalance = parametrosCamara.getWhiteBalance();
			} catch (Exception e) {
			}
			
			// A null white balance is shown as "not_supported" rather than "----", matching the
			// other string-valued modes.
			if (this.whitebalance == null) {
				this.whitebalance = "not_supported";
			}
		} else {
			this.whitebalance = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_white_balance);
		this.textview.setText(this.whitebalance);
		
		//  SUPPORTED WHITE BALANCES
		this.supportedwhitebalance = null;
		
		if (version_sdk >= 5) {
			try {
				this.supportedwhitebalance = parametrosCamara.getSupportedWhiteBalance();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedwhitebalance != null) {
			this.contador = 0;
			
			for (String wb: this.supportedwhitebalance) {
				if (this.contador == 0) {
					this.texto = wb;
				} else {
					this.texto = this.texto + "\n" + wb;
				}
				
				this.contador++;
			}
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_white_balances);
		this.textview.setText(this.texto);	

		//  SCENE MODE
		if (version_sdk >= 5) {
			this.scenemode = null;
			
			try {
				this.scenemode = parametrosCamara.getSceneMode();
			} catch (Exception e) {
			}
			
			if (this.scenemode == null) {
				this.scenemode = "not_supported";
			}
		} else {
			this.scenemode = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_scene_mode);
		this.textview.setText(this.scenemode);
		
		//  SUPPORTED SCENE MODES
		this.supportedscenemodes = null;
		
		// A null scene-mode list leaves the view empty, while the single scene mode above shows
		// "not_supported".
		if (version_sdk >= 5) {
			try {
				this.supportedscenemodes = parametrosCamara.getSupportedSceneModes();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedscenemodes != null) {
			this.contador = 0;
			
			for (String sm: this.supportedscenemodes) {
				if (this.contador == 0) {
					this.texto = sm;
				} else {
					this.texto = this.texto + "\n" + sm;
				}
				
				this.contador++;
			}
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_scene_modes);
		this.textview.setText(this.texto);
		
		//  COLOR EFFECT
		if (version_sdk >= 5) {
			this.coloreffect = null;
			
			try {
				this.coloreffect = parametrosCamara.getColorEffect();
			} catch (Exception e) {
				// Here a thrown exception also maps to "not_supported". In the other sections a
				// failed call leaves null, which the following check turns into the placeholder.
				this.coloreffect = "not_supported";
			}
			
			if (this.coloreffect == null) {
				this.coloreffect = "not_supported";
			}
		} else {
			this.coloreffect = "***";
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_color_effect);
		this.textview.setText(this.coloreffect);
		
		//  SUPPORTED COLOR EFFECTS
		this.supportedcoloreffects = null;
		
		if (version_sdk >= 5) {
			try {
				this.supportedcoloreffects = parametrosCamara.getSupportedColorEffects();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedcoloreffects != null) {
			this.contador = 0;
			
			for (String ce: this.supportedcoloreffects) {
				if (this.contador == 0) {
					this.texto = ce;
				} else {
					this.texto = this.texto + "\n" + ce;
				}
				
				this.contador++;
			}
		}
			
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_color_effects);
		this.textview.setText(this.texto);
		
		//  FOCAL LENGTH
		if (version_sdk >= 8) {
			this.focallength = null;
			
			try {
				// Float.toString keeps the full float text, with no rounding for display.
				this.focallength = Float.toString(parametrosCamara.getFocalLength());
			} catch (Exception e) {
			}
			
			if (this.focallength == null) {
				this.focallength = "----";
			}
		} else {
			this.focallength = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_focal_length);
		this.textview.setText(this.focallength);
		
		//  FOCUS MODE
		if (version_sdk >= 5) {
			this.focusmode = null;
			
			try {
				this.focusmode = parametrosCamara.getFocusMode();
			} catch (Exception e) {
			}
			
			if (this.focusmode == null) {
				this.focusmode = "----";
			}
		} else {
			this.focusmode = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_focus_mode);
		this.textview.setText(this.focusmode);
		
		//  SUPPORTED FOCUS MODES
		this.supportedfocusmodes = null;
		
		if (version_sdk >= 5) {
			try {
				this.supportedfocusmodes = parametrosCamara.getSupportedFocusModes();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedfocusmodes != null) {
			this.contador = 0;
			
			for (String fm: this.supportedfocusmodes) {
				if (this.contador == 0) {
					this.texto = fm;
				} else {
					this.texto = this.texto + "\n" + fm;
				}
				
				this.contador++;
			}
		}
			
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_focus_modes);
		this.textview.setText(this.texto);
		
		//  EXPOSURE COMPENSATION
		if (version_sdk >= 8) {
			this.exposurecompensation = null;
			
			try {
				this.exposurecompensation = Integer.toString(parametrosCamara.getExposureCompensation());
			} catch (Exception e) {
			}
			
			if (this.exposurecompensation == null) {
				this.exposurecompensation = "----";
			}
		} else {
			this.exposurecompensation = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_exposure_compensation);
		this.textview.setText(this.exposurecompensation);
		
		//  EXPOSURE COMPENSATION STEP
		if (version_sdk >= 8) {
			this.exposurecompensationstep = null;
			
			try {
				// Float.toString gives the step as a decimal string with no rounding.
				this.exposurecompensationstep = Float.toString(parametrosCamara.getExposureCompensationStep());
			} catch (Exception e) {
			}
			
			if (this.exposurecompensationstep == null) {
				this.exposurecompensationstep = "----";
			}
		} else {
			this.exposurecompensationstep = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_exposure_compensation_step);
		this.textview.setText(this.exposurecompensationstep);
		
		//  MIN EXPOSURE COMPENSATION
		if (version_sdk >= 8) {
			this.minexposurecompensation = null;
			
			try {
				this.minexposurecompensation = Integer.toString(parametrosCamara.getMinExposureCompensation());
			} catch (Exception e) {
			}
			
			if (this.minexposurecompensation == null) {
				this.minexposurecompensation = "----";
			}
		} else {
			this.minexposurecompensation = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_min_exposure_compensation);
		this.textview.setText(this.minexposurecompensation);
		
		//	MAX EXPOSURECOMPENSATION
		if (version_sdk >= 8) {
			this.maxexposurecompensation = null;
			
			try {
				this.maxexposurecompensation = Integer.toString(parametrosCamara.getMaxExposureCompensation());
			} catch (Exception e) {
			}
			
			if (this.maxexposurecompensation == null) {
				this.maxexposurecompensation = "----";
			}
		} else {
			this.maxexposurecompensation = "***";
		}

		this.textview = (TextView) findViewById(R.id.camara_principal_texto_max_exposure_compensation);
		this.textview.setText(this.maxexposurecompensation);

		//  ZOOM
		if (version_sdk >= 8) {
			this.zoomlevel = null;
			
			try {
				this.zoomlevel = Integer.toString(parametrosCamara.getZoom());
			} catch (Exception e) {
			}
			
			if (this.zoomlevel == null) {
				this.zoomlevel = "----";
			}
		} else {
			this.zoomlevel = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_zoom);
		// The "x" suffix is added even to placeholders, giving "***x" or "----x".
		this.textview.setText(this.zoomlevel + "x");
		
		//  IS SMOOTH ZOOM SUPPORTED
		this.issmoothzoomsupported = false;
		
		if (version_sdk >= 8) {
			try {
				this.issmoothzoomsupported = parametrosCamara.isSmoothZoomSupported();
			} catch (Exception e) {
			}
		
			this.issmoothzoomsupportedvalue = Boolean.toString(this.issmoothzoomsupported);
		} else {
			this.issmoothzoomsupportedvalue = "***";
		}

		this.textview = (TextView) findViewById(R.id.camara_principal_texto_is_smooth_zoom_supported);
		this.textview.setText(this.issmoothzoomsupportedvalue);

		//  IS ZOOM SUPPORTED
		this.iszoomsupported = false;
		
		// Same rule as smooth zoom: a failed call shows "false", not a placeholder.
		if (version_sdk >= 8) {
			try {
				this.iszoomsupported = parametrosCamara.isZoomSupported();
			} catch (Exception e) {
			}
		
			this.iszoomsupportedvalue = Boolean.toString(this.iszoomsupported);
		} else {
			this.iszoomsupportedvalue = "***";
		}

		this.textview = (TextView) findViewById(R.id.camara_principal_texto_is_zoom_supported);
		this.textview.setText(this.iszoomsupportedvalue);
		
		//  MAX ZOOM
		if (version_sdk >= 8) {
			this.maxzoom = null;
			
			try {
				this.maxzoom = Integer.toString(parametrosCamara.getMaxZoom());
			} catch (Exception e) {
			}
			
			if (this.maxzoom == null) {
				this.maxzoom = "----";
			}
		} else {
			this.maxzoom = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_max_zoom);
		// Same suffix rule as the zoom view: placeholders show as "***x" or "----x".
		this.textview.setText(this.maxzoom + "x");

		//  ANTIBANDING
		if (version_sdk >= 5) {
			this.antibanding = null;
			
			try {
				this.antibanding = parametrosCamara.getAntibanding();
			} catch (Exception e) {
			}
			
			if (this.antibanding == null) {
				this.antibanding = "not_supported";
			}
		} else {
			this.antibanding = "***";
		}
	
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_antibanding);
		this.textview.setText(this.antibanding);
		
		//  SUPPORTED ANTIBANDING
		this.supportedantibanding = null;
		
		if (version_sdk >= 5) {
			try {
				this.supportedantibanding = parametrosCamara.getSupportedAntibanding();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedantibanding != null) {
			this.contador = 0;
			
			for (String ab: this.supportedantibanding) {
				if (this.contador == 0) {
					this.texto = ab;
				} else {
					this.texto = this.texto + "\n" + ab;
				}
				
				this.contador++;
			}
		}
			
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_antibanding);
		this.textview.setText(this.texto);

		//  FLASH MODE
		if (version_sdk >= 5) {
			this.flashmode = null;
			
			try {
				this.flashmode = parametrosCamara.getFlashMode();
			} catch (Exception e) {
			}
			
			if (this.flashmode == null) {
				this.flashmode = "not_supported";
			}
		} else {
			this.flashmode = "***";
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_flash_mode);
		this.textview.setText(this.flashmode);
		
		// Flash mode is written to two views, the camera screen's and the flash screen's. Both ids
		// must exist in the layout.
		this.textview = (TextView) findViewById(R.id.flash_texto_flash_mode);
		this.textview.setText(this.flashmode);

		//  SUPPORTED FLASH MODES
		this.supportedflashmodes = null;
		
		if (version_sdk >= 5) {
			try {
				this.supportedflashmodes = parametrosCamara.getSupportedFlashModes();
			} catch (Exception e) {
			}
		}
		
		this.texto = "";
		
		if (this.supportedflashmodes != null) {
			this.contador = 0;
			
			for (String fm: this.supportedflashmodes) {
				if (this.contador == 0) {
					this.texto = fm;
				} else {
					this.texto = this.texto + "\n" + fm;
				}
				
				this.contador++;
			}
		}
			
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_supported_flash_modes);
		this.textview.setText(this.texto);
		
		// The supported flash list goes to both screens too. texto must not be changed between
		// these two writes.
		this.textview = (TextView) findViewById(R.id.flash_texto_supported_flash_modes);
		this.textview.setText(this.texto);

		//  HORIZONTAL VIEW ANGLE
		if (version_sdk >= 8) {
			this.horizontalviewangle = null;
			
			try {
				this.horizontalviewangle = Float.toString(parametrosCamara.getHorizontalViewAngle());
			} catch (Exception e) {
			}
			
			if (this.horizontalviewangle == null) {
				this.horizontalviewangle = "----";
			}
		} else {
			this.horizontalviewangle = "***";
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_horizontal_view_angle);
		// The degree sign is appended to placeholders as well.
		this.textview.setText(this.horizontalviewangle + "°");			
		
		//  VERTICAL VIEW ANGLE
		if (version_sdk >= 8) {
			this.verticalviewangle = null;
			
			try {
				this.verticalviewangle = Float.toString(parametrosCamara.getVerticalViewAngle());
			} catch (Exception e) {
			}
			
			if (this.verticalviewangle == null) {
				this.verticalviewangle = "----";
			}
		} else {
			this.verticalviewangle = "***";
		}
		
		this.textview = (TextView) findViewById(R.id.camara_principal_texto_vertical_view_angle);
		// Same rule as the horizontal angle: placeholders also get the degree sign.
		this.textview.setText(this.verticalviewangle + "°");
}
	
	/**
	 * These fields are scratch holders that each section overwrites on every call. After the
	 * method returns, only the last values read remain.
	 */
	String previewsize;
	String picturesize;
	String pictureformat;
	String previewformat;
	String scenemode;
	String jpegquality;
	/**
	 * Holds the raw format code for whichever format section ran last.
	 */
	int intaux;
	
	int ancho;
	int alto;
	
	/**
	 * Label for the format code in the current list entry. It is overwritten on every loop pass.
	 */
	String cadenaaux;
	
	/**
	 * A list field stays null when the platform level is too low or the getter throws. Each
	 * section sets its own list to null before reading it.
	 */
	List<Camera.Size> supportedpreviewsizes;
	List<Camera.Size> supportedpicturesizes;
	List<Integer> supportedpictureformats;
	List<Integer> supportedpreviewformats;
	List<String> supportedcoloreffects;
	List<String> supportedwhitebalance;
	List<String> supportedscenemodes;
	
	TextView textview;
	
	/**
	 * Item counter reused by every list loop. It is reset to 0 at the start of each non-null list.
	 */
	int contador;
	
	String coloreffect;
	String whitebalance;
	String jpegthumbnailquality;
	String zoomlevel;
	String iszoomsupportedvalue;
	String issmoothzoomsupportedvalue;
	String maxzoom;
	String antibanding;
	String flashmode;
	String focallength;
	String focusmode;
	String jpegthumbnailsize;
	String minexposurecompensation;
	String maxexposurecompensation;
	String exposurecompensation;
	String exposurecompensationstep;
	String horizontalviewangle;
	String verticalviewangle;
	
	List<Camera.Size> supportedjpegthumbnailsizes;
	List<String> supportedantibanding;
	List<String> supportedflashmodes;
	List<String> supportedfocusmodes;
	
	boolean iszoomsupported;
	boolean issmoothzoomsupported;
}
