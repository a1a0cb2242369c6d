/*
 * A Drawable that paints a circle centred in its bounds, in one of three modes chosen by setType:
 * a filled disc, a white ring with a smaller disc inside, or the ring alone. Any other type draws
 * nothing. The diameter is the shorter side of the bounds. setColor and setType call
 * invalidateSelf so the host redraws.
 */
package com.welberen.dispatch.ui.widgit;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.welberen.commont.utils.CommonUtils;

public class RingDrawable extends Drawable {

    private Paint borderPaint;
    private Paint fillPaint;
    private int color;
    private RectF rect = new RectF();
    private int type = 0;

    //type 0只画填充圆 1画白色边框和填充圆 2只画白色边框

    public RingDrawable(int color) {
        this.color = color;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(CommonUtils.dip2px(1));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
    }

    /**
     * Only the fill takes the new colour; the border is set back to white each time.
     */
    public void setColor(int color) {
        this.color = color;
        borderPaint.setColor(Color.WHITE);
        fillPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.right - bounds.left;
        int height = bounds.bottom - bounds.top;
        // Using the shorter side keeps the circle inside non-square bounds. width / 2 is integer
        // division, so an odd width shifts the centre half a pixel left.
        int min = Math.min(width, height);
        float centerX = bounds.left + width / 2;
        float centerY = bounds.top + height / 2;
        RectF rectF = new RectF(centerX - min / 2.0f, centerY - min / 2.0f, centerX + min / 2.0f, centerY + min / 2.0f);
        if (type == 0) {
            // The disc radius is min/2, minus half the stroke, minus dip2px(1). With 40px bounds
            // and a 3px stroke, a type-1 ring spans radii 17 to 20 and the disc reaches 15.5,
            // leaving a 1.5px gap. Type 0 keeps this same inset size without the ring.
            rect.set(centerX - (min / 2.0f - borderPaint.getStrokeWidth() / 2.0f - CommonUtils.dip2px(1)), centerY - (min / 2.0f - borderPaint.getStrokeWidth() / 2.0f - CommonUtils.dip2px(1)), centerX + (min / 2.0f - borderPaint.getStrokeWidth() / 2.0f - CommonUtils.dip2px(1)), centerY + (min / 2.0f - borderPaint.getStrokeWidth() / 2.0f - CommonUtils.dip2px(1)));
            // fillPaint keeps the default fill style, so a full arc is a solid disc.
            canvas.drawArc(rect, 0, 360, false, fillPaint);
        } else if (type == 1) {
            // The radius is pulled in by half the stroke so the ring's outer edge touches the
            // bounds and is not clipped.
            canvas.drawCircle(centerX, centerY, min / 2.0f - borderPaint.getStrokeWidth() / 2.0f, borderPaint);
            rect.set(centerX - (min / 2.0f - borderPaint.getStrokeWidth() / 2.0f - CommonUtils.dip2px(1)), centerY - (min / 2.0f - borderPaint.getStrokeWidth() / 2.0f - CommonUtils.dip2px(1)), centerX + (min / 2.0f - borderPaint.getStrokeWidth() / 2.0f - CommonUtils.dip2px(1)), centerY + (min / 2.0f - borderPaint.getStrokeWidth() / 2.0f - CommonUtils.dip2px(1)));
            canvas.drawArc(rect, 0, 360, false, fillPaint);


        } else if (type == 2) {
            canvas.drawCircle(centerX, centerY, min / 2.0f - borderPaint.getStrokeWidth() / 2.0f, borderPaint);
        }
    }

    public void setType(int type) {
        this.type = type;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
