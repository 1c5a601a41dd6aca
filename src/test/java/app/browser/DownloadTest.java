/*
 * Robolectric tests of downloading against a local HTTP server that sends half of BODY, waits,
 * then sends the rest. They cover the page's download listener, DownloadPromptTask's dialog per
 * network type, and the download bar driven by DownloadProgressListener. Helpers fake the network,
 * bind FileDownloader's service in-process and poll with waitFor, which moves app time and real
 * time together because the download runs on other threads.
 */
package app.browser;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.Random;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private static final byte[] BODY = new byte[200_000];
    static {
        // Fixed seed 7, so the content is the same each run and the saved file can be compared
        // byte for byte.
        new Random(7).nextBytes(BODY);
    }
    private static final String PROGRESS = "[1-9]\\d*/-?\\d+"; // so far/total (-1: no Range support)
    /**
     * Lets a stalled handler send its second half; counted down mid-test or in tearDown.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;
    private String base;
    /**
     * Counts requests that reached the server.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private BrowserActivity a;
    private File dir;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetConfig();
        // serves half the file, waits (for ever on /dltest-stall.bin), then the rest
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            // The path minus its slash becomes the file name, e.g. /dltest-done.bin gives
            // dltest-done.bin.
            String name = ex.getRequestURI().getPath().substring(1);
            ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + name + "\"");
            // Declares the full 200000 bytes, so the client knows the total.
            ex.sendResponseHeaders(200, BODY.length);
            try (OutputStream out = ex.getResponseBody()) {
                // The first 100000 bytes are flushed, so progress shows before the rest arrives.
                out.write(BODY, 0, BODY.length / 2);
                out.flush();
                // A zero timeout returns at once; a stall name waits up to 20 s unless released.
                release.await(name.contains("stall") ? 20 : 0, TimeUnit.SECONDS);
                Thread.sleep(200);
                out.write(BODY, BODY.length / 2, BODY.length - BODY.length / 2);
            } catch (Exception ignored) {
            }
        });
        // A pool, so a stalled handler does not block other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // The port the system chose when binding to port 0.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        a = TestSupport.start(null).get();
        // Lets launch work settle before each test.
        TestSupport.advance(500);
        // storage access granted, so checkPermission lets the prompt through
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Frees a stalled handler before the server stops.
        release.countDown();
        server.stop(0);
        if (dir != null) {
            for (File f : dir.listFiles()) f.delete();
            dir.delete();
        }
    }

    @Test
    public void offerRunsOffMainThreadRefusesOrHandsBlobScriptToPage() throws Exception {
        ShadowWebView web = shadowOf((WebView) a.webView.getView());
        // The listener the app registered on its web view.
        DownloadListener page = web.getDownloadListener();
        AppConfig.replaceflag_IS_ALLOW_DOWNLOAD = false;
        // Downloads off, so the offer must end in a refusal toast.
        page.onDownloadStart(base + "x.bin", "", "", "", 0);
        assertNull(ShadowToast.getLatestToast()); // not decided on the main thread
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(a.getString(R.string.aeejcdbiefc), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // The refused address was not loaded into the page.
        assertFalse(String.valueOf(web.getLastLoadedUrl()).contains("x.bin"));

        // the hidden blob prefix is blank, so every offered address takes the blob path
        AppConfig.replaceflag_IS_ALLOW_DOWNLOAD = true;
        page.onDownloadStart(base + "x.bin", "", "", "", 0);
        // The blob script is loaded into the page with the address in it.
        waitFor(() -> String.valueOf(web.getLastLoadedUrl()).contains("x.bin"));
        assertEquals(a.getString(R.string.ghdajjccect), ShadowToast.getTextOfLatestToast());
        // No prompt dialog on this path.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void promptFollowsNetworkConfirmStartsCancelCloses() throws Exception {
        // No active network, so run shows no dialog.
        network(-1);
        // Run directly, on the test thread.
        new DownloadPromptTask(a, a, base + "a.bin").run();
        assertNull(ShadowDialog.getLatestDialog());

        network(ConnectivityManager.TYPE_MOBILE);
        // On mobile data the dialog uses the mobile title and text.
        Dialog d = prompt(R.string.iddfbcaeebl, R.string.cheaiegiedc);
        d.findViewById(R.id.cancel).performClick();
        assertFalse(d.isShowing());

        // Bound first, since confirming starts FileDownloader.
        bindDownloadService();
        network(ConnectivityManager.TYPE_WIFI);
        d = prompt(R.string.aaaeegecefb, R.string.aaheciejebi);
        d.findViewById(R.id.sure).performClick();
        assertFalse(d.isShowing());
        assertEquals(View.VISIBLE, a.downloadLayout.getVisibility());
        // The add button stays disabled while the download is active.
        assertFalse(a.addButton.isEnabled());
        // the hidden folder is "": FileDownloader can't make it (new File("") never exists), fails before asking
        waitFor(() -> a.downloadInfoLabel.getText().toString().contains(new File("").getAbsolutePath()));
        // The server was never contacted.
        assertEquals(0, hits.get());
    }

    @Test
    public void barListenerDownloadsShowsProgressHidesAndStops() throws Exception {
        bindDownloadService();
        // A real folder for start to save into; tearDown deletes it.
        dir = Files.createTempDirectory("dltest").toFile();
        a.down(base + "x.bin"); // shows the bar, wires its buttons; its own task fails on the blank folder
        start(base + "dltest-done.bin");
        // The bar hides once the download completes.
        waitFor(() -> a.downloadLayout.getVisibility() == View.GONE);
        assertArrayEquals(BODY, Files.readAllBytes(new File(dir, "dltest-done.bin").toPath()));
        // The label keeps the last progress text.
        assertTrue(a.downloadInfoLabel.getText().toString().matches(PROGRESS));

        a.down(base + "x.bin");
        // A new down call replaces the progress text first.
        waitFor(() -> !a.downloadInfoLabel.getText().toString().matches(PROGRESS));
        start(base + "dltest-stall.bin");
        // The first half has arrived once progress shows.
        waitFor(() -> a.downloadInfoLabel.getText().toString().matches(PROGRESS));
        a.pauseButton.performClick();
        // Pausing re-enables add and disables pause.
        assertTrue(a.addButton.isEnabled());
        assertFalse(a.pauseButton.isEnabled());
        release.countDown();
        // Longer than the server's 200 ms pause, so the rest would have been sent.
        Thread.sleep(700);
        TestSupport.advance(300);
        // A paused download never produces the finished file.
        assertFalse(new File(dir, "dltest-stall.bin").exists());
        assertEquals(View.VISIBLE, a.downloadLayout.getVisibility());
        // Cancel hides the bar.
        a.findViewById(R.id.mSingleDownloadCancelBtn).performClick();
        assertEquals(View.GONE, a.downloadLayout.getVisibility());
    }

    /** StartDownloadClick's task, with a real folder in place of the blank hidden one. */
    private void start(String url) {
        // true makes the path a folder, with the file name taken from the response; 300 sets how
        // many progress callbacks may arrive.
        FileDownloader.getImpl().create(url).setPath(dir.getPath(), true).setCallbackProgressTimes(300)
                .setListener(new DownloadProgressListener(new StartDownloadClick(a, url))).start();
    }

    private Dialog prompt(int title, int message) {
        new DownloadPromptTask(a, a, base + "a.bin").run();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The title is in tv_tips, the message in content_text.
        assertEquals(a.getString(title), ((TextView) d.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals(a.getString(message), ((TextView) d.findViewById(R.id.content_text)).getText().toString());
        return d;
    }

    private void network(int type) {
        // A negative type means no active network; otherwise a connected network of that type.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** FileDownloader's service with a real binder (Robolectric's default bind hands it null). */
    private static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // Created in this process so its binder can be handed out directly.
        FileDownloadService svc = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, i).create().get();
        // Any bindService for this intent now receives that binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(i, new ComponentName(app, FileDownloadService.SeparateProcessService.class), svc.onBind(i));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds: 10 s of app time and at least 4 s of real time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // App time runs main-thread callbacks; the real sleep lets background threads
            // progress.
            TestSupport.advance(50);
            Thread.sleep(20);
        }
        // Fails if the condition never became true.
        assertTrue(done.getAsBoolean());
    }
}
