package com.telvilor.yaziyaz;

import android.view.MotionEvent;
import android.view.View;

/**
 * Multi-touch listener: one finger drags the view, two fingers pinch-zoom it.
 */
public class resimmulti implements View.OnTouchListener {
    static final int YOK = 0, SURUKLE = 1, YAKINLASTIR = 2;
    int mod = YOK;
    float farkX, farkY; // view position minus finger position
    float ilkMesafe, ilkOlcek;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                farkX = v.getX() - event.getRawX();
                farkY = v.getY() - event.getRawY();
                mod = SURUKLE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                ilkMesafe = mesafe(v, event);
                ilkOlcek = v.getScaleX();
                if (ilkMesafe > 10f) {
                    mod = YAKINLASTIR;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mod == SURUKLE) {
                    v.setX(event.getRawX() + farkX);
                    v.setY(event.getRawY() + farkY);
                } else if (mod == YAKINLASTIR) {
                    float olcek = ilkOlcek * mesafe(v, event) / ilkMesafe;
                    v.setScaleX(olcek);
                    v.setScaleY(olcek);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Lifting a finger ends the gesture, so the remaining finger does not jump the view.
                mod = YOK;
                break;
        }
        return true;
    }

    // Distance of the first two fingers on screen: the event's coordinates are local to the view,
    // which is drawn scaled.
    float mesafe(View v, MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y) * v.getScaleX();
    }
}
