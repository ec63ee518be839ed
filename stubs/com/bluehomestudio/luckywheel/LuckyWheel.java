// Stand-in for the LuckyWheel library (not served by any registry here): a working view that
// draws its items as coloured segments with their bitmaps, and a pointer at the top. It turns
// until the item asked for rests under the pointer, then tells its listener.
package com.bluehomestudio.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LuckyWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<WheelItem> wheelItems = new ArrayList<>();
    private OnLuckyWheelReachTheTarget onLuckyWheelReachTheTarget;
    // how far the wheel has turned clockwise, in degrees
    private float angle;

    public LuckyWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addWheelItems(List<WheelItem> wheelItems) {
        this.wheelItems = wheelItems;
        invalidate();
    }

    public void setLuckyWheelReachTheTarget(OnLuckyWheelReachTheTarget onLuckyWheelReachTheTarget) {
        this.onLuckyWheelReachTheTarget = onLuckyWheelReachTheTarget;
    }

    /**
     * turns the wheel until item number (counted from 1) rests under the pointer
     */
    public void rotateWheelTo(int number) {
        float sweep = 360f / wheelItems.size();
        ValueAnimator animator = ValueAnimator.ofFloat(angle % 360, 360 * 5 - (number - 1) * sweep);
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onLuckyWheelReachTheTarget != null) {
                    onLuckyWheelReachTheTarget.onReachTarget();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float centerX = getWidth() / 2f, centerY = getHeight() / 2f;
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float sweep = 360f / wheelItems.size();
        for (int i = 0; i < wheelItems.size(); i++) {
            // item i is centred at the top (-90 degrees) when the wheel has turned by -i * sweep
            float start = angle - 90 - sweep / 2 + i * sweep;
            paint.setColor(wheelItems.get(i).color);
            canvas.drawArc(oval, start, sweep, true, paint);
            Bitmap bitmap = wheelItems.get(i).bitmap;
            double middle = Math.toRadians(start + sweep / 2);
            canvas.drawBitmap(bitmap, centerX + (float) Math.cos(middle) * radius * 0.7f - bitmap.getWidth() / 2f,
                    centerY + (float) Math.sin(middle) * radius * 0.7f - bitmap.getHeight() / 2f, null);
        }
        Path pointer = new Path();
        pointer.moveTo(centerX - radius / 10, centerY - radius);
        pointer.lineTo(centerX + radius / 10, centerY - radius);
        pointer.lineTo(centerX, centerY - radius * 0.8f);
        paint.setColor(Color.BLACK);
        canvas.drawPath(pointer, paint);
    }
}
