/*
 * Checks DownloaderService against a MockWebServer on loopback. setUp starts the server, sets up
 * FileDownloader and binds the library's download service inside the test process. The first test
 * starts the service with an intent carrying the URL and size. It then polls the broadcasts the
 * app has sent until a "complete" status appears, and compares the saved file byte for byte. The
 * second test starts the service with no intent and expects it to stop itself.
 */
package com.priderex.common.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.priderex.common.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** The downloader service fetches the update file from a loopback server into its folder and reports each step by broadcast. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderServiceTest {
    /**
     * A fresh server for each test, shut down in tearDown so its port and recorded requests don't
     * carry over.
     */
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // MyApplication is initialised against this test's Application; tearDown closes the
        // database it exposes, so each test's Application gets its own.
        MyApplication.init(app);
        server = new MockWebServer();
        server.start();
        FileDownloader.setup(app);
        // the download service of the library, bound in this process as the app binds it
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get()
                .onBind(new Intent());
        // Robolectric does not start a service on bind, so this makes a bindService call for that
        // component return the binder created above at once.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        MyApplication.getAppDatbase().close();
    }

    @Test
    public void theFileIsDownloadedAndCompletionBroadcast() throws Exception {
        // Each byte is its index modulo 256, a 64 KiB pattern that makes a shifted, truncated or
        // duplicated chunk fail assertArrayEquals.
        byte[] apk = new byte[64 * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        // the library asks once for the first byte (a trial), then for the whole file
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        // Two copies are queued because MockWebServer serves one queued response per request.
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        File target = new File(DownloaderService.Companion.getApkLocalPath());
        // Removes a file left by an earlier run, so the bytes read at the end can only come from
        // this download. The result of delete is ignored when there was no file.
        target.delete();

        Intent start = new Intent(app, DownloaderService.class)
                .putExtra("apkUrl", server.url("/app/partical.apk").toString())
                .putExtra("apksize", (double) apk.length);
        // Flags 0 and startId 1 are passed to onStartCommand, as the system would pass them for a
        // first start.
        Robolectric.buildService(DownloaderService.class, start).create().startCommand(0, 1);

        Intent done = awaitBroadcast("complete");
        // The default of true means a missing isForce extra fails this check too, not only an
        // extra set to true.
        assertEquals(false, done.getBooleanExtra("isForce", true));
        // takeRequest returns the first recorded request, the trial one; both requests use the
        // same path.
        assertEquals("/app/partical.apk", server.takeRequest().getPath());
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
    }

    /** The system starts the service again after ending the process, without its intent: it stops itself. */
    @Test
    public void aRestartWithoutTheIntentStopsTheService() {
        DownloaderService service = Robolectric.buildService(DownloaderService.class).create().get();
        // A null intent with startId 2 is how a restarted sticky service is called after its
        // process was ended.
        service.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private Intent awaitBroadcast(String status) throws InterruptedException {
        // A 30 second real-time limit, because the download runs on the library's own threads and
        // not on the looper.
        long deadline = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < deadline) {
            // the library hands its callbacks to the main thread in short delayed batches
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if (DownloaderService.Companion.getBROADCASTRECEIVERACTION().equals(intent.getAction())
                        && status.equals(intent.getStringExtra("status"))) {
                    return intent;
                }
            }
            Thread.sleep(50);
        }
        // Lists every broadcast that was sent, so a failure shows which statuses did arrive.
        throw new AssertionError("no '" + status + "' broadcast; sent: " + shadowOf(app).getBroadcastIntents());
    }
}
