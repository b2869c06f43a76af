package lantator.zdevicetest;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Draws the last angular speeds as AcelerometrosView does. A bar reaches the edge at one turn a second, 2π rad/s.
 */
public class GiroscopoView extends AcelerometrosView {
	{
		maximo = 2 * (float) Math.PI;
		unidad = " rad/s";
	}

	public GiroscopoView(Context context) {
		super(context);
	}

	public GiroscopoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GiroscopoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
