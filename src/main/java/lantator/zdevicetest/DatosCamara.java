/*
 * Takes a one-time snapshot of the settings and capabilities reported by the camera in
 * utilidades.camara, copying each into a public field that other code reads directly. All the work
 * happens in the constructor; when no camera is set, every field keeps its initializer value.
 * Otherwise each value is read in turn, mostly gated on the device API level in version_sdk and
 * sometimes on a related capability, inside its own try/catch, so one failing getter only leaves
 * its field at the default and logs the getter's name. Defaults act as not-available markers:
 * null, false, -1, or -1000 for view angles.
 */
package lantator.zdevicetest;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

import java.util.List;

/**
 * Fields are filled once, in the constructor, and nothing here refreshes them, so reading changed
 * camera settings needs a new instance; building one while utilidades.camara is null gives an
 * object holding only defaults.
 */
public class DatosCamara {
	
	// etiqueta para los mensajes de log
	private static final String TAG = "********* DatosCamara";

	// constructor
	public DatosCamara() {
		// solo si hay una camara abierta
        if (utilidades.camara != null) {
    		// obtenemos los parámetros
    		parameters = utilidades.camara.getParameters();		
    		// -----------
    		// -- datos --
    		// -----------
    		antibanding = null;
    		// Every block below follows the same shape: reset the field to its missing marker,
    		// check the minimum API level the getter needs, then call it inside try/catch so an
    		// exception prints its stack trace, logs the getter name under the tag ERROR and
    		// leaves the marker in place. Antibanding needs level 5; below it the field stays
    		// null.
    		if (version_sdk >= 5) {
        		try {
        			antibanding = parameters.getAntibanding();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getAntibanding");
        		}
    		}

    		// exposure lock
    		isautoexposurelocksupported = false;
    		// From API 14 only; stays false below that level or if the call throws.
    		if (version_sdk >= 14) {
        		try {
        			isautoexposurelocksupported = parameters.isAutoExposureLockSupported();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "isAutoExposureLockSupported");
        		}    			
    		}
    		autoexposurelock = false;
    		// Read only when support is reported, so autoexposurelock is false both when unlocked
    		// and when locking is unsupported; isautoexposurelocksupported tells the two apart.
    		if ((version_sdk >= 14) &&
    			isautoexposurelocksupported) {
        		try {
        			autoexposurelock = parameters.getAutoExposureLock();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getAutoExposureLock");
        		}    			
    		}
    		
    		// whitebalance lock
    		isautowhitebalancelocksupported = false;
    		if (version_sdk >= 14) {
        		try {
        			isautowhitebalancelocksupported = parameters.isAutoWhiteBalanceLockSupported();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "isAutoWhiteBalanceLockSupported");
        		}    			
    		}
    		autowhitebalancelock = false;
    		// Same rule as the exposure lock: read only when supported, so false alone does not
    		// mean unlocked.
    		if ((version_sdk >= 14) &&
    			isautowhitebalancelocksupported) {
        		try {
        			autowhitebalancelock = parameters.getAutoWhiteBalanceLock();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getAutoWhiteBalanceLock");
        		}    			
    		}
    		
    		// color effect
    		coloreffect = null;
    		// Color effect, flash mode, focus mode, scene mode and white balance are strings from
    		// API 5; null marks a missing value, and the getters can also return null themselves
    		// when the camera has no such setting.
    		if (version_sdk >= 5) {
        		try {
        			coloreffect = parameters.getColorEffect();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getColorEffect");
        		}
    		}
    		    		
    		// exposure compensation
			exposurecompensation = -1;
    		// The compensation is an index between the minimum and maximum read further down,
    		// which are zero or below and zero or above, so a -1 here can be a real reading as
    		// well as the default.
    		if (version_sdk >= 8) {
        		try {
        			exposurecompensation = parameters.getExposureCompensation();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getExposureCompensation");
        		}
    		}
    		
    		// exposure compensation step
    		exposurecompensationstep = -1;
    		// The step in EV multiplies the index: index 2 with a step of 0.5 means +1.0 EV.
    		if (version_sdk >= 8) {
        		try {
        			exposurecompensationstep = parameters.getExposureCompensationStep();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getExposureCompensationStep");
        		}
    		}
    		
    		// flash mode
    		flashmode = null;
    		if (version_sdk >= 5) {
        		try {
        			flashmode = parameters.getFlashMode();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getFlashMode");
        		}
    		}
    		
