/*
 * Launches the app from its splash activity and waits until the splash is finishing. It then
 * follows the started intent to the login activity, as the host would. It prints the backend
 * address from the userUrl system property, then walks the login window's view tree printing each
 * visible text, and renders the decor view into a PNG file. The fixed qualifiers give the window a
 * set size and density, and native graphics mode makes drawing produce real pixels, so the picture
 * has content.
 */
package com.melvitor.youxuanhelp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melvitor.youxuanhelp.ui.act.LoginActivity;
import com.melvitor.youxuanhelp.ui.act.WelcomeActvity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the app opens at its launcher screen, the splash passes to the login screen, whose
 * texts are printed and whose picture is written to target/start/login.png. The README's start
 * command runs it; the plain test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample extends AppTest {

    @Test
    public void start() throws Exception {
        WelcomeActvity welcome = Robolectric.buildActivity(WelcomeActvity.class).setup().get();
        // waitFor turns the main looper until the splash is finishing, which is when follow() can
        // expect to find the intent it started.
        waitFor(welcome::isFinishing);
        LoginActivity login = follow(welcome, LoginActivity.class);
        System.out.println("Backend replacement: " + System.getProperty("userUrl"));
        System.out.println("Screen: " + login.getClass().getSimpleName());
        print(login.getWindow().getDecorView());

        View decor = login.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which comes from the configured
        // qualifiers; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/start/login.png");
        // mkdirs creates target/start when it is missing; its result is ignored, so a failure
        // surfaces as the stream's FileNotFoundException.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Prints depth-first in child order; a view that is not VISIBLE returns before its children
     * are reached, so a hidden group hides everything under it.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text is shown as its hint in parentheses, but only for an EditText; an
            // empty plain label gives an empty string and prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : view instanceof EditText && text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!shown.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
