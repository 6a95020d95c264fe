/*
 * Runs real download and upload tests through SpeedTestPlugin against an in-process HTTP server on
 * a free port, recording every map the plugin sends over its channel. The await helper idles
 * Robolectric's main looper, where callbacks are delivered, polling for a map of a given type. The
 * tests rely on the type codes observed: 2 for progress, 0 for the final rate and 1 for an error.
 */
package app.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kc.n_2;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestPluginTest {

    private static HttpServer server;
    private static String url;
    private final List<Map> calls = new ArrayList<>();
    private SpeedTestPlugin plugin;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the base URL. One
        // server serves every test in the class.
        server = SpeedTestServer.start(0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every call must be named callListener. A copy of the arguments is stored so later
        // changes to the sent map cannot alter a recorded call.
        plugin = new SpeedTestPlugin(activity, new n_2((method, arguments) -> {
            assertEquals("callListener", method);
            calls.add(new HashMap((Map) arguments));
        }));
        // Shorter than the defaults of 1000 and 10000 ms, which keeps each test near one second.
        plugin.intervalMs = 200;
        plugin.durationMs = 1000;
    }

    private void start(String method, String testServer, Integer fileSize) {
        Map arguments = new HashMap();
        // Every test uses id 7, which is checked against the final map's id.
        arguments.put("id", 7);
        arguments.put("testServer", testServer);
        arguments.put("fileSize", fileSize);
        plugin.onMethodCall(method, arguments);
    }

    /** Idles the main looper until a map of that type arrives, for ms at most. */
    private Map await(int type, long ms) throws InterruptedException {
        // Each pass scans all recorded maps, so a map that arrived earlier is found too. Returns
        // null after ms milliseconds with no match.
        for (long end = System.nanoTime() + ms * 1_000_000; System.nanoTime() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Map call : calls) {
                // The boxed Integer from the map equals the autoboxed int, so type 0 matches
                // Integer 0. A map without a type would throw here.
                if (call.get("type").equals(type)) {
                    return call;
                }
            }
        }
        return null;
    }

    private void assertProgressThenRate() throws InterruptedException {
        // Type 0 is the final rate. Waiting up to 5 s covers the 1 s duration plus start-up time.
        Map done = await(0, 5000);
        assertEquals(7, done.get("id"));
        assertTrue((double) done.get("transferRate") > 0);
        // The first map must be progress, type 2, so at least one progress event comes before the
        // result.
        assertEquals(2, calls.get(0).get("type"));
    }

    @Test
    public void downloadSendsProgressThenRate() throws Exception {
        start("startDownloadTesting", url + "/1000000", null);
        assertProgressThenRate();
    }

    @Test
    public void uploadSendsProgressThenRate() throws Exception {
        // Uploads post 100000 octets to /upload.
        start("startUploadTesting", url + "/upload", 100000);
        assertProgressThenRate();
    }

    @Test
    public void closedPortSendsOneErrorAndNothingMore() throws Exception {
        int port;
        // Opening and then closing a socket leaves a port that is very likely unused, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        start("startDownloadTesting", "http://127.0.0.1:" + port + "/1000", null);
        Map error = await(1, 3000);
        // A refused connection surfaces as CONNECTION_ERROR.
        assertEquals("CONNECTION_ERROR", error.get("speedTestError"));
        // After an error no final rate may arrive, even after the whole duration. This also idles
        // the looper for durationMs + 500 ms so that stray events can show up.
        assertNull(await(0, plugin.durationMs + 500));
        // Only the error was sent; there were no progress maps either.
        assertEquals(1, calls.size());
    }

    @Test
    public void eventsQueuedBeforeTheUiThreadRunsKeepTheirOwnValues() throws Exception {
        // The callbacks are built directly, without a running test, to control when events are
        // queued.
        SpeedTestCallbacks callbacks = new SpeedTestCallbacks(0, plugin, new LinkedHashMap());
        // Both events are sent from a worker thread, and the main looper is idled only after that
        // thread ends. Both are therefore queued before either runs, and each must still carry the
        // values it was sent with.
        Thread worker = new Thread(() -> {
            callbacks.onProgress(50, 1.0);
            callbacks.onTransferRate(2.0);
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, calls.get(0).get("type"));
        // The progress map keeps its own rate, 1.0, not the later 2.0.
        assertEquals(1.0, calls.get(0).get("transferRate"));
        assertEquals(0, calls.get(1).get("type"));
    }
}
