package com.zenmelin.camera;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

/**
 * Snaps sensor readings to 0, 90, 180 or 270 for picture rotation. The fragment enables it in
 * onViewCreated and onResume and disables it in onStop.
 */
public class OrientationListener extends OrientationEventListener {

    private int orientation;

    private int lastOrientation;

    public OrientationListener(Context context) {

        super(context, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Figures out what angle we're in based on the passed in degrees off north.
     *
     * @param degrees offset from north
     * @return nearest angle we're aligned with
     */
    private int roundOrientation (int degrees) {

        // The upper bound of each range is inclusive: 45 gives 0, 46 gives 90, 315 gives 270 and
        // 316 gives 0.
        int rounded = 0;

        // quadrant we think we're pointing towards
        if (degrees > 315 || degrees <= 45) {

            // N 0
            rounded = 0;

        } else if (degrees > 45 && degrees <= 135) {

            // E 90
            rounded = 90;

        } else if(degrees > 135 && degrees <= 225) {

            // S 180
            rounded = 180;

        } else if(degrees > 225 && degrees <= 315) {

            // W 270
            rounded = 270;

        } else {

            throw new RuntimeException("The physics as we know them are no more. Watch out for anomalies.");
        }

        return rounded;
    }

    /**
     * Use the current orientation if it changes during the thread operations.
     *
     */
    public void rememberOrientation () {

        // use existing orientation
        lastOrientation = orientation;
    }

    /**
     * Returns a currently relevant orientation guess.
     *
     * @return the remembered orientation
     */

    public int getSnappedOrientation () {

        // remember orientation
        this.rememberOrientation();

        return lastOrientation;
    }

    /**
     * ORIENTATION_UNKNOWN is reported when the device lies flat. The last snapped value is kept in
     * that case.
     */
    @Override
    public void onOrientationChanged(int rawOrientation) {

        // ignore the obvious
        if (rawOrientation != ORIENTATION_UNKNOWN) {

            // turn orientation to a square degree
            orientation = roundOrientation(rawOrientation);
        }
    }
}
