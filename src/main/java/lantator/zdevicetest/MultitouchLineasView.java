/*
 * Draws a touch trace as points and connecting lines. The caller passes each sample along with its
 * own index to SetData, which stores it in fixed buffers, and onDraw joins consecutive samples up
 * to that index. A boolean SetData overload switches drawing off, so the next redraw shows a blank
 * view.
 */
package lantator.zdevicetest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class MultitouchLineasView extends View {
	private static final String TAG = "********* MultitouchLineasView";
	
	private static final int ANCHO_PUNTO_LINEA=10;
	private static final int ANCHO_PUNTO=5;
	private static final int MAX_SAMPLES = 1024; 
	
	int width;
	int height ;
	float density;
	float densitydpi;
	Paint paintlineas, paint;
	
	int nsamples;
	
	/**
	 * One extra entry beyond MAX_SAMPLES; every entry starts at -1, which marks a gap in the
	 * trace.
	 */
	float [] x = new float[MAX_SAMPLES+1];
	float [] y = new float[MAX_SAMPLES+1];
	float [] pressure = new float[MAX_SAMPLES+1];
	
	 Context mContext;
	 int version_sdk;
	 Boolean borrar=false;
	 
	public MultitouchLineasView(Context context) {
        this(context, null);
    }
	
	public MultitouchLineasView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
	
	/**
	 * The other constructors come here, so every view fills the buffers with -1 and creates the paints.
	 */
	public MultitouchLineasView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        
        version_sdk = Integer.parseInt(android.os.Build.VERSION.SDK);
        int j;
        
    	for (j=0; j< MAX_SAMPLES+1; j++) {
    		x[j]=-1;
    		y[j]=-1;
    		pressure[j]=-1;
    	}
    	nsamples = 0;
    	
    	
        paintlineas = new Paint();
		paintlineas.setStyle(Paint.Style.FILL);
		paintlineas.setAntiAlias(true);
		paintlineas.setColor(Color.rgb(200, 200, 200));
		paintlineas.setStrokeWidth(ANCHO_PUNTO_LINEA);
		
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(Color.rgb(255, 255, 255));
		paint.setStrokeWidth(ANCHO_PUNTO);
    }
	
/**
 * While borrartmp is true, DibujaHuella draws nothing; the stored samples are kept.
 */
public void SetData(Boolean borrartmp) {
		borrar = borrartmp;
    	
        invalidate();

	}

/**
 * Writes the sample at index nsamplestmp, so the caller controls the position and must keep it
 * within 0..MAX_SAMPLES. Drawing stops before that index, so the newest sample appears only after
 * a later call with a higher index.
 */
public void SetData(float xtmp, float ytmp, float pressuretmp, int nsamplestmp, float densitytmp, float densitydpitmp, int widthtmp, int heighttmp) {
	nsamples = nsamplestmp;
	x[nsamples] = xtmp;
	y[nsamples] = ytmp;
	pressure[nsamples] = pressuretmp;
	
	density = densitytmp;
	densitydpi = densitydpitmp;
	width = widthtmp;
	height = heighttmp;

    
    invalidate();

}
    	
	/**
	 * A sample whose predecessor is valid is joined to it by a line unless both its coordinates
	 * are -1. A sample following a -1 entry is drawn as a lone point, which starts a new stroke.
	 */
	void DibujaHuella(Canvas canvas) {
	    
		int j;
		
		if (borrar == false) {
	
			// a sample of -1 marks a break in the trace
			for (j=0; j<nsamples; j++) {
				if (j==0) {
					// The first sample has no predecessor, so it is always drawn as a point.
					canvas.drawPoint(x[j], y[j], paint);
				} else {
					if (x[j-1] != -1 && y[j-1] != -1) {
						if (x[j] != -1 || y[j] != -1)
							canvas.drawLine(x[j-1], y[j-1], x[j], y[j], paint);
					} else {
						canvas.drawPoint(x[j], y[j], paint);
					}
				}
			}
		}
    }
	
	@Override
    protected void onDraw(Canvas canvas) {
		
		DibujaHuella(canvas);
	}
	
}
