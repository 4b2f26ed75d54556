/*
 * Checks for installed packages and starts view intents aimed at one fixed player package, or at
 * the store page for a package. Callers check isPackageInstalled first and choose between opening
 * the stream and opening the install page.
 */
package helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Hands a stream to an installed player app, or opens the store page of one that is missing.
 */
public final class ExternalPlayerHelper {

    private ExternalPlayerHelper() {
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which gives
            // false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openInVlc(Context context, Uri uri) {
        open(context, uri, "org.videolan.vlc");
    }

    public static void openInMxPlayer(Context context, Uri uri) {
        open(context, uri, "com.mxtech.videoplayer.ad");
    }

    public static void openInstallPage(Context context, String packageName) {
        // The market scheme is answered by an installed store app; startActivity throws if none
        // handles it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    private static void open(Context context, Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setPackage limits the intent to that one app, so when it is missing startActivity throws
        // instead of offering a chooser.
        intent.setPackage(packageName);
        // Data and type are set in one call because setData and setType each clear the other.
        intent.setDataAndType(uri, "video/*");
        context.startActivity(intent);
    }
}