    		// focal length
    		focallength = -1;
    		// Focal length in millimetres, -1 when unread.
    		if (version_sdk >= 8) {
        		try {
        			focallength = parameters.getFocalLength();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getFocalLength");
        		}
    		}
    		
    		// max num focus areas
    		maxnumfocusareas = -1;
    		// Stays -1 below API 14, which also keeps the focus areas read below from running.
    		if (version_sdk >= 14) {
        		try {
        			maxnumfocusareas = parameters.getMaxNumFocusAreas();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getMaxNumFocusAreas");
        		}
    		}
    		
    		// focus areas
    		focusareas = null;
    		// Guarded by the maximum instead of the API level: only a count above zero, which in
    		// turn needs API 14, lets getFocusAreas run; a count of 0 leaves null.
    		if (maxnumfocusareas > 0) {
        		try {
        			focusareas = parameters.getFocusAreas();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getFocusAreas");
        		}
    		}
    		
    		// focus distances
    		if (version_sdk >= 9) {
        		try {
        			// The getter writes near, optimum and far distances into the existing
        			// three-element array rather than returning a new one, so the field is not
        			// reset before the call; below API 9 it keeps its initial -1 entries.
        			parameters.getFocusDistances(focusdistances);
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getFocusDistances");
        		}
    		}
    		
    		// focus mode
    		focusmode = null;
    		if (version_sdk >= 5) {
        		try {
            		focusmode = null;
        			focusmode = parameters.getFocusMode();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getFocusMode");
        		}
    		}

			// horizontal view angle
			horizontalviewangle = -1000;
    		// View angles use -1000 as the missing marker instead of -1, so compare against -1000
    		// when checking whether an angle was read.
    		if (version_sdk >= 8) {
        		try {
        			horizontalviewangle = parameters.getHorizontalViewAngle();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getHorizontalViewAngle");
        		}
    		}
    		
    		// jpeg quality
			jpegquality = -1;
    		// JPEG quality runs from 1 to 100; -1 marks it as unread.
    		if (version_sdk >= 5) {
        		try {
        			jpegquality = parameters.getJpegQuality();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getJpegQuality");
        		}
    		}
    		
    		// jpeg thumbnail quality
			jpegthumbnailquality = -1;
    		if (version_sdk >= 5) {
        		try {
        			jpegthumbnailquality = parameters.getJpegThumbnailQuality();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getJpegThumbnailQuality");
        		}
    		}
    		
    		// jpeg thumbnail size
    		jpegthumbnailsize = null;
    		if (version_sdk >= 5) {
        		try {
        			// A Camera.Size holding width and height; the size lists below contain the
        			// same type.
        			jpegthumbnailsize = parameters.getJpegThumbnailSize();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getJpegThumbnailSize");
        		}
    		}
    		
    		// max exposure compensation
			maxexposurecompensation = -1;
    		if (version_sdk >= 8) {
        		try {
        			maxexposurecompensation = parameters.getMaxExposureCompensation();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getMaxExposureCompensation");
        		}
    		}
    		
    		// max num detected faces
			maxnumdetectedfaces = -1;
    		// A maximum of 0 from the camera means no face detection, distinct from -1 for unread.
    		if (version_sdk >= 14) {
        		try {
        			maxnumdetectedfaces = parameters.getMaxNumDetectedFaces();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getMaxNumDetectedFaces");
        		}
    		}
    		
    		// max num metering areas
			maxnummeteringareas = -1;
    		if (version_sdk >= 14) {
        		try {
        			maxnummeteringareas = parameters.getMaxNumMeteringAreas();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getMaxNumMeteringAreas");
        		}
    		}
    		
    		// max zoom
			maxzoom = -1;
    		// Zoom indices run from 0 to this maximum; zoomratios, read further down, then holds
    		// maxzoom + 1 entries.
    		if (version_sdk >= 8) {
        		try {
        			maxzoom = parameters.getMaxZoom();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getMaxZoom");
        		}
    		}
    		
    		// metering areas
    		meteringareas = null;
    		// Needs both a positive maximum and API 14, so with maxnummeteringareas at 0 or -1
    		// meteringareas stays null.
    		if ((maxnummeteringareas > 0) &&
    			(version_sdk >= 14)) {
    			// si el número máximo de metering areas es mayor que cero
    			// procedemos a obtener la lista
    			// (obligatorio API >= 14)
        		try {
        			meteringareas = parameters.getMeteringAreas();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getMeteringAreas");
        		}
    		}
    		
    		// min exposure compensation
			minexposurecompensation = -1;
    		if (version_sdk >= 8) {
        		try {
        			minexposurecompensation = parameters.getMinExposureCompensation();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getMinExposureCompensation");
        		}
    		}

