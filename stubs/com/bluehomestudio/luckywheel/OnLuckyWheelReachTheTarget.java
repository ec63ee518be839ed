// Stand-in for the LuckyWheel library (not served by any registry here): told when the wheel stops.
package com.bluehomestudio.luckywheel;

public interface OnLuckyWheelReachTheTarget {
    void onReachTarget();
}
