package lantator.zdevicetest;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The runner's helpers: the window's texts and a screenshot. */
final class Screens {
  private Screens() {}

  /** Draws the activity's decor view into a bitmap and writes it as PNG. */
  static File screenshot(Activity a, File out) throws IOException {
    View root = a.getWindow().getDecorView();
    int w = root.getWidth(), h = root.getHeight();
    if (w <= 0 || h <= 0) throw new IllegalStateException("decor view not laid out: " + w + "x" + h);
    Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    out.getParentFile().mkdirs();
    try (FileOutputStream os = new FileOutputStream(out)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    return out;
  }

  /** Texts of all shown TextViews (incl. Buttons, Toolbar title) in the window, in tree order. */
  static List<String> visibleTexts(View root) {
    List<String> texts = new ArrayList<>();
    collect(root, texts);
    return texts;
  }

  private static void collect(View v, List<String> out) {
    if (!v.isShown()) return;
    if (v instanceof TextView) {
      CharSequence t = ((TextView) v).getText();
      if (t != null && t.length() > 0) out.add(t.toString());
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
    }
  }
}