    		// picture format
    		pictureformat = -1;
    		// Unlike most reads, the picture format, picture size, preview format and preview size
    		// are not gated on API level, so they are attempted on every device.
    		try {
    			pictureformat = parameters.getPictureFormat();
    		} catch (Exception ex) {
    			ex.printStackTrace();
    			Log.e("ERROR", "getMinExposureCompensation");
    		}
    		// Turns the numeric ImageFormat constant into a readable name for display:
    		// ImageFormat.JPEG becomes JPEG, while -1 from a failed read or any format not listed
    		// gives ----.
    		switch (pictureformat) {
    		case ImageFormat.JPEG:
    			strpictureformat = "JPEG";
    			break;
    		case ImageFormat.RGB_565:
    			strpictureformat = "RGB_565";
    			break;
    		case ImageFormat.NV16:
    			strpictureformat = "NV16";
    			break;
    		case ImageFormat.NV21:
    			strpictureformat = "NV21";
    			break;
    		case ImageFormat.YUY2:
    			strpictureformat = "YUY2";
    			break;
    		case ImageFormat.YV12:
    			strpictureformat = "YV12";
    			break;
    		default:
    			strpictureformat = "----";
    		}

    		// picture size
    		picturesize = null;
    		try {
    			picturesize = parameters.getPictureSize();
    		} catch (Exception ex) {
    			ex.printStackTrace();
    			Log.e("ERROR", "getPictureSize");
    		}
    		
    		// preferred preview size for video
    		preferredpreviewsizeforvideo = null;
    		// From API 11 only.
    		if (version_sdk >= 11) {
        		try {
        			preferredpreviewsizeforvideo = parameters.getPreferredPreviewSizeForVideo();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getPreferredPreviewSizeForVideo");
        		}
    		}

    		// preview format
    		previewformat = -1;
    		try {
    			previewformat = parameters.getPreviewFormat();
    		} catch (Exception ex) {
    			ex.printStackTrace();
    			Log.e("ERROR", "getPreviewFormat");
    		}
    		// Same mapping as for the picture format, stored separately in strpreviewformat.
    		switch (previewformat) {
    		case ImageFormat.JPEG:
    			strpreviewformat = "JPEG";
    			break;
    		case ImageFormat.RGB_565:
    			strpreviewformat = "RGB_565";
    			break;
    		case ImageFormat.NV16:
    			strpreviewformat = "NV16";
    			break;
    		case ImageFormat.NV21:
    			strpreviewformat = "NV21";
    			break;
    		case ImageFormat.YUY2:
    			strpreviewformat = "YUY2";
    			break;
    		case ImageFormat.YV12:
    			strpreviewformat = "YV12";
    			break;
    		default:
    			strpreviewformat = "----";
    		}

    		// preview fps range
			previewfpsrange[0] = previewfpsrange[1] = -1;
    		// Both entries are set to -1 before the call because the getter fills the array in
    		// place; values are frames per second times 1000, so 15000 and 30000 mean 15 to 30
    		// fps. Below API 9 both stay -1.
    		if (version_sdk >= 9) {
        		try {
        			parameters.getPreviewFpsRange(previewfpsrange);
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getPreviewFpsRange");
        		}
    		}
    		
    		// preview size
    		previewsize = null;
    		// Not gated on API level either.
    		try {
    			previewsize = parameters.getPreviewSize();
    		} catch (Exception ex) {
    			ex.printStackTrace();
    			Log.e("ERROR", "getPreviewSize");
    		}
    		
    		// scene mode
    		scenemode = null;
    		if (version_sdk >= 5) {
        		try {
        			scenemode = parameters.getSceneMode();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getSceneMode");
        		}
    		}
    		
    		// supported anti-banding
    		supportedantibanding = null;
    		// Each supported list stays null below its API level or on failure; the getters can
    		// also return null when the camera offers no options, so readers must null-check
    		// before iterating.
    		if (version_sdk >= 5) {
        		try {
        			supportedantibanding = parameters.getSupportedAntibanding();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getSupportedAntibanding");
        		}
    		}
    		
    		// supported color effects
    		supportedcoloreffects = null;
    		if (version_sdk >= 5) {
        		try {
        			supportedcoloreffects = parameters.getSupportedColorEffects();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getSupportedColorEffects");
        		}
    		}
    		
    		// supported flash modes
    		supportedflashmodes = null;
    		if (version_sdk >= 5) {
        		try {
        			supportedflashmodes = parameters.getSupportedFlashModes();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getSupportedFlashModes");
        		}
    		}
    		
