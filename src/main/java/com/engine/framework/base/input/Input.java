package com.engine.framework.base.input;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's fingers going down and up, on the UI thread, for the screen to read on
 * the GL thread.
 */
public class Input implements View.OnTouchListener {
    final List<TouchEvent> pending = new ArrayList<>();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int type;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                type = TouchEvent.TOUCH_DOWN;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                type = TouchEvent.TOUCH_UP;
                break;
            default:
                return true;
        }
        int index = event.getActionIndex();
        TouchEvent touchEvent = new TouchEvent();
        touchEvent.type = type;
        touchEvent.x = (int) event.getX(index);
        touchEvent.y = (int) event.getY(index);
        touchEvent.pointer = event.getPointerId(index);
        synchronized (pending) {
            pending.add(touchEvent);
        }
        return true;
    }

    /**
     * The touches since the last call, in a list of the caller's own.
     */
    public List<TouchEvent> getTouchEvents() {
        synchronized (pending) {
            List<TouchEvent> touchEvents = new ArrayList<>(pending);
            pending.clear();
            return touchEvents;
        }
    }
}
