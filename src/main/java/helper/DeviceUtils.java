/*
 * Static screen helpers: a grid column count from the display width, and a check on whether the
 * device is interactive.
 */
package helper;

import android.content.Context;
import android.os.PowerManager;
import android.util.DisplayMetrics;

/**
 * Screen facts the screens lay themselves out by.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Grid columns for the screen's width: one per 180 dp, at least one. */
    public static int getColumnCount(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels divided by density gives dp: 1080 px at density 3 is 360 dp, so 2 columns; below
        // 180 dp the max still gives 1.
        return Math.max(1, (int) (metrics.widthPixels / metrics.density / 180));
    }

    /** Video goes on the view only while the screen is on. */
    public static boolean shouldShowPlayer(Context context) {
        // isInteractive is false while the screen is off, so callers can hold back video output
        // then.
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }
}
