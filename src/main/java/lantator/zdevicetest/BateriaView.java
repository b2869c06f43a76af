/*
 * Draws a battery gauge as a custom view: a casing bitmap, a fill bitmap cropped from the top by
 * the charge level, the level as a percentage, a bolt bitmap while plugged, and a status line.
 * Each setter stores its value and calls invalidate, so onDraw repaints from the three fields.
 */
package lantator.zdevicetest;

import android.graphics.Color;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class BateriaView extends View {
	// etiqueta para los mensajes de log
	private static final String TAG = "********* BateriaView";
	
    int level = 0;
    boolean plugged = false;
    String status = "";
    
	public BateriaView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public BateriaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BateriaView(Context context) {
		super(context);
	}
	/**
	 * Level is read as a percentage; invalidate schedules onDraw so the new fill shows on the next
	 * frame.
	 */
	public void setLevel(int newLevel) {
		level = newLevel;
		invalidate();		
	}
	public void setPlugged(boolean newPlugged) {
		plugged = newPlugged;
		invalidate();		
	}
	public void setStatus(String newStatus) {
		status = newStatus;
		invalidate();		
	}
	   @Override
	    protected void onDraw(Canvas canvas) {
		   super.onDraw(canvas);
	       Rect src = new Rect();
	       Rect dst = new Rect();
			
	       @SuppressWarnings("unused")
		   int width = canvas.getHeight();
			@SuppressWarnings("unused")
			int height = canvas.getWidth();			
			Rect bound = canvas.getClipBounds();
			int right = bound.right;
			@SuppressWarnings("unused")
			int bottom = bound.bottom;
			
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			paint.setColor(0xe0781b);
			paint.setColor(Color.WHITE);
			paint.setTextAlign(Paint.Align.CENTER);
			//-------------
			//-- carcasa --
			//-------------
			Bitmap carcasa = BitmapFactory.decodeResource(getResources(), R.drawable.bateria_carcasa);
			@SuppressWarnings("unused")
			int densidad = carcasa.getDensity();
			canvas.drawBitmap(carcasa, 0, 0, null);
			//-----------------
			//-- carga total --
			//-----------------
			Bitmap carga = BitmapFactory.decodeResource(getResources(), R.drawable.bateria_carga);
			// Scale factor from the bitmap's density relative to 160 dpi, so fixed offsets match
			// the artwork; a 240 dpi bitmap gives 1.5, making the fill offset 6 by 60.
			float multiplicador = carga.getDensity() / 160f;
			src.left = 0;
			src.right = carga.getWidth();
			// Crops rows from the top so only the lower level percent remains: height 200 and
			// level 75 give top 200*25/100 = 50, so rows 50 to 200 are drawn; level 0 leaves an
			// empty rectangle.
			src.top = carga.getHeight() * (100 - level) / 100;
			src.bottom = carga.getHeight();
			dst.left = src.left + (int)(4f * multiplicador);
			dst.right = src.right + (int)(4f * multiplicador);
			dst.top = src.top + (int)(40f * multiplicador);
			dst.bottom = src.bottom + (int)(40f * multiplicador);
	   		canvas.drawBitmap(carga, src, dst, null);
	   		
			paint.setTextSize(20f);
	   		canvas.drawText(level + "%", (int)(53 * multiplicador), (int)(231 * multiplicador), paint);

	   		//----------
	   		//-- rayo --
	   		//----------
	   		if (plugged) {
				// Drawn after the fill and percentage so the bolt sits on top of them.
				Bitmap rayo = BitmapFactory.decodeResource(getResources(), R.drawable.bateria_rayo);
				canvas.drawBitmap(rayo, 0, 0, null);	   			
	   		}
	   		
			paint.setTextSize(15f);
	   		canvas.drawText(status, (int)(53 * multiplicador), (int)(32 * multiplicador), paint);
	   }

}
