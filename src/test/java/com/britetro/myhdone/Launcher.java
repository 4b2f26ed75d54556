/*
 * Drives one full app start inside a single Robolectric test and reports what the screen ended up
 * showing: launch sets the account, builds and starts the intent, waits, then prints and captures,
 * and printTexts walks the view tree.
 */
package com.britetro.myhdone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import app.data.DataManager;
import mediaserver.MediaServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does: QuickPlayerApp from the manifest, then the launcher activity, or
 * -Dactivity=<class> with -Dextras=key=value,...; with -Daccount=user:password it first starts the
 * media server stand-in and points the app's server setting at it. Prints the texts on screen and
 * saves target/screen.png. Run by the README's start command, outside the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Without a colon the account is ignored and the app keeps whatever server settings it
        // already has.
        String account = System.getProperty("account", "");
        if (account.contains(":")) {
            // The settings are written before the activity starts so its first screen reads them;
            // port 0 lets the system choose a free port, which is read back from the server's
            // address.
            DataManager dataManager = new DataManager(app);
            dataManager.setServerUrl("http://127.0.0.1:" + MediaServer.start(0).getAddress().getPort());
            // Splitting at the first colon lets the password contain colons: a:b:c gives user a
            // and password b:c.
            dataManager.setUsername(account.substring(0, account.indexOf(':')));
            dataManager.setUserPassword(account.substring(account.indexOf(':') + 1));
        }
        // The manifest's launcher intent is the default; the activity property replaces it
        // entirely.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String activityName = System.getProperty("activity", "");
        if (!activityName.isEmpty()) {
            intent = new Intent(app, Class.forName(activityName));
        }
        // An empty property splits to one empty string, which is skipped like any entry without =
        // or with an empty key; values keep later = signs, so k=a=b puts a=b under k.
        for (String extra : System.getProperty("extras", "").split(",")) {
            int split = extra.indexOf('=');
            if (split > 0) {
                intent.putExtra(extra.substring(0, split), extra.substring(split + 1));
            }
        }
        // The class is read back from the intent's component, so the launcher intent and an
        // explicit one are handled alike.
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Thirty rounds of a 100 ms sleep followed by idling the main looper give background loads
        // about three seconds to post back to the UI thread before capture.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen of " + type.getSimpleName() + ":");
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    private static void printTexts(View view) {
        // A hidden view and its whole subtree are skipped, since isShown is false for any view
        // under a hidden parent.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out of the printout.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
