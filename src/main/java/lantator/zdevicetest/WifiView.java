/*
 * Draws a horizontal bar chart of Wi-Fi networks. setData copies the given count of SSIDs and
 * signal values into fixed 256-slot arrays and requests a redraw. onDraw draws axes and row
 * numbers, then one gradient bar with its SSID for each slot holding a positive value. maxwifis
 * only grows, so the row count, and with it the bar thickness, follows the largest count ever
 * passed.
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
public class WifiView extends View {

    /* ------------------------------------------------------------------- */
    private static final String TAG = "********* WifiView";
    /* ------------------------------------------------------------------- */
    int nwifis;
    /**
     * Signal per slot stored as |dBm| - 10; a slot at 0 or below is skipped when drawing.
     */
    int db[] = new int[256];
    String ssid[] = new String[256];
    /**
     * Row count for the chart; it starts at 5 and is raised, never lowered, by setData.
     */
    int maxwifis = 5;

    /* ------------------------------------------------------------------- */
    public WifiView(Context context) {
        super(context);
    }

    /* ------------------------------------------------------------------- */
    public WifiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* ------------------------------------------------------------------- */
    public WifiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /* ------------------------------------------------------------------- */
    public void setData(int nwifistmp, int dbtmp[], String ssidtmp[]) {
        int i;

        // Inicializamos
        for (i = 0; i < 256; i++) {
            ssid[i] = "";
            db[i] = 0;
        }

        // Requires nwifistmp ≤ 256 and both input arrays at least that long. nwifis is set inside
        // the loop, so a count of 0 keeps the previous value. -65 dBm is stored as 65 - 10 = 55.
        for (i = 0; i < nwifistmp; i++) {
            nwifis = nwifistmp;
            ssid[i] = ssidtmp[i];
            db[i] = Math.abs(dbtmp[i]);
            db[i] -= 10;
        }

        if (maxwifis < nwifis) {
            maxwifis = nwifis;
        }

        // Refrescamos
        invalidate();
    }

    /* ------------------------------------------------------------------- */
    /* Dibuja una barra horizontal con degradado vertical                  */
    /* ------------------------------------------------------------------- */
    void DibujaBarra(Canvas canvas, int x, int y, int alto, int ancho,
                     int r, int g, int b, int r2, int g2, int b2) {


        // Paints alto columns rightward from x; ancho is the thickness centred on y. Each column's
        // upper half steps from (r,g,b) by integer per-row deltas, and its lower half is solid
        // (r2,g2,b2).
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);


        int minx = x - (ancho / 2);
        int maxx = x + (ancho / 2);
        int miny = y - (ancho / 2);
        int maxy = y + (ancho / 2);


        int dr = 0;
        int dg = 0;
        int db = 0;
        if ((ancho / 2) > 0) {
            // With the default colours and a 30 px bar, the half is 15 and the steps are (-3, 12,
            // 1), so the top half runs from (45,66,0) to (3,234,14).
            dr = (r2 - r) / (ancho / 2);
            dg = (g2 - g) / (ancho / 2);
            db = (b2 - b) / (ancho / 2);
        }


        for (int x2 = x; x2 < x + alto; x2++) {
            int r2b = r;
            int g2b = g;
            int b2b = b;
            for (int y2 = miny; y2 < y; y2++) {
                paint.setColor(Color.rgb(r2b, g2b, b2b));
                canvas.drawPoint(x2, y2, paint);
                r2b += dr;
                g2b += dg;
                b2b += db;

            }
            r2b = r2;
            g2b = g2;
            b2b = b2;
            paint.setColor(Color.rgb(r2b, g2b, b2b));
            for (int y2 = y; y2 <= maxy; y2++) {
                canvas.drawPoint(x2, y2, paint);
            }
        }
    }

    /* ------------------------------------------------------------------- */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Constantes



        final int BORDEX=15;
        final int BORDEY=15;
        final int ESPACIOBARRA=2;



        int alto = canvas.getHeight();
        int ancho = canvas.getWidth();
        Rect bound = canvas.getClipBounds();
        ancho = bound.right;
        alto = bound.bottom;

        int anchografica  = ancho-45;
        int altografica   = alto-30;

        // The bar thickness splits the plot height into maxwifis+1 parts: a 230 px tall view gives
        // altografica 200 and (200 - 15) / 6 = 30 with five rows, and it never drops below 1.
        int anchobarra = (altografica-BORDEX)/(maxwifis+1);
        if (anchobarra<1)
        {
            anchobarra=1;
        }

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // STROKE also applies to the texts, since this same paint draws them.
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawLine(BORDEX, BORDEY, BORDEX, alto - BORDEY, paint);
        canvas.drawLine(ancho - BORDEX, alto - BORDEY, BORDEX, alto - BORDEY, paint);

        paint.setTextSize(10);
        canvas.drawText("wifi networks", 19, 14, paint);
        canvas.drawText("signal", ancho - 30, alto - 3, paint);


        for (int i=0;i<maxwifis;i++) {
            // Row i sits (altografica / maxwifis) * i above the bottom row, and its label baseline
            // is 5 px below the bar's centre: in the example, row 0 is centred at y 197 with its
            // label at 202, and rows are 40 px apart.
            canvas.drawText(Integer.toString(i+1), 1, (alto - BORDEY-1 -(anchobarra/2)) + 5 - ESPACIOBARRA - ((altografica/maxwifis)*i), paint);
        }

        for (int i=0;i<maxwifis;i++) {

            int COLOR_INICIO_R   = 45;
            int COLOR_INICIO_G   = 66;
            int COLOR_INICIO_B   = 0;
            int COLOR_FIN_R      = 0;
            int COLOR_FIN_G      = 255;
            int COLOR_FIN_B      = 18;


            if (db[i]>0) {
                int db2 = anchografica;
                // A stronger signal (smaller |dBm|) gives a longer bar: width 345 gives
                // anchografica 300, so a stored 55 draws (345 - 16) - 165 = 164 px and a stored 20
                // draws 269 px, starting at x = 16 just right of the axis.
                float altobarra = (ancho - BORDEX -1)  - (( db[i] * db2) / 100.0f);
                // Dibujamos los indicadores de RSSI
                DibujaBarra(canvas, 16 , (alto - BORDEY -1 -(anchobarra/2)) - ESPACIOBARRA - ((altografica/maxwifis)*i), (int) altobarra, anchobarra, COLOR_INICIO_R, COLOR_INICIO_G, COLOR_INICIO_B, COLOR_FIN_R, COLOR_FIN_G, COLOR_FIN_B);
                // Dibujamos el texto de SSID
                canvas.drawText(ssid[i],20, (alto - BORDEY -1 -(anchobarra/2)) + 5 - ESPACIOBARRA - ((altografica/maxwifis)*i), paint);
            }
        }

    }
}
