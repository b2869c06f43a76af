package lantator.zdevicetest;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Draws the last linear acceleration as AcelerometrosView does. A bar reaches the edge at 1 g.
 */
public class AceleracionLinealView extends AcelerometrosView {
	{
		maximo = 9.80665f;
	}

	public AceleracionLinealView(Context context) {
		super(context);
	}

	public AceleracionLinealView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AceleracionLinealView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
