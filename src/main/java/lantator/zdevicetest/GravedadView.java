package lantator.zdevicetest;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Draws the last gravity reading as AcelerometrosView does. A bar reaches the edge at 1 g.
 */
public class GravedadView extends AcelerometrosView {
	{
		maximo = 9.80665f;
	}

	public GravedadView(Context context) {
		super(context);
	}

	public GravedadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GravedadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
