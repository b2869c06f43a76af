package lantator.zdevicetest;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Draws the last rotation vector as AcelerometrosView does. A bar reaches the edge at 1, the most a component can be.
 */
public class VectorRotacionView extends AcelerometrosView {
	{
		maximo = 1f;
		unidad = "";
	}

	public VectorRotacionView(Context context) {
		super(context);
	}

	public VectorRotacionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VectorRotacionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
