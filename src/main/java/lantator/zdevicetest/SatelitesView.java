/*
 * Plots satellite tracks on a circular sky chart. SetData appends azimuth/elevation samples per
 * PRN into fixed ring buffers and requests a redraw. onDraw turns every stored sample into a dot
 * whose angle comes from the azimuth and whose distance from the centre shrinks as elevation
 * rises. Each PRN index owns one row in datos, puntos, contador and npuntos, so the four arrays
 * must stay in step. The dot at each track's last filled slot is labelled with its PRN number in
 * orange.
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
public class SatelitesView extends View {

    /* ------------------------------------------------------------------- */
    private static final String TAG = "********* SatelitesView";
    /* ------------------------------------------------------------------- */
    private static final int MAXSATELITES = 256;
    private static final int MAXPUNTOS = 1024;
    /**
     * Raw azimuth/elevation pairs in degrees, interleaved: slot 2k holds the azimuth of sample k
     * and slot 2k+1 its elevation.
     */
    float[][] datos = new float[MAXSATELITES][MAXPUNTOS << 1];
    /**
     * Cached cos and sin of (azimuth - 90°) per sample, so azimuth 0 points to the top of the
     * chart and 90 to the right, and onDraw only has to scale them by a radius.
     */
    float[][] puntos = new float[MAXSATELITES][MAXPUNTOS << 1];
    /**
     * Next even write offset into a row, wrapping to 0 at 2048; npuntos counts filled samples and
     * stops at 1024.
     */
    int[] contador = new int[MAXSATELITES];
    int[] npuntos = new int[MAXSATELITES];
    int[] colores;

    Paint paint;

    /* ------------------------------------------------------------------- */
    public SatelitesView(Context context) {
        super(context);

        // Generamos los colores
        colores = new int[MAXSATELITES];
        for (int i = 0; i < MAXSATELITES; i++) {

            contador[i] = 0;
            npuntos[i] = 0;
            // Only this constructor colours by PRN range; PRN 0 and values above 0xD2 fall through
            // to light gray, while the other two constructors paint every track green.
            if (i >= 0x01 && i <= 0x3F) {
                colores[i] = Color.GREEN;
            } else if (i >= 0x40 && i <= 0x77) {
                colores[i] = Color.YELLOW;
            } else if (i >= 0x78 && i <= 0x9E) {
                colores[i] = Color.CYAN;
            } else if (i >= 0x9F && i <= 0xD2) {
                colores[i] = Color.MAGENTA;
            } else {
                colores[i] = Color.LTGRAY;
            }

        }
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // The FILL style set above is replaced here, so dots and labels use STROKE.
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
    }
    /* ------------------------------------------------------------------- */
    public SatelitesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        colores = new int[MAXSATELITES];
        for (int i = 0; i < MAXSATELITES; i++) {
            contador[i] = 0;
            npuntos[i] = 0;
            colores[i] = Color.GREEN;
        }
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
    }
    /* ------------------------------------------------------------------- */
    public SatelitesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        colores = new int[MAXSATELITES];
        for (int i = 0; i < MAXSATELITES; i++) {
            contador[i] = 0;
            npuntos[i] = 0;
            colores[i] = Color.GREEN;
        }
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
    }
    /* ------------------------------------------------------------------- */
    public void SetData(int prn, float azimuttmp, float elevaciontmp) {

        if (prn < MAXSATELITES) {

            // Once a row has data, a sample is stored only if both azimuth and elevation differ
            // from the pair at contador-2; if either value repeats, the call does nothing. After a
            // wrap contador is 0, so the next sample takes the else branch and is stored without
            // comparison.
            if (contador[prn] >= 2.0f) {
                if (azimuttmp != datos[prn][contador[prn] - 2] && elevaciontmp != datos[prn][contador[prn] - 1]) {
                    datos[prn][contador[prn] + 0] = azimuttmp;
                    datos[prn][contador[prn] + 1] = elevaciontmp;
                    puntos[prn][contador[prn] + 0] = (float) Math.cos((azimuttmp - 90.0f) * Math.PI * 2.0f / 360.0f);
                    puntos[prn][contador[prn] + 1] = (float) Math.sin((azimuttmp - 90.0f) * Math.PI * 2.0f / 360.0f);
                    contador[prn] += 2;
                    if (npuntos[prn] < MAXPUNTOS) {
                        npuntos[prn]++;
                    }
                    // Ring wrap: when 1024 samples are stored, contador reaches 2048 and restarts
                    // at 0, overwriting the oldest slots while npuntos stays at 1024.
                    if (contador[prn] >= (MAXPUNTOS << 1)) {
                        contador[prn] = 0;
                    }
                    invalidate();
                }
            } else {

                datos[prn][contador[prn] + 0] = azimuttmp;
                datos[prn][contador[prn] + 1] = elevaciontmp;
                puntos[prn][contador[prn] + 0] = (float) Math.cos((azimuttmp - 90.0f) * Math.PI * 2.0f / 360.0f);
                puntos[prn][contador[prn] + 1] = (float) Math.sin((azimuttmp - 90.0f) * Math.PI * 2.0f / 360.0f);
                contador[prn] += 2;
                if (npuntos[prn] < MAXPUNTOS) {
                    npuntos[prn]++;
                }
                if (contador[prn] >= (MAXPUNTOS << 1)) {
                    contador[prn] = 0;
                }
                invalidate();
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


        int midx = ancho >> 1;
        // The centre uses the half-width for both axes, so the chart is a circle in the top square
        // of the view; a 400 px wide clip gives centre (200,200) and maxradio 167.
        int midy = midx;
        int maxradio = (int) ((float) midx * 0.8375);

        for (int i = 0; i < MAXSATELITES; i++) {
            for (int j = 0; j < npuntos[i] * 2; j += 2) {

                // Colour and width are reset for every dot because the label branch below switches
                // the paint to orange and width 0.
                paint.setColor(colores[i]);
                paint.setStrokeWidth(3);

                // Radius falls with the cosine of elevation: 0° lands on the outer ring (167 px in
                // the example), 60° at 83 px and 90° at the centre.
                int radiopunto = (int) ((float) maxradio * Math.cos(datos[i][j + 1] * Math.PI * 2.0f / 360.0f));

                int x = (int) (puntos[i][j + 0] * radiopunto + midx);
                int y = (int) (puntos[i][j + 1] * radiopunto + midy);

                canvas.drawPoint(x, y, paint);

                // Labels slot npuntos-1; before the ring wraps that is the newest sample,
                // afterwards it is the highest slot of the row.
                if (j == (npuntos[i] - 1) * 2) {
                    paint.setColor(this.getResources().getColor(R.color.ORANGE));
                    paint.setStrokeWidth(0);
                    canvas.drawText(Integer.toString(i), x, y - 3, paint);
                }

            }
        }
    }
}
