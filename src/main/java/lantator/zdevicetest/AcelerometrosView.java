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
 * Draws the last accelerometer reading as three bars from the centre, red, green and blue like
 * the GL axes, each with its value. A bar reaches the edge at 2 g. The views of the other
 * three-axis sensors draw the same way with their own scale and unit.
 */
public class AcelerometrosView extends View {
	float x = 0;
	float y = 0;
	float z = 0;
	DecimalFormat my_formatter = new DecimalFormat("0.0000");
	float maximo = 2 * 9.80665f;
	String unidad = " m/s²";

	public AcelerometrosView(Context context) {
		super(context);
	}

	public AcelerometrosView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AcelerometrosView(Context context, AttributeSet attrs, int defStyle) {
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
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTextSize(20);
		float[] valores = {x, y, z};
		int[] colores = {Color.RED, Color.GREEN, Color.BLUE};
		String[] ejes = {"X", "Y", "Z"};
		for (int i = 0; i < 3; i++) {
			float centro = alto * (2 * i + 1) / 6f;
			float largo = valores[i] / maximo * ancho / 2;
			paint.setColor(colores[i]);
			canvas.drawRect(Math.min(ancho / 2, ancho / 2 + largo), centro, Math.max(ancho / 2, ancho / 2 + largo), centro + 10, paint);
			paint.setColor(Color.GRAY);
			canvas.drawText(ejes[i] + " " + my_formatter.format(valores[i]) + unidad, 10, centro - 4, paint);
		}
	}
}
