/*
 * Plots a cloud of GPS fixes around their running mean, joined in arrival order, with scale bars
 * labelled in metres. SetData appends each fix to a circular buffer and adds it to running sums
 * for the mean. onDraw scales the stored fixes so the one farthest from the mean reaches the edge
 * of a centred square. It then marks the mean with a green dot and labels the horizontal and
 * vertical spread. The plot geometry is measured from the first canvas and reused afterwards.
 */
package lantator.zdevicetest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

public class PrecisionGpsView extends View 
{
    private static final String TAG = "********* PrecisionGpsView";

    private static final int MAX_SAMPLES = 1024;
    
    private static final int BORDEX=20;
    private static final int BORDEY=20;
    
    /**
     * These sums cover every fix ever passed in, including ones later overwritten in the buffer,
     * so the mean spans the full history.
     */
    double sumlatitud, sumlongitud;
    int centrox, centroy;
    int npuntosmedia, pos;
    int anchografica, altografica, alto, ancho, npuntos;
    /**
     * Buffer indices of the extreme fixes, used to compute the metre labels.
     */
    int indicemaxlat, indiceminlat, indiceminlon, indicemaxlon;
    int minx, maxx, miny, maxy;
    double distancialat, distancialon;
    
    String pattern="0.00";
    
    DecimalFormat my_formatter = new DecimalFormat(pattern);

    /**
     * Circular buffers, written at pos.
     */
    double latitud[] = new double [MAX_SAMPLES];
    double longitud[] = new double [MAX_SAMPLES];
    
    Paint paint;

    public PrecisionGpsView(Context context)
    {
      super(context);
      
      alto=-1;
      ancho=-1;
      
      npuntos=0;
      npuntosmedia=0;
      pos=0;
      sumlatitud=0;
      sumlongitud=0;
      
  	  paint = new Paint();
  	  paint.setStyle(Paint.Style.FILL);
  	  paint.setTextAlign(Align.CENTER);
  	  paint.setAntiAlias(true);
      
    }

    public PrecisionGpsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        alto=-1;
        ancho=-1;
        
