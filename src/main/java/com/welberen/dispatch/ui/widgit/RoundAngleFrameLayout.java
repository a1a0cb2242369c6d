/*
 * Rounds its own corners and its children's by giving the view an outline of a rounded rectangle
 * and clipping to that outline.
 */
package com.welberen.dispatch.ui.widgit;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * FrameLayout whose children are clipped to its bounds with 8dp rounded corners.
 */
public class RoundAngleFrameLayout extends FrameLayout {

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is recomputed from the current size; 8dp becomes 24 px at density 3.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 8 * view.getResources().getDisplayMetrics().density);
            }
        });
        // Without clipping, the outline would only shape the shadow, and children would still draw
        // square corners.
        setClipToOutline(true);
    }
}
