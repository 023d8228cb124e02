/*
 * Points ConstantClass at the -Dserver URL, which defaults to port 8000 on localhost. It then
 * reuses AppTest.launch() and pumps the main looper for about two seconds of real time, sleeping
 * between steps so work on other threads, such as Picasso's image loads, can finish. Next it
 * prints the toolbar title, the visible post and app titles and four views' visibility. Last it
 * draws the window's decor view into a bitmap and writes it as a PNG.
 */
package com.pelnovik.ljava;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// The app's start here (README): Robolectric plays Android's launcher and opens javaActivity
// against the content server given by -Dserver, then prints the screen and saves a screenshot.
// It is no test and asserts nothing; the plain mvn test leaves it out.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ru-w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // The server URL must end in "/", because "content.json" here and "upload/category/" in
        // javaMain are appended to it directly.
        String server = System.getProperty("server", "http://127.0.0.1:8000/");
        ConstantClass.adminka = Base64.getEncoder().encodeToString(server.getBytes());
        ConstantClass.urlContent = Base64.getEncoder().encodeToString((server + "content.json").getBytes());
        javaActivity activity = AppTest.launch().get();
        // Each of the 20 rounds sleeps 100 ms and then idles the looper for 100 ms.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        System.out.println("Posts: " + texts(activity.findViewById(R.id.main_recyclerview)));
        System.out.println("Drawer apps: " + texts(activity.findViewById(R.id.nav_recyclerview)));
        // Each of these ids must be a TextView or subclass, such as a Button, because of the cast
        // below.
        for (int id : new int[] {R.id.textViewApps, R.id.textNoApps, R.id.buttonMore, R.id.buttonBonus}) {
            View view = activity.findViewById(id);
            System.out.println(activity.getResources().getResourceEntryName(id) + " shown: " + (view.getVisibility() == View.VISIBLE)
                    + " (" + ((TextView) view).getText() + ")");
        }
        View decor = activity.getWindow().getDecorView();
        // Under the qualifiers w360dp-h640dp-xhdpi, with density 2, the bitmap should be about
        // 720×1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory. If target/ does not exist,
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Reads only rows that are attached as children and visible, not every adapter item. Each row
     * must contain an R.id.textView.
     */
    static String texts(ViewGroup list) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getVisibility() == View.VISIBLE) {
                texts.append("[").append(((TextView) list.getChildAt(i).findViewById(R.id.textView)).getText()).append("] ");
            }
        }
        return texts.toString();
    }
}
