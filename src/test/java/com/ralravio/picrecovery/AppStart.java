/*
 * Chains three calls of show, each given the intent the previous screen started, so the run fails
 * with a NullPointerException if a screen starts nothing. show starts a screen and waits 1.5 s. It
 * then gathers the visible texts and renders the decor view to a PNG numbered by step.
 * collectTexts walks the view tree depth-first to supply those texts. Native graphics mode lets
 * draw produce real pixels.
 */
package com.ralravio.picrecovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralravio.picturesrecovery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its launcher does, under Robolectric: the splash, then the tip screen, then
 * home through the start card. Prints each screen's class and texts and draws it to target/.
 * Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = show(intent, 1);
        // 5.2 s covers the splash's delay before it opens the tip screen.
        Screens.idle(5200);
        Activity tip = show(Screens.next(splash), 2);
        Screens.tap(tip, R.string.start);
        Screens.idle(200);
        show(Screens.next(tip), 3);
    }

    private static Activity show(Intent intent, int step) throws Exception {
        Activity activity = Screens.start(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent);
        Screens.idle(1500);
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println(activity.getClass().getSimpleName() + ": " + texts);
        // createBitmap rejects a zero width or height, so the decor view must have been laid out
        // by this point.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, since FileOutputStream does not create it; the
        // step number keeps the files in run order.
        File png = new File("target", "start-" + step + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  drawn to " + png.getPath());
        return activity;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view is skipped along with its whole subtree, so texts lists only what
        // could be seen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
