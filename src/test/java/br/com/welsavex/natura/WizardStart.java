/*
 * Launches whatever activity the manifest names as the package's launcher, under Robolectric with
 * native graphics, and checks that its first screen is the registration form. It then draws the
 * window's decor view into a bitmap and writes it as a PNG, so the start screen can be looked at.
 */
package br.com.welsavex.natura;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import br.com.welsavex.natura.fragments.FormFragment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the manifest's launcher activity and saves a screenshot of its first screen in target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WizardStart {

    @Test
    public void launcherOpensOnRegistrationForm() throws Exception {
        // Null if the manifest declares no launcher activity; the next statement then fails with
        // NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("br.com.welsavex.natura");
        // setup runs create, start, resume and visible, which attaches the window and gives the
        // decor view a size for the screenshot.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof FormFragment);

        View root = activity.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException if the view was never laid out and its
        // width or height is 0.
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        // A relative path: the file lands in target/ under the working directory, and
        // FileOutputStream throws FileNotFoundException if that folder is missing.
        try (FileOutputStream out = new FileOutputStream("target/wizard-start.png")) {
            // Quality 100 is ignored for PNG, which is lossless.
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
