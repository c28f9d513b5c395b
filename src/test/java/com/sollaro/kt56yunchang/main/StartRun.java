package com.sollaro.kt56yunchang.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.adapter.ImagePagerAdapter;
import com.sollaro.kt56yunchang.module.main.MainActivity;
import com.sollaro.kt56yunchang.module.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, for the README (not part of the test run: its name is no test's):
 * {@code mvn -B -q test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false}.
 * Starts the backend stand-in and the app from its launcher, logs in as the seeded user on the
 * login screen, prints the screens it passes and what the last one shows, and saves that screen
 * as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun extends AppRun {

    @Test
    public void start() throws IOException {
        // The first native graphics calls look up the JDK classes the native runtime keeps (the
        // buffers among them), which fails on the image loader's thread when the banners load:
        // make them here, before the app starts.
        Bitmap warmUp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        warmUp.compress(Bitmap.CompressFormat.PNG, 100, new ByteArrayOutputStream());
        warmUp.copyPixelsToBuffer(ByteBuffer.allocate(4));
        Activity first = launch();
        System.out.println("Launcher screen: " + first.getClass().getSimpleName());
        final LoginActivity login = follow(first, LoginActivity.class);
        System.out.println("Nothing saved, so: " + login.getClass().getSimpleName() + " " + texts(root(login)));
        submit(login, "admin", "123456");
        System.out.println("Logged in as admin (the stand-in's seeded user)");
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = follow(login, MainActivity.class);

        // the server's banners, with the first picture loaded
        final ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        TestBackend.waitFor(() -> pager.getAdapter() instanceof ImagePagerAdapter && pager.getChildCount() > 0
                && ((ImageView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.image))
                .getDrawable() != null);
        ImagePagerAdapter banners = (ImagePagerAdapter) pager.getAdapter();

        System.out.println("Landed on: " + main.getClass().getSimpleName() + ", tab "
                + ((RadioButton) main.findViewById(R.id.rb_home)).getText()
                + (((RadioButton) main.findViewById(R.id.rb_home)).isChecked() ? " (selected)" : ""));
        for (int i = 0; i < banners.getCount(); i++) {
            System.out.println("  banner " + (i + 1) + ": " + banners.getItem(i).getUrl()
                    + (banners.getItem(i).getRemark().isEmpty() ? "" : " -> " + banners.getItem(i).getRemark()));
        }
        System.out.println("  shows: " + texts(root(main)));

        View root = root(main);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as " + png.getPath() + " (" + shot.getWidth() + "x" + shot.getHeight() + ")");
    }

    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** The texts of the shown views, in layout order. */
    private static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return all;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            all.add(((TextView) view).getText().toString());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            all.add("[" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }
}
