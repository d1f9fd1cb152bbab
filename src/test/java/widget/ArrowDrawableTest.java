/*
 * Checks that ArrowDrawable rebuilds its path from the current bounds on each draw, so that the
 * path spans exactly the bounds, and that it records the width it was built for in lastWidth.
 */
package widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArrowDrawableTest {
    @Test
    public void arrowFillsTheBoundsAndFollowsResizes() {
        ArrowDrawable arrow = new ArrowDrawable();
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        RectF box = new RectF();
        arrow.setBounds(0, 0, 225, 225);
        arrow.draw(canvas);
        // With exact set to true, computeBounds measures the path itself, so the box must equal
        // the bounds: first 225 by 225, then 100 by 50.
        arrow.path.computeBounds(box, true);
        assertEquals(new RectF(0, 0, 225, 225), box);
        arrow.setBounds(0, 0, 100, 50);
        arrow.draw(canvas);
        arrow.path.computeBounds(box, true);
        assertEquals(new RectF(0, 0, 100, 50), box);
        assertEquals(100, arrow.lastWidth);
    }
}
