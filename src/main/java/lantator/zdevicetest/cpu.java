/*
 * Shows processor, storage and memory details on one screen, all gathered once when the activity
 * is created. onCreate fills the processor rows through utilidades helpers. It measures internal
 * and external storage with StatFs, parses MemTotal and MemFree out of /proc/meminfo, and scans
 * /proc/partitions for mmcblk0, mmcblk1 and up to five partitions of each. Every size passes
 * through shared instance fields (total, disponible, usado, resultado, unidades), which each
 * section sets before it formats its text. The private readers run cat or free as a child process
 * and return the output as one string. The ad view from utilidades is added on creation and
 * removed on the back key and on destroy.
 */
package lantator.zdevicetest;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.StringTokenizer;

/**
 * Activity whose work happens in onCreate; the readers at the end run shell commands, and onCreate
 * parses the output of ReadMemInfo and Readmmcblk0.
 */
public class cpu extends Activity {

	  final private static String TAG = "********* CPU";
      TextView 	   textview;
	  TextView     textviewparticion;
      String       substr;
      String       substr2;
      Context      mcontext;
      /**
       * comienzo and finalstr hold string indexes into command output while a field is cut out;
       * every parse step overwrites them.
       */
      int          comienzo;    
      int          finalstr;    
      /**
       * resultado and unidades carry the value and unit suffix chosen by the most recent size
       * branch, and setText reads them right after that branch.
       */
      float        resultado;
      String       unidades;
      String       pattern = "0.00";   
      /**
       * Formats every displayed size with exactly two decimals, so 11.444 is shown as 11.44.
       */
      DecimalFormat my_formatter = new DecimalFormat(pattern);
      UsageView	   usageview;
      LinearLayout  linearlayout_para_adview;
      /**
       * major and minor receive the first two columns of a /proc/partitions line, while total
       * receives the third, which is the value that gets shown.
       */
      int          major;
      int          minor;
      /**
       * Counts how many whitespace-separated values of the current partition slice have been
       * consumed; the String locals named token in the meminfo parser shadow this field.
       */
      int          token;
      LinearLayout layoutparticion;
      int          fin;
      /**
       * total, disponible and usado hold kilobytes. The internal storage, external storage, memory
       * and partition sections reuse them, and each section overwrites them before displaying.
       */
      int          total;
      int		   disponible;
      int		   usado;
      int		   version_sdk;
      /**
       * Raw StatFs readings. blocksize is stored in kilobytes per block, so block counts multiply
       * straight into kilobyte totals.
       */
      int		   availableblocks;
      int		   blockcount;
      int 	       blocksize;
      int		   freeblocks;
      
