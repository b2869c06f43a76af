package lantator.zdevicetest;

import android.app.Activity;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationListener;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.widget.TextView;
import java.text.DecimalFormat;

/**
 * Device information screen. Each String field keeps the last text written to its row. "----"
 * marks a value that was unavailable and "***" marks a query skipped because the SDK level is too
 * low.
 */
public class LogZDeviceTest extends Activity implements SensorEventListener, LocationListener, GLSurfaceView.Renderer{			 
    
    DecimalFormat my_formatter = new DecimalFormat(pattern);
    
 	/**
 	 * The SDK level is parsed once from the string form of Build.VERSION.SDK. Rows whose API needs
 	 * a higher level show "***" instead of being queried, while "----" means the query ran but
 	 * gave nothing usable.
 	 */
 	private static final int version_sdk = Integer.parseInt(Build.VERSION.SDK);
 	
 	private SensorManager sensorMgr;
    private Sensor sensor;
    int intaux;
    /**
     * Kept apart from intaux because the network type is read again at the end of obtenerDatosGSM
     * to choose the cell location class, after intaux has been overwritten many times.
     */
    int intauxnetworktype;
    
     
    String acelmaximumrange;
    String acelname;
    String acelpower;
    String acelresolution;
    String acelvendor;
    String acelversion;
    String callstate;
    String dataactivity;
    String datastate;
    String deviceid;  
    String deviceswversion;
    String lineonenumber;
    String phonetype;
    String networktype;
    String networkcountry;
    String networkoperator;
    String networkoperatorname;
    String simcountryiso;
    String simstate;
    String voicemailalphatag;
    String voicemailnumber;
    String hasicccard; 
    String cellid;
    String lac;
    String basestationid;
    String basestationlatitude;
    String basestationlongitude;
    String networkid;
    String systemid; 
    String roaming;
    
                        
    TextView textview;
    
   
    /**
     * At most one of these is non-null after obtenerDatosGSM, and which one depends on the network
     * type.
     */
    GsmCellLocation locationgsm;
    CdmaCellLocation locationcdma;
	
		
    /**
     * Fills the accelerometer rows from the default accelerometer. sensorMgr must already be
     * assigned, because the lookup itself sits outside any try. Each property is read at level 3
     * or above and wrapped separately, so one failing getter only blanks its own row.
     */
    public void obtenerDatosAcelerometros()
    {
        	// Take the default accelerometer
        	sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        	
        	
        	// The maximum range of this sensor
        	if (version_sdk >= 3)
        	{
        		// Reset to null before the try, so a thrown call falls through to "----" and no
        		// value from an earlier run is shown. If there is no default accelerometer, sensor
        		// is null and the NullPointerException is caught here as well.
        		acelmaximumrange = null;
        		try
        		{
        			acelmaximumrange = my_formatter.format(sensor.getMaximumRange())+ "m/s\u00B2"; 
        		}
        		catch (Exception e)
        		{
        			// Do nothing
        		}
        		if (acelmaximumrange == null) acelmaximumrange = "----";                                                             
        	}
        	else acelmaximumrange = "***";
        	textview = (TextView)findViewById(R.id.acelerometro_maximum_range);
        	textview.setText(acelmaximumrange);
        	
        	
        	// The name of this sensor
        	if (version_sdk >= 3)
        	{
        		acelname = null;
        		// A null name and a thrown call both end as "----".
        		try { acelname = sensor.getName(); } catch (Exception e) {}
        		if (acelname == null) acelname = "----";                                                             
        	}
        	else acelname = "***";
        	textview = (TextView)findViewById(R.id.acelerometro_name);
        	textview.setText(acelname);
        	
        	
        	// The power in mA used by this sensor while in use
        	if (version_sdk >= 3)
        	{
        		acelpower = null;
        		try
        		{
        			acelpower = my_formatter.format(sensor.getPower()) + " mA"; 
        		}
        		catch (Exception e)
        		{
        			// Do nothing
        		}
        		if (acelpower == null) acelpower = "----";                                                             
        	}
        	else acelpower = "***";
        	textview = (TextView)findViewById(R.id.acelerometro_power);
        	textview.setText(acelpower);
        	
        	
        	// The resolution of this sensor
        	if (version_sdk >= 3)
        	{
        		acelresolution = null;
        		try
        		{
        			// Resolution is shown with a leading plus-minus sign and a spaced unit, for
        			// example "±" + formatted + " m/s²".
        			acelresolution = "\u00B1" + my_formatter.format(sensor.getResolution()) + " m/s\u00B2"; 
        		}
        		catch (Exception e)
        		{
        			// Do nothing
        		}
        		if (acelresolution == null) acelresolution = "----";                                                             
        	}
        	else acelresolution = "***";
        	textview = (TextView)findViewById(R.id.acelerometro_resolution);
        	textview.setText(acelresolution);
        	
        	
        	// The vendor of this sensor
        	if (version_sdk >= 3)
        	{
        		acelvendor = null;
        		try { acelvendor = sensor.getVendor(); } catch (Exception e) {}
        		if (acelvendor == null) acelvendor = "----";                                                             
        	}
        	else acelvendor = "***";
        	textview = (TextView)findViewById(R.id.acelerometro_vendor);
        	textview.setText(acelvendor);
        	
        	
        	// The version of this sensor
        	if (version_sdk >= 3)
        	{
        		acelversion = null;
        		// The int version is converted to text inside the try, so a missing sensor still
        		// yields "----".
        		try { acelversion = Integer.toString(sensor.getVersion()); } catch (Exception e) {}
        		if (acelversion == null) acelversion = "----";                                                             
        	}
        	else acelversion = "***";
        	textview = (TextView)findViewById(R.id.acelerometro_version);
        	textview.setText(acelversion);
        	
    }
    
    
    
