/*
 * Draggable overlay window built from an inflated layout and added to WindowManager by show() and
 * removed by dismiss(), with isShown tracking which state it is in. Its touch listener moves the
 * window while the finger drags and treats a touch that stays within 10 px as a tap. A tap opens
 * the popup made by setPopupWindow below the view; a tap does nothing until setPopupWindow has
 * been called. The popup's return button closes the popup and then calls the listener from
 * setOnPopupItemClickListener.
 */
package com.welberen.dispatch.ui.widgit;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.welberen.dispatch.R;

/**
 * Draggable system-overlay mini window for a call in progress. A tap opens the popup set by
 * setPopupWindow; its R.id.iv_return reports to the listener given to setOnPopupItemClickListener.
 * Showing needs the overlay permission.
 */
public class FloatingView {

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final View floatView;
    private PopupWindow popupWindow;
    private View.OnClickListener mListener;
    /**
     * Mirrors whether floatView is attached to the window manager, which makes repeated show or
     * dismiss calls no-ops.
     */
    private boolean isShown = false;

    public FloatingView(Context context, int layoutRes) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        floatView = LayoutInflater.from(context).inflate(layoutRes, null);
        // FLAG_NOT_FOCUSABLE leaves key and input focus with the windows behind the overlay.
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With END|TOP, x is counted from the right edge and y from the top, so the window starts
        // flush right, 200 px down.
        params.gravity = Gravity.END | Gravity.TOP;
        params.x = 0;
        params.y = 200;
        floatView.setOnTouchListener(new View.OnTouchListener() {
            private int startX, startY;
            private float touchX, touchY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The window position and raw finger position are captured at DOWN. Each
                        // MOVE offsets from these, so rounding does not build up across moves.
                        startX = params.x;
                        startY = params.y;
                        touchX = event.getRawX();
                        touchY = event.getRawY();
                        moved = false;
                        // Returning true for DOWN is what makes the view receive the MOVE and UP
                        // of the same gesture.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) (event.getRawX() - touchX);
                        int dy = (int) (event.getRawY() - touchY);
                        // Once either axis has passed 10 px, moved stays true for the rest of the
                        // gesture. For example, dx = 12 means the following UP opens no popup.
                        if (Math.abs(dx) > 10 || Math.abs(dy) > 10) moved = true;
                        // Gravity END counts x from the right edge, so a move right lowers x.
                        params.x = startX - dx;
                        params.y = startY + dy;
                        // While hidden, only params change; the new position takes effect at the
                        // next show().
                        if (isShown) windowManager.updateViewLayout(floatView, params);
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!moved) showPopup();
                        return true;
                }
                return false;
            }
        });
    }

    public void setPopupWindow(int layoutRes) {
        View popupView = LayoutInflater.from(floatView.getContext()).inflate(layoutRes, null);
        // A focusable popup with outside touch enabled closes when the user touches outside it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // The popup layout must contain R.id.iv_return, because the click handler is attached to
        // it directly.
        popupView.findViewById(R.id.iv_return).setOnClickListener(v -> {
            // The popup is closed before the listener runs, so the listener always sees it
            // dismissed.
            popupWindow.dismiss();
            if (mListener != null) mListener.onClick(v);
        });
    }

    public void setOnPopupItemClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    public boolean isShown() {
        return isShown;
    }

    public void show() {
        if (isShown) return;
        windowManager.addView(floatView, params);
        isShown = true;
    }

    public void dismiss() {
        if (!isShown) return;
        // The popup is anchored to floatView, so it is closed before floatView leaves the window.
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        windowManager.removeView(floatView);
        isShown = false;
    }

    private void showPopup() {
        // Anchors the popup below floatView. It does nothing if no popup was set or if the popup
        // is already open.
        if (popupWindow != null && !popupWindow.isShowing()) popupWindow.showAsDropDown(floatView);
    }
}
