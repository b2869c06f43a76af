/*
 * Marks a latitude/longitude position on a world-map view with a red crosshair. SetData stores the
 * coordinates and calls invalidate, and onDraw maps them linearly onto the view: longitude
 * -180..180 across the width and latitude 90..-90 down the height.
 */
package lantator.zdevicetest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class MapaMundiView extends View {
	private static final String TAG = "********* MapaMundiView";
	double latitud=0.0;
	double longitud=0.0;
	
	public MapaMundiView(Context context) {
        super(context);
    }
	
	public MapaMundiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapaMundiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void SetData(double latitudtmp, double longitudtmp) {
    	latitud = latitudtmp;
    	longitud = longitudtmp;
        invalidate();
	}

    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	
        canvas.getHeight();
        canvas.getWidth();
        final Rect bound = canvas.getClipBounds();
        
        final int ancho = bound.right;
        final int alto = bound.bottom;
        
        Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		
		paint.setStyle(Paint.Style.STROKE);
		
		// map longitude/latitude to view coordinates
		float x, y;
		// Both branches reduce to (180+longitud)/180 times half the width; e.g. ancho=360 and
		// longitud=90 give x=270, and longitud=-90 gives x=90.
		if (longitud > 0)
			x = Math.round(((180.0+longitud)/180.0)*(ancho/2.0f));
		else
			x = Math.round(((180.0-Math.abs(longitud))/180.0)*(ancho/2.0f));
		
		// Both branches reduce to (90-latitud)/90 times half the height, so latitude 90 is the
		// top, 0 the middle and -90 the bottom; e.g. alto=180 and latitud=45 give y=45.
		if (latitud > 0)
			y = Math.round(((90.0-latitud)/90.0)*(alto/2.0f));
		else
			y = Math.round(((90.0+Math.abs(latitud))/90.0)*(alto/2.0f));
		
		// A full-height vertical line and a full-width horizontal line cross at the mapped point.
		canvas.drawLine((int)x, 0, (int)x, alto, paint);
		canvas.drawLine(0, (int)y, ancho, (int)y, paint);
    	
    }
}