    /**
     * Fills the telephony rows and then the cell location rows. Every string result falls back to
     * "----" on null, and every enum-like int falls back to "----" when it matches no case listed,
     * so values from newer platforms still display. The field intaux is reused as scratch
     * throughout, so its value is only meaningful right after each assignment.
     */
    public void obtenerDatosGSM()
    {
    	String subscriberid;
    	String serialnumber;
    	String simoperator;
    	String simoperatorname;
    	int simstateaux;
    	// Kept for the rest of the method: on a CDMA phone the network country, operator and
    	// operator name are not queried and show "----".
    	int intauxphtype;
    	
    	
    	// Get an instance of the TelephonyManager
        TelephonyManager tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        
        
        // The call state
        intaux = tm.getCallState();
        // Any call state other than the three listed shows "----".
        switch (intaux)
        {
        case TelephonyManager.CALL_STATE_IDLE:
        	callstate = "idle";
        	break;
        case TelephonyManager.CALL_STATE_RINGING:
        	callstate = "ringing";
        	break;
        case TelephonyManager.CALL_STATE_OFFHOOK:
        	callstate = "offhook";
        	break;
        default:
        	callstate = "----";
        	break;
        
        }
        textview = (TextView)findViewById(R.id.gsm_call_state);
        textview.setText(callstate);
        
        
        // The data activity
        intaux = tm.getDataActivity();
        switch (intaux)
        {
        case TelephonyManager.DATA_ACTIVITY_NONE:
        	dataactivity = "none";
        	break;
        case TelephonyManager.DATA_ACTIVITY_IN:
        	dataactivity = "in";
        	break;
        case TelephonyManager.DATA_ACTIVITY_OUT:
        	dataactivity = "out";
        	break;
        case TelephonyManager.DATA_ACTIVITY_INOUT:
        	dataactivity = "in/out";
        	break;
        case TelephonyManager.DATA_ACTIVITY_DORMANT:
        	dataactivity = "dormant";
        	break;
        default:
        	dataactivity = "----";
        	break;
        
        }
        textview = (TextView)findViewById(R.id.gsm_data_activity);
        textview.setText(dataactivity);
        
        
        // The data state
        intaux = tm.getDataState();
        switch (intaux)
        {
        case TelephonyManager.DATA_DISCONNECTED:
        	datastate = "disconnected";
        	break;
        case TelephonyManager.DATA_CONNECTING:
        	datastate = "connecting";
        	break;
        case TelephonyManager.DATA_CONNECTED:
        	datastate = "connected";
        	break;
        case TelephonyManager.DATA_SUSPENDED:
        	datastate = "suspended";
        	break;
        default:
        	datastate = "----";
        	break;
        
        }
        textview = (TextView)findViewById(R.id.gsm_data_state);
        textview.setText(datastate);
        
        
        // The unique device ID
        deviceid = tm.getDeviceId();
        if (deviceid == null) deviceid = "----";                                                             
        textview = (TextView)findViewById(R.id.gsm_device_id);
        textview.setText(deviceid);
        
        
        // The software version number for the device
        deviceswversion = tm.getDeviceSoftwareVersion();
        if (deviceswversion == null) deviceswversion = "----";                                                             
        textview = (TextView)findViewById(R.id.gsm_device_sw_version);
        textview.setText(deviceswversion);
        
        
        // The lineonenumber string for line 1
        lineonenumber = tm.getLine1Number();
        textview = (TextView)findViewById(R.id.gsm_line_one_number);
        if (lineonenumber == null)
        {
        	textview.setTextColor(Color.RED);
        	textview.setText("----");
        }
        else textview.setText(lineonenumber);
        
        
        // The constant indicating the device phone type. 
        intauxphtype = tm.getPhoneType();
        switch (intauxphtype)
        {
        case TelephonyManager.PHONE_TYPE_NONE:
        	phonetype = "none";
        	break;
        case TelephonyManager.PHONE_TYPE_GSM:
        	phonetype = "gsm";
        	break;
        case TelephonyManager.PHONE_TYPE_CDMA:
        	phonetype = "cdma";
        	break;
        default:
        	phonetype = "----";
        	break;
        
        }
        textview = (TextView)findViewById(R.id.gsm_phone_type);
        textview.setText(phonetype);
        
        
        // The radio technology (network type) currently in use on the device for data transmission.
        intauxnetworktype = tm.getNetworkType();
        // Types not listed here show "----" and, at the end of obtenerDatosGSM, are handled by the
        // GSM branch.
        switch (intauxnetworktype)
        {
        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
        	networktype = "unknown";
        	break;
        case TelephonyManager.NETWORK_TYPE_GPRS:
        	networktype = "gprs";
        	break;
        case TelephonyManager.NETWORK_TYPE_EDGE:
        	networktype = "edge";
        	break;
        case TelephonyManager.NETWORK_TYPE_UMTS:
        	networktype = "umts";
        	break;
        case TelephonyManager.NETWORK_TYPE_CDMA:
        	networktype = "cdma";
        	break;
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        	networktype = "evdo 0";
        	break;
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        	networktype = "evdo a";
        	break;
        case TelephonyManager.NETWORK_TYPE_1xRTT:
        	networktype = "1xrtt";
        	break;
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        	networktype = "hdspa";
        	break;
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        	networktype = "hsupa";
        	break;
        case TelephonyManager.NETWORK_TYPE_HSPA:
        	networktype = "hspa";
        	break;
        case TelephonyManager.NETWORK_TYPE_IDEN:
        	networktype = "iden";
        	break;
        default:
        	networktype = "----";
        	break;
        
        }
        textview = (TextView)findViewById(R.id.gsm_network_type);
        textview.setText(networktype);
        
        
        // The ISO country code equivalent of the current registered operator's MCC (Mobile Country Code).
        if (intauxphtype == TelephonyManager.PHONE_TYPE_CDMA) networkcountry = "----";
        else
        {
        	// Reached only for non-CDMA phones.
        	networkcountry = tm.getNetworkCountryIso();
        	if (networkcountry == null) networkcountry = "----";                                                             
        }
        textview = (TextView)findViewById(R.id.gsm_network_country_iso);
        textview.setText(networkcountry);
        
        
        // The MCC+MNC (mobile country code + mobile network code) of the provider of the network.
        if (intauxphtype == TelephonyManager.PHONE_TYPE_CDMA) networkoperator = "----";
        else
        {
        	networkoperator = tm.getNetworkOperator();
        	if (networkoperator == null) networkoperator = "----";                                                             
        }
        textview = (TextView)findViewById(R.id.gsm_network_operator);
        textview.setText(networkoperator);
        
        
        // The alphabetic name of current registered operator.
        if (intauxphtype == TelephonyManager.PHONE_TYPE_CDMA) networkoperatorname = "----";
        else
        {
        	networkoperatorname = tm.getNetworkOperatorName();
        	if (networkoperatorname == null) networkoperatorname = "----";                                                             
        }
        textview = (TextView)findViewById(R.id.gsm_network_operator_name);
        textview.setText(networkoperatorname);
        
        
        // The ISO country code equivalent for the SIM provider's country code.
        simcountryiso = tm.getSimCountryIso();
        if (simcountryiso == null) simcountryiso = "----";                                                             
        textview = (TextView)findViewById(R.id.gsm_sim_country_iso);
        textview.setText(simcountryiso);
        
        
        // The state of the device SIM card in the slot.
        simstateaux = tm.getSimState();
        switch (simstateaux)
        {
        case TelephonyManager.SIM_STATE_UNKNOWN:
        	simstate = "unknown";
        	break;
        case TelephonyManager.SIM_STATE_ABSENT:
        	simstate = "absent";
        	break;
        case TelephonyManager.SIM_STATE_PIN_REQUIRED:
        	simstate = "pin required";
        	break;
        case TelephonyManager.SIM_STATE_PUK_REQUIRED:
        	simstate = "puk required";
        	break;
        case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
        	simstate = "network locked";
        	break;
        case TelephonyManager.SIM_STATE_READY:
        	simstate = "ready";
        	break;
        default:
        	simstate = "----";
        	break;
        
        }
        textview = (TextView)findViewById(R.id.gsm_sim_state);
        textview.setText(simstate);
        
        
        // The MCC+MNC (mobile country code + mobile network code) of the provider of the sim.
        if (simstateaux == TelephonyManager.SIM_STATE_READY)
        {
        	// The SIM operator and SPN are read only when the SIM is ready. Any other state,
        	// including unknown and absent, shows "sim not ready" instead.
        	simoperator = tm.getSimOperator();
        	if (simoperator == null) simoperator = "----";                                                             
        }
        else simoperator = "sim not ready";
        textview = (TextView)findViewById(R.id.gsm_sim_operator);
        textview.setText(simoperator);
        
        
        // The Service Provider Name (SPN).
        if (simstateaux == TelephonyManager.SIM_STATE_READY)
        {
        	simoperatorname = tm.getSimOperatorName();
        	if (simoperatorname == null)simoperatorname = "----";                                                             
        }
        else simoperatorname = "sim not ready";
        textview = (TextView)findViewById(R.id.gsm_sim_operator_name);
        textview.setText(simoperatorname);
        
        
        // The serial number of the SIM, if applicable.
        serialnumber = tm.getSimSerialNumber();
        textview = (TextView)findViewById(R.id.gsm_sim_serial_number);
        if (serialnumber == null)
        {
        	textview.setTextColor(Color.RED);
        	textview.setText("----");
        }
        else textview.setText(serialnumber);
        
        
        // The unique subscriber ID, for example, the IMSI for a GSM phone.
        subscriberid = tm.getSubscriberId();
        textview = (TextView)findViewById(R.id.gsm_subscriber_id);
        if (subscriberid == null)
        {
        	textview.setTextColor(Color.RED);
        	textview.setText("----");
        }
        else textview.setText(subscriberid);
        
        
        // The alphabetic identifier associated with the voice mail number.
        voicemailalphatag = tm.getVoiceMailAlphaTag();
        if (voicemailalphatag == null) voicemailalphatag = "----";                                                             
        textview = (TextView)findViewById(R.id.gsm_voice_mail_alpha_tag);
        textview.setText(voicemailalphatag);
        
        
        // The voice mail number.
        voicemailnumber = tm.getVoiceMailNumber();
        if (voicemailnumber == null) voicemailnumber = "----";                                                             
        textview = (TextView)findViewById(R.id.gsm_voice_mail_number);
        textview.setText(voicemailnumber);
        
        
        // Returns true if a ICC card is present.
        if (version_sdk >= 5)
		{
			Boolean test = null;
			test = tm.hasIccCard();
			if (test == null) hasicccard = "----";                                                             
			else hasicccard = Boolean.toString(test);
		}
		else hasicccard = "***";
        textview = (TextView)findViewById(R.id.gsm_has_icc_card);
        textview.setText(hasicccard);
        
       
        // Returns true if we're on a roaming network.
        Boolean test = tm.isNetworkRoaming();
        if (test == null) roaming = "----";                                                             
        else roaming = Boolean.toString(test);
        textview = (TextView)findViewById(R.id.gsm_is_network_roaming);
        textview.setText(roaming);
        
        // CDMA network types use CdmaCellLocation, all others GsmCellLocation
        locationgsm = null;
        locationcdma = null;
        // The network type, not the phone type, picks the cell location class. Only the CDMA
        // family (CDMA, EVDO 0, EVDO A, 1xRTT) takes the CDMA branch. Every other value, including
        // unknown and any type this switch does not list, takes the GSM branch, so each cast
        // assumes getCellLocation returns the class matching that type.
        switch (intauxnetworktype)
        {
	        case TelephonyManager.NETWORK_TYPE_CDMA:
	        case TelephonyManager.NETWORK_TYPE_EVDO_0:
	        case TelephonyManager.NETWORK_TYPE_EVDO_A:
	        case TelephonyManager.NETWORK_TYPE_1xRTT:
	        	// On CDMA-family networks the GSM-only cid and lac rows are hidden. The default
	        	// branch below hides the CDMA-only rows instead, so exactly one set stays visible.
	        	textview = (TextView)findViewById(R.id.gsm_texto_cid);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_cid);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_texto_lac);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_lac);
	        	textview.setVisibility(View.GONE);
	        	locationcdma = (CdmaCellLocation)tm.getCellLocation();
	        	// getCellLocation can return null. The CDMA rows are then left unwritten and keep
	        	// whatever text they already had.
	        	if (locationcdma != null)
	        	{
	        		// The baseStationId
	        		if (version_sdk >= 5)
	        		{
	        			intaux = locationcdma.getBaseStationId();
	        			// -1 is the unknown marker for base station id, network id and system id.
	        			if (intaux == -1) basestationid = "----";                                                             
	        			else basestationid = Integer.toString(intaux);
	        		}
	        		else basestationid = "***";
	        		textview = (TextView)findViewById(R.id.gsm_base_station_id);
	        		textview.setText(basestationid);
	            	
	        	
	        		// The base station latitude
	        		if (version_sdk >= 5)
	        		{
	        			intaux = locationcdma.getBaseStationLatitude();
	        			textview = (TextView)findViewById(R.id.gsm_base_station_latitude);
	        			// Latitude and longitude use Integer.MAX_VALUE as their unknown marker,
	        			// not -1. The value is shown as the raw integer with no conversion to
	        			// degrees.
	        			if (intaux == Integer.MAX_VALUE) basestationlatitude = "----";                                                             
	        			else basestationlatitude = Integer.toString(intaux);
	        		}
	        		else basestationlatitude = "***";
	        		textview = (TextView)findViewById(R.id.gsm_base_station_latitude);
	        		textview.setText(basestationlatitude);
	            	
	        		
	        		// The base station longitude
	        		if (version_sdk >= 5)
	        		{
	        			intaux = locationcdma.getBaseStationLongitude();
	        			textview = (TextView)findViewById(R.id.gsm_base_station_longitude);
	        			if (intaux == Integer.MAX_VALUE) basestationlongitude = "----";                                                             
	        			else basestationlongitude = Integer.toString(intaux);
	        		}
	        		else basestationlongitude = "***";
	        		textview = (TextView)findViewById(R.id.gsm_base_station_longitude);
	        		textview.setText(basestationlongitude);
	            	
	        		
	        		// The network id
	        		if (version_sdk >= 5)
	        		{
	        			intaux = locationcdma.getNetworkId();
	        			if (intaux == -1) networkid = "----";                                                             
	        			else networkid = Integer.toString(intaux);
	        		}
	        		else networkid = "***";
	        		textview = (TextView)findViewById(R.id.gsm_network_id);
	        		textview.setText(networkid);
	            	
	        		
	        		// The system id
	        		if (version_sdk >= 5)
	        		{
	        			intaux = locationcdma.getSystemId();
	        			if (intaux == -1) systemid = "----";                                                             
	        			else systemid = Integer.toString(intaux);
	        		}
	        		else systemid = "***";
	        		textview = (TextView)findViewById(R.id.gsm_system_id);
	        		textview.setText(systemid);
	        	}
	        	break;
	        default:
	        	textview = (TextView)findViewById(R.id.gsm_texto_base_station_id);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_base_station_id);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_texto_base_station_latitude);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_base_station_latitude);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_texto_base_station_longitude);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_base_station_longitude);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_texto_network_id);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_network_id);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_texto_system_id);
	        	textview.setVisibility(View.GONE);
	        	textview = (TextView)findViewById(R.id.gsm_system_id);
	        	textview.setVisibility(View.GONE);
	        	locationgsm = (GsmCellLocation)tm.getCellLocation();
	        	// With no GSM location, the cid and lac rows are left unwritten and keep their
	        	// current text.
	        	if (locationgsm != null)
	        	{
	        		// The cell id
	        		intaux = locationgsm.getCid();
	        		// -1 marks an unknown cell id, and the same holds for the LAC below.
	        		if (intaux == -1) cellid = "----";                                                             
	        		else cellid = Integer.toString(intaux);
	        		textview = (TextView)findViewById(R.id.gsm_cid);
	        		textview.setText(cellid);
	            	
	        		// The cell LAC [Location Area Code]
	        		intaux = locationgsm.getLac();
	        		textview = (TextView)findViewById(R.id.gsm_lac);
	        		if (intaux == -1) lac = "----";                                                             
	        		else lac = Integer.toString(intaux);
	        		textview = (TextView)findViewById(R.id.gsm_lac);
	        		textview.setText(lac);
	        	}
	        	break;
        }
    }
    
    
}
