/*
 * Shows a light-sensor reading as a light bulb image with a lux label. setLuminosidad stores the
 * reading and its maximum and calls invalidate, and onDraw always paints the dark bulb, then
 * overlays a brighter bulb bitmap picked by the reading as a percentage of the maximum. Each
 * bitmap is cropped around its centre to the view's size.
 */
package lantator.zdevicetest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class LuzView extends View {
	private static final String TAG = "********* LuzView";
	float luminosidad = 0;
	float maxluminosidad = 0;

	public LuzView(Context context) {
        super(context);
    }
	
	public LuzView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LuzView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	
    /**
     * Unboxes both Float arguments, so a null argument throws NullPointerException.
     */
    public void setLuminosidad(Float luminosidadtmp, Float maxluminosidadtmp)
    {
        luminosidad = luminosidadtmp;
        maxluminosidad = maxluminosidadtmp;
        invalidate();
    } 
    
	@Override
    protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
        final Rect src = new Rect();
        final Rect dst = new Rect();
        
        canvas.getHeight();
        canvas.getWidth();
        // Only right and bottom of the clip bounds are used as the drawing width and height.
        final Rect bound = canvas.getClipBounds();
        
        final int ancho = bound.right;
        final int alto = bound.bottom;
        
        Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		// This colour is replaced on the next line before anything is drawn.
		paint.setColor(0xE0781B);

		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		
		dst.left=0;
		dst.right=ancho;
		dst.top=0;
		dst.bottom=alto;
		
		// The resource is decoded again on every draw.
		Bitmap bombilla = BitmapFactory.decodeResource(getResources(), R.drawable.bombilla);
		// Takes a view-sized window from the bitmap's centre; e.g. a 400-pixel-wide bitmap in a
		// 300-pixel view gives src.left=50, src.right=350.
		src.left = (bombilla.getWidth()-ancho)/2;
		src.right = src.left+ ancho;
		src.top = (bombilla.getHeight()-alto)/2;
		src.bottom= src.top + alto;
		
		//dibuja imagen 0% luminosidad
		canvas.drawBitmap(bombilla,src,dst, null);
		
		// With maxluminosidad 0 this is Infinity for a positive reading, which takes the brightest
		// branch, or NaN for a zero reading, which matches neither branch.
		final Float percent = luminosidad * 100.0f / maxluminosidad;

		// Thresholds: 25% or more shows bombilla_100, 2% up to 25% shows bombilla_75, below 2%
		// only the dark bulb.
		if (percent >= 25.0f) {
			//100 % luminosidad
			Bitmap brillobm = BitmapFactory.decodeResource(getResources(), R.drawable.bombilla_100);
			src.left = (brillobm.getWidth()-ancho)/2;
			src.right = src.left+ ancho;
			src.top = (brillobm.getHeight()-alto)/2;
			src.bottom= src.top + alto;
			
			canvas.drawBitmap(brillobm,src,dst,null);
		} else if (percent >= 2.0f) {
			Bitmap brillobm = BitmapFactory.decodeResource(getResources(), R.drawable.bombilla_75);
			src.left = (brillobm.getWidth()-ancho)/2;
			src.right = src.left+ ancho;
			src.top = (brillobm.getHeight()-alto)/2;
			src.bottom= src.top + alto;

			canvas.drawBitmap(brillobm,src,dst,null);
		}

		paint.setTextSize(20);
		// The raw reading is printed centred, 20 pixels above the bottom edge.
		canvas.drawText(luminosidad + " luxes", ancho/2, alto-20, paint);
		
		
	}
	
}
