package widget;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.scwang.smart.drawable.PaintDrawable;

/**
 * Downward arrow filling the bounds; the path is rebuilt only when the size changes.
 */
public class ArrowDrawable extends PaintDrawable {

    public int lastWidth = 0;
    public int lastHeight = 0;

    public final Path path = new Path();

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();

        int width = bounds.width();
        int height = bounds.height();

        if (lastWidth != width || lastHeight != height) {
            // Integer math: width 225 gives 30, width 100 gives 13.
            final int lineWidth = 30 * width / 225;
            path.reset();

            float left = 0;
            float halfLineWidth = (float) lineWidth / 2;
            // edgeExtent is the x and y extent of a 45-degree edge lineWidth long; gap is lineWidth
            // times the square root of 2.
            float edgeExtent = (float) lineWidth * (float) Math.sqrt(2) / 2;
            float gap = (float) lineWidth / ((float) Math.sqrt(2) / 2);

            // The path starts at the tip at bottom center, then traces the left head, the shaft up
            // to the top and the right head.
            path.moveTo(width / 2f, height);
            path.lineTo(left, height / 2f);
            path.lineTo(left + edgeExtent, height / 2f - edgeExtent);
            path.lineTo(width / 2f - halfLineWidth, height - gap - halfLineWidth);
            path.lineTo(width / 2f - halfLineWidth, 0);
            path.lineTo(width / 2f + halfLineWidth, 0);
            path.lineTo(width / 2f + halfLineWidth, height - gap - halfLineWidth);
            path.lineTo(width - edgeExtent, height / 2f - edgeExtent);
            path.lineTo(width, height / 2f);
            path.close();
            lastWidth = width;
            lastHeight = height;
        }

        canvas.drawPath(path, mPaint);
    }
}
