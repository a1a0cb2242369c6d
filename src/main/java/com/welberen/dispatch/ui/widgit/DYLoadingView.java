/*
 * Two-ball loading indicator driven by one ValueAnimator. start() creates the animator, which
 * moves fraction between 0 and 1 and back forever, redrawing on each step. onDraw turns fraction
 * into the two ball positions. onMeasure sizes the view to fit both balls and the gap. stop()
 * clears the animator and returns the balls to their start, and detaching from the window calls
 * stop().
 */
package com.welberen.dispatch.ui.widgit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two-ball loading animation for the refresh header and footer: the balls swap places back and
 * forth, and where they overlap the mix colour is drawn. start() while running and stop() while
 * idle do nothing.
 */
public class DYLoadingView extends View {

    /**
     * Default radii of 3dp each and a 5dp gap are set in the constructor; setRadius overrides them
     * in raw px.
     */
    private float radius1;
    private float radius2;
    private float gap;
    private int color1 = Color.parseColor("#999999");
    private int color2 = Color.parseColor("#4B94FA");
    private int mixColor = Color.parseColor("#4B94FA");
    /**
     * At 0, ball 1 sits at the left centre and ball 2 at the right; at 1 they have swapped.
     */
    private float fraction = 0;
    /**
     * Null exactly while idle, which is how start and stop recognise their no-op cases.
     */
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path1 = new Path();
    private final Path path2 = new Path();

    public DYLoadingView(Context context) {
        this(context, null);
    }

    public DYLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius1 = 3 * density;
        radius2 = 3 * density;
        gap = 5 * density;
    }

    /**
     * Radii of the two balls and the space between them, in px.
     */
    public void setRadius(int r1, int r2, int gap) {
        this.radius1 = r1;
        this.radius2 = r2;
        this.gap = gap;
        // Needs a layout pass, not just a redraw, because onMeasure derives the view's size from
        // the radii and the gap.
        requestLayout();
    }

    /**
     * Colours of the first and second ball and of their overlap.
     */
    public void setColors(int color1, int color2, int mixColor) {
        this.color1 = color1;
        this.color2 = color2;
        this.mixColor = mixColor;
        // Colours do not affect size, so a redraw is enough.
        invalidate();
    }

    public void start() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(350);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes each 350 ms pass run backwards after a forward one, so one full swap there
        // and back takes 700 ms.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator == null) {
            return;
        }
        animator.cancel();
        // Dropped so that a later start() builds a fresh animator instead of returning early.
        animator = null;
        // The idle view redraws with ball 1 on the left and ball 2 on the right.
        fraction = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the infinite animator from running and invalidating a view that has
        // left the window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2 with the defaults: radii 6 and 6 px and a gap of 10 px give a
        // content size of 34x12 px before padding. resolveSize then fits this to the parent's
        // spec.
        int width = (int) (2 * radius1 + 2 * radius2 + gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * Math.max(radius1, radius2)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Distance between the two centres, so that at rest the edges of the balls are exactly gap
        // apart.
        float distance = radius1 + radius2 + gap;
        // The left centre is placed so the pair is centred horizontally; the two centres lie at
        // left and left + distance.
        float left = getWidth() / 2f - distance / 2f;
        float cy = getHeight() / 2f;
        // The balls move in mirror image. At fraction 0.5 both centres are at the view centre, so
        // the balls fully overlap.
        float x1 = left + distance * fraction;
        float x2 = left + distance * (1 - fraction);
        path1.reset();
        path1.addCircle(x1, cy, radius1, Path.Direction.CW);
        path2.reset();
        path2.addCircle(x2, cy, radius2, Path.Direction.CW);
        // Ball 2 is drawn first, so ball 1 lies on top of it, and the overlap colour is then
        // painted over both.
        paint.setColor(color2);
        canvas.drawPath(path2, paint);
        paint.setColor(color1);
        canvas.drawPath(path1, paint);
        // path1 becomes the overlap of both balls.
        if (path1.op(path2, Path.Op.INTERSECT)) {
            paint.setColor(mixColor);
            canvas.drawPath(path1, paint);
        }
    }
}
