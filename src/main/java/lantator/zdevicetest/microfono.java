/*
 * Measures microphone loudness twice a second and lists the recorder's settings. onCreate asks for
 * the minimum buffer size for 44100 Hz mono 16-bit capture, builds an AudioRecord in up to five
 * attempts and fills text rows from its getters. A Timer fires every 500 ms on its own thread and
 * hands trigger() to the UI thread. There acquire() records one buffer, avg() reduces it to a mean
 * absolute amplitude, and the result goes to MicrofonoView with a timestamp. onStop cancels the
 * timer and releases the recorder, and onRestart builds both again.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class microfono extends Activity {
	
    private static final String TAG = "********* Microfono";
	/**
	 * Stays null when the buffer size was an error code or the API level is below 3; trigger
	 * checks this before any recording.
	 */
	AudioRecord audiorecord;

	Timer timer;
		
	final float rangedb = 60;
	final float dbperdiv = 3;
	final float barwid = 30;
	float scrbot;
		
	float idbpk,idbavg;
	float pixperdb;
	float pixperdiv;
	
	float vin;
	float ipk;
	float iavg;
	/**
	 * Working values of avg; iavg is its result, read by trigger.
	 */
	float isum;
	
	int msamplerate, maudiosource, maudioformat, mencoding;
	/**
	 * mSamplesRead holds the result of the last read: a sample count or a negative error code.
	 */
	int mbuffersize, mSamplesRead;
	/**
	 * Holds mbuffersize 16-bit samples; acquire fills it and avg reads it.
	 */
	short[] buffer;

    long t1;
	String strtmp;
	TextView textview;
	MicrofonoView microfonoview;
	
	String pattern = "0.00000000";
    DecimalFormat my_formatter = new DecimalFormat(pattern);	
    
	int version_sdk;       
		
	//para los ad
	LinearLayout linearlayout_para_adview;

	//al pulsar back se quita el anuncio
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

	//funciones específicas de la aplicacion
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		version_sdk = Integer.parseInt(android.os.Build.VERSION.SDK);
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.microfono);	

		//para los ad
		linearlayout_para_adview = (LinearLayout)findViewById(R.id.linearlayout_para_adview);
		linearlayout_para_adview.addView(utilidades.adview);

		microfonoview = (MicrofonoView)findViewById(R.id.microfono_drawable);
        timer = new Timer();
        // Delay 0 and period 500 ms: the first tick comes at once, then one every half second,
        // each run on the Timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerMethod();
            }
        }, 0, 500);

		msamplerate = 44100;
		maudiosource = MediaRecorder.AudioSource.MIC;
		maudioformat = AudioFormat.CHANNEL_IN_MONO;
		mencoding = AudioFormat.ENCODING_PCM_16BIT;
		// Returns a size in bytes or a negative error code; the switch below treats both error
		// codes as no recording.
		mbuffersize = AudioRecord.getMinBufferSize(msamplerate, maudioformat, mencoding);
		// An error code leaves no buffer and no recorder, so there is nothing to read.
		switch(mbuffersize) {
				case AudioRecord.ERROR_BAD_VALUE: case AudioRecord.ERROR: break;
				default:
					buffer = new short[mbuffersize];
					
					try {audiorecord.startRecording();} 
					catch(Throwable x) { Log.e("********* Microfono","startrecording Failed");}
	                
	                // Starting from null lets the loop release only instances it made itself, and
	                // leaves null when the API level is below 3.
	                audiorecord = null;
	                
	                if(version_sdk >= 3) {
						int iintentos = 0;
						
						//se reintenta, hasta 5 veces, mientras AudioRecord quede sin inicializar
						int iEstadoAudioRecord = AudioRecord.STATE_UNINITIALIZED;
						// getState returns STATE_UNINITIALIZED while the hardware could not be
						// claimed. The loop stops at the first initialized instance or after 5
						// attempts, so audiorecord may still be uninitialized after it.
						while((iEstadoAudioRecord == AudioRecord.STATE_UNINITIALIZED)&& (iintentos < 5)) {
								// A failed instance is released before the next attempt so its
								// native resources are not held.
								if(audiorecord != null) audiorecord.release();
								audiorecord = new AudioRecord(maudiosource, msamplerate, maudioformat, mencoding, mbuffersize);	
								iEstadoAudioRecord = audiorecord.getState();
								iintentos++;
						}
	                }
	                
	                if(audiorecord != null) {
			                /*******Audio Format*******/
			                textview = (TextView)findViewById(R.id.microfono_audio_format);
			        		if(version_sdk >= 3) {
			                	int iAudioFormat = -1;
			                	try {iAudioFormat = audiorecord.getAudioFormat();} catch (Exception e) {Log.e("ERROR", "getgetAudioFormat");}
			                	switch(iAudioFormat) {
			                			case AudioFormat.ENCODING_PCM_16BIT: strtmp = "PCM 16 bits"; break;
			                			case AudioFormat.ENCODING_PCM_8BIT: strtmp = "PCM 8 bits"; break;
			            		        // strtmp is a shared field; an unknown encoding turns the
			            		        // row red.
			            		        default: textview.setTextColor(Color.RED); strtmp = "----"; break;
			                	}
			            		textview.setText(strtmp);
			        		}
			        		else {textview.setTextColor(Color.YELLOW); textview.setText("***");}
			                /*******Audio Source*******/
			                textview = (TextView)findViewById(R.id.microfono_audio_source);
			        		if(version_sdk >= 3) {
			                	int iAudioSource = -1;
			                	try {iAudioSource = audiorecord.getAudioSource();} catch (Exception e) {Log.e("ERROR", "getAudioSource");}
			                	switch(iAudioSource) {
			                			case MediaRecorder.AudioSource.CAMCORDER: strtmp = "camcorder"; break; 
			                			case MediaRecorder.AudioSource.DEFAULT: strtmp = "default"; break; 
			                			case MediaRecorder.AudioSource.MIC: strtmp = "microphone"; break;
			                			case MediaRecorder.AudioSource.VOICE_CALL: strtmp = "voice call"; break;
			                			case MediaRecorder.AudioSource.VOICE_DOWNLINK: strtmp = "voice downlink"; break;
			                			case MediaRecorder.AudioSource.VOICE_UPLINK: strtmp = "voice uplink"; break;
			                			case MediaRecorder.AudioSource.VOICE_RECOGNITION: strtmp = "voice recognition"; break;
			                			default: textview.setTextColor(Color.RED); strtmp = "----"; break;
			                	}
			            		textview.setText(strtmp);
			        		}
			        		else {textview.setTextColor(Color.YELLOW); textview.setText("***");}
			                /*******Channel Configuration*******/
			                textview = (TextView)findViewById(R.id.microfono_channel_configuration);
			        		if(version_sdk >= 3) {
			                	//revisar esto
			                	int iChannelConfiguration = -1;
			                	try {iChannelConfiguration = audiorecord.getChannelConfiguration();} catch (Exception e) {Log.e("ERROR", "getChannelConfiguration");}
			                	switch(iChannelConfiguration) {
			                			case AudioFormat.CHANNEL_IN_STEREO: strtmp = "stereo"; break; //The audio channel is stereo.
			                			case AudioFormat.CHANNEL_IN_MONO: strtmp = "mono"; break; //The audio channel is mono.
			            		        default: textview.setTextColor(Color.RED); strtmp = "----"; break;
			                	}
			            		textview.setText(strtmp);
			        		}
			        		else {textview.setTextColor(Color.YELLOW); textview.setText("***");}
			                /*******Channel Count*******/
			                textview = (TextView)findViewById(R.id.microfono_channel_count);
			        		if(version_sdk >= 3) {
			                	int iChannelCount = -1;
			                	try {iChannelCount = audiorecord.getChannelCount();} catch (Exception e) {Log.e("ERROR", "getChannelCount");}
			            		// Unlike the other rows there is no sentinel check, so a failed
			            		// call shows "-1".
			            		textview.setText(Integer.toString(iChannelCount));
			        		}
			        		else {textview.setTextColor(Color.YELLOW); textview.setText("***");}
			                /*******Min Buffer Size*******/
			                textview = (TextView)findViewById(R.id.microfono_min_buffer_size);
			        		if(version_sdk >= 3) {
			                	int iMinBufferSize = -1;
			                	// The static getMinBufferSize is called through the instance with
			                	// the same arguments as at the top of onCreate; the two error
			                	// codes are named instead of shown as a size.
			                	try {iMinBufferSize = audiorecord.getMinBufferSize(msamplerate, maudioformat, mencoding);} catch (Exception e) {Log.e("ERROR", "getMinBufferSize");}
			                	switch(iMinBufferSize) {
			                			case AudioRecord.ERROR_BAD_VALUE:  textview.setText("BAD VALUE"); break; //Parameters not supported
			                			case AudioRecord.ERROR: textview.setText("ERROR"); break; //Could not read audio hardware or settings
			            		        default: textview.setText(Integer.toString(iMinBufferSize) + " bytes"); break;
			                	}
			        		}
			        		else {textview.setTextColor(Color.YELLOW); textview.setText("***");}
			                /*******Sample Rate*******/
			                textview = (TextView)findViewById(R.id.microfono_sample_rate);
			        		if(version_sdk >= 3) {
			                	int iSampleRate = -1;
			                	try {iSampleRate = audiorecord.getSampleRate();} catch (Exception e) {Log.e("ERROR", "getSampleRate");}
			            		// For the rate requested above this shows "44100 Hz".
			            		textview.setText(Integer.toString(iSampleRate) + " Hz");
			        		}
			        		else {textview.setTextColor(Color.YELLOW); textview.setText("***");}
	                }
		}
	}	

    @Override
	protected void onResume() {
		super.onResume();
		// Takes one reading at once instead of waiting for the next tick.
		trigger();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The recorder and timer given up in onStop are built again.
		if(audiorecord != null) {
			// Same parameters as onCreate, but a single attempt with no state check.
			audiorecord = new AudioRecord(maudiosource, msamplerate, maudioformat, mencoding, mbuffersize);
		}
		// A cancelled Timer accepts no new tasks, so a new one is needed.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				TimerMethod();
			}
		}, 0, 500);
	}

	@Override
    protected void onPause() {
		super.onPause();
	}

    @Override
    protected void onStop() {
		super.onStop();
        // Ticks stop here and start again only through onRestart.
        timer.cancel();
		// Releasing frees the microphone; a released recorder cannot record again, which is why
		// onRestart builds a new one.
		try {audiorecord.release();} 
		catch(Throwable x) {Log.e("********* Microfono","stoprecording Failed");}
	}

    private void TimerMethod() {
        //This method is called directly by the timer
        //and runs in the same thread as the timer.

        //We call the method that will work with the UI
        //through the runOnUiThread method.
        this.runOnUiThread(Timer_Tick);
    }

    /**
     * Posted to the UI thread on each tick so MicrofonoView is touched only from that thread.
     */
    private Runnable Timer_Tick = new Runnable() {
        @Override
        public void run() {

            //This method runs in the same thread as the UI.               
            trigger();
        }
    };

    public void acquire() {
        // The recorder starts and stops around each capture, so the microphone runs only for one
        // read.
        try {audiorecord.startRecording();}
        catch(Throwable x) {Log.e("********* Microfono","startrecording Failed");}
        // Blocking read of up to mbuffersize samples; it returns how many were read or a negative
        // error code.
        mSamplesRead = audiorecord.read(buffer, 0, mbuffersize);
        // The switch has only a default branch, so the recorder is stopped after every read,
        // whatever it returned.
        switch(mSamplesRead) {
    			default: try {audiorecord.stop();} catch(Throwable x) { Log.e("********* Microfono","stoprecording Failed");}
    	}
	}
	
    public void avg() {
		int i;
		ipk = (float)0.0;
		// Only the mSamplesRead samples of this read are summed; a negative error code makes the
		// loop run zero times and the average 0.
		for(isum=0, i=0; i < mSamplesRead; ++i) {
				vin = buffer[i];
				isum += Math.abs(vin);
		}
		// Samples 100, -200, 300, -400 with mbuffersize 4 give isum 1000 and iavg 250.
		iavg = isum / mbuffersize;
	}
	
	public void trigger() {
        // Without a recorder there is nothing to sample, so the tick is skipped.
        if (audiorecord == null) return;
        // The timestamp is taken before the read, so it marks the start of the capture.
        t1 = System.currentTimeMillis();
        acquire();
        avg();
        microfonoview.SetData(t1, iavg);
	}
}
