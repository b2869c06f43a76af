package lantator.zdevicetest;

import android.app.Activity;
import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.io.File;
import java.text.DecimalFormat;
import java.util.StringTokenizer;

/**
 * Activity that shows device data. This part fills the CPU, storage and memory views and keeps
 * each displayed string in a field.
 */
public class LogZDeviceTest extends Activity implements SensorEventListener, LocationListener, GLSurfaceView.Renderer {
    /**
     * These fields keep the text placed in the views, so it stays available after the screen is
     * filled.
     */
    String architecture;
    String bogomips;
    String chipcpu;
    String cpu_almacenamiento_medio_2_tam_particion_1;
    String cpu_almacenamiento_medio_2_tam_particion_2;
    String cpu_almacenamiento_medio_2_tam_particion_3;
    String cpu_almacenamiento_medio_2_tam_particion_4;
    String cpu_almacenamiento_medio_2_tam_particion_5;
    String cpu_almacenamiento_medio_2_tam_total;
    String cpu_almacenamiento_medio_tam_particion_1;
    String cpu_almacenamiento_medio_tam_particion_2;
    String cpu_almacenamiento_medio_tam_particion_3;
    String cpu_almacenamiento_medio_tam_particion_4;
    String cpu_almacenamiento_medio_tam_particion_5;
    String cpu_almacenamiento_medio_tam_total;
    String cpu_part;
    String cpu_revision;
    String cpuinfo;
    int currentfreq;
    String currentfreqstr;
    String externo_disponible;
    String externo_porcentaje;
    String externo_total;
    String externo_usado;
    String features;
    int fin;
    String hardware;
    String implementer;
    String interno_disponible;
    String interno_porcentaje;
    String interno_total;
    String interno_usado;
    int maxfreq;
    String maxfreqstr;
    String memoria_disponible;
    String memoria_porcentaje;
    String memoria_total;
    String memoria_usado;
    int minfreq;
    String minfreqstr;
    int nucleos;
    double porcentaje;
    String processor;
    String revision;
    String serial;
    StatFs statfs;
    String substr;
    TextView textview;
    String variant;

    /**
     * One formatter serves every size string, so all sizes share its number pattern.
     */
    DecimalFormat my_formatter2 = new DecimalFormat(pattern2);

