/*
 * Shows a usage level as a horizontal gradient bar with a percentage caption. setData stores the
 * range, level and suffix text and requests a redraw. onDraw scales level against max across the
 * view width and passes the length to DibujaBarra. DibujaBarra paints the filled part and the rest
 * of the track pixel by pixel, with the colour channels in a different order for each.
 */
package lantator.zdevicetest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/* *********************************************************************** */
public class UsageView extends View {

    /* ------------------------------------------------------------------- */
    private static final String TAG = "********* UsageView";
    /* ------------------------------------------------------------------- */
    int min;
    int max;
    int level;
    String texto;

    /* ------------------------------------------------------------------- */
    public UsageView(Context context) {
        super(context);
    }

    /* ------------------------------------------------------------------- */
    public UsageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* ------------------------------------------------------------------- */
    public UsageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /* ------------------------------------------------------------------- */
    public void setData(int mintmp, int maxtmp, int leveltmp, String textotmp) {
        min = mintmp;
        max = maxtmp;
        level = leveltmp;
        texto = textotmp;

        // Refrescamos
        invalidate();
    }

    /* ------------------------------------------------------------------- */
    /* Dibuja una barra horizontal con degradado                           */
    /* ------------------------------------------------------------------- */
    void DibujaBarra(Canvas canvas, int x1, int y1, int alto, int ancho,
                     int r1, int g1, int b1, int r2, int g2, int b2, int totalbarra) {

        // Draws columns along x from x1: alto is the filled length, ancho the bar thickness
        // centred on y1, and totalbarra the x where the track ends. The upper half of each column
        // is a gradient; the lower half is one colour.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        int minx = x1 - (ancho / 2);
        int maxx = x1 + (ancho / 2);
        int miny = y1 - (ancho / 2);
        int maxy = y1 + (ancho / 2);




        int dr = 0; // Incremento del color RED entre centro y borde superior
        int dg = 0; // Incremento del color GREEN entre centro y borde superior
        int db = 0; // Incremento del color BLUE entre centro y borde superior
        if ((ancho / 2) > 0) {
            // Per-row colour step over the upper half, by integer division that truncates toward
            // zero: for (45,66,0) to (0,255,18) with ancho 40, dr = -45/20 = -2, dg = 189/20 = 9
            // and db = 0. A thickness below 2 leaves all steps at 0.
            dr = (r2 - r1) / (ancho / 2);
            dg = (g2 - g1) / (ancho / 2);
            db = (b2 - b1) / (ancho / 2);
        }




        for (int x = x1; x < x1 + alto; x++) {
            // The filled part swaps channels: red starts from g1 - 50 (clamped at 0) and steps by
            // dg, and green starts from r1 and steps by dr. With the numbers above, the rows run
            // from (16,45,0) to (187,7,0).
            int r = g1 - 50;
            if (r < 0) {
                r = 0;
            }
            int g = r1;
            int b = b1;
            for (int y = miny; y < y1; y++) {
                paint.setColor(Color.rgb(r, g, b));
                canvas.drawPoint(x, y, paint);

                r += dg;
                g += dr;
                b += db;


            }
            // The lower half of the filled part is one colour: red from g2 - 100 clamped at 0,
            // then r2 and b2, giving (155,0,18) with the default colours.
            r = g2 - 100;
            if (r < 0) {
                r = 0;
            }
            g = r2;
            b = b2;
            paint.setColor(Color.rgb(r, g, b));
            for (int y = y1; y <= maxy; y++) {
                canvas.drawPoint(x, y, paint);
            }
        }
        // Resto de la barra hasta el total
        for (int x = x1 + alto; x < totalbarra; x++) {
            int r = r1;
            int g = g1;
            int b = b1;
            for (int y = miny; y < y1; y++) {
                paint.setColor(Color.rgb(r, g, b));
                canvas.drawPoint(x, y, paint);

                r += dr;
                g += dg;
                b += db;

            }
            r = r2;
            g = g2;
            b = b2;
            paint.setColor(Color.rgb(r, g, b));
            for (int y = y1; y <= maxy; y++) {
                canvas.drawPoint(x, y, paint);
            }
        }
    }

    /* ------------------------------------------------------------------- */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Obtenemos los datos del canvas
        int alto = canvas.getHeight();
        int ancho = canvas.getWidth();
        Rect bound = canvas.getClipBounds();
        ancho = bound.right;
        alto = bound.bottom;

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);


        int COLOR_INICIO_R = 45;
        int COLOR_INICIO_G = 66;
        int COLOR_INICIO_B = 0;
        int COLOR_FIN_R = 0;
        int COLOR_FIN_G = 255;
        int COLOR_FIN_B = 18;


        paint.setColor(Color.WHITE);

        // Dibujamos la línea base
        canvas.drawLine(0, alto, ancho, alto, paint);

        float altobarra;

        // Dibujamos la barra de uso
        if (level > 0) {
            // A zero max is replaced by 100 in the field itself, so later draws keep it; a level
            // of 0 or less draws only the baseline.
            if (max == 0) {
                max = 100;
            }
            // Both values are computed in int before widening: level 37, max 200 and width 400
            // give 74 px and percent 18, shown as "18.0" followed by texto.
            altobarra = level * ancho / max;
            float percent = level * 100 / max;

            // The bar thickness is the view height minus 4, centred vertically.
            DibujaBarra(canvas, 0, alto / 2, (int) altobarra, alto - 4, COLOR_INICIO_R, COLOR_INICIO_G, COLOR_INICIO_B, COLOR_FIN_R, COLOR_FIN_G, COLOR_FIN_B, ancho);

            // Escribimos el porcentaje
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(percent + texto, ancho / 2, alto / 2 + 6, paint);
        }

    }
}
