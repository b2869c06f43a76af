/*
 * Draws a thermometer: the casing bitmap at the view's origin, then the bar bitmap cropped from
 * the top so that only the part below the current temperature shows, plus the numeric value and
 * two scale labels. setTemperatura stores the value and requests a redraw, and onDraw decodes both
 * bitmaps again on every pass.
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

/* *********************************************************************** */
public class TemperaturaView extends View {

    /* ------------------------------------------------------------------- */
    private static final String TAG = "********* TemperaturaView";
    /* ------------------------------------------------------------------- */
    float temperatura = 0;
    float maxtemperatura = 100;

    /* ------------------------------------------------------------------- */
    public TemperaturaView(Context context) {
        super(context);

    }

    /* ------------------------------------------------------------------- */
    public TemperaturaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* ------------------------------------------------------------------- */
    public TemperaturaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /* ------------------------------------------------------------------- */
    // Temperatura en grados Celsius
    public void setTemperatura(float temperaturatmp, float maxtemperaturatmp) {
        temperatura = temperaturatmp;
        maxtemperatura = maxtemperaturatmp;
        invalidate();
    }

    /* ------------------------------------------------------------------- */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Creamos las estructuras de los rectangulos
        Rect src = new Rect();
        Rect dst = new Rect();

        // Obtenemos los datos del canvas
        int alto = canvas.getHeight();
        int ancho = canvas.getWidth();
        Rect bound = canvas.getClipBounds();
        ancho = bound.right;
        alto = bound.bottom;

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xE0781B);
        // Only this last setColor takes effect, so the texts are white.
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);

        // Termometro
        Bitmap carcasa = BitmapFactory.decodeResource(getResources(), R.drawable.termometro_carcasa);
        canvas.drawBitmap(carcasa, 0, 0, null);

        // Temperatura
        Bitmap temperaturabm = BitmapFactory.decodeResource(getResources(), R.drawable.termometro_barra);
        src.left = 0;
        src.right = temperaturabm.getWidth();
        // Maps 70 °C to the top of the bar bitmap and 10 °C to its bottom across 60 degrees: with
        // a 300 px bar, 40 °C gives top = 30 * 300 / 60 = 150, so the lower half shows. At 10 °C
        // top equals the height and nothing is drawn.
        Float toptmp = (70.0f - temperatura) *((float)(temperaturabm.getHeight())) / 60.0f;
        src.top = toptmp.intValue();
        src.bottom = temperaturabm.getHeight();

        // The destination equals the source crop, so the visible piece keeps its size and the same
        // pixel rows it has in the bitmap, lined up with the casing drawn at (0,0).
        dst.left = src.left;
        dst.right = src.right;
        dst.top = src.top;
        dst.bottom = src.bottom;

        canvas.drawBitmap(temperaturabm, src, dst, null);

        // Escribimos el valor de la temperatura
        paint.setTextSize(20);
        // The value is written only above 10 °C, the point at which the bar is empty.
        if (temperatura > 10.0f) {
            canvas.drawText("" + temperatura, ancho / 2 - 5, alto - 30, paint);
        }

        // valores maximos y minimos
        paint.setTextSize(12);
        // The scale labels sit at fixed pixel heights; only their x position follows the view
        // width.
        canvas.drawText("60", ancho - 30, 30, paint);
        canvas.drawText("30", ancho - 30, 170, paint);

    }
}
