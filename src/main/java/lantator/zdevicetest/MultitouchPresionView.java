/*
 * Draws a marker for one touch sample: a filled circle sized by pressure, a crosshair ring around
 * it, and a column of seven numeric readings beside it. A caller pushes each sample through the
 * long SetData overload. That overload stores the sample at the given index in parallel arrays,
 * records display metrics, then invalidates. onDraw calls DibujaHuella, which reads only the slot
 * at the most recently given index. The boolean SetData sets a clear flag that suppresses drawing
 * while it is true.
 */
package lantator.zdevicetest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

public class MultitouchPresionView extends View 
{
    private static final String TAG = "********* MultitouchPresionView";

    /**
     * The arrays hold MAX_SAMPLES+1 slots, so the index passed to SetData must lie in
     * 0..MAX_SAMPLES inclusive.
     */
    private static final int MAX_SAMPLES = 1024;
    
    private static final int ANCHO_PUNTO = 5;
    
    private static final int TEXT_SIZE = 20;

    private static final int ANCHO_PUNTO_LINEA = 10;

    float density, densitydpi;
    
    int version_sdk;
    
    /**
     * Readings print with three decimals, so 0.4 shows as 0.400.
     */
    String pattern="0.000";

    int width, height, nsamples, maxdedos;
    
    DecimalFormat my_formatter = new DecimalFormat(pattern);

    /**
     * Parallel arrays with one slot per sample index, each holding one axis of the same sample; -1
     * marks a slot never written.
     */
    float[] x = new float[MAX_SAMPLES+1];
    float[] y = new float[MAX_SAMPLES+1];
    float[] pressure = new float[MAX_SAMPLES+1];
    float[] orientation = new float[MAX_SAMPLES+1];
    float[] size = new float[MAX_SAMPLES+1];
    float[] toolmajor = new float[MAX_SAMPLES+1];
    float[] toolminor = new float[MAX_SAMPLES+1];
    float[] touchmajor = new float[MAX_SAMPLES+1];
    float[] touchminor = new float[MAX_SAMPLES+1];
    
    Boolean borrar = false;
    
    Paint paint;
    Paint paint2;
    Paint painttexto;
    
    Context mContext;

	/**
	 * Text rows step 20 px. The first row sits at -(20*7/2) = -70, so the seven rows land at -70,
	 * -50, ... 50 relative to the touch y, roughly centred on it.
	 */
	int pasoy = 20;
	int inicioy = -(pasoy*7/2);

    
    public MultitouchPresionView(Context context)
    {
      super(context);
      mContext=context;
      init();
      
    }

    /**
     * Every constructor fills the arrays, reads the API level and builds the paints through
     * init(), so DibujaHuella can draw whichever constructor was used.
     */
    public MultitouchPresionView(Context context, AttributeSet attrs)
    {
      super(context, attrs);
      mContext=context;
      init();
    }

    private void init()
    {
      // The API level is parsed from the Build.VERSION.SDK string and later compared against 5
      // before anything is drawn.
      version_sdk = Integer.parseInt(Build.VERSION.SDK);
      
      for (int j=0; j<MAX_SAMPLES+1; j++)
      {
         // The -1 sentinel lets DibujaHuella skip drawing when nothing has been stored at the
         // current index.
         x[j] = y[j] = pressure[j] = orientation[j] = size[j] = toolmajor[j] = toolminor[j] = touchmajor[j] = touchminor[j] = -1;
      } 
      nsamples = maxdedos = 0;
        
      paint = new Paint();
      paint.setStyle(Paint.Style.FILL);
      paint.setAntiAlias(true);
      paint.setColor(Color.rgb(255, 100, 100));
      paint.setStrokeWidth(ANCHO_PUNTO);

      paint2 = new Paint();
      paint2.setStyle(Paint.Style.STROKE);
      paint2.setAntiAlias(true);
      paint2.setColor(Color.rgb(155, 155, 155));
      paint2.setStrokeWidth(1);

      painttexto = new Paint();
      painttexto.setTypeface(Typeface.DEFAULT_BOLD);
      painttexto.setAntiAlias(true);
      painttexto.setColor(Color.rgb(100, 255, 100));
      painttexto.setTextSize(TEXT_SIZE);
      painttexto.setStyle(Paint.Style.STROKE);

    }

    public MultitouchPresionView(Context context, AttributeSet attrs, int defStyle)
    {
      super(context, attrs, defStyle);
      mContext=context;
      init();
    }	

    /**
     * True hides the marker on the next draw; false shows the last stored sample again, since the
     * arrays are left untouched.
     */
    public void SetData(Boolean borrartmp)
    {
    	borrar = borrartmp;
    	invalidate();
    }
    
    /**
     * nsamplestmp picks both the slot written and the slot drawn, so a caller reusing one index
     * always sees its newest values. density, densitydpi, width and height are overwritten on
     * every call.
     */
    public void SetData(float xtmp, float ytmp, float pressuretmp, float orientationtmp, float sizetmp, float toolmajortmp, float toolminortmp, float touchmajortmp, float touchminortmp, int nsamplestmp, float densitytmp, float densitydpitmp, int widthtmp, int heighttmp)
    {
      nsamples=nsamplestmp;
      x[nsamples] = xtmp; 
      y[nsamples] = ytmp; 
      pressure[nsamples] = pressuretmp;  
      orientation[nsamples] = orientationtmp; 
      size[nsamples] = sizetmp; 
      toolmajor[nsamples] = toolmajortmp;
      toolminor[nsamples] = toolminortmp;
      touchmajor[nsamples] = touchmajortmp;
      touchminor[nsamples] = touchminortmp;
      density = densitytmp;
      densitydpi = densitydpitmp;
      width = widthtmp;
      height = heighttmp;
      invalidate();
    }