        npuntos = 0;
        npuntosmedia=0;
        pos = 0;
        sumlatitud=0;
        sumlongitud=0;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Align.CENTER);
        paint.setAntiAlias(true);

    }

    public PrecisionGpsView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        
        alto=-1;
        ancho=-1;
        
        npuntos = 0;
        npuntosmedia=0;
        pos = 0;
        sumlatitud=0;
        sumlongitud=0;
        
        paint = new Paint();
	    paint.setStyle(Paint.Style.FILL);
	    paint.setTextAlign(Align.CENTER);
	    paint.setAntiAlias(true);
    }	

    public void SetData(double latitudtmp, double longitudtmp)
    {
    	
        latitud[pos] = latitudtmp;
        longitud[pos] = longitudtmp;
    	
        sumlatitud += latitudtmp;
        sumlongitud += longitudtmp;
        npuntosmedia++;
    	
        // pos wraps back to 0 after index MAX_SAMPLES-1. npuntos stops at MAX_SAMPLES-1 (1023), so
        // the draw loops read slots 0..1022.
        if (pos == MAX_SAMPLES-1) pos = 0; else ++pos;
        if (npuntos < MAX_SAMPLES-1) npuntos++;

    	invalidate();
    	
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    { 

     int x, y, xant=0, yant=0; 
      
     super.onDraw(canvas);
    	
     // Dimensions are cached from the first clip bounds, so later size changes are not picked up.
     // For example, width 480 gives a plot width of 440 and centrox = 220 + 20 = 240.
     if ((ancho == -1) || (alto == -1))
     {
         Rect bound = canvas.getClipBounds();
         ancho = bound.right;
         alto = bound.bottom;
         centrox = (int) ((ancho-BORDEX-BORDEX)/2 + (float)BORDEX);
         centroy = (int) ((alto-BORDEY-BORDEY)/2 + (float)BORDEY);
         anchografica = ancho-BORDEX-BORDEX;
         altografica = alto-BORDEY-BORDEY;
     }

     // These start below any absolute deviation, so the first fix replaces them.
     double dlatitud = -1000000;
     double dlongitud = -1000000;
     double dlatitudtmp, dlongitudtmp;
     
     // These start far outside the screen, so the first projected point replaces them.
     minx = 1000000;
     maxx = -1000000;
     miny = 1000000;
     maxy = -1000000;
     indiceminlat = indicemaxlat = indiceminlon = indicemaxlon = 0;
     
     for (int i=0; i<npuntos; i++)
     {
    	 dlatitudtmp = Math.abs((sumlatitud/npuntosmedia)-latitud[i]);
    	 dlongitudtmp = Math.abs((sumlongitud/npuntosmedia)-longitud[i]);
    	 
    	 if (dlatitudtmp > dlatitud)
    		 dlatitud = dlatitudtmp;
    	 
    	 if (dlongitudtmp > dlongitud)
    	 	dlongitud = dlongitudtmp;
    	 
    	 if (latitud[i] < latitud[indiceminlat]) indiceminlat=i; 
    	 if (latitud[i] > latitud[indicemaxlat]) indicemaxlat=i; 

    	 if (longitud[i] < longitud[indiceminlon]) indiceminlon=i; 
    	 if (longitud[i] > longitud[indicemaxlon]) indicemaxlon=i;
     }
   
     double dgrados;
     
     // One scale serves both axes, which keeps the plot's aspect ratio.
     if (dlongitud > dlatitud) dgrados=dlongitud; else dgrados=dlatitud;
     
     paint.setColor(Color.YELLOW);
     for (int i=0; i<npuntos; i++)
     {
    	 // x is the centre plus the deviation times half the smaller plot side, divided by
    	 // dgrados. On a 440x760 plot that half side is 220, so with dgrados 0.0001 a fix 0.00005
    	 // east of the mean lands 110 px right of centre. y subtracts because screen y grows
    	 // downward, which keeps north up.
    	 x = centrox + (int)((longitud[i]-(sumlongitud/npuntosmedia))*(Math.min(anchografica, altografica)/2)/dgrados);
    	 y = centroy - (int)((latitud[i]-(sumlatitud/npuntosmedia))*(Math.min(anchografica, altografica)/2)/dgrados);
    	 if (x > maxx) maxx = x;
    	 if (x < minx) minx = x;
    	 if (y > maxy) maxy = y;
    	 if (y < miny) miny = y;
    	 
         // The first fix is a thick dot. Each later fix draws a hairline (stroke 0) back to the
         // previous one, then its own dot.
         if (i==0) 
         {
        	 paint.setStrokeWidth(3);
        	 canvas.drawPoint(x, y, paint);	 
        	 xant=x;
        	 yant=y;
         }
         else
         {
        	 paint.setStrokeWidth(0);
        	 canvas.drawLine(x, y, xant, yant, paint);
        	 paint.setStrokeWidth(3);
        	 canvas.drawPoint(x, y, paint);	 
        	 xant=x;
        	 yant=y;
         }
    	     	 	 
     }
     
	 paint.setStrokeWidth(4);
     paint.setColor(Color.GREEN);
	 // The green dot marks the mean position.
	 canvas.drawPoint(centrox, centroy, paint);	 

     
 	 // The spread bars need at least two fixes.
 	 if (npuntos>=2)
	 {
		 paint.setStrokeWidth(0);
 	     paint.setColor(Color.WHITE);

		 // East-west spread is the distance between the two longitude extremes, taken along a
		 // single latitude and multiplied by 1000. It is shown under a bracket spanning minx..maxx
		 // along the bottom border.
		 distancialon = utilidades.getDistance(latitud[indiceminlon],longitud[indiceminlon],latitud[indiceminlon],longitud[indicemaxlon])*1000;
		 canvas.drawLine(minx, alto-BORDEY+7, maxx, alto-BORDEY+7, paint);
		 canvas.drawLine(minx, alto-BORDEY+7, minx, alto, paint);
		 canvas.drawLine(maxx, alto-BORDEY+7, maxx, alto, paint);
		 paint.setTextAlign(Align.LEFT);
	     canvas.drawText("m", maxx+2, alto, paint);
	     paint.setTextAlign(Align.CENTER);
		 canvas.drawText(my_formatter.format(distancialon), ((maxx-minx)/2)+minx, alto, paint);
		
		 // North-south spread is taken along a single longitude the same way. It is bracketed at x
		 // = 13 from miny to maxy, with the value on the left edge.
		 distancialat = utilidades.getDistance(latitud[indiceminlat],longitud[indiceminlat],latitud[indicemaxlat],longitud[indiceminlat])*1000;
		 canvas.drawLine(13, miny, 13, maxy, paint);
		 canvas.drawLine(13, miny, 0, miny, paint);
		 canvas.drawLine(13, maxy, 0, maxy, paint);
		 paint.setTextAlign(Align.LEFT);
		 canvas.drawText("m", 0, miny-2, paint);
		 paint.setTextAlign(Align.LEFT);
		 canvas.drawText(my_formatter.format(distancialat), 0, ((maxy-miny)/2)+miny, paint);

	 }
		
 	 
     
    }

}
