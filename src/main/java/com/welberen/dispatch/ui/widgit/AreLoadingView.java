/*
 * Draws a larger gauge: a gray 220° track over the top of a circle, a green arc for a fill
 * fraction, a ring of short tick lines inside the track, and a white knob dot. All geometry is
 * fixed in dp around a centre at dip2px(104), matching the arc box from dip2px(5) to dip2px(203),
 * whose radius is 99dp. The fill fraction is a local constant of 0.5 inside onDraw, so every
 * redraw shows the same half-filled state. init prepares the paints once from every constructor.
 */
package com.welberen.dispatch.ui.widgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welberen.commont.utils.CommonUtils;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;

public class AreLoadingView extends View {
    private RectF rect = null;
    private int width;
    private RectF knobRect;
    private Paint trackPaint;
    private Paint mUsedArcPaint;
    private Paint tickPaint;
    private Paint knobPaint;
    private OnMenuClickListener mListener;

    public interface OnMenuClickListener {
        public void onWidth(int width);
    }

    public AreLoadingView(Context context) {
        super(context);
        init();
    }

    public AreLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AreLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //画灰色背景圆
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.black_gray2));
        trackPaint.setStyle(Paint.Style.STROKE);//画圆环、方框，设置为空心
        trackPaint.setStrokeWidth(CommonUtils.dip2px(10));//设置画笔宽度
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        //画绿色圆
        mUsedArcPaint = new Paint();
        mUsedArcPaint.setAntiAlias(true);
        mUsedArcPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.color38D1A4));
        mUsedArcPaint.setStyle(Paint.Style.STROKE);//画圆环、方框，设置为空心
        mUsedArcPaint.setStrokeWidth(CommonUtils.dip2px(10));//设置画笔宽度
        mUsedArcPaint.setStrokeCap(Paint.Cap.ROUND);

        //画刻度线
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.black_gray2));
        tickPaint.setStyle(Paint.Style.STROKE);//画圆环、方框，设置为空心
        tickPaint.setStrokeWidth(1);//设置画笔宽度

        //画旋钮
        knobPaint = new Paint();
        knobPaint.setAntiAlias(true);
        knobPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.white));

        //画灰色背景圆弧
        rect = new RectF(CommonUtils.dip2px(5), CommonUtils.dip2px(5), CommonUtils.dip2px(203), CommonUtils.dip2px(203));
        knobRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        //画灰色底
        canvas.drawArc(rect, 160, 220, false, trackPaint);

        //该值是百分比
        float loading = 0.5f;
        // The track starts at 160° and sweeps 220° to 380°, which is 20°, leaving a 140° gap at
        // the bottom. 0.5 × 220 gives 110°, so the green arc ends at 270°, straight up, where the
        // knob is drawn.
        int used = (int) (loading * 220);
        //已用的弧度
        canvas.drawArc(rect, 160, used, false, mUsedArcPaint);

        //画刻度线
        for (int i = 0; i < 48; i++) {
            // Draws 48 ticks at 150°, 155° … up to 385°, 5° apart. Each is a radial line from 75dp
            // to 85dp from the centre, inside the track, whose 10dp stroke starts at 94dp.
            canvas.drawLines(getDialPaths(CommonUtils.dip2px(104), CommonUtils.dip2px(104), CommonUtils.dip2px(85), CommonUtils.dip2px(75), 150 + i * 5), tickPaint);
        }

        //画旋钮
        float[] paths = getDialPaths(CommonUtils.dip2px(104), CommonUtils.dip2px(104), CommonUtils.dip2px(99), CommonUtils.dip2px(75), 270);
        // Only the outer point of the dial path is used. Radius 99dp at 270° lands on the track's
        // centre line at the top, (104dp, 5dp), and a box 4dp each way around it gives an 8dp dot.
        knobRect.set(paths[0] - CommonUtils.dip2px(4), paths[1] - CommonUtils.dip2px(4), paths[0] + CommonUtils.dip2px(4), paths[1] + CommonUtils.dip2px(4));
        // knobPaint keeps the default fill style, so a full 360° arc over an 8dp box is a solid dot.
        canvas.drawArc(knobRect, 0, 360, false, knobPaint);

        canvas.restore();
    }

    public void setClickListener(OnMenuClickListener listener) {
        mListener = listener;
    }

    /**
     * 按照一定的角度 得到始末坐标，便于画线
     *
     * @param startPointX 圆刻度的中心X轴
     * @param startPointY 圆刻度的中心Y轴
     * @param largeRadius 刻度外端半径
     * @param shortRadius 刻度内端半径
     * @param angle       角度（度）
     */
    private float[] getDialPaths(int startPointX, int startPointY, int largeRadius, int shortRadius, int angle) {
        float[] result = new float[4];
        result[0] = (float) (startPointX + largeRadius * Math.cos(angle * Math.PI / 180));
        result[1] = (float) (startPointY + largeRadius * Math.sin(angle * Math.PI / 180));
        result[2] = (float) (startPointX + shortRadius * Math.cos(angle * Math.PI / 180));
        result[3] = (float) (startPointY + shortRadius * Math.sin(angle * Math.PI / 180));
        return result;
    }
}
