/*
 * Plots recent microphone levels as a mirrored waveform around a centre line. SetData writes each
 * sample into a 4096-entry ring buffer at posicion, zeroes the next five entries so a visible gap
 * marks the write point, and triggers a redraw every few calls. onDraw sets maxsamples to the plot
 * width, which is where SetData wraps posicion, so the buffer holds one sample per pixel column.
 */
package lantator.zdevicetest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class MicrofonoView extends View {
	private static final String TAG = "********* MicrofonoView";
	/**
	 * Counts calls to SetData so that only some of them trigger a redraw.
	 */
	int contador = 0;
	int BORDEX=10;
	int BORDEY=10;
	int i,x=BORDEX+1;
	/**
	 * Next buffer index to write; wraps to 0 once it passes maxsamples.
	 */
	int posicion=0;
	/**
	 * Zero until the first onDraw, so until then posicion alternates between 0 and 1.
	 */
	int maxsamples = 0;
	float db[], dbi16384;
	long milis[];
	Rect bound;
	Paint paint;
	
	public MicrofonoView(Context context) {
		super(context);
		contador=0;
        paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
    }
	
	public MicrofonoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contador=0;
        paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
    }

    public MicrofonoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        contador=0;
        paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
    }
    
    /**
     * The first call only allocates the buffers; its sample is not stored.
     */
    public void SetData(			
    					long nmilis,
    					float ndb) {
    	
    	
    	if (db != null)
    		db[posicion]=ndb;
    	else {
    		db = new float[4096];
    		for (int i=0; i< 4096; i++)
    			db[i]=0;
    	}
    	
    	if (milis != null)
    		milis[posicion]=nmilis;
    	else {
    		milis = new long[4096];
    		for (int i=0; i< 4096; i++)
    			milis[i]=0;
    	}
    	
    	// clear the samples just ahead of the current position
    	for (int i=0; i<5; i++) 
    		db[posicion+1 +i]= 0;
    	
    	// The first redraw comes on the third call and then on every second call, since contador
    	// restarts at 1 after each redraw.
    	if (contador==2) {
	        invalidate();
	        contador=0;
    	}
        contador++;
        
        posicion ++;
        if (posicion > maxsamples)
        	posicion =0;
    }


	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "onSizeChanged: " + w + "x" + h);
    }

	@Override
    protected void onDraw(Canvas canvas) {
       
        super.onDraw(canvas);
        
        bound = canvas.getClipBounds();
        
        final int ancho = bound.right;
        final int alto = bound.bottom;
        
        int anchografica = ancho - BORDEX*2;
        int altografica = alto - BORDEY*2;
        int medioxanchografica = anchografica/2;
        int medioyaltografica = altografica/2;
        
        // One column per pixel of plot width; SetData uses this to wrap posicion.
        maxsamples = anchografica;
        
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(BORDEX, BORDEY, BORDEX, alto-BORDEY, paint);
        canvas.drawLine(ancho-BORDEX, alto-BORDEY, BORDEX, alto-BORDEY, paint);
        
        paint.setTextSize(10);
        canvas.drawText("db", BORDEX/2,BORDEY-1, paint);
        
        paint.setStrokeWidth(1);
        paint.setColor(Color.GREEN);
        
        if (db != null) {
        	
	        // Resets the column offset left by the previous draw.
	        x=1;
	        for (int i=0; i<maxsamples; i++) {
	        	// Scales the sample so that 16384 reaches half the plot height; e.g. with
	        	// altografica=200 a sample of 8192 draws 50 pixels above and below the centre.
	        	dbi16384 = db[i]/(short)16384;
	        		
	        		// The first line goes downward from the centre and the second, at 495, upward
	        		// by the same amount, so the trace is symmetric.
	        		canvas.drawLine(BORDEX+x, BORDEY+altografica-1 - medioyaltografica, 
	        				BORDEX+x, 
	        				BORDEY+altografica-1 - medioyaltografica + (dbi16384*medioyaltografica),
	        				paint
	        				);
	        		
	           	canvas.drawLine(BORDEX+x, BORDEY+altografica-1 - medioyaltografica, 
	           			BORDEX+x, 
	        				BORDEY+altografica-1 - medioyaltografica - (dbi16384*medioyaltografica),
	        				paint
	        				);
	           	x++;
	        }
        }

    }
	
}
