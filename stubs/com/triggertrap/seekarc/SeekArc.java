// Stand-in for SeekArc (not served by any registry): a 0..100 arc drawn in the progress colour,
// which a drag sets from the touch angle, clockwise from the top.
package com.triggertrap.seekarc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SeekArc extends View {
    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private OnSeekArcChangeListener listener;

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (Paint paint : new Paint[] {track, arc}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(24);
        }
        track.setColor(Color.LTGRAY);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }

    public void setProgressColor(int color) {
        arc.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        update(progress, false);
    }

    private void update(int progress, boolean fromUser) {
        this.progress = Math.max(0, Math.min(100, progress));
        if (listener != null) {
            listener.onProgressChanged(this, this.progress, fromUser);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke width, start angle and full sweep are fixed here and no thumb is drawn; the
        // library's SeekArc draws a thumb and reads its widths and angles from attributes.
        float radius = Math.min(getWidth(), getHeight()) / 2f - track.getStrokeWidth();
        bounds.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        canvas.drawArc(bounds, -90, 360, false, track);
        canvas.drawArc(bounds, -90, progress * 3.6f, false, arc);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onStartTrackingTouch(this);
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // A touch anywhere moves the arc, even at the centre, where the library's SeekArc can
            // be set to ignore touches.
            double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
            update((int) Math.round((angle + 360) % 360 / 3.6), true);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null) {
            listener.onStopTrackingTouch(this);
        }
        return true;
    }
}
