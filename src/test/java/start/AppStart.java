/*
 * Sets the base URL property before launch so that the app talks to the local server, and the
 * finally block stops that server even when a step throws. NATIVE graphics mode makes drawing the
 * decor view into a bitmap produce real pixels for the screenshot.
 */
package start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;
import testsupport.AppRunner;

/**
 * The README's start command (not part of the test run): starts the stand-in server, runs the
 * app from its launcher, follows it to the first screen it shows, prints that screen and saves a
 * screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; baseUrl then reports the chosen one.
        StubServer server = StubServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        try {
            AppRunner app = new AppRunner().launch();
            Activity screen = app.follow(3000);
            System.out.println("first screen: " + screen.getClass().getName());
            for (String text : app.visibleTexts()) System.out.println("  text: " + text);
            View root = screen.getWindow().getDecorView();
            // The decor view has a laid-out size because AppRunner made the activity visible; a
            // zero width or height would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/start-screen.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // compress returns false when the PNG could not be written, and the assertion
                // turns that into a failed run.
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