    /**
     * Fills every CPU, storage and memory view from the readers and keeps the text shown in the
     * matching string fields. It looks views up by id, so the layout must be set before it runs.
     */
    public void obtenerDatosCPU() {
    		String unidades = null;
    		Float resultado = null;
    		TextView textviewparticion = null;
    		LinearLayout layoutparticion = null;

    	  chipcpu=utilidades.ReadChipCpu();
    	  textview=(TextView)findViewById(R.id.cpu_modelo_procesador);
    	  textview.setText(chipcpu);

    	  nucleos=utilidades.ReadNumeroNucleos();
    	  textview=(TextView)findViewById(R.id.cpu_numero_nucleos);
    	  textview.setText(String.valueOf(nucleos));

    	  maxfreq=utilidades.ReadMaxFrequency();
    	  textview=(TextView)findViewById(R.id.cpu_max_freq);

    	  // A result of -1 leaves this view with its layout text and leaves maxfreqstr unset.
    	  if (maxfreq!=-1) {
    		  maxfreqstr=utilidades.SacaMhz(maxfreq);
         	  textview.setText(maxfreqstr);
    	  }

    	  minfreq=utilidades.ReadMinFrequency();
    	  textview=(TextView)findViewById(R.id.cpu_min_freq);

    	  // The minimum frequency is shown only when the maximum frequency was read.
    	  if (maxfreq!=-1) {
    		  minfreqstr=utilidades.SacaMhz(minfreq);
           	  textview.setText(minfreqstr);
    	  }

    	  currentfreq=utilidades.ReadCurrentFrequency();
    	  textview=(TextView)findViewById(R.id.cpu_current_freq);

    	  // The current frequency is also shown only when the maximum frequency was read.
    	  if (maxfreq!=-1) {
      		  currentfreqstr=utilidades.SacaMhz(currentfreq);
             	  textview.setText(currentfreqstr);
    	  }

    	  cpuinfo = ReadCpuInfo();

    	  /**************************************************************
    	   *** DETALLES DEL PROCESADOR
    	   ***************************************************************/
    	  String straux=utilidades.ReadProcessor();
    	  textview=(TextView)findViewById(R.id.cpu_processor);
    	  // Each detail is shown with a leading space, while its field keeps the value without it.
    	  textview.setText(" "+straux);
    	  processor=straux;

    	  straux=utilidades.ReadBogomips();
    	  textview=(TextView)findViewById(R.id.cpu_bogomips);
    	  textview.setText(" "+straux);
    	  bogomips=straux;

    	  straux=utilidades.ReadFeatures();
    	  textview=(TextView)findViewById(R.id.cpu_features);
    	  textview.setText(" "+straux);
    	  features=straux;

    	  straux=utilidades.ReadCpuImplementer();
    	  textview=(TextView)findViewById(R.id.cpu_cpu_implementer);
    	  textview.setText(" "+straux);
    	  implementer=straux;

    	  straux=utilidades.ReadCpuArchitecture();
    	  textview=(TextView)findViewById(R.id.cpu_cpu_architecture);
    	  textview.setText(" "+straux);
    	  architecture=straux;

    	  straux=utilidades.ReadCpuVariant();
    	  textview=(TextView)findViewById(R.id.cpu_cpu_variant);
    	  textview.setText(" "+straux);
    	  variant=straux;

    	  straux=utilidades.ReadCpuPart();
    	  textview=(TextView)findViewById(R.id.cpu_cpu_part);
    	  textview.setText(" "+straux);
    	  cpu_part=straux;

    	  straux=utilidades.ReadCpuRevision();
    	  textview=(TextView)findViewById(R.id.cpu_cpu_revision);
    	  textview.setText(" "+straux);
    	  cpu_revision=straux;

    	  straux=utilidades.ReadHardware();
    	  textview=(TextView)findViewById(R.id.cpu_hardware);
    	  textview.setText(" "+straux);
    	  hardware=straux;

    	  straux=utilidades.ReadRevision();
    	  textview=(TextView)findViewById(R.id.cpu_revision);
    	  textview.setText(" "+straux);
    	  revision=straux;

    	  straux=utilidades.ReadSerial();
    	  textview=(TextView)findViewById(R.id.cpu_serial);
    	  textview.setText(" "+straux);
    	  serial=straux;

          /**************************************************************
           *** AQUI TOMO LOS DATOS DE ALMACENAMIENTO INTERNO (en Kbytes)
           ***************************************************************/
          File fd = getFilesDir();
          String path = fd.getAbsolutePath();
          // statfs is a field. Clearing it makes a failed constructor below hide this section.
          statfs = null;

          try {
          		statfs = new StatFs(path);
          }
          catch (Exception ex) {
          	ex.printStackTrace();
          }

          // total, disponible and usado are reused by every section below, always in kilobytes.
          int total;
          int disponible;
          int usado;

          if (statfs != null) {
          	int availableblocks = statfs.getAvailableBlocks();
          	int blockcount = statfs.getBlockCount();
          	// Dividing the block size by 1024 makes every product below a size in kilobytes. With
          	// 4096-byte blocks, blocksize is 4, so 2,000,000 blocks give a total of 8,000,000 KB.
          	// A block size under 1024 bytes truncates to 0, and then every size is 0.
          	int blocksize = statfs.getBlockSize()/1024;
          	statfs.getFreeBlocks();

          	// usado counts every block that is not available to the app, including blocks that
          	// only the system may use.
          	total = blockcount*blocksize;
          	disponible = availableblocks*blocksize;
          	usado = total - disponible;

      	textview=(TextView)findViewById(R.id.cpu_almacenamiento_interno_total);

      	// Sizes here are in kilobytes. Each test checks whether the value is below 1024 of the
      	// current unit. Under 1,024 KB it stays in Kbytes, under 1,048,576 KB it becomes Mbytes,
      	// and under 1,073,741,824 KB it becomes Gbytes. For example, 8,000,000 KB passes the first
      	// two tests and shows 8,000,000/1,048,576 ≈ 7.63 Gbytes.
      	if (total / 1024 == 0) {
      		unidades=" Kbytes";
      		resultado=(float) total;
      	}
      	else {
      		if (total / 1024 /1024 == 0) {
      			unidades=" Mbytes";
      			resultado=(float) total/1024;
      		}
      		else {
      			if (total / 1024 /1024 /1024 == 0) {
    	  			unidades=" Gbytes";
    	  			resultado=(float) total/1024/1024;
      				}
      		}
      	}

      	interno_total=(my_formatter2.format(resultado)+unidades);
      	textview.setText(interno_total);

      	textview=(TextView)findViewById(R.id.cpu_almacenamiento_interno_disponible);

      	if (disponible / 1024 == 0) {
      		unidades=" Kbytes";
      		resultado=(float) disponible;
      	}
      	else {
      		if (disponible / 1024 /1024 == 0) {
      			unidades=" Mbytes";
      			resultado=(float) disponible/1024;
      		}
      		else {
      			if (disponible / 1024 /1024 /1024 == 0) {
    	  			unidades=" Gbytes";
    	  			resultado=(float) disponible/1024/1024;
      				}
      		}
      	}

      	interno_disponible = my_formatter2.format(resultado) + unidades;
      	textview.setText(interno_disponible);

      	textview=(TextView)findViewById(R.id.cpu_almacenamiento_interno_usado);

      	if (usado / 1024 == 0) {
      		unidades=" Kbytes";
      		resultado=(float) usado;
      	}
      	else {
      		if (usado / 1024 /1024 == 0) {
      			unidades=" Mbytes";
      			resultado=(float) usado/1024;
      		}
      		else {
      			if (usado / 1024 /1024 /1024 == 0) {
    	  			unidades=" Gbytes";
    	  			resultado=(float) usado/1024/1024;
      				}
      		}
      	}

      	interno_usado = my_formatter2.format(resultado) + unidades;
      	textview.setText(interno_usado);

      	// The cast to long keeps usado*100 from overflowing int. For example, 30,000,000 KB used
      	// times 100 is 3,000,000,000, which is above Integer.MAX_VALUE. The division is still
      	// integral, so the percentage is always a whole number such as 37.0 before it becomes a
      	// double.
      	porcentaje=((long) usado*100)/total;
      	textview=(TextView)findViewById(R.id.cpu_almacenamiento_interno_porcentaje);
      	textview.setText(Double.toString(porcentaje)+" %");
      	interno_porcentaje=Double.toString(porcentaje)+" %";
    }
          else {
        	  // When StatFs could not be built, the heading, labels and values for internal
        	  // storage are hidden.
        	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_interno);
        	  textview.setVisibility(View.GONE);
        	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_interno_total_id);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_interno_total);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_interno_disponible_id);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_interno_disponible);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_interno_usado_id);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_interno_usado);
          	  textview.setVisibility(View.GONE);
          }

          /**************************************************************
           *** AQUI TOMO LOS DATOS DE ALMACENAMIENTO EXTERNO (en Kbytes)
           ***************************************************************/
          path = Environment.getExternalStorageDirectory().getAbsolutePath();
    		  // The external path is logged at debug level before StatFs is tried, so a path that
    		  // fails can be seen in the log.
    		  Log.d("********* LogZDeviceTest", "External storage dir: " + path);
          // Without this reset, a failed constructor would leave the internal-storage StatFs in
          // place, and its numbers would be shown as external storage.
          statfs = null;

          try {
          		statfs = new StatFs(path);
          }
          catch (Exception ex){
          	ex.printStackTrace();
          }

          if (statfs != null) {
          	int availableblocks = statfs.getAvailableBlocks();
          	int blockcount = statfs.getBlockCount();
          	int blocksize = statfs.getBlockSize()/1024;
          	statfs.getFreeBlocks();

          	total = blockcount*blocksize;
          	disponible = availableblocks*blocksize;
          	usado = total - disponible;

      	unidades=" Kbytes";

      	textview=(TextView)findViewById(R.id.cpu_almacenamiento_externo_total);

      	if (total / 1024 == 0) {
      		unidades=" Kbytes";
      		resultado=(float) total;
      	}
      	else {
      		if (total / 1024 /1024 == 0) {
      			unidades=" Mbytes";
      			resultado=(float) total/1024;

      		}
      		else {
      			if (total / 1024 /1024 /1024 == 0) {
    	  			unidades=" Gbytes";
    	  			resultado=(float) total/1024/1024;
      				}
      		}
      	}

      	externo_total=my_formatter2.format(resultado)+unidades;
      	textview.setText(externo_total);

      	textview=(TextView)findViewById(R.id.cpu_almacenamiento_externo_disponible);

      	if (disponible / 1024 == 0) {
      		unidades=" Kbytes";
      		resultado=(float) disponible;
      	}
      	else {
      		if (disponible / 1024 /1024 == 0) {
      			unidades=" Mbytes";
      			resultado=(float) disponible/1024;

      		}
      		else {
      			if (disponible / 1024 /1024 /1024 == 0) {
    	  			unidades=" Gbytes";
    	  			resultado=(float) disponible/1024/1024;
      				}
      		}
      	}

      	externo_disponible = my_formatter2.format(resultado) + unidades;
      	textview.setText(externo_disponible);

      	textview=(TextView)findViewById(R.id.cpu_almacenamiento_externo_usado);

      	if (usado / 1024 == 0) {
      		unidades=" Kbytes";
      		resultado=(float) usado;
      	}
      	else {
      		if (usado / 1024 /1024 == 0) {
      			unidades=" Mbytes";
      			resultado=(float) usado/1024;
      		}
      		else {
      			if (usado / 1024 /1024 /1024 == 0) {
    	  			unidades=" Gbytes";
    	  			resultado=(float) usado/1024/1024;
      				}
      		}
      	}

      	externo_usado = my_formatter2.format(resultado) + unidades;
      	textview.setText(externo_usado);

      	// A zero-size volume reports 0 % instead of dividing by zero.
      	if (total>0)
      		porcentaje=((long) usado*100)/total;
      	else
      		porcentaje=0;

      	textview=(TextView)findViewById(R.id.cpu_almacenamiento_externo_porcentaje);
      	textview.setText(Double.toString(porcentaje)+" %");
      	externo_porcentaje=Double.toString(porcentaje)+" %";
          }
          else {
        	  // When StatFs could not be built for the external path, its heading, labels and
        	  // values are hidden.
        	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_externo);
        	  textview.setVisibility(View.GONE);
        	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_externo_total_id);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_externo_total);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_externo_disponible_id);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_externo_disponible);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_externo_usado_id);
          	  textview.setVisibility(View.GONE);
          	  textview = (TextView) findViewById(R.id.cpu_almacenamiento_externo_usado);
          	  textview.setVisibility(View.GONE);
          }

          /**************************************************************
           *** AQUI TOMO LOS DATOS DE LA MEMORIA
           ***************************************************************/
          String meminfo = ReadMemInfo();
          // The loop is a three-step state machine. Step 0 parses MemTotal, step 1 parses MemFree,
          // and the default step computes usado and ends the loop, so it always runs exactly three
          // passes.
          Boolean bucle = false;
          int n=0;
          // Resetting to 0 keeps the storage numbers from leaking into the memory figures when a
          // meminfo value fails to parse.
          total=0;
          disponible=0;
          usado=0;

      	// Paso 0: MemTotal, paso 1: MemFree, despues se calcula la memoria usada
      	while (!bucle) {
      		switch(n) {
      			case 0: {
      				straux = meminfo;
      				int comienzo=straux.indexOf("MemTotal:");
      				String substr=straux.substring(comienzo,straux.length());
      				// The newline index is counted from the label. Subtracting 3 drops the three
      				// characters before the newline, which are the " kB" suffix of meminfo lines.
      				int fin=substr.indexOf("\n")-3;
      				straux=straux.substring(comienzo,fin);
      				// The value starts after the colon. The padding spaces kept here are removed
      				// by trim before parsing.
      				comienzo=straux.indexOf(":")+1;
      				straux=straux.substring(comienzo,straux.length());
      				textview=(TextView)findViewById(R.id.cpu_processor);
       	    		textview.setText(straux);
       	    		// If the value is not an integer, the error is printed and total stays 0.
       	    		try {
       	    			total = Integer.valueOf(straux.trim());
       	    		}
       	    		catch (NumberFormatException nfe)
       	    		{
       	    			System.out.println("Could not parse " + nfe);
       	    		}
      				n++;
      				break;
      			}
      			case 1: {
      				straux = meminfo;
      				int comienzo=straux.indexOf("MemFree:");
      				String substr=straux.substring(comienzo,straux.length());
      				int fin=substr.indexOf("\n")-3;
      				// fin is relative to the label, so the cut is taken from substr.
      				straux=substr.substring(0,fin);
      				comienzo=straux.indexOf(":")+1;
      				straux=straux.substring(comienzo,straux.length());
      				textview=(TextView)findViewById(R.id.cpu_bogomips);
       	    		textview.setText(straux);
       	    		try {
       	    			disponible = Integer.valueOf(straux.trim());
       	    		}
       	    		catch (NumberFormatException nfe)
       	    		{
       	    			System.out.println("Could not parse " + nfe);
       	    		}
      				n++;
      				break;
      			}
      			default:
      				// Used memory is MemTotal minus MemFree, both in kilobytes, so memory held by
      				// caches counts as used.
      				usado = total - disponible;
      				bucle = true;
      				break;
      		}
      	}

      	textview=(TextView)findViewById(R.id.cpu_memoria_total);

      	if (total / 1024 == 0) {
      		unidades=" Kbytes";
      		resultado=(float) total;
      	}
      	else {
      		if (total / 1024 /1024 == 0) {
      			unidades=" Mbytes";
      			resultado=(float) total/1024;

      		}
      		else {
      			if (total / 1024 /1024 /1024 == 0) {
    	  			unidades=" Gbytes";
    	  			resultado=(float) total/1024/1024;
      				}
      		}
      	}

      	memoria_total = my_formatter2.format(resultado) + unidades;
      	textview.setText(memoria_total);

      	textview=(TextView)findViewById(R.id.cpu_memoria_disponible);

      	if (disponible / 1024 == 0) {
      		unidades=" Kbytes";
      		resultado=(float) disponible;
      	}
      	else {
      		if (disponible / 1024 /1024 == 0) {
      			unidades=" Mbytes";
      			resultado=(float) disponible/1024;
      		}
      		else {
      			if (disponible / 1024 /1024 /1024 == 0) {
    	  			unidades=" Gbytes";
    	  			resultado=(float) disponible/1024/1024;
      				}
      		}
      	}

      	memoria_disponible = my_formatter2.format(resultado) + unidades;
      	textview.setText(memoria_disponible);

      	textview=(TextView)findViewById(R.id.cpu_memoria_usada);

      	if (usado / 1024 == 0) {
      		unidades=" Kbytes";
      		resultado=(float) usado;
      	}
      	else {
      		if (usado / 1024 /1024 == 0) {
      			unidades=" Mbytes";
      			resultado=(float) usado/1024;
      		}
      		else {
      			if (usado / 1024 /1024 /1024 == 0) {
    	  			unidades=" Gbytes";
    	  			resultado=(float) usado/1024/1024;
      				}
      		}
      	}

      	memoria_usado = my_formatter2.format(resultado) + unidades;
      	textview.setText(memoria_usado);

      	// This uses the same long multiplication and whole-number percentage as the storage
      	// sections. Both figures are in kilobytes.
      	porcentaje=((long) usado*100)/total;
      	textview=(TextView)findViewById(R.id.cpu_memoria_porcentaje);
      	textview.setText(Double.toString(porcentaje) + " %");
      	memoria_porcentaje=Double.toString(porcentaje)+" %";

	          /**************************************************************
	           *** AQUI TOMO LOS DATOS DE ALMACENAMIENTO MEDIO
	           ***************************************************************/
		          String mmcblk0 = Readmmcblk0();
		          // The first "mmcblk0" in the text is taken as the whole-device entry. If it is
		          // absent, the device total row is left as it is.
		          int comienzo=mmcblk0.indexOf("mmcblk0");

		          if (comienzo !=-1) {
		          	// los datos del dispositivo estan en los 26 caracteres anteriores a su nombre
		          	comienzo=comienzo - 26;

		          	// The 26 characters before the device name must hold its major number, minor
		          	// number and block count. The window starts there, so the name has to sit at
		          	// least 26 characters into the text, or substring throws.
		          	String substr=mmcblk0.substring(comienzo, mmcblk0.length());
		          	// Searching again inside substr finds the name at offset 26, so substr2 is
		          	// exactly that 26-character window.
		          	int finalstr=substr.indexOf("mmcblk0");
		          	String substr2=substr.substring(0, finalstr);

		            // Tokens are read in the order major, minor, block count, and only the third
		            // is kept in total. Every token must be a plain integer, because a
		            // NumberFormatException from parseInt is not caught here.
		            StringTokenizer st = new StringTokenizer(substr2);
		            int bloque = 0;
		                 while (st.hasMoreTokens())
		               {
		                   switch(bloque)
		                   {
		                      case 0:
		                         //deviceMajor Number
		                          Integer.parseInt(st.nextToken());
		                          bloque++;
		                          break;
		                      case 1:
		                          //device Minor Number
		                          Integer.parseInt(st.nextToken());
		                          bloque++;
		                          break;
		                      case 2:
		                          //cantidad de bloques
		                          total = Integer.parseInt(st.nextToken());
		                          bloque++;
		                          break;
		                      default:
		                          break;
		                   }
		                }

		                 // The block count is treated as kilobytes, the same scale as the StatFs
		                 // sizes, so the same unit ladder applies. For 15,267,840 blocks, /1024 is
		                 // 14,910, /1024/1024 is 14 and /1024/1024/1024 is 0, so the view shows
		                 // about 14.56 Gbytes.
		                 textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_tam_total);
			          	if (total / 1024 == 0) {
			          		unidades=" Kbytes";
			          		resultado=(float) total;
			          	}
			          	else {
			          		if (total / 1024 /1024 == 0) {
			          			unidades=" Mbytes";
			          			resultado=(float) total/1024;
			          		}
			          		else {
			          			if (total / 1024 /1024 /1024 == 0) {
			        	  			unidades=" Gbytes";
			        	  			resultado=(float) total/1024/1024;
			          				}
			          		}
			          	}

			  	cpu_almacenamiento_medio_tam_total=my_formatter2.format(resultado) + unidades;
			    textview.setText(cpu_almacenamiento_medio_tam_total);
		  }

	      int i;
	      int comienzo1;
	      // Partitions 1 to 5 of mmcblk0 are looked up by name. A missing partition is skipped,
	      // and this code does not change its row's visibility.
	      for (i=1; i<=5; i++)
	       		{
	          	// total is reused to hold each found partition's block count.
	          	comienzo1=mmcblk0.indexOf("mmcblk0p" + i);

	          if (comienzo1 !=-1) {
	          	comienzo1=comienzo1 - 26;

	          	String substr=mmcblk0.substring(comienzo1, mmcblk0.length());
	          	int finalstr=substr.indexOf("mmcblk0p" + i);
	          	String substr2=substr.substring(0, finalstr);

	            StringTokenizer st = new StringTokenizer(substr2);
	            int bloque = 0;
	                 while (st.hasMoreTokens())
	               {
	                   switch(bloque)
	                   {
	                      case 0:
	                         //deviceMajor Number
	                          Integer.parseInt(st.nextToken());
	                          bloque++;
	                          break;
	                      case 1:
	                          //device Minor Number
	                          Integer.parseInt(st.nextToken());
	                          bloque++;
	                          break;
	                      case 2:
	                          //cantidad de bloques
	                          total = Integer.parseInt(st.nextToken());
	                          bloque++;
	                          break;
	                      default:
	                          break;
	                   }
	                }

	         	if (total / 1024 == 0) {
	          		unidades=" Kbytes";
	          		resultado=(float) total;
	          	}
	          	else {
	          		if (total / 1024 /1024 == 0) {
	          			unidades=" Mbytes";
	          			resultado=(float) total/1024;
	          		}
	          		else {
	          			if (total / 1024 /1024 /1024 == 0) {
	        	  			unidades=" Gbytes";
	        	  			resultado=(float) total/1024/1024;
	          				}
	          		}
	          	}

	            // i only takes the values 1 to 5, so one case always sets the three views used
	            // below. Each case also stores the size text in its own field.
	            switch(i) {
	            case 1:		//mmcblk0p1
	            	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_particion_1_id);
			        textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_particion_1);
	            	textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_tam_particion_1);
	            	cpu_almacenamiento_medio_tam_particion_1=my_formatter2.format(resultado) + unidades;
		        	break;
	            case 2:		//mmcblk0p2
	            	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_particion_2_id);
	            	textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_particion_2);
	           		textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_tam_particion_2);
	            	cpu_almacenamiento_medio_tam_particion_2=my_formatter2.format(resultado) + unidades;
	            	break;
	            case 3:		//mmcblk0p3
	            	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_particion_3_id);
			        textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_particion_3);
	            	textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_tam_particion_3);
	            	cpu_almacenamiento_medio_tam_particion_3=my_formatter2.format(resultado) + unidades;
	            	break;
	            case 4:		//mmcblk0p4
	            	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_particion_4_id);
			        textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_particion_4);
	            	textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_tam_particion_4);
	          		cpu_almacenamiento_medio_tam_particion_4=my_formatter2.format(resultado) + unidades;
	      		  	break;
	            case 5:		//mmcblk0p5
	            	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_particion_5_id);
			        textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_particion_5);
	            	textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_tam_particion_5);
	          		cpu_almacenamiento_medio_tam_particion_5=my_formatter2.format(resultado) + unidades;
	            	break;
	            default:
	            	break;
	            }

			  	layoutparticion.setVisibility(View.VISIBLE);
			  	// The label is the resource string, a space, the partition number and a colon, for
			  	// example "<label> 3:".
			  	textviewparticion.setText(getString(R.string.cpu_almacenamiento_medio_tam_particion) + " " + i + ":");
	          	textview.setText(my_formatter2.format(resultado) + unidades);
	          }
            }

	          /**************************************************************
	           *** AQUI TOMO LOS DATOS DE ALMACENAMIENTO 2
	           ***************************************************************/
	      comienzo1=mmcblk0.indexOf("mmcblk1");

          // The second device's section and total row are made visible only when mmcblk1 appears
          // in the text.
          if (comienzo1 !=-1) {
		  	LinearLayout layoutparticion1;
			layoutparticion1 = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2);
	        layoutparticion1.setVisibility(View.VISIBLE);
 		  	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2_tam_total_id);
	        layoutparticion.setVisibility(View.VISIBLE);
          	comienzo1=comienzo1 - 26;

          	// This uses the same 26-character window and token order as for mmcblk0.
          	String substr=mmcblk0.substring(comienzo1, mmcblk0.length());
          	int finalstr=substr.indexOf("mmcblk1");
          	String substr2=substr.substring(0, finalstr);

            StringTokenizer st = new StringTokenizer(substr2);
            int bloque = 0;
                 while (st.hasMoreTokens())
               {
                   switch(bloque)
                   {
                      case 0:
                         //deviceMajor Number
                          Integer.parseInt(st.nextToken());
                          bloque++;
                          break;
                      case 1:
                          //device Minor Number
                          Integer.parseInt(st.nextToken());
                          bloque++;
                          break;
                      case 2:
                          //cantidad de bloques
                          total = Integer.parseInt(st.nextToken());
                          bloque++;
                          break;
                      default:
                          break;
                   }
                }

	                 textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_2_tam_total);
		          	if (total / 1024 == 0) {
		          		unidades=" Kbytes";
		          		resultado=(float) total;
		          	}
		          	else {
		          		if (total / 1024 /1024 == 0) {
		          			unidades=" Mbytes";
		          			resultado=(float) total/1024;
		          		}
		          		else {
		          			if (total / 1024 /1024 /1024 == 0) {
		        	  			unidades=" Gbytes";
		        	  			resultado=(float) total/1024/1024;
		          				}
		          		}
		          	}

				  	cpu_almacenamiento_medio_2_tam_total=my_formatter2.format(resultado) + unidades;
				    textview.setText(cpu_almacenamiento_medio_2_tam_total);
      }

			  // This is the same partition scan as for mmcblk0, over mmcblk1p1 to mmcblk1p5 and
			  // the second device's views.
			  for (i=1; i<=5; i++)
		       {
          	comienzo1=mmcblk0.indexOf("mmcblk1p" + i);

          if (comienzo1 !=-1) {
          	comienzo1=comienzo1 - 26;

          	String substr=mmcblk0.substring(comienzo1, mmcblk0.length());
          	int finalstr=substr.indexOf("mmcblk1p" + i);
          	String substr2=substr.substring(0, finalstr);

            StringTokenizer st = new StringTokenizer(substr2);
            int bloque = 0;
                 while (st.hasMoreTokens())
               {
                   switch(bloque)
                   {
                      case 0:
                         //deviceMajor Number
                          Integer.parseInt(st.nextToken());
                          bloque++;
                          break;
                      case 1:
                          //device Minor Number
                          Integer.parseInt(st.nextToken());
                          bloque++;
                          break;
                      case 2:
                          //cantidad de bloques
                          total = Integer.parseInt(st.nextToken());
                          bloque++;
                          break;
                      default:
                          break;
                   }
                }

         	if (total / 1024 == 0) {
          		unidades=" Kbytes";
          		resultado=(float) total;
          	}
          	else {
          		if (total / 1024 /1024 == 0) {
          			unidades=" Mbytes";
          			resultado=(float) total/1024;
          		}
          		else {
          			if (total / 1024 /1024 /1024 == 0) {
        	  			unidades=" Gbytes";
        	  			resultado=(float) total/1024/1024;
          				}
          		}
          	}

	            switch(i) {
	            case 1:		//mmcblk1p1
	              	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2_particion_1_id);
			        textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_particion_1);
			          textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_2_tam_particion_1);
			          cpu_almacenamiento_medio_2_tam_particion_1=my_formatter2.format(resultado) + unidades;
			          break;
	            case 2:		//mmcblk1p2
	              	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2_particion_2_id);
	            	textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_particion_2);
	        		textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_2_tam_particion_2);
	      	     cpu_almacenamiento_medio_2_tam_particion_2=my_formatter2.format(resultado) + unidades;
	        		break;
	            case 3:		//mmcblk1p3
	                layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2_particion_3_id);
	            	textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_particion_3);
	        		textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_2_tam_particion_3);
	        		cpu_almacenamiento_medio_2_tam_particion_3=my_formatter2.format(resultado) + unidades;
	          		break;
	            case 4:		//mmcblk1p4
	              	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2_particion_4_id);
	            	textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_particion_4);
	        		textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_2_tam_particion_4);
	        		cpu_almacenamiento_medio_2_tam_particion_4=my_formatter2.format(resultado) + unidades;
	          		break;
	            case 5:		//mmcblk1p5
	              	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2_particion_5_id);
	            	textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_particion_5);
	        		textview=(TextView)findViewById(R.id.cpu_almacenamiento_medio_2_tam_particion_5);
	        		cpu_almacenamiento_medio_2_tam_particion_5=my_formatter2.format(resultado) + unidades;
	          		break;
	            default:
	            	break;
	            }

			  	layoutparticion.setVisibility(View.VISIBLE);
			  	textviewparticion.setText(getString(R.string.cpu_almacenamiento_medio_2_tam_particion) + " " + i + ":");
		        textview.setText(my_formatter2.format(resultado) + unidades);
	        	}
		 }
  }

}
