/*
 * Reads radio, data-connection, SIM and cell details once from the system TelephonyManager while
 * the screen is created, and writes each one as text into a matching TextView of the gsm layout.
 * Any value that is missing, null or not covered by a switch is shown as a red "----". A value
 * whose call is gated on SDK level 5 is shown as a yellow "***" on older systems. A view held in
 * utilidades.adview is attached to this screen in onCreate and detached again on the back key and
 * in onDestroy, so the same view object can be placed in another layout afterwards. The network
 * type reported by the device picks which cell block is filled and which is hidden: CDMA base
 * station data or GSM cell id and area code.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Activity with no background work: everything is read and drawn in one pass inside onCreate, so
 * values do not refresh while the screen stays open.
 */
public class gsm extends Activity {
	/**
	 * Container that holds the view from utilidades.adview; it is looked up in onCreate and must
	 * be set before onKeyDown or onDestroy use it.
	 */
	LinearLayout linearlayout_para_adview;
	/**
	 * Numeric platform API level, parsed in onCreate and compared against 5 to decide whether the
	 * newer TelephonyManager and CdmaCellLocation calls are made.
	 */
	int version_sdk;
	private final static String TAG="********* GSM/UMTS";
	
	/**
	 * Volume up goes straight to the default handling. Every other key also ends in the default
	 * handling, and the back key first detaches the shared view, so either path returns whatever
	 * the superclass returns.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		       switch(keyCode){
		       case KeyEvent.KEYCODE_VOLUME_UP:
		               return super.onKeyDown(keyCode, event);
		       default:
		    	   {
		    		   if (keyCode == KeyEvent.KEYCODE_BACK) //back key
		    			  	{
		    		   			// The view is detached before the superclass handles back, so it
		    		   			// has no parent by the time the next screen tries to add it.
		    		   			linearlayout_para_adview.removeView(utilidades.adview);
		    			  	}
		           return super.onKeyDown(keyCode, event);
		    	   }     
		       }
	}

	/**
	 * Detaching here as well covers the screen being destroyed without the back key, for example
	 * when it is finished some other way.
	 */
	@Override
	protected void onDestroy() {	
		linearlayout_para_adview.removeView(utilidades.adview);  	
		super.onDestroy();
	}     
	