    void DibujaHuella(Canvas canvas)
    {
    if (!borrar && version_sdk >= 5)
    {
    	  int radiopressure, radiosize, radiotouchmajor;
          
        	// Drawing needs the clear flag off and API level 5 or higher, and stops here while the
        	// slot still holds the sentinel.
        	if ((x[nsamples] == -1) || (y[nsamples] == -1)) return;
              	
            // A 10 px radius is used whenever the pressure reading is zero or negative.
            radiopressure = 10;
            radiosize = 10;
            radiotouchmajor = 10;
            
            if (pressure[nsamples] > 0)
            {
               // The radius is pressure times densitydpi, truncated to int and then halved. For
               // example, pressure 0.5 at densitydpi 240 gives 120, then 60.
               radiopressure = (int)(pressure[nsamples]*densitydpi);
               radiopressure /= 2;
            } 

            if (size[nsamples] > 0)
            {
               radiosize = (int)(size[nsamples]*densitydpi);
                radiosize /= 2;
             }

            if (touchmajor[nsamples] > 0)
            {
               radiotouchmajor = (int)(touchmajor[nsamples]/1.8);
               radiotouchmajor /= 2;
            }		        	
          
          // The stroke width drops to 1 for the shapes and is restored to ANCHO_PUNTO afterwards,
          // so the shared paint leaves this method as it entered.
          paint.setStrokeWidth(1);
          canvas.drawCircle(x[nsamples], y[nsamples], radiopressure, paint); 
          // The ring is drawn at 1.5 times the radius. The crosshair arms reach 1.5r +
          // ANCHO_PUNTO_LINEA on each side, so r = 60 gives 100 px arms.
          canvas.drawCircle(x[nsamples], y[nsamples], (float)(radiopressure*1.5), paint2); 
          canvas.drawLine(x[nsamples]-(float)(radiopressure*1.5)-ANCHO_PUNTO_LINEA, y[nsamples], x[nsamples]+(float)(radiopressure*1.5)+ANCHO_PUNTO_LINEA, y[nsamples], paint2); 
          canvas.drawLine(x[nsamples], y[nsamples]-(float)(radiopressure*1.5)-ANCHO_PUNTO_LINEA, x[nsamples], y[nsamples]+(float)(radiopressure*1.5)+ANCHO_PUNTO_LINEA, paint2); 

          paint.setStrokeWidth(ANCHO_PUNTO);
          
          int posy = inicioy;
          // The text column flips left when it would run past the right edge. With width 480 and r
          // = 60, any x above 335 starts the column at x - 140.
          if (x[nsamples] > (width-radiopressure-TEXT_SIZE-65))
          {
              canvas.drawText(my_formatter.format(pressure[nsamples]), x[nsamples]-radiopressure-TEXT_SIZE-60, y[nsamples]+posy, painttexto);
              posy += pasoy;
              canvas.drawText(my_formatter.format(orientation[nsamples]), x[nsamples]-radiopressure-TEXT_SIZE-60, y[nsamples]+posy, painttexto);
              posy += pasoy;
              canvas.drawText(my_formatter.format(size[nsamples]), x[nsamples]-radiopressure-TEXT_SIZE-60, y[nsamples]+posy, painttexto);
              posy += pasoy;
              canvas.drawText(my_formatter.format(toolmajor[nsamples]), x[nsamples]-radiopressure-TEXT_SIZE-60, y[nsamples]+posy, painttexto);
              posy += pasoy;
              canvas.drawText(my_formatter.format(toolminor[nsamples]), x[nsamples]-radiopressure-TEXT_SIZE-60, y[nsamples]+posy, painttexto);
              posy += pasoy;
              canvas.drawText(my_formatter.format(touchmajor[nsamples]), x[nsamples]-radiopressure-TEXT_SIZE-60, y[nsamples]+posy, painttexto);
              posy += pasoy;
              canvas.drawText(my_formatter.format(touchminor[nsamples]), x[nsamples]-radiopressure-TEXT_SIZE-60, y[nsamples]+posy, painttexto);
              posy += pasoy;
          }else{
        	  // Otherwise the column starts r + TEXT_SIZE to the right of the touch.
        	  canvas.drawText(my_formatter.format(pressure[nsamples]), x[nsamples]+radiopressure+TEXT_SIZE, y[nsamples]+posy, painttexto);
        	  posy += pasoy;
        	  canvas.drawText(my_formatter.format(orientation[nsamples]), x[nsamples]+radiopressure+TEXT_SIZE, y[nsamples]+posy, painttexto);
        	  posy += pasoy;
        	  canvas.drawText(my_formatter.format(size[nsamples]), x[nsamples]+radiopressure+TEXT_SIZE, y[nsamples]+posy, painttexto);
        	  posy += pasoy;
        	  canvas.drawText(my_formatter.format(toolmajor[nsamples]), x[nsamples]+radiopressure+TEXT_SIZE, y[nsamples]+posy, painttexto);
        	  posy += pasoy;
        	  canvas.drawText(my_formatter.format(toolminor[nsamples]), x[nsamples]+radiopressure+TEXT_SIZE, y[nsamples]+posy, painttexto);
        	  posy += pasoy;
        	  canvas.drawText(my_formatter.format(touchmajor[nsamples]), x[nsamples]+radiopressure+TEXT_SIZE, y[nsamples]+posy, painttexto);
        	  posy += pasoy;
        	  canvas.drawText(my_formatter.format(touchminor[nsamples]), x[nsamples]+radiopressure+TEXT_SIZE, y[nsamples]+posy, painttexto);
        	  posy += pasoy;
          }
    	
      }

    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
       // All drawing goes through DibujaHuella; nothing else is painted.
       DibujaHuella(canvas);
    }

}
