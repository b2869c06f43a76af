/*
 * Shows a fingerprint bitmap at each finger from the latest MotionEvent, and keeps lifted fingers
 * on screen in red at their last position. Arrays of 100 slots, indexed by pointer id, hold each
 * finger's last coordinates and whether it appears in the current event. maxdedos records the
 * highest pointer count seen and bounds the draw loop. SetData(MotionEvent) stores the event and
 * invalidates; SetData(Boolean) hides everything while true.
 */
package lantator.zdevicetest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MultitouchView extends View 
{
    private static final String TAG = "********* MultitouchView";
    
    Context mContext;

    MotionEvent ev;

    Bitmap huella = null;
    Bitmap huella_roja = null;
    /**
     * Indexed by pointer id, so ids must stay below 100; -1 marks a slot never seen.
     */
    float [] ultimox = new float [100]; 
    float [] ultimoy = new float [100]; 
    boolean [] puesto = new boolean [100];

    boolean borrar = false;

    int maxdedos;
    
    public MultitouchView(Context context)
    {
      super(context);
      mContext=context;
      // If either decode returns null, DibujaHuella falls back to plain white points.
      huella = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.huella);
      huella_roja = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.huella_roja);
      for (int p=0; p<100; p++)
      {
    	  ultimox[p]=ultimoy[p]=-1;
    	  puesto[p] = false;
    	  maxdedos=0;
      }
    }

    public MultitouchView(Context context, AttributeSet attrs)
    {
      super(context, attrs);
      mContext=context;
      huella = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.huella);
      huella_roja = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.huella_roja);
      for (int p=0; p<100; p++)
      {
    	  ultimox[p]=ultimoy[p]=-1;
    	  puesto[p] = false;
    	  maxdedos=0;
      }
    }

    public MultitouchView(Context context, AttributeSet attrs, int defStyle)
    {
      super(context, attrs, defStyle);
      mContext=context;
      huella = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.huella);
      huella_roja = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.huella_roja);
      for (int p=0; p<100; p++)
      {
    	  ultimox[p]=ultimoy[p]=-1;
    	  puesto[p] = false;
    	  maxdedos=0;
      }
    }	

    public void SetData(MotionEvent evtmp)
    {
      ev = evtmp;
      invalidate();
    }

    public void SetData(Boolean borrartmp)
    {
    	borrar = borrartmp;
    	invalidate();
    }
    
    void DibujaHuella(Canvas canvas)
    {
    int pointerCount = ev.getPointerCount();
    ev.getHistorySize();
    
    if (!borrar)
    {
        Paint paint = new Paint();
    	Matrix matrix = new Matrix();
    	    	
    	if ((huella != null) && (huella_roja != null))
    	{

            int alto = huella.getHeight();
            int ancho = huella.getWidth();
    		// Presence is reset each frame, so only pointers in the current event count as down.
    		for (int p=0; p<100; p++) puesto[p]=false;


    		
            // maxdedos is a high-water mark: after a three-finger touch, slots 0..2 are still
            // drawn when only one finger remains.
            if (pointerCount > maxdedos) maxdedos = pointerCount;

            for (int p = 0; p < pointerCount; p++)  
            {
            	ultimox[ev.getPointerId(p)]=ev.getX(p);
            	ultimoy[ev.getPointerId(p)]=ev.getY(p);
            	puesto[ev.getPointerId(p)]=true;
            }

            for (int p = 0; p < maxdedos; p++)  
            {
            	 matrix.reset();
            	 // The bitmap is shifted by half its size so its centre lands on the stored point.
            	 matrix.postTranslate(ultimox[p]-(ancho/2), ultimoy[p]-(alto/2));
            	 // Pointers in this event get the normal bitmap; lifted ones get the red bitmap at
            	 // their last stored position.
            	 if (puesto[p])
            	 {
                     canvas.drawBitmap(huella, matrix, paint);
            	 }else{
                     canvas.drawBitmap(huella_roja, matrix, paint);            		 
            	 }
            }
            
            
            
            
    	}else{

     	    // This fallback draws a 100 px wide point for each touch, with its centre moved 50 px
     	    // up and left of the touch.
     	    paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(Color.rgb(255, 255, 255));
            paint.setStrokeWidth(100);
            
            for (int p = 0; p < pointerCount; p++)  
            {
              canvas.drawPoint(ev.getX(p)-50, ev.getY(p)-50, paint);
              ultimox[ev.getPointerId(p)]=ev.getX(p);
              ultimoy[ev.getPointerId(p)]=ev.getY(p);
            }    		
    	}

    }
    }
   
    @Override
    protected void onDraw(Canvas canvas)
    {
     // Nothing is drawn until the first event arrives, because DibujaHuella reads ev without
     // checking it.
     if (ev != null) DibujaHuella(canvas);
    }

}
