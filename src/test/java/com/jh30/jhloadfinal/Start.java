/*
 * Runs one launch of MainActivity from a plain main method, which picks the graphics mode, hands
 * this class to JUnitCore, prints each failure's trace and exits with the result. The test sets up
 * the activity, runs the main looper's queued work, then prints the title, the bottom navigation's
 * menu titles, each visible non-empty text in the view tree and the newest dialog if still
 * showing, and can draw the decor view into a PNG.
 */
package com.jh30.jhloadfinal;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the app as a phone would on a fresh install (run by `mvn -q test-compile exec:java`,
 * not by surefire): launches MainActivity under Robolectric and prints what the screen shows.
 * With -Dscreenshot=FILE.png it also writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        if (System.getProperty("screenshot") != null) {
            // Native graphics is needed for screen.draw to put real pixels into the bitmap; it is
            // set before runClasses so the runner sees it when the test starts.
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Status 1 if any test failed or errored, 0 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs tasks still queued on the main looper, such as the AdView stub's posted
        // onAdFailedToLoad(3), so what is printed reflects them.
        shadowOf(getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Title: " + activity.tvTitleText.getText());
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            // No separator before the first title: items A, B, C give "A | B | C".
            labels.append(i == 0 ? "" : " | ").append(navigation.getMenu().getItem(i).getTitle());
        }
        System.out.println("Bottom navigation: " + labels);
        System.out.println("Screen texts:");
        printTexts(screen);
        // Null when no dialog was ever created; a dismissed one is still returned, hence the
        // isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
            System.out.println(((TextView) dialog.findViewById(android.R.id.message)).getText());
        }
        String screenshot = System.getProperty("screenshot");
        if (screenshot != null) {
            // Sized to the decor view's laid-out width and height; createBitmap throws if either
            // is zero.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(screenshot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot written to " + screenshot);
        }
    }

    /**
     * Returns at the first view that is hidden or wholly clipped, skipping its whole subtree;
     * isShown is false when the view or any ancestor is not VISIBLE.
     */
    static void printTexts(View view) {
        // Pages kept beside the pager's current one are laid out off the screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        // The walk is depth-first, parents before children and siblings in index order.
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
