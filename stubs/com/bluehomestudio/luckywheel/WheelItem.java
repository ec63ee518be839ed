// Stand-in for the LuckyWheel library (not served by any registry here): one item of the wheel.
package com.bluehomestudio.luckywheel;

import android.graphics.Bitmap;

public class WheelItem {

    public int color;
    public Bitmap bitmap;

    public WheelItem(int color, Bitmap bitmap) {
        this.color = color;
        this.bitmap = bitmap;
    }
}
