package lantator.zdevicetest;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.widget.TextView;
import java.io.IOException;
import java.io.InputStream;

/**
 * Activity that reads device audio and system details and writes each as text into the layout's
 * TextViews. Each value is also kept in a matching String field, which holds the same text that
 * was last shown.
 */
public class LogZDeviceTest
extends Activity
implements SensorEventListener, LocationListener, GLSurfaceView.Renderer{

    /**
     * Build.VERSION.SDK is a string, so it is parsed once at class load; every API-level gate in
     * this class (3 and 8) compares against this value.
     */
    private static final int version_sdk = Integer.parseInt(Build.VERSION.SDK);

    TextView textview;
    int intaux;
    boolean booleanaux;
    String estado;
    String audioformat;
    String audiosource;
    String channelconfiguration;
    String channelcount;
    String minbuffersize;
    String samplerate;
    AudioManager am;
    String mode;
    String ringermode;
    double porcentaje;
    String dtmfvolume;
    String musicvolume;
    String notificationvolume;
    String ringvolume;
    String systemvolume;
    String voicecallvolume;
    String bluetootha2dpon;
    String bluetoothscoavailableoffcall;
    String bluetoothscoon;
    String microphonemute;
    String musicactive;
    String speakerphoneon;
    String wiredheadseton;
    String chip;
    String alsaversion;

    /**
     * Returns the text of /proc/partitions. If the process cannot be started, the IOException is
     * caught and the result is empty.
     */
    private String Readmmcblk0(){
        String result = "";
        String[] args = {"cat","/proc/partitions"};

        try {
            ProcessBuilder cmd = new ProcessBuilder(args);
            // Error output is merged into the one stream read below, so messages from cat appear
            // in the result and the loop never waits on a second, unread pipe.
            Process process=cmd.redirectErrorStream(true).start();
            InputStream in = process.getInputStream();

            byte[] re = new byte[1024];

            while(in.read(re)!=-1){

             result=result+new String(re);
            }
            
            in.close();
            process.destroy();
        }
        
        catch(IOException ex) {
            ex.printStackTrace();
        }
        
        return result;
    }
    
    /**
     * Returns /proc/cpuinfo cut at the first zero character. Error output is not merged here, so
     * only the standard output of cat is read.
     */
    private String ReadCpuInfo(){
        String result = "";
        String tmp = "";
        String[] args = {"cat","/proc/cpuinfo"};
        try {
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();

            InputStream in = process.getInputStream();

            byte[] re = new byte[1024];

            while(in.read(re)!=-1){

             tmp=tmp+new String(re);
            }

            in.close();
        }
        catch(IOException ex) {
            ex.printStackTrace();
        }
        
        // Cut the text at the first zero character
        int fin=tmp.indexOf(0);

        if(fin>0){
        result=tmp.substring(0,fin);
        }

        return result;
    }

    /**
     * Returns the text of /proc/meminfo, or an empty string if cat cannot be started.
     */
    private String ReadMemInfo(){
        String result = "";
        String[] args = {"cat","/proc/meminfo"};

        try {
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();

            InputStream in = process.getInputStream();

            byte[] re = new byte[1024];

            while(in.read(re)!=-1){

             result=result+new String(re);
            }
 
            in.close();
            process.destroy();

        }
        catch(IOException ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Runs "free" as found on the process search path. If that fails to start, the IOException is
     * caught and an empty string is returned.
     */
    private String ReadFree(){
        String result = "";
        String[] args = {"free"};

        try {
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();

                        InputStream in = process.getInputStream();

                        byte[] re = new byte[1024];

                        while(in.read(re)!=-1){

                         result = result + new String(re);
            }

                    in.close();

         }

         catch(IOException ex){
             ex.printStackTrace();
         }

        return result;
    }

    /**
     * Fills the microphone TextViews. It must run after the layout holding the microfono_* ids is
     * set, or findViewById returns null and setText throws.
     */
    public void obtenerDatosMicrofono ()
    {
        AudioRecord ar = null;
        // Sampling rate (in Hertz)
        int msamplerate = 44100;
        int mfrequency=(int)msamplerate;
        // AudioRecord.getAudioSource()
        int audiosource2 = MediaRecorder.AudioSource.MIC;
        // AudioRecord.getAudioFormat()
        int audioformat2 = (int)AudioFormat.ENCODING_PCM_16BIT;
        // AudioRecord.getChannelConfiguration()
        int channelconfiguration2 = (int)AudioFormat.CHANNEL_IN_MONO;
        // get the minimum buffer size AudioRecord.getMin...()
        int minbuffersize2 = AudioRecord.getMinBufferSize((int)mfrequency,
        (int)channelconfiguration2, (int)audioformat2);
        switch (minbuffersize2) {
        case AudioRecord.ERROR:
        case AudioRecord.ERROR_BAD_VALUE:
        default:
            break;
        }
        short[] buffer2 = new short[minbuffersize2 * 2];
        try {
            ar.startRecording();
            }
            catch (Throwable x) {
            }
            ar = null;
            if (version_sdk >= 3) {
                int intentos = 0;
                int estado = 0;
                // A state of 0 is AudioRecord.STATE_UNINITIALIZED, so this makes at most 5
                // attempts to get an initialized recorder. After the fifth try the last instance
                // is used even if it is still uninitialized.
                while ((estado == 0) && (intentos < 5)) {
                    // The buffer passed is twice the reported minimum for 44100 Hz, mono, 16-bit
                    // PCM.
                    ar = new AudioRecord(audiosource2,
                    (int)mfrequency,
                    (int)channelconfiguration2,
                    (int)audioformat2, (int)minbuffersize2 * 2);
                    intentos = intentos + 1;
                    estado = ar.getState();
                }
            }
            if (ar != null) {
                // getAudioFormat
                if (version_sdk >= 3) {
                    int intaudioformat;
                    // -1 is the fallback if the getter throws. It matches no case, so the view
                    // shows "----".
                    intaudioformat = -1;
                    try {
                        intaudioformat = ar.getAudioFormat();
                    }
                    catch (Exception e) {
                    }
                    switch (intaudioformat) {
                    case AudioFormat.ENCODING_PCM_16BIT:
                        audioformat = "PCM 16 bits";
                        break;
                    case AudioFormat.ENCODING_PCM_8BIT:
                        audioformat = "PCM 8 bits";
                        break;
                    default:
                        audioformat = "----";
                        break;
                    }
                }
                else {
                    // "***" marks an API level below 3, where this getter is not offered.
                    audioformat = "***";
                }
                textview = (TextView) findViewById(R.id.microfono_audio_format);
                textview.setText(audioformat);
                // getAudioSource
                if (version_sdk >= 3) {
                    int intaudiosource;
                    intaudiosource = -1;
                    try {
                        intaudiosource = ar.getAudioSource();
                    }
                    catch (Exception e) {
                    }
                    switch (intaudiosource) {
                    case MediaRecorder.AudioSource.CAMCORDER:
                        audiosource = "camcorder";
                        break;
                    case MediaRecorder.AudioSource.DEFAULT:
                        audiosource = "default";
                        break;
                    case MediaRecorder.AudioSource.MIC:
                        audiosource = "microphone";
                        break;
                    case MediaRecorder.AudioSource.VOICE_CALL:
                        audiosource = "voice call";
                        break;
                    case MediaRecorder.AudioSource.VOICE_DOWNLINK:
                        audiosource = "voice downlink";
                        break;
                    case MediaRecorder.AudioSource.VOICE_RECOGNITION:
                        audiosource = "voice recognition";
                        break;
                    case MediaRecorder.AudioSource.VOICE_UPLINK:
                        audiosource = "voice uplink";
                        break;
                    default:
                        audiosource = "----";
                        break;
                    }
                }
                else {
                    audiosource = "***";
                }
                textview = (TextView) findViewById(R.id.microfono_audio_source);
                textview.setText(audiosource);
                // getChannelConfiguration
                if (version_sdk >= 3) {
                    int intchannelconfiguration;
                    intchannelconfiguration = -1;
                    try {
                        intchannelconfiguration = ar.getChannelConfiguration();
                    }
                    catch (Exception e) {
                    }
                    switch (intchannelconfiguration) {
                    case AudioFormat.CHANNEL_IN_MONO:
                        channelconfiguration = "mono";
                        break;
                    case AudioFormat.CHANNEL_IN_STEREO:
                        channelconfiguration = "stereo";
                        break;
                    default:
                        channelconfiguration = "----";
                        break;
                    }
                }
                else {
                    channelconfiguration = "***";
                }
                textview = (TextView) findViewById(R.id.microfono_channel_configuration);
                textview.setText(channelconfiguration);
                // getChannelCount
                if (version_sdk >= 3) {
                    int intchannelcount;
                    intchannelcount = -1;
                    try {
                        intchannelcount = ar.getChannelCount();
                    }
                    catch (Exception e) {
                    }
                    // If the getter threw, this shows "-1".
                    channelcount = Integer.toString(intchannelcount);
                }
                else {
                    channelcount = "***";
                }
                textview = (TextView) findViewById(R.id.microfono_channel_count);
                textview.setText(channelcount);
                // getMinBufferSize
                if (version_sdk >= 3) {
                    int intminbuffersize;
                    intminbuffersize = -1;
                    try {
                        // The size is queried again with the same constants used for the recorder,
                        // so the label shows the minimum for that configuration and not a value
                        // read back from ar.
                        intminbuffersize = AudioRecord.getMinBufferSize(msamplerate,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                    }
                    catch (Exception e) {
                    }
                    switch (intminbuffersize) {
                    case AudioRecord.ERROR:
                        minbuffersize = "ERROR";
                        break;
                    case AudioRecord.ERROR_BAD_VALUE:
                        minbuffersize = "BAD VALUE";
                        break;
                    default:
                        // Any value other than the two error codes is taken as a byte count.
                        minbuffersize = Integer.toString(intminbuffersize) + " bytes";
                        break;
                    }
                }
                else {
                    minbuffersize = "***";
                }
                textview = (TextView) findViewById(R.id.microfono_min_buffer_size);
                textview.setText(minbuffersize);
                // getSampleRate
                if (version_sdk >= 3) {
                    int intsamplerate;
                    intsamplerate = -1;
                    try {
                        intsamplerate = ar.getSampleRate();
                    }
                    catch (Exception e) {
                    }
                    // If the getter threw, this shows "-1 Hz".
                    samplerate = Integer.toString(intsamplerate) + " Hz";
                }
                else {
                    samplerate = "***";
                }
                textview = (TextView) findViewById(R.id.microfono_sample_rate);
                textview.setText(samplerate);
            }
    }

    /**
     * Fills the speaker and audio-manager TextViews and stores the same text in the matching
     * fields. Like the microphone method, it needs the layout with these ids already set.
     */
    public void obtenerDatosAltavoz ()
    {
        chip = utilidades.ReadAsoundCards();
        alsaversion = utilidades.ReadAlsaVersion();
        am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        // intaux and booleanaux are shared scratch fields, so each value is reused only before the
        // next read overwrites it.
        intaux = am.getMode();
        switch (intaux) {
        case AudioManager.MODE_IN_CALL:
            mode = "incall";
            break;
        case AudioManager.MODE_NORMAL:
            mode = "normal";
            break;
        case AudioManager.MODE_RINGTONE:
            mode = "ringtone";
            break;
        // Any mode other than these three, including values from newer API levels, is shown as
        // "unknown".
        default:
            mode = "unknown";
            break;
        }
        textview = (TextView) findViewById(R.id.altavoz_mode);
        textview.setText(mode);

        intaux = am.getRingerMode();
        switch (intaux) {
        case AudioManager.RINGER_MODE_NORMAL:
            ringermode = "normal";
            break;
        case AudioManager.RINGER_MODE_SILENT:
            ringermode = "silent";
            break;
        case AudioManager.RINGER_MODE_VIBRATE:
            ringermode = "vibrate";
            break;
        default:
            ringermode = "unknown";
            break;
        }
        textview = (TextView) findViewById(R.id.altavoz_ringer_mode);
        textview.setText(ringermode);

        int streammaxvolume = am.getStreamMaxVolume(AudioManager.STREAM_DTMF);
        // The product and division are done in int arithmetic before widening to double. For
        // example, a volume of 7 with a maximum of 15 gives 700 / 15 = 46, shown as "46.0 %".
        porcentaje = am.getStreamVolume(AudioManager.STREAM_DTMF) * 100/streammaxvolume;
        textview = (TextView) findViewById(R.id.dtmf_volume);
        textview.setText(Double.toString(porcentaje) + " " + "%");
        dtmfvolume = Double.toString(porcentaje) + " " + "%";

        streammaxvolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        porcentaje = am.getStreamVolume(AudioManager.STREAM_MUSIC) * 100/streammaxvolume;
        textview = (TextView) findViewById(R.id.music_volume);
        textview.setText(Double.toString(porcentaje) + " " + "%");
        musicvolume = Double.toString(porcentaje) + " " + "%";

        streammaxvolume = am.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
        porcentaje = am.getStreamVolume(AudioManager.STREAM_NOTIFICATION) * 100/streammaxvolume;
        textview = (TextView) findViewById(R.id.notification_volume);
        textview.setText(Double.toString(porcentaje) + " " + "%");
        notificationvolume = Double.toString(porcentaje) + " " + "%";

        streammaxvolume = am.getStreamMaxVolume(AudioManager.STREAM_RING);
        porcentaje = am.getStreamVolume(AudioManager.STREAM_RING) * 100/streammaxvolume;
        textview = (TextView) findViewById(R.id.ring_volume);
        textview.setText(Double.toString(porcentaje) + " " + "%");
        ringvolume = Double.toString(porcentaje) + " " + "%";

        streammaxvolume = am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        porcentaje = am.getStreamVolume(AudioManager.STREAM_SYSTEM) * 100/streammaxvolume;
        textview = (TextView) findViewById(R.id.system_volume);
        textview.setText(Double.toString(porcentaje) + " " + "%");
        systemvolume = Double.toString(porcentaje) + " " + "%";

        streammaxvolume = am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        porcentaje = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL) * 100/streammaxvolume;
        textview = (TextView) findViewById(R.id.voice_call_volume);
        textview.setText(Double.toString(porcentaje) + " " + "%");
        voicecallvolume = Double.toString(porcentaje) + " " + "%";

        // isBluetoothA2dpOn is only called from API level 3 on. Below that the view shows "***".
        if (version_sdk >= 3) {
            booleanaux = am.isBluetoothA2dpOn();
            bluetootha2dpon = Boolean.toString(booleanaux);
        }
        else {
            bluetootha2dpon = "***";
        }
        textview = (TextView) findViewById(R.id.altavoz_bluetooth_a2dp_on);
        textview.setText(bluetootha2dpon);

        // isBluetoothScoAvailableOffCall exists from API level 8 on, so older devices show "***".
        if (version_sdk >= 8) {
            booleanaux = am.isBluetoothScoAvailableOffCall();
            bluetoothscoavailableoffcall = Boolean.toString(booleanaux);
        }
        else {
            bluetoothscoavailableoffcall = "***";
        }
        textview = (TextView) findViewById(R.id.altavoz_bluetooth_sco_available_off_call);
        textview.setText(bluetoothscoavailableoffcall);

        // The remaining AudioManager queries are made on every API level without a gate.
        booleanaux = am.isBluetoothScoOn();
        bluetoothscoon = Boolean.toString(booleanaux);
        textview = (TextView) findViewById(R.id.altavoz_bluetooth_sco_on);
        textview.setText(bluetoothscoon);

        booleanaux = am.isMicrophoneMute();
        microphonemute = Boolean.toString(booleanaux);
        textview = (TextView) findViewById(R.id.altavoz_microphone_mute);
        textview.setText(microphonemute);

        booleanaux = am.isMusicActive();
        musicactive = Boolean.toString(booleanaux);
        textview = (TextView) findViewById(R.id.altavoz_music_active);
        textview.setText(musicactive);

        booleanaux = am.isSpeakerphoneOn();
        speakerphoneon = Boolean.toString(booleanaux);
        textview = (TextView) findViewById(R.id.altavoz_speakerphone_on);
        textview.setText(speakerphoneon);

        booleanaux = am.isWiredHeadsetOn();
        wiredheadseton = Boolean.toString(booleanaux);
        textview = (TextView) findViewById(R.id.altavoz_wired_headset_on);
        textview.setText(wiredheadseton);

    }

}
