/*
 * Starts a download or upload speed test when the method name matches and the id is registered. It
 * builds a shared map holding "id" and a SpeedTestCallbacks of kind 0 or 1. It registers an error
 * listener and wires a completion listener into two timer tasks on the repeater. Those tasks stop
 * the test after durationMs and report every intervalMs. Finally it starts the transfer. An
 * unknown method name or an unregistered id does nothing.
 */
package app.speedtest;

import java.util.LinkedHashMap;
import java.util.Timer;

import wb.j_2;

/**
 * Starts a download or upload test for a registered listener id.
 */
public final class TestStarter implements Runnable {

    public final SpeedTestPlugin plugin;
    public final int testId;
    public final String methodName;
    public final String testServer;
    public final int sizeIndex;

    public TestStarter(SpeedTestPlugin plugin, int testId, String methodName,
                String testServer, int sizeIndex) {
        this.plugin = plugin;
        this.testId = testId;
        this.methodName = methodName;
        this.testServer = testServer;
        this.sizeIndex = sizeIndex;
    }

    @Override
    public final void run() {
        // Without a registered listener for testId, no test starts and no message is sent.
        if (plugin.listeners.containsKey(testId)) {
            // Shared by the callbacks for every event of this test; it starts with only "id".
            LinkedHashMap map = new LinkedHashMap();
            map.put("id", testId);
            j7.b_2 logger = plugin.logger;
            logger.a("test listener Id: " + testId);
            int intervalMs = plugin.intervalMs;
            int durationMs = plugin.durationMs;
            if ("startDownloadTesting".equals(methodName)) {
                SpeedTestCallbacks callbacks = new SpeedTestCallbacks(0, plugin, map);
                logger.a("Testing Testing");
                // This listener reports errors of the test to the callbacks.
                plugin.manager.d.add(new TestEventListener(plugin, callbacks, 0));
                TestCompletionListener completionListener = new TestCompletionListener(plugin, callbacks, 0);
                wb.d_2 repeater = plugin.manager.g;
                repeater.b(true);
                // Each start creates a new Timer and stores it on the repeater, replacing the
                // reference held before.
                repeater.m = new Timer();
                TestEventListener repeatListener = new TestEventListener(repeater, testServer);
                xb.c_2 socket = repeater.l;
                ((wb.g_2) socket).d.add(repeatListener);
                // Stop after durationMs, report every intervalMs
                repeater.f = durationMs;
                // One-shot task after durationMs; with durationMs 10000 it fires at 10 s.
                // Timer.schedule throws IllegalArgumentException for a negative delay.
                repeater.m.schedule(new wb.a_2(repeater, repeatListener, completionListener, 0), durationMs);
                long period = intervalMs;
                // Fixed-rate reporting: with intervalMs 500 it first runs at 500 ms, then every
                // 500 ms. A period of zero or less makes Timer throw IllegalArgumentException.
                repeater.m.scheduleAtFixedRate(new wb.b_2(repeater, completionListener, 0), period, period);
                repeater.h = true;
                wb.g_2 speedTestSocket = (wb.g_2) socket;
                j_2 task = speedTestSocket.h;
                int i = speedTestSocket.i;
                // Same once-per-task guard as in TestEventListener: socket.f runs only if i is not
                // -1 and u is unset.
                if (i != -1 && !task.u) {
                    speedTestSocket.f(i);
                    task.u = true;
                }
                // Starts the download. The repeat listener added above restarts it after each
                // finish.
                task.E(testServer);
                logger.a("After Testing");
            } else if ("startUploadTesting".equals(methodName)) {
                SpeedTestCallbacks callbacks = new SpeedTestCallbacks(1, plugin, map);
                logger.a("Testing Testing");
                plugin.manager.d.add(new TestEventListener(plugin, callbacks, 1));
                TestCompletionListener completionListener = new TestCompletionListener(plugin, callbacks, 1);
                wb.d_2 repeater = plugin.manager.g;
                repeater.b(false);
                repeater.m = new Timer();
                // The upload branch uses a wb.c_2 listener that also takes sizeIndex, instead of
                // TestEventListener.
                wb.c_2 repeatListener = new wb.c_2(repeater, testServer, sizeIndex);
                xb.c_2 socket = repeater.l;
                ((wb.g_2) socket).d.add(repeatListener);
                // Stop after durationMs, report every intervalMs
                repeater.f = durationMs;
                repeater.m.schedule(new wb.a_2(repeater, repeatListener, completionListener, 1), durationMs);
                long period = intervalMs;
                repeater.m.scheduleAtFixedRate(new wb.b_2(repeater, completionListener, 1), period, period);
                wb.g_2 speedTestSocket = (wb.g_2) socket;
                j_2 task = speedTestSocket.h;
                int i = speedTestSocket.i;
                if (i != -1 && !task.u) {
                    speedTestSocket.f(i);
                    task.u = true;
                }
                // Starts the upload with sizeIndex and the server, in place of the download call.
                task.H(sizeIndex, testServer);
                logger.a("After Testing");
            }

        }
    }
}
