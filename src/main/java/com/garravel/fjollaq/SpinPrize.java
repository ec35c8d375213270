/*
 * Describes one wheel sector: the points it pays and the angle, in degrees from the wheel's
 * starting position, where the wheel must stop. The static win animation gives the shared full
 * turns, and createSpinAnimation then gives the final turn to this prize's angle.
 */
package com.garravel.fjollaq;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class SpinPrize {
    private final int kind;
    private int points;
    private RotateAnimation animation;
    private int angle;

    public SpinPrize(int points, int angle)
    {
        kind = 0;
        this.points = points;
        this.angle = angle;
    }

    public int getPoints() {
        return points;
    }

    public RotateAnimation createSpinAnimation() {
        // Pivots at the view's centre, and fill-after keeps the wheel at the final angle. For
        // example, the 50-point prize at 180 degrees ends half a turn round after 920 ms.
        animation = new RotateAnimation(0, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setDuration(920);

        return animation;
    }

    public static RotateAnimation createWinAnimation() {
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);

        animation.setDuration(1000);
        // A repeat count of 3 gives four runs, so four full turns in about 4000 ms.
        animation.setRepeatCount(3);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        animation.setFillEnabled(true);

        return animation;
    }
}
