/*
 * Stand-in written for this project. Replaces the push-down animation library.
 * While pressed the view shrinks (mode 0: to a scale factor; mode 1: by a number
 * of dp), and springs back on release. The touch is not consumed, so the click
 * still reaches the listener set here.
 */
package com.thekhaeng.pushdownanim;

import android.animation.TimeInterpolator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Each setter only stores a value that the touch listener reads on the next press, so settings may
 * be made in any order. In mode 1, a view 200 px wide with scale 4 at density 2 shrinks by 8 px,
 * giving factor 0.96. A view no wider than the shrink keeps factor 1.
 */
public class PushDownAnim {

    public static final TimeInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    private final View view;
    private int mode;
    private float scale = 0.97f;
    private long durationPush = 50;
    private long durationRelease = 125;
    private TimeInterpolator interpolatorPush = DEFAULT_INTERPOLATOR;
    private TimeInterpolator interpolatorRelease = DEFAULT_INTERPOLATOR;

    private PushDownAnim(View view) {
        this.view = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    animateTo(pushedScale(), durationPush, interpolatorPush);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    animateTo(1f, durationRelease, interpolatorRelease);
                }
                return false;
            }
        });
    }

    public static PushDownAnim setPushDownAnimTo(View view) {
        return new PushDownAnim(view);
    }

    public static PushDownAnimList setPushDownAnimTo(View... views) {
        PushDownAnimList list = new PushDownAnimList();
        for (View view : views) {
            list.add(new PushDownAnim(view));
        }
        return list;
    }

    public PushDownAnim setScale(int mode, float scale) {
        this.mode = mode;
        this.scale = scale;
        return this;
    }

    public PushDownAnim setDurationPush(long duration) {
        durationPush = duration;
        return this;
    }

    public PushDownAnim setDurationRelease(long duration) {
        durationRelease = duration;
        return this;
    }

    public PushDownAnim setInterpolatorPush(TimeInterpolator interpolator) {
        interpolatorPush = interpolator;
        return this;
    }

    public PushDownAnim setInterpolatorRelease(TimeInterpolator interpolator) {
        interpolatorRelease = interpolator;
        return this;
    }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    private float pushedScale() {
        if (mode == 0) {
            return scale;
        }
        float width = view.getWidth();
        float shrink = scale * view.getResources().getDisplayMetrics().density;
        return width > shrink ? (width - shrink) / width : 1f;
    }

    private void animateTo(float value, long duration, TimeInterpolator interpolator) {
        view.animate().scaleX(value).scaleY(value).setDuration(duration).setInterpolator(interpolator);
    }
}
