// A plain stand-in of Baidu location's fix for this app: a position given by the run's settings.
package com.baidu.location;

public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;

    BDLocation(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /** Accuracy in metres; a set position is exact. */
    public float getRadius() {
        // Always 0 here; Baidu's fix reports its real accuracy radius.
        return 0f;
    }

    public String getCoorType() {
        return "gcj02";
    }

    /** 61: a satellite fix. */
    public int getLocType() {
        return 61;
    }
}