	/**
	 * Each block fetches one value, finds its TextView by id, and writes either the value or a red
	 * "----". strtmp is reused by every switch, and each switch overwrites it before the matching
	 * setText.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	// Build.VERSION.SDK is a string, so it is parsed here, for example "4" becomes 4, which
    	// sends the later level-5 checks to their yellow "***" branches.
    	version_sdk=Integer.parseInt(Build.VERSION.SDK);
    	
    	super.onCreate(savedInstanceState);
    	// The no-title feature must be requested before setContentView adds content, or the
    	// platform rejects the request.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gsm);
        
        linearlayout_para_adview=(LinearLayout) findViewById(R.id.linearlayout_para_adview);
     	
        // A view can have only one parent, which is why the same object is removed again in
        // onKeyDown and onDestroy.
        linearlayout_para_adview.addView(utilidades.adview);
        
    	TelephonyManager tm=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
    	
    	int callstate=tm.getCallState();
    	String strtmp="";
    	
    	TextView textview=(TextView) findViewById(R.id.gsm_call_state);
    	
    	   // Maps the three known call states to words; any other value shows "----" and turns the
    	   // label red. Red is only ever set, never cleared, which works because each label starts
    	   // from the layout's colour.
    	   switch (callstate){
    	      case TelephonyManager.CALL_STATE_IDLE:  
    	    	  strtmp="idle";
    	    	  break;
    	      
    	      case TelephonyManager.CALL_STATE_RINGING:  
    	    	  strtmp="ringing";
    	    	  break;
    	      
    	      case TelephonyManager.CALL_STATE_OFFHOOK:  
    	    	  strtmp="offhook";
    	    	  break;
    	     
    	      default: 
    	    	  {
    	    		  strtmp="----";
    	    		  textview.setTextColor(Color.RED);
    	    	  }
    	   } 
    	   textview.setText(strtmp);
    	 	   	   
    	// Same pattern for the data traffic direction. For example, DATA_ACTIVITY_INOUT shows
    	// "in/out", and an unlisted value shows a red "----".
    	int dataactivity=tm.getDataActivity();
    	
    	TextView textview1=(TextView) findViewById(R.id.gsm_data_activity);
    	
  	   
  	   switch (dataactivity){
    	      case TelephonyManager.DATA_ACTIVITY_NONE:  
    	    	  strtmp="none";
    	    	  break;
    	      case TelephonyManager.DATA_ACTIVITY_IN:  
    	    	  strtmp="in";
    	    	  break;
    	      case TelephonyManager.DATA_ACTIVITY_OUT:  
    	    	  strtmp="out";
    	    	  break;
    	      case TelephonyManager.DATA_ACTIVITY_INOUT:  
    	    	  strtmp="in/out";
    	    	  break;
    	      case TelephonyManager.DATA_ACTIVITY_DORMANT:  
    	    	  strtmp="dormant";
    	    	  break;
    	      default:
    	    	  	{
    	    	  		strtmp="----";
  	    		  		textview1.setTextColor(Color.RED);	 
    	    	  	}
  	   } 
  	   textview1.setText(strtmp);

  	   
  	   // Connection state of mobile data, mapped the same way, with four named states and
  	   // everything else shown as red "----".
  	   int datastate=tm.getDataState();
  	 TextView textview2=(TextView) findViewById(R.id.gsm_data_state);
 	
	   switch (datastate){
	      case TelephonyManager.DATA_DISCONNECTED:  
	    	  strtmp="disconnected";
	    	  break;
	      case TelephonyManager.DATA_CONNECTING:  
	    	  strtmp="connecting";
	    	  break;
	      case TelephonyManager.DATA_CONNECTED:  
	    	  strtmp="connected";
	    	  break;
	      case TelephonyManager.DATA_SUSPENDED:  
	    	  strtmp="suspended";
	    	  break;
	      default:
	    	  	{
	    	  		strtmp="----";
	    	  		textview2.setTextColor(Color.RED);	    	  		
	    	  	}
	   } 
	   textview2.setText(strtmp);
	
	   // Each of these string getters may return null, and the null case is shown as a red "----"
	   // instead of an empty label.
	   String deviceid=tm.getDeviceId();
	   TextView textview3=(TextView) findViewById(R.id.gsm_device_id);
	    
	    if(deviceid==null)
			{	    					    	   	
		    	textview3.setTextColor(Color.RED);
		    	textview3.setText("----");
			}
		 else
		    { 	
		    	textview3.setText(deviceid);
		    }
   	  
	    String deviceswversion=tm.getDeviceSoftwareVersion();
	    textview3=(TextView) findViewById(R.id.gsm_device_sw_version);
	    	    
	    if(deviceswversion==null)
		{	    					    	   	
	    	textview3.setTextColor(Color.RED);
	    	textview3.setText("----");
		}
	 else
	    { 	
	    	textview3.setText(deviceswversion);
	    }
  
	    String lineonenumber=tm.getLine1Number();
	    textview3=(TextView) findViewById(R.id.gsm_line_one_number);
	    
	    if(lineonenumber==null)
		{	    					    	   	
	    	textview3.setTextColor(Color.RED);
	    	textview3.setText("----");
		}
	    else
	    { 	
	    	textview3.setText(lineonenumber);
	    }
    
	    if(version_sdk>=3)
		   {
 
			   
		   }
	    	   else
		   {
		    		   
		   }
    
	   // The phone type is kept in phonetype because the network country, operator and operator
	   // name blocks below branch on it.
	   int phonetype=tm.getPhoneType();
	   TextView textview4=(TextView) findViewById(R.id.gsm_phone_type);

		   	   switch (phonetype){
		   	      case TelephonyManager.PHONE_TYPE_NONE:  
		   	    	  strtmp="none";
		   	    	  break;
		   	      case TelephonyManager.PHONE_TYPE_GSM:  
		   	    	  strtmp="gsm";
		   	    	  break;
		   	      case TelephonyManager.PHONE_TYPE_CDMA:  
		   	    	  strtmp="cdma";
		   	    	  break;
		   	      default:
		   	    	  	{
		   	    	  		strtmp="----";
			    	  		textview4.setTextColor(Color.RED);			   	    	  		
			   	    	}
		   	   } 
		   	   textview4.setText(strtmp);
	  
	  // networktype is reused at the end to choose between the CDMA and GSM cell layouts. Types
	  // not listed here, including newer ones, fall to the red "----" default.
	  int networktype=tm.getNetworkType();
	  TextView textview5=(TextView) findViewById(R.id.gsm_network_type);
	   
	  switch (networktype){
       case TelephonyManager.NETWORK_TYPE_UNKNOWN:  
    	   strtmp="unknown";
		   break;
       case TelephonyManager.NETWORK_TYPE_GPRS:  
    	   strtmp="gprs";
		   break;
       case TelephonyManager.NETWORK_TYPE_EDGE:  
    	   strtmp="edge";
		   break;
	   case TelephonyManager.NETWORK_TYPE_UMTS:  
		   strtmp="umts";
	   	   break;
	   case TelephonyManager.NETWORK_TYPE_CDMA:  
		   strtmp="cdma";
		   break;
       case TelephonyManager.NETWORK_TYPE_EVDO_0:  
    	   strtmp="evdo 0";
		   break;
       case TelephonyManager.NETWORK_TYPE_EVDO_A:  
    	   strtmp="evdo a";
		   break;
       case TelephonyManager.NETWORK_TYPE_1xRTT:  
    	   strtmp="1xrtt";
		   break;
       case TelephonyManager.NETWORK_TYPE_HSDPA:  
    	   strtmp="hsdpa";
		   break;
       case TelephonyManager.NETWORK_TYPE_HSUPA:  
    	   strtmp="hsupa";
		   break;
       case TelephonyManager.NETWORK_TYPE_HSPA:  
    	   strtmp="hspa";
		   break;
       case TelephonyManager.NETWORK_TYPE_IDEN:  
    	   strtmp="iden";
		   break;
       default:
    	  	{
    	  		strtmp="----";
    	  		textview5.setTextColor(Color.RED);	 
    	  	}
	   } 
	   textview5.setText(strtmp);
	  
	   textview3=(TextView) findViewById(R.id.gsm_network_country_iso);
  	   
        // When the phone type is CDMA, the network country, operator and operator name queries are
        // skipped and each label is set straight to red "----".
        if(phonetype==TelephonyManager.PHONE_TYPE_CDMA)
		{
    	   	textview3.setTextColor(Color.RED);
    	   	textview3.setText("----");			    	   			    		    			    	   		
		}
		       else
		       {
		    	   String networkcountry=tm.getNetworkCountryIso();

		    	   if(networkcountry==null)
		    	   {	    					    	   	
		    		   textview3.setTextColor(Color.RED);
		    		   textview3.setText("----");
		    	   }
		    	   else
		    	   { 	
		    		   textview3.setText(networkcountry);
		    	   }
		       }
      

	   	   	
    
       textview3=(TextView) findViewById(R.id.gsm_network_operator);
       
       if(phonetype==TelephonyManager.PHONE_TYPE_CDMA)
		{
    	   	textview3.setTextColor(Color.RED);
    	   	textview3.setText("----");			    	   			    		    			    	   		
		}
		       else
		       {
		    	   String networkoperator=tm.getNetworkOperator();
		    	   
		    	   if(networkoperator==null)
		    	   {	    					    	   	
		    		   textview3.setTextColor(Color.RED);
		    		   textview3.setText("----");
		    	   }
		    	   else
		    	   { 	
		    		   textview3.setText(networkoperator);
		    	   }
		       }
       
       textview3=(TextView) findViewById(R.id.gsm_network_operator_name);
       
       if(phonetype==TelephonyManager.PHONE_TYPE_CDMA)
		{
    	   	textview3.setTextColor(Color.RED);
    	   	textview3.setText("----");			    	   			    		    			    	   		
		}
		       else
		       {
		    	   String networkoperatorname=tm.getNetworkOperatorName();

		    	   if(networkoperatorname==null)
		    	   {	    					    	   	
		    		   textview3.setTextColor(Color.RED);
		    		   textview3.setText("----");
		    	   }
		    	   else
		    	   { 	
		    		   textview3.setText(networkoperatorname);
		    	   }
		       }
	
	  // SIM country code. It is read whatever the SIM state is, unlike the SIM operator fields
	  // further down.
	  String simcountryiso=tm.getSimCountryIso();
      textview3=(TextView) findViewById(R.id.gsm_sim_country_iso);
	    
	    if(simcountryiso==null)
		{	    					    	   	
	    	textview3.setTextColor(Color.RED);
	    	textview3.setText("----");
		}
	 else
	    { 	
		    textview3.setText(simcountryiso);   
	    }

	 // simstate is kept because the SIM operator and operator name queries are only made when it
	 // equals SIM_STATE_READY.
	 int simstate=tm.getSimState();
	
	 TextView textview6=(TextView) findViewById(R.id.gsm_sim_state);	 
	     
	 switch (simstate){
	      case TelephonyManager.SIM_STATE_UNKNOWN:  
	    	  strtmp="unknown";
	    	  break;
	      case TelephonyManager.SIM_STATE_ABSENT:  
		      strtmp="absent";
		      break;
	      case TelephonyManager.SIM_STATE_PIN_REQUIRED:  
		      strtmp="pin required";
		      break;
	      case TelephonyManager.SIM_STATE_PUK_REQUIRED:  
		      strtmp="puk required";
		      break;
	      case TelephonyManager.SIM_STATE_NETWORK_LOCKED:  
		      strtmp="network locked";
		      break;
	      case TelephonyManager.SIM_STATE_READY:  
		      strtmp="ready";
		      break;
	      default:
	    	  	{
	    	  		strtmp="----";
			    	textview6.setTextColor(Color.RED);	    		
	    	  	}
	   } 
	   textview6.setText(strtmp);
	  
	  textview3=(TextView) findViewById(R.id.gsm_sim_operator);
	    
	  // Any other state shows "sim not ready" in the default colour. For example, an absent SIM
	  // gives "absent" in the state row and "sim not ready" in both operator rows.
	  if(simstate==TelephonyManager.SIM_STATE_READY )
	  {
	    	String simoperator=tm.getSimOperator();
	        
	    	if(simoperator==null)
			{	    					    	   	
		    	textview3.setTextColor(Color.RED);
		    	textview3.setText("----");
			}
		     else
		     { 	
		    	 textview3.setText(simoperator);  
		     }   
	  }
	 else
	    { 	
		    textview3.setText("sim not ready");   
	    }
  
      textview3=(TextView) findViewById(R.id.gsm_sim_operator_name);
	    
	    if(simstate==TelephonyManager.SIM_STATE_READY )
	    {
	    	String simoperatorname=tm.getSimOperatorName();
		    
	        
	    	if(simoperatorname==null)
			{	    					    	   	
		    	textview3.setTextColor(Color.RED);
		    	textview3.setText("----");
			}
		    else
		    { 	
		    	textview3.setText(simoperatorname);  
		    } 
	    }
	   else
	    { 	
		    textview3.setText("sim not ready");   
	    }
	  
	  // Serial number, subscriber id and voice mail fields all use the same null-to-red "----"
	  // pattern, with no dependence on SIM state.
	  String simserialnumber=tm.getSimSerialNumber();
      textview3=(TextView) findViewById(R.id.gsm_sim_serial_number);
	    
	    if(simserialnumber==null)
		{	    					    	   	
	    	textview3.setTextColor(Color.RED);
	    	textview3.setText("----");
		}
	 else
	    { 	
		    textview3.setText(simserialnumber);   
	    }

	 String subscriberid=tm.getSubscriberId();
     textview3=(TextView) findViewById(R.id.gsm_subscriber_id);
	    
	    if(subscriberid==null)
		{	    					    	   	
	    	textview3.setTextColor(Color.RED);
	    	textview3.setText("----");
		}
	 else
	    { 	
		    textview3.setText(subscriberid);  
	    }

	 
	 String voicemailalphatag=tm.getVoiceMailAlphaTag();
     textview3=(TextView) findViewById(R.id.gsm_voice_mail_alpha_tag);
	    
	    if(voicemailalphatag==null)
		{	    					    	   	
	    	textview3.setTextColor(Color.RED);
	    	textview3.setText("----");
		}
	 else
	    { 	
		    textview3.setText(voicemailalphatag);   
	    }

	 
	 String voicemailnumber=tm.getVoiceMailNumber();
     textview3=(TextView) findViewById(R.id.gsm_voice_mail_number);
	    
	    if(voicemailnumber==null)
		{	    					    	   	
	    	textview3.setTextColor(Color.RED);
	    	textview3.setText("----");
		}
	 else
	    { 	
		    textview3.setText(voicemailnumber);   
	    }

	 
	 textview3=(TextView) findViewById(R.id.gsm_has_icc_card);
  		    // hasIccCard is only called at API level 5 or above. On older levels the label gets a
  		    // yellow "***" instead.
  		    if(version_sdk>=5)
		    {
  		    	   	
 		    	// The primitive boolean result is autoboxed into a Boolean here, and
 		    	// Boolean.toString then prints "true" or "false".
 		    	Boolean hasicccard=tm.hasIccCard();
	    
				if(hasicccard==null)
				{	    					    	   	
				    textview3.setTextColor(Color.RED);
				    textview3.setText("----");
				}
				else
				{ 	
					 textview3.setText(Boolean.toString(hasicccard));
				}    
			  		    
		    }
  		  else
		    {
			    	 textview3.setTextColor(Color.YELLOW);
					 textview3.setText("***");
		    }

			// The roaming flag is read on every API level and shown as "true" or "false" through
			// the same boxed Boolean pattern.
			Boolean roaming=tm.isNetworkRoaming();     
			     
			textview3=(TextView) findViewById(R.id.gsm_is_network_roaming);
			if(roaming==null)
			{	    					    	   	
			    textview3.setTextColor(Color.RED);
			    textview3.setText("----");
			}
			else
			{ 	
				 textview3.setText(Boolean.toString(roaming));  
			}    
		    

	  
		    // These types get the CDMA cell layout, and every other type, including unknown, falls
		    // through to the GSM layout below.
		    switch (networktype){
		    
		    	case TelephonyManager.NETWORK_TYPE_1xRTT:
		    	case TelephonyManager.NETWORK_TYPE_EVDO_0:
		    	case TelephonyManager.NETWORK_TYPE_EVDO_A:
		    	case TelephonyManager.NETWORK_TYPE_CDMA:
		    			{ 
					    	// On CDMA-family networks the GSM cell id and area code labels and
					    	// their captions are hidden. After this, textview3 refers to the
					    	// hidden area code view until a base station field reassigns it.
					    	TextView textview7=(TextView) findViewById(R.id.gsm_texto_cid);
						    textview7.setVisibility(TextView.GONE);
							TextView textView8=(TextView) findViewById(R.id.gsm_cid);
						    textView8.setVisibility(TextView.GONE);
						    TextView textView9=(TextView) findViewById(R.id.gsm_texto_lac);
						    textView9.setVisibility(TextView.GONE);
							textview3=(TextView) findViewById(R.id.gsm_lac);
						    textview3.setVisibility(TextView.GONE);
		    	
						    
						    
		    	// The cell location is cast to the CDMA type directly. If it is null, all the base
		    	// station labels keep their layout text.
		    	CdmaCellLocation locationcdma = (CdmaCellLocation) tm.getCellLocation(); 	    	
		    	
		    	if (locationcdma != null) {			    		    		    			   			     	
		    			
		    			if(version_sdk>=5)
		    			{
		    					int basestationid=locationcdma.getBaseStationId();
		    						
				        			textview3=(TextView) findViewById(R.id.gsm_base_station_id);
				        		    
		    	    				// The code treats -1 as "no base station id" and shows red
		    	    				// "----" in that case.
		    	    				if(basestationid==-1)
		    	    					{	    					    	   	
		    	    						textview3.setTextColor(Color.RED);
		    	    					 	textview3.setText("----");
		    	    					}
		    	    		 	
		    	    				else
			    					 { 	 
			    	    					 textview3.setText(Integer.toString(basestationid));			    					   	
			    					 }

		    					
		    			}
		    			
							else
											{
												textview3.setTextColor(Color.YELLOW);
												textview3.setText("***");
										   }

		    				     
		    					if(version_sdk>=5)
		    						{
		    							int basestationlatitude=locationcdma.getBaseStationLatitude();		
							        	textview3=(TextView) findViewById(R.id.gsm_base_station_latitude);	    		    		    		
		    							// For latitude and longitude, the code treats
		    							// Integer.MAX_VALUE, not -1, as the marker for no value.
		    							if(basestationlatitude==Integer.MAX_VALUE)
				    					{	    					    	   	
					    				    textview3.setTextColor(Color.RED);
				    					 	textview3.setText("----");
				    					}
			    					 else
			    					    { 	
			    					        textview3.setText(Integer.toString(basestationlatitude));  
			    					    }    
		    						}
		    					else
								{
									textview3.setTextColor(Color.YELLOW);
									textview3.setText("***");
							   }

	    			if(version_sdk>=5)
	    				{
		    				int basestationlongitude=locationcdma.getBaseStationLongitude();
		    				textview3=(TextView) findViewById(R.id.gsm_base_station_longitude);
		    			    
		    				if(basestationlongitude==Integer.MAX_VALUE)
		    					{	    					    	   	
		    						textview3.setTextColor(Color.RED);
		    						textview3.setText("----");
		    					}
		    				else
		    					{ 	
		    						textview3.setText(Integer.toString(basestationlongitude));   
		    					}
	    				}
	    			else
					{
						textview3.setTextColor(Color.YELLOW);
						textview3.setText("***");
				   }
	    				
		    			if(version_sdk>=5)
		    				{
			    				// The network id and system id both use -1 as the no-value marker.
			    				// Each is read only at API level 5 or above, like the other
			    				// CdmaCellLocation getters here.
			    				int networkid=locationcdma.getNetworkId();
	    						
	    							textview3=(TextView) findViewById(R.id.gsm_network_id);
	    			    		    
			    					if(networkid==-1)
		    						{	    					    	   	
		    						    textview3.setTextColor(Color.RED);
			    					 	textview3.setText("----");
		    						}
			    					else
			    					{ 	
			    					  	textview3.setText(Integer.toString(networkid));  
			    					}   	
		    				}
		    			else
						{
							textview3.setTextColor(Color.YELLOW);
							textview3.setText("***");
					   }
		    			if(version_sdk>=5)
		    				{
			    				int systemid=locationcdma.getSystemId();
			    				
								textview3=(TextView) findViewById(R.id.gsm_system_id);
								
			    				if(systemid==-1)
			    					{	    					    	   	
			    				    	textview3.setTextColor(Color.RED);
			    					 	textview3.setText("----");
			    					}
			    					 else
							    		{ 	
			    					 		textview3.setText(Integer.toString(systemid));  
							    		}    
		    				}
		    				    			
			    			else
							{
								textview3.setTextColor(Color.YELLOW);
								textview3.setText("***");
						   }
		    	}
	    			break;
		    			}
		    	default:
		    		{
		    			    // For GSM-family and unlisted network types, all CDMA base station
		    			    // rows and their captions are hidden, leaving only the cell id and
		    			    // area code rows visible.
		    			    TextView textview7=(TextView) findViewById(R.id.gsm_texto_base_station_id);
						    textview7.setVisibility(TextView.GONE);
							TextView textview8=(TextView) findViewById(R.id.gsm_base_station_id);
						    textview8.setVisibility(TextView.GONE);
						    TextView textview9=(TextView) findViewById(R.id.gsm_texto_base_station_latitude);
						    textview9.setVisibility(TextView.GONE);
							TextView textview10=(TextView) findViewById(R.id.gsm_base_station_latitude);
						    textview10.setVisibility(TextView.GONE);
						    TextView textview11=(TextView) findViewById(R.id.gsm_texto_base_station_longitude);
						    textview11.setVisibility(TextView.GONE);
							TextView textview12=(TextView) findViewById(R.id.gsm_base_station_longitude);
						    textview12.setVisibility(TextView.GONE);
						    TextView textview13=(TextView) findViewById(R.id.gsm_texto_network_id);
						    textview13.setVisibility(TextView.GONE);
							TextView textview14=(TextView) findViewById(R.id.gsm_network_id);
						    textview14.setVisibility(TextView.GONE);
						    TextView textview15=(TextView) findViewById(R.id.gsm_texto_system_id);
						    textview15.setVisibility(TextView.GONE);
							TextView textview16=(TextView) findViewById(R.id.gsm_system_id);
						    textview16.setVisibility(TextView.GONE);
							
			    	
			    	
			    	// The instanceof test gives null when the location is absent or is not a GSM
			    	// location. In that case the cell id and area code labels keep their layout
			    	// text. getCellLocation is called twice here, once for the test and once for
			    	// the cast.
			    	GsmCellLocation locationgsm = (tm.getCellLocation() instanceof GsmCellLocation) ? (GsmCellLocation) tm.getCellLocation() : null;
			    	
			    	if (locationgsm != null) {			    		    		    			   			     	
		    			// A cell id of -1 is treated as unknown and shown as red "----". Otherwise
		    			// the number is printed in decimal.
		    			int cellid =locationgsm.getCid();
		    		
		    				textview3=(TextView) findViewById(R.id.gsm_cid);
		    		    
		    				if(cellid==-1)
		    					{	    					    	   	
				    			    textview3.setTextColor(Color.RED);
		    					 	textview3.setText("----");
		    					}
		    				else
						    	{ 	
						    	  	textview3.setText(Integer.toString(cellid));   
						    	}  	    				
		    			
		    			// The location area code follows the same rule: -1 becomes red "----", and
		    			// any other value is printed as is.
		    			int lac =locationgsm.getLac();
		    			
		    			textview3=(TextView) findViewById(R.id.gsm_lac);
			    	    
		    			if(lac==-1)
		    				{	    					    	   	
		    					textview3.setTextColor(Color.RED);
		    					textview3.setText("----");
		    				}
		    			else
		    				{ 	
		    					textview3.setText(Integer.toString(lac));   
		    				}  
		    			
			    	}	
			    	break;	        		
		    	} 
		    }
		    		    
	}
		         	
}
