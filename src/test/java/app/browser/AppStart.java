/*
 * Runs the launcher activity found through the package manager, advances app time, then prints the
 * activity window and every still-showing dialog with print and renders them with draw, pasting
 * each dialog centered on the activity's bitmap before writing the file.
 */
package app.browser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: not a test (surefire runs it only when named with -Dtest=AppStart).
 * Starts the manifest's launcher activity as Android would, with -Dstart.url as the launch intent's data,
 * runs a few seconds of app time, prints what the screen shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first launcher entry of this package; throws if the manifest has none.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Intent intent = new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name);
        String url = System.getProperty("start.url", "");
        if (!url.isEmpty()) {
            // With a URL, the launch looks like opening a link instead of tapping the icon.
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(url));
        }
        // asSubclass throws if the resolved class is not an Activity.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup drives create, start and resume and makes the window visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.advance(Long.getLong("start.millis", 5000));

        System.out.println("== application: " + activity.getApplication().getClass().getName());
        System.out.println("== activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Width 0 means full screen, 720 by 1280.
        Bitmap screen = draw(root, 0);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps dismissed dialogs too, hence the check.
            if (dialog.isShowing()) {
                System.out.println("== dialog:");
                View decor = dialog.getWindow().getDecorView();
                print(decor, "");
                // Nine tenths of the screen width, e.g. 648 of 720, with the height up to 1280.
                Bitmap part = draw(decor, screen.getWidth() * 9 / 10);
                // Centered: a 648-wide dialog on a 720-wide screen starts at x = 36.
                new Canvas(screen).drawBitmap(part, (screen.getWidth() - part.getWidth()) / 2f,
                        (screen.getHeight() - part.getHeight()) / 2f, null);
            }
        }
        // Relative to the working directory; the target folder must exist or the stream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    /** Visible views, with their id names, texts and the URL each web view was asked to load. */
    private static void print(View view, String indent) {
        // A hidden or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id have a negative id and get no name.
        String id = view.getId() > 0 ? safeName(view) : "";
        String line = indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof WebView) {
            line += " url=" + shadowOf((WebView) view).getLastLoadedUrl();
        }
        // Other views are not printed, but their children still are, indented by depth.
        if (!id.isEmpty() || view instanceof TextView || view instanceof WebView) {
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String safeName(View view) {
        try {
            // Ids not defined as resources, such as generated ones, throw here and give an empty
            // name.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }

    /** Lays the window's view out (at its own size, or the given width) and draws it. */
    private static Bitmap draw(View root, int width) {
        // Full screen is exactly 720 by 1280; for a dialog the width is exact and the height may
        // shrink to its content, up to 1280.
        int w = width > 0 ? width : 720;
        int wSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        int hSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY);
        root.measure(wSpec, hSpec);
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // At least 1 by 1, since a bitmap with a zero side cannot be created.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getMeasuredWidth()), Math.max(1, root.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
