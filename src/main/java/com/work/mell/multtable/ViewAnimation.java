/*
 * Animates a view growing from nothing to full size over one second at constant speed, and keeps
 * it at full size afterwards.
 */
package com.work.mell.multtable;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class ViewAnimation extends Animation {
    int centerX;
    int centerY;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

        setDuration(1000);
        // Fill-after keeps the final full-size transformation applied after the animation stops.
        setFillAfter( true );
        setInterpolator( new LinearInterpolator() );

        this.centerX = width/2;
        this.centerY = height/2;
    }
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        final Matrix matrix = t.getMatrix();

        //Уменьшаем или увеличиваем масштаб изображения в обоих направлениях
        //Минимальное значение параметра interpolatedTime - 0.0
        //Максимальное значение параметра interpolatedTime - 1.0
        matrix.setScale(interpolatedTime, interpolatedTime);
    }
}
