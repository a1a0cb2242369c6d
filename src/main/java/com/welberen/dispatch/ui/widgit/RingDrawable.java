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

/**
 * Circle drawn in the square centred in the bounds, sized by the smaller side. type 0 draws only
 * the fill, 1 a white 1dp border plus the fill, 2 only the border. Any other value draws nothing.
 */
public class RingDrawable extends Drawable {

    private Paint paint;
    private Paint paint1;
    private int color;
    private RectF rect = new RectF();
    private int type = 0;

    //type 0只画填充圆 1画白色边框和填充圆 2只画白色边框

    public RingDrawable(int color) {
        this.color = color;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(CommonUtils.dip2px(1));

        paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setColor(color);
    }

    /**
     * The border always stays white; only the fill takes the new color.
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(Color.WHITE);
        paint1.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.right - bounds.left;
        int height = bounds.bottom - bounds.top;
        int min = Math.min(width, height);
        // Integer division happens before the float conversion: width 11 gives 5.0, half a pixel
        // left of the true centre.
        float f1 = bounds.left + width / 2;
        float f2 = bounds.top + height / 2;
        RectF rectF = new RectF(f1 - min / 2.0f, f2 - min / 2.0f, f1 + min / 2.0f, f2 + min / 2.0f);
        if (type == 0) {
            // Fill radius = min/2 − stroke/2 − 1dp. At 3px per dp with min 40px: 20 − 1.5 − 3 =
            // 15.5px. The border stroke covers 17px to 20px, leaving a 1.5px gap.
            rect.set(f1 - (min / 2.0f - paint.getStrokeWidth() / 2.0f - CommonUtils.dip2px(1)), f2 - (min / 2.0f - paint.getStrokeWidth() / 2.0f - CommonUtils.dip2px(1)), f1 + (min / 2.0f - paint.getStrokeWidth() / 2.0f - CommonUtils.dip2px(1)), f2 + (min / 2.0f - paint.getStrokeWidth() / 2.0f - CommonUtils.dip2px(1)));
            // paint1 keeps the default fill style, so a full arc is a solid disc.
            canvas.drawArc(rect, 0, 360, false, paint1);
        } else if (type == 1) {
            // The radius is inset by half the stroke so the centred stroke stays inside the
            // bounds.
            canvas.drawCircle(f1, f2, min / 2.0f - paint.getStrokeWidth() / 2.0f, paint);
            rect.set(f1 - (min / 2.0f - paint.getStrokeWidth() / 2.0f - CommonUtils.dip2px(1)), f2 - (min / 2.0f - paint.getStrokeWidth() / 2.0f - CommonUtils.dip2px(1)), f1 + (min / 2.0f - paint.getStrokeWidth() / 2.0f - CommonUtils.dip2px(1)), f2 + (min / 2.0f - paint.getStrokeWidth() / 2.0f - CommonUtils.dip2px(1)));
            canvas.drawArc(rect, 0, 360, false, paint1);


        } else if (type == 2) {
            canvas.drawCircle(f1, f2, min / 2.0f - paint.getStrokeWidth() / 2.0f, paint);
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
