// Stand-in for the WaveView library (com.john.waveview.WaveView), which no registry serves. It
// fills its lower part, up to the progress level, with a wave.
package com.john.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int progress;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x88FFFFFF);
    }

    /**
     * @param progress the level, 0 to 100
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || progress == 0) {
            return;
        }
        float level = height * (1 - progress / 100f);
        float amplitude = Math.min(height / 20f, level);
        path.reset();
        path.moveTo(0, height);
        // Draws a single still sine period; nothing redraws it over time, unlike the library's
        // moving wave.
        for (int x = 0; x <= width; x += 4) {
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / width));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
