/*
 * Runs the app's start as a JUnit test that can also be launched through main. It starts the
 * replacement server, builds MainActivity under Robolectric with native graphics on a 360x640dp
 * xhdpi screen and lets the looper and background work settle. It then draws the window into a
 * bitmap, adds any showing dialog on top and prints the visible texts of both. Finally it writes
 * the image to target/screen.png; main maps the JUnit result to exit code 0 or 1.
 */
package com.zenvonex.dlm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import config.ApiConfig;
import server.AppServer;

/**
 * The app's start (README): the replacement server (as Application starts it), MainActivity under Robolectric, a PNG of the
 * screen in target/screen.png and the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    public static void main(String[] args) {
        // Exit code 1 on any failure, so a calling script can test the result.
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Started before the activity is built, so requests made during setup have a server to
        // reach.
        AppServer.start();
        System.out.println("Replacement server at " + ApiConfig.baseUrl);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view size, e.g. 720x1280 pixels at xhdpi when the window
        // fills the screen.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        System.out.println("Texts on screen:");
        printTexts(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // Half-transparent black dims the screen beneath the dialog.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            // Centres the dialog; a 600px-wide dialog on a 720px bitmap, for example, is shifted
            // 60px right.
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            System.out.println("Dialog:");
            printTexts(top);
        }
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }

    static void settle() throws InterruptedException {
        // About 3 seconds of looper time in 50 ms steps, with real sleeps so background threads
        // can deliver their results.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    static void printTexts(View view) {
        // Views that are not shown, and everything under them, are skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are not printed.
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