    		// supported focus modes
    		supportedfocusmodes = null;
    		if (version_sdk >= 5) {
        		try {
        			supportedfocusmodes = parameters.getSupportedFocusModes();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getSupportedFocusModes");
        		}
    		}
    		
    		// supported jpeg thumbnail sizes
    		supportedjpegthumbnailsizes = null;
    		// Thumbnail sizes need API 8, later than the other size lists.
    		if (version_sdk >= 8) {
        		try {
        			supportedjpegthumbnailsizes = parameters.getSupportedJpegThumbnailSizes();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getSupportedJpegThumbnailSizes");
        		}
    		}
    		
    		// supported picture formats
    		supportedpictureformats = null;
    		// Formats are Integer ImageFormat codes, not converted to names here.
    		if (version_sdk >= 5) {
        		try {
        			supportedpictureformats = parameters.getSupportedPictureFormats();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getSupportedPictureFormats");
        		}
    		}
    		
    		// supported picture sizes
    		supportedpicturesizes = null;
    		if (version_sdk >= 5) {
        		try {
        			supportedpicturesizes = parameters.getSupportedPictureSizes();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getSupportedPictureSizes");
        		}
    		}
    		
    		// supported preview formats
    		supportedpreviewformats = null;
    		if (version_sdk >= 5) {
        		try {
        			supportedpreviewformats = parameters.getSupportedPreviewFormats();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getSupportedPreviewFormats");
        		}
    		}
    		
    		// supported preview fps range
    		supportedpreviewfpsrange = null;
    		// Each entry is an int[2] of minimum and maximum fps times 1000, like previewfpsrange.
    		if (version_sdk >= 9) {
        		try {
        			supportedpreviewfpsrange = parameters.getSupportedPreviewFpsRange();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getSupportedPreviewFpsRange");
        		}
    		}
    		
    		// supported preview sizes
    		supportedpreviewsizes = null;
    		if (version_sdk >= 5) {
        		try {
        			supportedpreviewsizes = parameters.getSupportedPreviewSizes();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getSupportedPreviewSizes");
        		}
    		}
    		
    		// supported scene modes
    		supportedscenemodes = null;
    		if (version_sdk >= 5) {
        		try {
        			supportedscenemodes = parameters.getSupportedSceneModes();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getSupportedSceneModes");
        		}
    		}
    		
    		// supported video sizes
    		supportedvideosizes = null;
    		// Video sizes need API 11.
    		if (version_sdk >= 11) {
        		try {
        			supportedvideosizes = parameters.getSupportedVideoSizes();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getSupportedVideoSizes");
        		}
    		}
    		
    		// supported white balance
    		supportedwhitebalance = null;
    		if (version_sdk >= 5) {
        		try {
        			supportedwhitebalance = parameters.getSupportedWhiteBalance();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getSupportedWhiteBalance");
        		}
    		}
    		
    		// vertical view angle
			verticalviewangle = -1000;
    		// Same -1000 marker as the horizontal angle.
    		if (version_sdk >= 8) {
        		try {
        			verticalviewangle = parameters.getVerticalViewAngle();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getVerticalViewAngle");
        		}
    		}
    		
    		// video stabilization
    		videostabilization = false;
    		// Video stabilization needs API 15, the highest level checked here.
    		if (version_sdk >= 15) {
        		try {
        			videostabilization = parameters.getVideoStabilization();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getVideoStabilization");
        		}
    		}
    		
    		// white balance
    		whitebalance = null;
    		if (version_sdk >= 5) {
        		try {
        			whitebalance = parameters.getWhiteBalance();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getWhiteBalance");
        		}
    		}
    		