      /**
       * On the back key the shared ad view is detached from this screen's container before the
       * superclass handles the key and leaves the activity, so the same view object can later be
       * added to another layout. Other keys pass straight to the superclass.
       */
      public boolean onKeyDown(int keyCode, KeyEvent msg) {
    		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
    			// Antes de salir eliminamos el adview de su contenedor
    			linearlayout_para_adview.removeView(utilidades.adview);
    		}
    		return super.onKeyDown(keyCode, msg);
      	}

      	protected void onDestroy() 
      	{	      		
      		// Detaches the ad view again when the activity is torn down by a path other than the
      		// back key, so the static view does not stay attached to this destroyed layout.
      		linearlayout_para_adview.removeView(utilidades.adview);
      		super.onDestroy();
      	}

      
      @Override
      protected void onCreate(Bundle savedInstanceState) {
    	  String 	   straux;
    	  int          estado;
    	  boolean	   salir;

    	  // Build.VERSION.SDK is the API level as a string, so it is parsed to an int here.
    	  version_sdk = Integer.parseInt(Build.VERSION.SDK);
    	  
    	  super.onCreate(savedInstanceState);
 
    	  
    	  // The title feature must be requested before setContentView, because Android refuses
    	  // window features once content has been added.
    	  requestWindowFeature(Window.FEATURE_NO_TITLE);
    	  // The layout has to be inflated first, otherwise findViewById cannot find the ad
    	  // container or any of the rows filled below.
    	  setContentView(R.layout.cpu);
          
          // Mantenemos la referencia al contexto
          mcontext = this;
    	  
          // AdView
          linearlayout_para_adview = (LinearLayout) findViewById(R.id.linearlayout_para_adview);
          // Add the adView.
          linearlayout_para_adview.addView(utilidades.adview);   	 
    	  
          // Leer modelo CPU
          String cputmp = utilidades.ReadChipCpu();
          
          // Each value is written into its TextView as soon as it is read; the textview field is
          // reassigned for every row.
          textview = (TextView) findViewById(R.id.cpu_modelo_procesador);
          textview.setText(cputmp);
          
          // Leer el numero de nucleos.
          int numcore = utilidades.ReadNumeroNucleos();
          textview = (TextView) findViewById(R.id.cpu_numero_nucleos);
          // String.valueOf is needed because setText(int) would treat the core count as a resource
          // id.
          textview.setText(String.valueOf(numcore));

          // Leer el valor de frecuencia Maxima, Mimima y actual
          int value = utilidades.ReadMaxFrequency();
          textview = (TextView) findViewById(R.id.cpu_max_freq);
          // A reader result of -1 means no frequency could be read, and the view then keeps the
          // text the layout gives it; any other value is turned into display text by SacaMhz.
          if( value != -1 ){
        	  textview.setText(utilidades.SacaMhz(value));
          }
          value = utilidades.ReadMinFrequency();
          textview = (TextView) findViewById(R.id.cpu_min_freq);
          if( value != -1 ){
        	  textview.setText(utilidades.SacaMhz(value));
          }
          value = utilidades.ReadCurrentFrequency();
          textview = (TextView) findViewById(R.id.cpu_current_freq);
          if( value != -1 ){
        	  textview.setText(utilidades.SacaMhz(value));
          }
          
          // Otros datos sobre el micro.
          straux = utilidades.ReadProcessor();
          textview = (TextView) findViewById(R.id.cpu_processor);
          // Each cpuinfo field is shown with a leading space and otherwise exactly as the
          // utilidades reader returned it.
          textview.setText(" " + straux);
          straux = utilidades.ReadBogomips();
          textview = (TextView) findViewById(R.id.cpu_bogomips);
          textview.setText(" " + straux);
          straux = utilidades.ReadFeatures();
          textview = (TextView) findViewById(R.id.cpu_features);
          textview.setText(" " + straux);
          straux = utilidades.ReadCpuImplementer();
          textview = (TextView) findViewById(R.id.cpu_cpu_implementer);
          textview.setText(" " + straux);
          straux = utilidades.ReadCpuArchitecture();
          textview = (TextView) findViewById(R.id.cpu_cpu_architecture);
          textview.setText(" " + straux);
          straux = utilidades.ReadCpuVariant();
          textview = (TextView) findViewById(R.id.cpu_cpu_variant);
          textview.setText(" " + straux);
          straux = utilidades.ReadCpuPart();
          textview = (TextView) findViewById(R.id.cpu_cpu_part);
          textview.setText(" " + straux);
          straux = utilidades.ReadCpuRevision();
          textview = (TextView) findViewById(R.id.cpu_cpu_revision);
          textview.setText(" " + straux);
          straux = utilidades.ReadHardware();
          textview = (TextView) findViewById(R.id.cpu_hardware);
          textview.setText(" " + straux);
          straux = utilidades.ReadRevision();
          textview = (TextView) findViewById(R.id.cpu_revision);
          textview.setText(" " + straux);
          straux = utilidades.ReadSerial();
          textview = (TextView) findViewById(R.id.cpu_serial);
          textview.setText(" " + straux);
          
          // Leer datos del almacenamiento interno.
          // --------------------------------------          
          File fd= mcontext.getFilesDir();
          // StatFs is pointed at the app's private files directory, so the figures describe the
          // file system that holds that directory.
          String path = fd.getAbsolutePath();           
 	           
          // Obtengo las estadisticas de acceso al disco
          StatFs statfs = null;
          try
          {
        	  // A failing StatFs constructor is only logged; statfs then stays null and the whole
        	  // internal storage block is hidden below.
        	  statfs= new StatFs(path);
          }
          catch(Exception ex)
          {
              ex.printStackTrace();
          }
          // Every internal storage row, its labels and its usage view are set to GONE, so no empty
          // fields or layout space remain.
          if( statfs==null )
          {
             //-- Sistema de almacenamiento interno no soportado.
             // Ocultar antes todos los registros desde total a usado (incluidos)          	  
          	 textview = (TextView) findViewById(R.id.cpu_almacenamiento_interno);
          	 textview.setVisibility(View.GONE);
          	 usageview = (UsageView) findViewById(R.id.almacenamiento_interno_drawable);
          	 usageview.setVisibility(View.GONE);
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
          else
          {
          	  // Obtengo la informacion deseada 
              availableblocks = statfs.getAvailableBlocks();
              blockcount      = statfs.getBlockCount();
              // Dividing the byte size by 1024 makes all following sizes kilobytes; a block size
              // under 1024 bytes truncates to 0 and every total then becomes 0.
              blocksize       = statfs.getBlockSize() / 1024;
              freeblocks      = statfs.getFreeBlocks();
              
              // Example: 3,000,000 blocks of 4 KB give a total of 12,000,000 KB; with 1,000,000
              // available blocks, disponible is 4,000,000 KB and usado is 8,000,000 KB.
              total     = blockcount * blocksize;
              disponible = availableblocks * blocksize;
              usado     = total - disponible;
 	           
              // Total
              textview = (TextView) findViewById(R.id.cpu_almacenamiento_interno_total);
              // Unit rule for a kilobyte value: under 1024 it stays in Kbytes, under 1024*1024 it
              // is divided once into Mbytes, and under 1024^3 twice into Gbytes. Example: for
              // 12,000,000 KB the first two integer divisions give 11718 and 11, both nonzero, and
              // the third gives 0, so the result is 12,000,000/1024/1024 = 11.44 Gbytes.
              if(total /1024 == 0)
            	{
            		unidades = " Kbytes";
            		resultado = total;
            	}
            else 
            	{
            		if(total /1024 /1024 == 0)
            		{
            			unidades = " Mbytes"; 
            			// Float division keeps the fraction, so 1536 KB gives 1.50 Mbytes rather
            			// than 1.
            			resultado = total /1024f;
            		}
            		else
            		{
            			if(total /1024 /1024 /1024 == 0)
            			{
            				unidades = " Gbytes";
            				resultado = (total /1024f) /1024f;
            			}
            		}
            	}
        	   
        	   // The suffix already starts with a space, giving text such as 11.44 Gbytes.
        	   textview.setText(my_formatter.format(resultado) + unidades);

        	   // Disponible
        	   textview = (TextView) findViewById(R.id.cpu_almacenamiento_interno_disponible);
        	   // Same three-way unit choice as for the total, applied to the available kilobytes.
        	   if(disponible /1024 == 0)
           	{
           		unidades = " Kbytes";
           		resultado = disponible;
           	}
           else 
           	{
           		if(disponible /1024 /1024 == 0)
           		{
           			unidades = " Mbytes"; 
           			resultado = disponible /1024f;
           		}
           		else
           		{
           			if(disponible /1024 /1024 /1024 == 0)
           			{
           				unidades = " Gbytes";
           				resultado = (disponible /1024f) /1024f;
           			}
           		}
           	}
       	   
       	   	textview.setText(my_formatter.format(resultado) + unidades);
        	   
        	   // Usado
        	   textview = (TextView) findViewById(R.id.cpu_almacenamiento_interno_usado);
        	   // Used space is the difference computed above, so in kilobytes total equals
        	   // disponible plus usado.
        	   if(usado /1024 == 0)
          	{
          		unidades = " Kbytes";
          		resultado = usado;
          	}
          else 
          	{
          		if(usado /1024 /1024 == 0)
          		{
          			unidades = " Mbytes";  
          			resultado = usado /1024f;
          		}
          		else
          		{
          			if(usado /1024 /1024 /1024 == 0)
          			{
          				unidades = " Gbytes";
          				resultado = (usado /1024f) /1024f;
          			}
          		}
          	}
        	   textview.setText(my_formatter.format(resultado) + unidades);
        	   
        	   // Porcentaje
        	   usageview = (UsageView) findViewById(R.id.almacenamiento_interno_drawable);            
        	   // The usage view receives 0, the total, the used amount and a percent sign; the
        	   // memory and external storage views get the same call with their own figures.
        	   usageview.setData(0,total,usado,"%");
          }
          
          
          // --------------------------------------
          //  Leer datos del almacenamiento externo
          // --------------------------------------
         
          path = Environment.getExternalStorageDirectory().getAbsolutePath();
           
          // Obtengo las estadisticas de acceso al disco
          statfs = null;
          try
          {
        	  // External storage is measured at the directory Environment reports; a constructor
        	  // failure is logged and leaves statfs null.
        	  statfs = new StatFs(path);
          }
          catch(Exception ex)
          {
              ex.printStackTrace();
          }
          // Hides the external section the same way the internal one is hidden: rows, labels and
          // usage view alike.
          if( statfs==null )
          {
        	 //-- Sistema de almacenamiento externo no soportado.
        	 //-- Ocultar antes todos los registros desde total a usado (incluidos)
          	 textview = (TextView) findViewById(R.id.cpu_almacenamiento_externo);
             textview.setVisibility(View.GONE);
             usageview = (UsageView) findViewById(R.id.almacenamiento_externo_drawable);
          	 usageview.setVisibility(View.GONE);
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
          else
          {
        	   // Obtengo la informacion deseada 
        	   availableblocks = statfs.getAvailableBlocks();
               blockcount      = statfs.getBlockCount();
               // Same kilobytes-per-block conversion as for internal storage, so both sections
               // display comparable units.
               blocksize       = statfs.getBlockSize() / 1024;
               freeblocks      = statfs.getFreeBlocks();

               total     = blockcount * blocksize;
               disponible = availableblocks * blocksize;
               usado     = total - disponible;
           	  
               // Total
               unidades = " Kbytes";               
               textview = (TextView) findViewById(R.id.cpu_almacenamiento_externo_total);
         	   // The Kbytes preset just above is overwritten by whichever branch matches here.
         	   if(total /1024 == 0)
               	{
               		unidades = " Kbytes";
               		resultado = total;
               	}
             else 
               	{
               		if(total /1024 /1024 == 0)
               		{
               			unidades = " Mbytes"; 
               			resultado = total /1024f;
               		}
               		else
               		{
               			if(total /1024 /1024 /1024 == 0)
               			{
               				unidades = " Gbytes";
               				resultado = (total /1024f) /1024f;
               			}
               		}
               	}
           	   
           	   textview.setText(my_formatter.format(resultado) + unidades);
              
         	   
               // Disponible
          	   textview = (TextView) findViewById(R.id.cpu_almacenamiento_externo_disponible);
          	   if(disponible /1024 == 0)
              	{
              		unidades = " Kbytes";
              		resultado = disponible;
              	}
              else 
              	{
              		if(disponible /1024 /1024 == 0)
              		{
              			unidades = " Mbytes"; 
              			resultado = disponible /1024f;
              		}
              		else
              		{
              			if(disponible /1024 /1024 /1024 == 0)
              			{
              				unidades = " Gbytes";
              				resultado = (disponible /1024f) /1024f;
              			}
              		}
              	}
          	   
          	   textview.setText(my_formatter.format(resultado) + unidades);
               
          	   // Usado
          	   textview = (TextView) findViewById(R.id.cpu_almacenamiento_externo_usado);
          	   if(usado /1024 == 0)
             	{
             		unidades = " Kbytes";
             		resultado = usado;
             	}
             else 
             	{
             		if(usado /1024 /1024 == 0)
             		{
             			unidades = " Mbytes";  
             			resultado = usado /1024f;
             		}
             		else
             		{
             			if(usado /1024 /1024 /1024 == 0)
             			{
             				unidades = " Gbytes";
             				resultado = (usado /1024f) /1024f;
             			}
             		}
             	}

          	   textview.setText(my_formatter.format(resultado) + unidades);
          	   
          	   
               // Porcentaje
          	   usageview = (UsageView) findViewById(R.id.almacenamiento_externo_drawable);            
          	   // Same usage view call as for internal storage, fed with the external totals.
          	   usageview.setData(0,total,usado,"%");
          	}
          
          // Obtener informacion de memoria
          // ------------------------------
          
          // Leer informacion del fichero meminfo
  	       String meminfo = ReadMemInfo();
  	       
  	       // The parser state is reset and the totals are zeroed, so a memory field that fails to
  	       // parse shows as 0 Kbytes instead of a leftover storage figure.
  	       salir = false;
  	       estado = 0;
  	       total = 0;
  	       disponible = 0;
  	       usado = 0;
	       
  	       // Simulacion de maquina de 3 estados
  	       while(salir==false)
  	       {
   	       		// Each of the three states runs once: 0 reads MemTotal, 1 reads MemFree, and any
   	       		// later value computes usado and ends the loop, so the order total, free, used is
   	       		// fixed.
   	       		switch(estado)
   	       		{   	       			
   	       			case 0:
   	       			{
   	       				// Each state starts again from the full meminfo text and locates its own
   	       				// key.
   	       				straux = meminfo;
   	       				// Busco donde esta el siguiente token y substraigo desde alli el mismo entero hasta el final
   	       				comienzo = straux.indexOf("MemTotal:");         				
                        substr  = straux.substring(comienzo, straux.length());
                        // Le voy a quitar los "KB\n" del final
                        fin     = substr.indexOf("\n") - 3;
                        straux = straux.substring(comienzo,fin);
                        // Le quito "MemTotal:" del principio
                        comienzo = straux.indexOf(":") + 1;                        
                        String token = straux.substring(comienzo,straux.length());
                        try
                        {
                        	total = Integer.valueOf(token.trim());
                        }
                        catch(NumberFormatException nfe)
                        {
                        	// A parse failure is only printed to standard output; estado still
                        	// advances, so the loop always reaches its exit state.
                        	System.out.println("Could not parse " + nfe);
                        }
                        estado ++;
   	       			}
   	       			break;
   	       			case 1:
   	       			{
   	       				straux = meminfo;
   	       				// Busco donde esta el siguiente token y substraigo desde alli el mismo entero hasta el final
   	       				comienzo = straux.indexOf("MemFree:");         				
                        substr  = straux.substring(comienzo, straux.length());
                        // Le voy a quitar los "KB\n" del final
                        fin     = substr.indexOf("\n") - 3;
                        // The cut is taken from substr, whose index 0 is the start of MemFree:, so
                        // fin and this substring count from the same place.
                        straux = substr.substring(0,fin);
                        // Le quito "MemFree:" del principio
                        comienzo = straux.indexOf(":") + 1;
                        // Example: the text MemFree: followed by spaces and 123456 gives a padded
                        // token that parses to 123456 kilobytes.
                        String token = straux.substring(comienzo,straux.length());
                        try
                        {
                        	disponible = Integer.valueOf(token.trim());
                        }
                        catch(NumberFormatException nfe)
                        {
                        	System.out.println("Could not parse " + nfe);
                        }
                        estado++;
   	       			}
   	       			break;
   	       			default:
   	       				// Used memory is MemTotal minus MemFree, both in kilobytes as
   	       				// /proc/meminfo reports them.
   	       				usado = total - disponible;
   	       				salir = true;
   	       			break;
   	       		}
  	       }
  	       
  	     // Total
          textview = (TextView) findViewById(R.id.cpu_memoria_total);
          // Memory values are kilobytes like the storage ones, so the same unit rule applies:
          // 1,882,344 KB passes the first two divisions (1838 and 1) and becomes 1.80 Gbytes.
          if(total /1024 == 0)
        	{
        		unidades = " Kbytes";
        		resultado = total;
        	}
        else 
        	{
        		if(total /1024 /1024 == 0)
        		{
        			unidades = " Mbytes"; 
        			resultado = total /1024f;
        		}
        		else
        		{
        			if(total /1024 /1024 /1024 == 0)
        			{
        				unidades = " Gbytes";
        				resultado = (total /1024f) /1024f;
        			}
        		}
        	}
    	   
    	   textview.setText(my_formatter.format(resultado) + unidades);
     
  	     // Disponible
         textview = (TextView) findViewById(R.id.cpu_memoria_disponible);
         if(disponible /1024 == 0)
       	{
       		unidades = " Kbytes";
       		resultado = disponible;
       	}
       else 
       	{
       		if(disponible /1024 /1024 == 0)
       		{
       			unidades = " Mbytes"; 
       			resultado = disponible /1024f;
       		}
       		else
       		{
       			if(disponible /1024 /1024 /1024 == 0)
       			{
       				unidades = " Gbytes";
       				resultado = (disponible /1024f) /1024f;
       			}
       		}
       	}
   	   
     	   textview.setText(my_formatter.format(resultado) + unidades);
     	   
            // Usado
     	   textview = (TextView) findViewById(R.id.cpu_memoria_usada);
     	   // Example: 800,000 KB divides once to 781 and twice to 0, so it is shown as 781.25
     	   // Mbytes.
     	   if(usado /1024 == 0)
         	{
         		unidades = " Kbytes";
         		resultado = usado;
         	}
         else 
         	{
         		if(usado /1024 /1024 == 0)
         		{
         			unidades = " Mbytes";  
         			resultado = usado /1024f;
         		}
         		else
         		{
         			if(usado /1024 /1024 /1024 == 0)
         			{
         				unidades = " Gbytes";
         				resultado = (usado /1024f) /1024f;
         			}
         		}
         	}

     	   textview.setText(my_formatter.format(resultado) + unidades);
     	   
     	   // Porcentaje
     	   usageview = (UsageView) findViewById(R.id.memoria_drawable);            
     	   // Same usage view call as for storage, fed with MemTotal and the computed used memory.
     	   usageview.setData(0,total,usado,"%");

  	       // Vamos por el fichero /proc/partitions
  	       String mmcblk0 = Readmmcblk0();

  	       // Vamos por el primero solo
  	       comienzo = mmcblk0.indexOf("mmcblk0");
  	    
  	       // indexOf returns the first match. Partition names such as mmcblk0p1 also contain
  	       // mmcblk0, so the match is whichever of those lines comes first in the file.
  	       if(comienzo != -1)
  	       {  	    	   
  	    	   // The slice starts 26 characters before the device name and keeps only the text up
  	    	   // to the name, so the tokenizer sees the columns that precede the name on that
  	    	   // line.
  	    	   comienzo -= 26;
  	    	   substr  = mmcblk0.substring(comienzo, mmcblk0.length());

  	    	   finalstr = substr.indexOf("mmcblk0");  	    	   
  	    	   substr2 = substr.substring(0, finalstr);
  	    	   
  	    	   // Tokens are taken in order as major, minor and size. The size column of
  	    	   // /proc/partitions counts 1 KB blocks, so total is in kilobytes. Example: 179 0
  	    	   // 15388672 gives total 15388672, shown as 14.68 Gbytes.
  	    	   StringTokenizer st  = new StringTokenizer(substr2);
  	    	   token = 0;
  	    	   while (st.hasMoreTokens()) 
  	    	   {
  	    		   switch(token)
  	    		   {
  	    		   		case 0:
  	    		   			major = Integer.parseInt(st.nextToken());
  	    		   			token ++;
  	    		   		break;
  	    		   		case 1:
  	    		   			minor = Integer.parseInt(st.nextToken());
  	    		   			token ++;
  	    		   		break;
  	    		   		case 2:
  	    		   			total = Integer.parseInt(st.nextToken());
  	    		   			token ++;
  	    		   		break;
  	    		   }
  	    	   }
  	    	   
               // Total
               textview = (TextView) findViewById(R.id.cpu_almacenamiento_medio_tam_total);
               if(total /1024 == 0)
             	{
             		unidades = " Kbytes";
             		resultado = total;
             	}
             else 
             	{
             		if(total /1024 /1024 == 0)
             		{
             			unidades = " Mbytes"; 
             			resultado = total /1024f;
             		}
             		else
             		{
             			if(total /1024 /1024 /1024 == 0)
             			{
             				unidades = " Gbytes";
             				resultado = (total /1024f) /1024f;
             			}
             		}
             	}

        	   textview.setText(my_formatter.format(resultado) + unidades);
  	       
  	       }  	       

  	       
  	       // Voy a realizar la misma operacion para las 5 particiones posibles
  	       for( int i = 1; i <= 5; i++ )
  	    {
  	    	   // Picks the row container, label and size view of partition i, so the shared code
  	    	   // after the switch fills whichever row matches.
  	    	   switch(i)
  	    	   {
  	    	   	   case 1:
	    	   		layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_particion_1_id); 
   		   		    textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_particion_1);
	    	   		textview = (TextView) findViewById(R.id.cpu_almacenamiento_medio_tam_particion_1);	    	   		
	    	   	   break;
  	    	   	   case 2:
  	    		    layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_particion_2_id); 
    		   		textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_particion_2);
  	    		   	textview = (TextView) findViewById(R.id.cpu_almacenamiento_medio_tam_particion_2);
  	    		   break;
  	    	   	   case 3:
  	   		   	    layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_particion_3_id); 
   		            textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_particion_3);
  	   		   	    textview = (TextView) findViewById(R.id.cpu_almacenamiento_medio_tam_particion_3);
  	   		   break;
  	    	   	   case 4:
  	   		    	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_particion_4_id);
  	   		    	textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_particion_4);  	   		
  	   		    	textview = (TextView) findViewById(R.id.cpu_almacenamiento_medio_tam_particion_4);
  	   		   break;
  	    	   	   case 5:
  	    		    layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_particion_5_id);
 		    		textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_particion_5);
  	    		    textview = (TextView) findViewById(R.id.cpu_almacenamiento_medio_tam_particion_5);
  	    		   break;
  	    	   }  
  	    	   
  	    	   // Vamos por el fichero /proc/partitions
  	    	   // Localizo la particion
  	    	  comienzo = mmcblk0.indexOf("mmcblk0p" + String.valueOf(i));
  	    	   
  	    	   // A partition missing from /proc/partitions leaves its row as the layout defines
  	    	   // it; only rows of partitions that are found are made visible here.
  	    	   if(comienzo != -1)
  	    	   {
  	    	   
  	    	  	    	   // Saco el campo
  	    	  	    	   comienzo -= 26;
  	    	  	    	   // Same 26-character step back and tokenizing as for the whole device,
  	    	  	    	   // limited to the text before the mmcblk0p name with number i.
  	    	  	    	   substr  = mmcblk0.substring(comienzo, mmcblk0.length());
  	    	  	    	   
  	    	  	    	   finalstr = substr.indexOf("mmcblk0p" + String.valueOf(i));
  	    	  	    	   substr2 = substr.substring(0, finalstr);
  	    	  	    	   
  	    	  	    	   StringTokenizer st  = new StringTokenizer(substr2);
  	    	  	    	   token = 0;
  	    	  	    	   while (st.hasMoreTokens()) 
  	    	  	    	   {
  	    	  	    		   switch(token)
  	    	  	    		   {
  	    	  	    		   		case 0:
  	    	  	    		   			major = Integer.parseInt(st.nextToken());
  	    	  	    		   			token ++;
  	    	  	    		   		break;
  	    	  	    		   		case 1:
  	    	  	    		   			minor = Integer.parseInt(st.nextToken());
  	    	  	    		   			token ++;
  	    	  	    		   		break;
  	    	  	    		   		case 2:
  	    	  	    		   			total = Integer.parseInt(st.nextToken());
  	    	  	    		   			token ++;
  	    	  	    		   		break;
  	    	  	    		   }
  	    	  	    	   }
  	    	  	    	   
  	    	  	    	   //Total
  	    	  	    	   if(total /1024 == 0)
  	    	  	    	  	{
  	    	  	    	  		unidades = " Kbytes";
  	    	  	    	  		resultado = total;
  	    	  	    	  	}
  	    	  	    	else 
  	    	  	    	  	{
  	    	  	    	  		if(total /1024 /1024 == 0)
  	    	  	    	  		{
  	    	  	    	  			unidades = " Mbytes"; 
  	    	  	    	  			resultado = total /1024f;
  	    	  	    	  		}
  	    	  	    	  		else
  	    	  	    	  		{
  	    	  	    	  			if(total /1024 /1024 /1024 == 0)
  	    	  	    	  			{
  	    	  	    	  				unidades = " Gbytes";
  	    	  	    	  				resultado = (total /1024f) /1024f;
  	    	  	    	  			}
  	    	  	    	  		}
  	    	  	    	  	}

  	    	  	    	   // The row is made visible and labelled with the partition number, for
  	    	  	    	   // example the string resource followed by " 3:" for the third
  	    	  	    	   // partition.
  	    	  	    	   layoutparticion.setVisibility(View.VISIBLE);
 	 	    	  	   textviewparticion.setText(getString(R.string.cpu_almacenamiento_medio_tam_particion) + " " + i +":");
  	    	  	       textview.setText(my_formatter.format(resultado) + unidades);
         	   
  	    	   }
  	       }

  	       // Repeat for mmcblk1
  	       
  	       // Buscar el segundo
  	       comienzo = mmcblk0.indexOf("mmcblk1");
  	    
  	       // The second device's heading and total row are only made visible when mmcblk1 appears
  	       // in the table; otherwise they stay as the layout sets them.
  	       if(comienzo != -1)
  	       {
  	    	   // Encontrado
  	    	   
  	    	   layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2);
  	  	    	   layoutparticion.setVisibility(View.VISIBLE);  	    	   

  	  	   layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2_tam_total_id);
  	  	    	   layoutparticion.setVisibility(View.VISIBLE);
  	    	   
  	    	   // Same slice-and-tokenize step as for mmcblk0, with total overwritten by the
  	    	   // mmcblk1 size.
  	    	   comienzo -= 26;
  	    	   substr  = mmcblk0.substring(comienzo, mmcblk0.length());

  	    	   finalstr = substr.indexOf("mmcblk1");  	    	   
  	    	   substr2 = substr.substring(0, finalstr);
  	    	   
  	    	   StringTokenizer st  = new StringTokenizer(substr2);
  	    	   token = 0;
  	    	   while (st.hasMoreTokens()) 
  	    	   {
  	    		   switch(token)
  	    		   {
  	    		   		case 0:
  	    		   			major = Integer.parseInt(st.nextToken());
  	    		   			token ++;
  	    		   		break;
  	    		   		case 1:
  	    		   			minor = Integer.parseInt(st.nextToken());
  	    		   			token ++;
  	    		   		break;
  	    		   		case 2:
  	    		   			total = Integer.parseInt(st.nextToken());
  	    		   			token ++;
  	    		   		break;
  	    		   }
  	    	   }
  	    	   
               // Total
               textview = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_tam_total);
               if(total /1024 == 0)
             	{
             		unidades = " Kbytes";
             		resultado = total;
             	}
             else 
             	{
             		if(total /1024 /1024 == 0)
             		{
             			unidades = " Mbytes"; 
             			resultado = total /1024f;
             		}
             		else
             		{
             			if(total /1024 /1024 /1024 == 0)
             			{
             				unidades = " Gbytes";
             				resultado = (total /1024f) /1024f;
             			}
             		}
             	}

        	   textview.setText(my_formatter.format(resultado) + unidades);
        	   
  	       }
  	       
  	    // Voy a realizar la misma operacion para las 5 particiones posibles
	       for( int i = 1; i <= 5; i++ )
	    {
	    	   // Selects the mmcblk1 row set for partition i. This loop runs even when no mmcblk1
	    	   // entry was found, and each search below then simply misses.
	    	   switch(i)
	    	   {
	    	   	   case 1:
   	    	   		layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2_particion_1_id); 
	   		   		    textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_particion_1);
	    	   		textview = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_tam_particion_1);	    	   		
	    	   	   break;
	    	   	   case 2:
	    		    layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2_particion_2_id); 
  		   		textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_particion_2);
	    		   	textview = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_tam_particion_2);
	    		   break;
	    	   	   case 3:
	   		   	    layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2_particion_3_id); 
   		            textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_particion_3);
	   		   	    textview = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_tam_particion_3);
	   		   break;
	    	   	   case 4:
	   		    	layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2_particion_4_id);
	   		    	textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_particion_4);  	   		
	   		    	textview = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_tam_particion_4);
	   		   break;
	    	   	   case 5:
	    		    layoutparticion = (LinearLayout) findViewById(R.id.cpu_almacenamiento_medio_2_particion_5_id);
	    		    textviewparticion = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_particion_5);
	    		    textview = (TextView) findViewById(R.id.cpu_almacenamiento_medio_2_tam_particion_5);
	    		   break;
	    	   }  
	    	   
	    	   // Vamos por el fichero /proc/partitions
	    	   // Localizo la particion
	    	  comienzo = mmcblk0.indexOf("mmcblk1p" + String.valueOf(i));
	    	   
	    	   // Found partitions of the second device are shown and sized in the same way as
	    	   // those of mmcblk0.
	    	   if(comienzo != -1)
	    	   {
	    	   
	  	    	   // Saco el campo
	  	    	   comienzo -= 26;
	  	    	   substr  = mmcblk0.substring(comienzo, mmcblk0.length());
	  	    	   
	  	    	   finalstr = substr.indexOf("mmcblk1p" + String.valueOf(i));
	  	    	   substr2 = substr.substring(0, finalstr);
	  	    	   
	  	    	   StringTokenizer st  = new StringTokenizer(substr2);
	  	    	   token = 0;
	  	    	   while (st.hasMoreTokens()) 
	  	    	   {
	  	    		   switch(token)
	  	    		   {
	  	    		   		case 0:
	  	    		   			major = Integer.parseInt(st.nextToken());
	  	    		   			token ++;
	  	    		   		break;
	  	    		   		case 1:
	  	    		   			minor = Integer.parseInt(st.nextToken());
	  	    		   			token ++;
	  	    		   		break;
	  	    		   		case 2:
	  	    		   			total = Integer.parseInt(st.nextToken());
	  	    		   			token ++;
	  	    		   		break;
	  	    		   }
	  	    	   }
	  	    	   
	  	    	   //Total
	  	    	   if(total /1024 == 0)
	  	    	  	{
	  	    	  		unidades = " Kbytes";
	  	    	  		resultado = total;
	  	    	  	}
	  	    	else 
	  	    	  	{
	  	    	  		if(total /1024 /1024 == 0)
	  	    	  		{
	  	    	  			unidades = " Mbytes"; 
	  	    	  			resultado = total /1024f;
	  	    	  		}
	  	    	  		else
	  	    	  		{
	  	    	  			if(total /1024 /1024 /1024 == 0)
	  	    	  			{
	  	    	  				unidades = " Gbytes";
	  	    	  				resultado = (total /1024f) /1024f;
	  	    	  			}
	  	    	  		}
	  	    	  	}

	  	    	   layoutparticion.setVisibility(View.VISIBLE);
  	 	    	   // The label uses the second device's string resource followed by the partition
  	 	    	   // number.
  	 	    	   textviewparticion.setText(getString(R.string.cpu_almacenamiento_medio_2_tam_particion) + " " + i +":");
	  	    	   textview.setText(my_formatter.format(resultado) + unidades);
          	   
	    	   }
	       }
      }
             
      /**
       * Runs cat on /proc/cpuinfo and concatenates the output, converting the buffer with the
       * platform charset; an IOException is printed, and whatever was read so far is kept.
       */
      private String ReadCpuInfo() 
      {
  		String tmp = "";
  		String result = "";
  		
		try 
        {
               String[] args = {"cat", "/proc/cpuinfo"};
               ProcessBuilder cmd = new ProcessBuilder(args);
               Process process = cmd.start();
               InputStream in = process.getInputStream();
               byte[] re = new byte[1024];
               // The whole 1024-byte buffer is converted each time, whatever read returned. The
               // buffer starts zero-filled, so output shorter than one buffer is followed by NUL
               // characters.
               while(in.read(re) != -1)
               {
            	   // Dumping the output line to a string     
                   tmp = tmp + new String(re);
               }
               
               // Closing process and streams
               in.close();
               process.destroy();               
        } 
        catch (IOException ex) 
        {
               // Manejar la excepcion
               ex.printStackTrace();
        }
        
        // Cortar en el primer caracter nulo
        int fin = tmp.indexOf(0);
        // tmp.indexOf(0) finds the first NUL character and only the text before it is returned;
        // when there is none, or it sits at index 0, the result stays empty.
        if( fin > 0 )
        {
        	result = tmp.substring(0, fin);
        }
        
        return (result);
        
      }
      
      /**
       * Same reader as ReadCpuInfo but for /proc/meminfo, returning the concatenated buffers
       * without the NUL cut; onCreate only looks up the MemTotal: and MemFree: keys in it.
       */
      private String ReadMemInfo() 
      {
    		String result = "";    	  		
    		
  		try 
          {
                 String[] args = {"cat", "/proc/meminfo"};
                 ProcessBuilder cmd = new ProcessBuilder(args);
                 Process process = cmd.start();
                 InputStream in = process.getInputStream();
                 byte[] re = new byte[1024];
                 while(in.read(re) != -1)
                 {
                	 // Dumping the output line to a string     
                     result = result + new String(re);
                 }
                 
                 // Closing process and streams
                 in.close();
                 process.destroy();               
          } 
          catch (IOException ex) 
          {
                 // Manejar la excepcion
                 ex.printStackTrace();
          }
    		          
          return (result);
      }

      /**
       * Runs the free command with the same buffering and returns its output as one string, or an
       * empty string when the command cannot be started.
       */
      private String ReadFree() 
      {
    		String result = "";    	  		
    		
  		try 
          {
                 String[] args = {"free"};
                 ProcessBuilder cmd = new ProcessBuilder(args);
                 Process process = cmd.start();
                 InputStream in = process.getInputStream();
                 byte[] re = new byte[1024];
                 while(in.read(re) != -1)
                 {
                	 // Dumping the output line to a string     
                     result = result + new String(re);
                 }
                 
                 // Closing process and streams
                 in.close();
                 process.destroy();               
          } 
          catch (IOException ex) 
          {
                 // Manejar la excepcion
                 ex.printStackTrace();
          }
    		          
          return (result);
      }

      /**
       * Reads the whole /proc/partitions table, not only the mmcblk0 lines, which is why onCreate
       * also finds mmcblk1 entries in the result.
       */
      private String Readmmcblk0() 
      {
    		String result = "";
    		
  		try 
          {
  	            Process process;
  	            // redirectErrorStream merges cat's error output into the same stream, so an error
  	            // message would end up in the returned text rather than being dropped.
  	            process = new ProcessBuilder()
                  .command("cat" , "/proc/partitions")
                  .redirectErrorStream(true)
                  .start();
  	            
                InputStream in = process.getInputStream();
                byte[] re = new byte[1024];
                // The buffers are appended whole, as in the other readers.
                while(in.read(re) != -1)
                {
             	   // Dumping the output line to a string     
                    result = result + new String(re);
                }
                
                // Closing process and streams
                in.close();
                process.destroy();               
          } 
          catch (IOException ex) 
          {
                 // Manejar la excepcion
                 ex.printStackTrace();
          }
    		          
          return (result);
      }

}
