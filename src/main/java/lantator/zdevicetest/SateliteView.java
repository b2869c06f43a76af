/*
 * Plots satellite positions on a polar sky view, where azimuth gives the direction and elevation
 * the distance from centre. SetData turns each azimuth into a unit direction and stores it beside
 * the raw pair in circular buffers of MAXPUNTOS pairs. onDraw scales each direction by the cosine
 * of its elevation and draws a green point.
 */
package lantator.zdevicetest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class SateliteView extends View 
{
    private static final String TAG = "********* SateliteView";
    
    int contador;
    int npuntos;
    private static final int MAXPUNTOS = 1024;
    /**
     * Interleaved pairs: datos holds (azimuth, elevation) in degrees and puntos holds (cos, sin)
     * of azimuth minus 90°. contador is the next even slot.
     */
    float datos[] = new float [MAXPUNTOS*2];
    float puntos[] = new float [MAXPUNTOS*2];
    
    Paint paint;

    public SateliteView(Context context)
    {
      super(context);
      
  	  contador = 0;
  	  npuntos = 0;
  	  paint = new Paint();
  	  paint.setStyle(Paint.Style.FILL);
  	  paint.setAntiAlias(true);
  	  paint.setColor(Color.WHITE);
  	  paint.setStyle(Paint.Style.STROKE);

    }

    public SateliteView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
    	  contador = 0;
    	  npuntos = 0;
    	  paint = new Paint();
    	  paint.setStyle(Paint.Style.FILL);
    	  paint.setAntiAlias(true);
    	  paint.setColor(Color.WHITE);
    	  paint.setStyle(Paint.Style.STROKE);

    }

    public SateliteView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        
      	  contador = 0;
      	  npuntos = 0;
      	  paint = new Paint();
      	  paint.setStyle(Paint.Style.FILL);
      	  paint.setAntiAlias(true);
      	  paint.setColor(Color.WHITE);
      	  paint.setStyle(Paint.Style.STROKE);
    }	

    public void SetData(float azimuttmp, float elevaciontmp)
	{

    	if (contador >= 2)
    	{
    		// A pair is kept only when both azimuth and elevation differ from the previous stored
    		// pair. After a wrap contador is 0, so the next pair is taken without comparison.
    		if ((azimuttmp != datos[contador-2]) && (elevaciontmp != datos[contador-1]))
    		{
    			datos[contador+0] = azimuttmp;
                datos[contador+1] = elevaciontmp;
                // Subtracting 90° puts azimuth 0 at the top of the screen, (0, -1), and azimuth 90
                // at the right, (1, 0), since screen y grows downward.
                puntos[contador+0] = (float)Math.cos(((azimuttmp-90)*2*Math.PI)/360);
                puntos[contador+1] = (float)Math.sin(((azimuttmp-90)*2*Math.PI)/360);
                contador += 2;
                npuntos++;
                // When contador reaches MAXPUNTOS*2 (2048), writing restarts at slot 0.
                // npuntos keeps counting, so the draw loop caps it.
                if (contador >= MAXPUNTOS*2) contador = 0;
                
                invalidate();
    		}    		
    	}else{
            datos[contador+0] = azimuttmp;
            datos[contador+1] = elevaciontmp;
            puntos[contador+0] = (float)Math.cos(((azimuttmp-90)*2*Math.PI)/360);
            puntos[contador+1] = (float)Math.sin(((azimuttmp-90)*2*Math.PI)/360);
            contador += 2;
            npuntos++;
            if (contador >= MAXPUNTOS*2) contador = 0;
            
            invalidate();
    	}
	}


    
    
    @Override
    protected void onDraw(Canvas canvas)
    {

     super.onDraw(canvas);

     int ancho = canvas.getHeight();
     int alto = canvas.getWidth();

     // The sizes come from the clip bounds. After the shifts, ancho and alto are half the width
     // and half the height, which is the centre point.
     Rect bound = canvas.getClipBounds();
     ancho = bound.right;
     alto = bound.bottom;
     
     ancho = ancho>>1;
     alto = alto>>1;
     
     // The outer radius is 83.75% of half the width, so width 480 gives 240 and a radius of 201.
     int radio = (int) ((float)ancho * 0.8375);

     paint.setColor(Color.GREEN);
     
     paint.setStrokeWidth(3);
    	 
     
     
     // the buffers hold at most MAXPUNTOS points
     for (int i=0; i<Math.min(npuntos, MAXPUNTOS)*2; i+=2)
     {
    	// Elevation 0 lands on the outer circle and 90 at the centre. For example, 60° gives half
    	// the radius, about 100 px.
    	int radiopunto = (int) (Math.cos (((datos[i+1]*2*Math.PI)/360))*(float)radio);
    	
    	int x = (int) (puntos[i+0]*radiopunto+ancho);
    	int y = (int) (puntos[i+1]*radiopunto+alto);
        canvas.drawPoint(x, y, paint);	 
     }
     
    
    }

}
