/*
 * Resolves the launcher activity through the package manager instead of naming a class, so the
 * picture follows whichever activity the manifest marks as launcher.
 */
package com.symevia.vellenex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: launches the manifest's launcher activity on a phone-sized landscape screen
 * and saves a picture of that screen as target/menu_principal.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.symevia.vellenex");
        Activity menu = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Idling runs any work posted during setup, so the screen is drawn in its settled state.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View screen = menu.getWindow().getDecorView();
        // The bitmap takes the decor view's size, which setup() has already laid out at the
        // configured screen size.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // This relative path resolves against the test run's working directory. If the target
        // directory does not exist, FileOutputStream throws FileNotFoundException.
        File file = new File("target/menu_principal.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // For PNG, which is lossless, the quality argument of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the main menu: " + file.getAbsolutePath());
    }
}
