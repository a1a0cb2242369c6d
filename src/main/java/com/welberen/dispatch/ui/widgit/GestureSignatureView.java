/*
 * Records finger strokes as smoothed paths and draws them all, for capturing a handwritten
 * signature. onTouchEvent starts a new Path on each touch-down, extends the newest one with
 * quadratic curves as the finger moves, and marks the view as signed on lift. onDraw redraws every
 * stored path with the one shared paint. clear empties the list and resets the flag that
 * getTouched reports.
 */
package com.welberen.dispatch.ui.widgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class GestureSignatureView extends View {

    private static final String TAG = "GestureSignatureView";

    /**
     * Public, so callers can change the stroke style or read the stored paths directly.
     */
    public Paint mPaint;

    public ArrayList<Path> pathList;

    private boolean isTouchedSignature = false;
    /**
     * currentPoint is the latest touch position, and previousPoint is the last point accepted into
     * the path. Both arrays are reused for every event and not allocated per event.
     */
    private float[] currentPoint;

    private float[] previousPoint;

    public GestureSignatureView(Context context) {
        this(context, null);
    }

    public GestureSignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureSignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pathList = new ArrayList<>();
        currentPoint = new float[2];
        previousPoint = new float[2];
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(TAG, "onMeasure: 测量的宽高：" + getMeasuredWidth() + "-----------" + getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);
        // The width is 10 raw pixels, not converted from dp, so strokes look thinner on denser
        // screens.
        mPaint.setStrokeWidth(10);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        for (Path path : pathList) {
            canvas.save();
            canvas.drawPath(path, mPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // currentPoint holds the current touch point for every action, not only the down event.
        currentPoint[0] = event.getX();
        currentPoint[1] = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                previousPoint[0] = currentPoint[0];
                previousPoint[1] = currentPoint[1];
                Path path = new Path();
                pathList.add(path);
                // Later moves always extend the last list entry, so this new path receives the
                // curve segments that follow.
                pathList.get(pathList.size() - 1).moveTo(currentPoint[0], currentPoint[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(currentPoint[0] - previousPoint[0]);
                float dy = Math.abs(currentPoint[1] - previousPoint[1]);
                // previousPoint moves only when a segment is added, so tiny moves build up until
                // the finger is 3px from the last accepted point. For example, from (100,100) to
                // (102,104) dy is 4, and the segment is quadTo(100,100, 101,102).
                if (dx >= 3 || dy >= 3) {//大于3才触发绘制 防止小的抖动
                    //绘制贝塞尔曲线，控制点是上一个点，终点是上一个点和当前点的中点
                    float midX = (currentPoint[0] + previousPoint[0]) / 2;
                    float midY = (currentPoint[1] + previousPoint[1]) / 2;
                    pathList.get(pathList.size() - 1).quadTo(previousPoint[0], previousPoint[1], midX, midY);
                    previousPoint[0] = currentPoint[0];
                    previousPoint[1] = currentPoint[1];
                }
                break;
            case MotionEvent.ACTION_UP:
                this.isTouchedSignature = true;
                break;
        }
        invalidate();
        // Returning true keeps the following move and up events of the gesture coming to this
        // view.
        return true;
    }

    public void clear() {
        isTouchedSignature = false;
        // Each path is reset before the list is emptied, and invalidate then draws an empty view.
        for (Path p : pathList) {
            p.reset();
        }
        pathList.clear();
        invalidate();
    }

    public boolean getTouched() {
        return isTouchedSignature;
    }
}
