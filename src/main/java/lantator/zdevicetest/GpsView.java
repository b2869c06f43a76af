/*
 * Draws a bar chart of GPS satellite signal strength: SetData copies per-satellite arrays into
 * fixed 256-slot buffers and calls invalidate, and onDraw then lays out one slot per satellite up
 * to maxsatelites. Each slot with a positive snr gets a bar drawn pixel by pixel by DibujaBarra,
 * green-toned when the satellite is used in the fix and red-toned otherwise. The number of slots
 * only grows, so the layout stays stable as satellites come and go.
 */
package lantator.zdevicetest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class GpsView extends View {
	private static final String TAG = "********* GpsView";
	
	int nsatelites;
	/**
	 * Parallel arrays indexed by satellite slot; -1 (or false) marks an empty slot after SetData.
	 */
	float [] azimuth = new float[256];
	float [] elevation = new float[256];
	int [] prn = new int[256];
	float [] snr = new float[256];
	boolean [] hasalmanac = new boolean[256];
	boolean [] hasephemeris = new boolean[256];
	boolean [] usedinfix = new boolean[256];
	/**
	 * Number of bar slots drawn; starts at 12 and is raised by SetData but never lowered.
	 */
	int maxsatelites = 12; 
	
	public GpsView(Context context) {
        super(context);
    }
	
	public GpsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GpsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	
    /**
     * Clears all 256 slots first so satellites from an earlier call do not linger, then copies the
     * first nsatelitestmp entries; the input arrays must hold at least that many.
     */
    public void SetData(int nsatelitestmp,
    					float [] azimuthtmp, float [] elevationtmp,int [] prntmp, float [] snrtmp,
    					boolean [] hasalmanactmp, boolean [] hasephemeristmp, boolean [] usedinfixtmp) {
    	int i;
    	
    	for (i=0; i< 256; i++) {
    		azimuth[i] =-1;
    		elevation[i] =-1;
    		prn[i] = -1;
    		snr[i] = -1;
    		hasalmanac[i] = false;
    		hasephemeris[i] = false;
    		usedinfix[i] = false;
    	}
    
    	// nsatelites is only set inside this loop, so a call with zero satellites leaves the
    	// previous count in place.
    	for (i=0; i<nsatelitestmp; i++) {
    		nsatelites = nsatelitestmp;
    		azimuth[i] = azimuthtmp[i];
    		elevation[i] = elevationtmp[i];
    		prn[i] = prntmp[i];
    		snr[i] = snrtmp[i];
    		hasalmanac[i] = hasalmanactmp[i];
    		hasephemeris[i] = hasephemeristmp[i];
    		usedinfix[i] = usedinfixtmp[i];
    	}
    	
    	// Widening the chart to fit more satellites; e.g. 14 satellites raises maxsatelites from
    	// 12 to 14 and every bar gets narrower.
    	if (maxsatelites < nsatelites)
    		maxsatelites = nsatelites;
    	
        invalidate();
    } 
    
    /**
     * Paints a bar of height alto whose bottom centre is (x1, y1), one pixel at a time, then
     * writes the snr value just above its top.
     */
    void DibujaBarra(Canvas canvas, int x1, int y1, int alto, int ancho, int r1, int g1, int b1, int r2, int g2, int b2, float snr) {
    	Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		
		int x, y;
		int minx = x1 - ancho/2;
		int maxx = x1 + ancho/2;
		// Integer steps over half the bar width, taken as at least 1.
		// For example, r1=45, r2=0, ancho=20 gives dr=-45/10=-4 (truncated).
		int dr = (r2-r1)/Math.max(1, ancho/2);
		int dg = (g2-g1)/Math.max(1, ancho/2);
		int db = (b2-b1)/Math.max(1, ancho/2);
		
		int r,g,b;
		
		// Rows run upward from y1, since screen y decreases towards the top.
		for (y=y1; y>y1-alto; y--) {
			r = r1;
			g = g1;
			b = b1;
			
			// left half: gradient from (r1,g1,b1) towards (r2,g2,b2)
			for (x=minx; x<x1; x++) {
				paint.setColor(Color.rgb(r, g, b));
				canvas.drawPoint(x,y, paint);
				r+=dr;
				g+=dg;
				b+=db;
			}
			// The right half is drawn solid in the end colour.
			paint.setColor(Color.rgb(r2, g2, b2));

			// right half: solid colour
			for (x=x1; x<=maxx; x++) {
				canvas.drawPoint(x,y, paint);
			}
		}
		
		paint.setTextSize(8);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.WHITE);
		canvas.drawText(Float.toString(snr), x1, y1-alto, paint);
		
    	
    }
	
	@Override
    protected void onDraw(Canvas canvas) {
		final int BORDEX=10;
		final int BORDEY=10;
		final int ESPACIOBARRA=2;
		
		super.onDraw(canvas);
		
		int i;
        
        canvas.getHeight();
        canvas.getWidth();
        final Rect bound = canvas.getClipBounds();
        
        final int ancho = bound.right;
        final int alto = bound.bottom;
        
        // Three horizontal borders and two vertical ones are reserved around the plot area.
        int anchografica = ancho - BORDEX*3;
        int altografica = alto - BORDEY*2;
        
        // Each slot is anchografica/maxsatelites wide minus the gap; e.g. ancho=300 gives
        // anchografica=270, slot 22 and bar width 20.
        int anchobarra = (anchografica/maxsatelites) - ESPACIOBARRA;
        
        if (anchobarra < 1)
        	anchobarra=1;
        
        Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(BORDEX, BORDEY, BORDEX, alto-BORDEY, paint);
		canvas.drawLine(ancho-BORDEX, alto-BORDEY, BORDEX, alto-BORDEY, paint);
		
		paint.setTextSize(10);
		canvas.drawText("snr", 5,9, paint);
		
		// Slot numbers start at 1 and are placed along the bottom edge under each slot.
		for (i=0; i<maxsatelites; i++) {
			canvas.drawText(Integer.toString(i+1), BORDEX+anchobarra+ESPACIOBARRA + i*(anchografica/maxsatelites),alto, paint);
		}
		
		paint.setStrokeWidth(anchobarra);
		for (i=0; i<maxsatelites; i++) {
			int r1,g1,b1,r2,g2,b2;
			
			// Chooses the gradient pair passed to DibujaBarra; the paint settings here do not
			// affect the bar, which uses its own Paint.
			if (usedinfix[i]) {
				paint.setColor(Color.GREEN);
				
				r1 = 45;
				g1 = 66;
				b1 = 0;
				
				r2 = 0;
				g2 = 255;
				b2 = 18;
			} else {
				r1 = 133;
				g1 = 5;
				b1 = 2;
				
				r2 = 252;
				g2 = 21;
				b2 = 3;
			}
			
			// Empty slots hold -1 and zero-signal satellites give 0, so neither gets a bar.
			if (snr[i] >0) {
				// Height scales snr against 50 as full height; e.g. altografica=200 and snr=25
				// give a 100-pixel bar.
				float y1 = alto - BORDEY -1 - ((snr[i]/50.0f)*altografica);
				
				// With the 300-pixel example, slot 0 is centred at x=20+1+10+2=33 and spans 23 to
				// 43.
				DibujaBarra(canvas,
						anchobarra+1+BORDEX+ ESPACIOBARRA + (i* (anchografica/maxsatelites)),
						alto - BORDEY -1,
						(int)(alto - BORDEY -1 - y1),
						anchobarra,
						r1,g1,b1,r2,g2,b2,
						snr[i]
						);
			}
		}
    }
}
