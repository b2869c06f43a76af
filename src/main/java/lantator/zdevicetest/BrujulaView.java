package lantator.zdevicetest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Paints the compass rose turned so that N points to magnetic north with the phone lying flat,
 * and the last field reading under it.
 */
public class BrujulaView extends View {
	float x = 0;
	float y = 0;
	float z = 0;
	DecimalFormat my_formatter = new DecimalFormat("0.00");

	public BrujulaView(Context context) {
		super(context);
	}

	public BrujulaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BrujulaView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void SetValues(float xtmp, float ytmp, float ztmp) {
		x = xtmp;
		y = ytmp;
		z = ztmp;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final Rect bound = canvas.getClipBounds();
		final int ancho = bound.right;
		final int alto = bound.bottom;
		final float radio = Math.min(ancho, alto - 30) / 2 - 20;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(20);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.GRAY);
		canvas.drawCircle(ancho / 2, radio + 20, radio, paint);
		paint.setStyle(Paint.Style.FILL);
		// The field points north: with the top of the phone to the east, north lies to its left
		// (-X), so the rose turns 90 degrees the other way.
		float norte = (float) Math.atan2(x, y);
		String[] puntos = {"N", "E", "S", "O"};
		for (int i = 0; i < 4; i++) {
			double angulo = norte + i * Math.PI / 2;
			float px = ancho / 2 + (float) Math.sin(angulo) * radio;
			float py = radio + 20 - (float) Math.cos(angulo) * radio;
			paint.setColor(i == 0 ? Color.RED : Color.GRAY);
			canvas.drawLine(ancho / 2, radio + 20, px, py, paint);
			canvas.drawText(puntos[i], px, py, paint);
		}
		paint.setColor(Color.GRAY);
		canvas.drawText(my_formatter.format(x) + "  " + my_formatter.format(y) + "  " + my_formatter.format(z) + " \u00B5T", ancho / 2, alto - 8, paint);
	}
}