    		// is zoom supported
    		iszoomsupported = false;
    		// Zoom support gates both zoom reads that follow, so on devices without zoom they stay
    		// -1 and null even at API 8 or above.
    		if (version_sdk >= 8) {
        		try {
        			iszoomsupported = parameters.isZoomSupported();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "isZoomSupported");
        		}
    		}
    		
    		// zoom
			zoom = -1;
    		// The current index, between 0 and maxzoom.
    		if ((version_sdk >= 8) &&
    			iszoomsupported) {
        		try {
        			zoom = parameters.getZoom();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getZoom");
        		}
    		}
    		
    		// zoom ratios
    		zoomratios = null;
    		// Ratios are in hundredths, one per zoom index: an entry of 100 is 1x and 250 is 2.5x,
    		// so zoomratios.get(zoom) gives the current magnification.
    		if ((version_sdk >= 8) &&
    			iszoomsupported) {
        		try {
        			zoomratios = parameters.getZoomRatios();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "getZoomRatios");
        		}
    		}
    		
    		// is smooth zoom supported
    		issmoothzoomsupported = false;
    		// Smooth zoom support is read independently of iszoomsupported.
    		if (version_sdk >= 8) {
        		try {
        			issmoothzoomsupported = parameters.isSmoothZoomSupported();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "isSmoothZoomSupported");
        		}
    		}
    		
    		// is video snapshot supported
    		isvideosnapshotsupported = false;
    		if (version_sdk >= 14) {
        		try {
        			isvideosnapshotsupported = parameters.isVideoSnapshotSupported();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "isVideoSnapshotSupported");
        		}
    		}
    		
    		// is video stabilization supported
    		isvideostabilizationsupported = false;
    		// API 15, like the stabilization value read earlier.
    		if (version_sdk >= 15) {
        		try {
        			isvideostabilizationsupported = parameters.isVideoStabilizationSupported();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        			Log.e("ERROR", "isVideoStabilizationSupported");
        		}
    		}

        }
	}
	
	/**
	 * The raw Parameters object from the camera, public so callers can read values not copied into
	 * fields; null when no camera was set.
	 */
	public Camera.Parameters parameters = null;
	
	/**
	 * Build.VERSION.SDK is the API level as a string. Field initializers run before the
	 * constructor body, so this is already parsed when the version gates use it.
	 */
	int version_sdk = Integer.parseInt(Build.VERSION.SDK);

	/**
	 * Initializers give the same markers the constructor resets to, so an instance built without a
	 * camera reports every value as missing.
	 */
	public String antibanding = null;
	public boolean autoexposurelock = false;
	public boolean autowhitebalancelock = false;
	public String coloreffect = null;
	public int exposurecompensation = -1;
	public float exposurecompensationstep = -1;
	public String flashmode = null;
	public float focallength = -1;
	public int maxnumfocusareas = -1;
	public List<Camera.Area> focusareas = null;
	/**
	 * Near, optimum and far focus distances, filled in place; -1 entries mean unread.
	 */
	public float [] focusdistances = new float [] { -1f, -1f, -1f };
	public String focusmode = null;
	public float horizontalviewangle = -1000;
	public int jpegquality = -1;
	public int jpegthumbnailquality = -1;
	public Camera.Size jpegthumbnailsize = null;
	public int maxexposurecompensation = -1;
	public int maxnumdetectedfaces = -1;
	public int maxnummeteringareas = -1;
	public int maxzoom = -1;
	public List<Camera.Area> meteringareas = null;
	public int minexposurecompensation = -1;
	public int pictureformat = -1;
	public Camera.Size picturesize = null;
	public Camera.Size preferredpreviewsizeforvideo = null;
	public int previewformat = -1;
	/**
	 * Minimum and maximum preview fps times 1000, filled in place; -1 means unread.
	 */
	public int [] previewfpsrange = new int [] { -1, -1 };
	public Camera.Size previewsize = null;
	public String scenemode = null;
	public List<String> supportedantibanding = null;
	public List<String> supportedcoloreffects = null;
	public List<String> supportedflashmodes = null;
	public List<String> supportedfocusmodes = null;
	public List<Camera.Size> supportedjpegthumbnailsizes = null;
	public List<Integer> supportedpictureformats = null;
	public List<Camera.Size> supportedpicturesizes = null;
	public List<Integer> supportedpreviewformats = null;
	public List<int []> supportedpreviewfpsrange = null;
	public List<Camera.Size> supportedpreviewsizes = null;
	public List<String> supportedscenemodes = null;
	public List<Camera.Size> supportedvideosizes = null;
	public List<String> supportedwhitebalance = null;
	public float verticalviewangle = -1000;
	public boolean videostabilization = false;
	public String whitebalance = null;
	public int zoom = -1;
	public List<Integer> zoomratios = null;
	public boolean isautoexposurelocksupported = false;
	public boolean isautowhitebalancelocksupported = false;
	public boolean issmoothzoomsupported = false;
	public boolean isvideosnapshotsupported = false;
	public boolean isvideostabilizationsupported = false;
	public boolean iszoomsupported = false;

	/**
	 * Display names set by the format switches; null only when no camera was set, since the
	 * switches otherwise always assign, using ---- for unknown formats.
	 */
	public String strpreviewformat = null;
	public String strpictureformat = null;
	public List<String> strsupportedpictureformats = null;

}
