/*
 * Listens to speed test events in one of two modes chosen by kind. Kinds 0 and 1 log each error
 * and pass its name and message to SpeedTestCallbacks. Kind 2 is attached to the download
 * repeater: each finished download records its octet rate, bumps a counter and starts the next
 * download on the same server. On an error, kind 2 detaches itself and stops the repeater's task.
 * Progress reports are ignored for every kind.
 */
package app.speedtest;

import java.util.concurrent.TimeUnit;

import wb.j_2;

/**
 * Kinds 0 and 1 forward errors of a download or upload test to the callbacks;
 * kind 2 restarts the download on the repeater each time one finishes.
 */
public final class TestEventListener implements xb.b_2 {

    /**
     * 0 and 1 come from the first constructor; the second constructor always sets 2.
     */
    public final int kind;
    // Plugin for kinds 0 and 1, test server for kind 2
    public final Object argument;
    // Callbacks for kinds 0 and 1, repeater for kind 2
    public final Object target;

    public TestEventListener(SpeedTestPlugin plugin, SpeedTestCallbacks callbacks, int kind) {
        this.kind = kind;
        this.argument = plugin;
        this.target = callbacks;
    }

    public TestEventListener(wb.d_2 repeater, String testServer) {
        this.kind = 2;
        this.target = repeater;
        this.argument = testServer;
    }

    @Override
    public final void a(wb.f_2 report) {
        int id = this.kind;
        switch (id) {
            case 0:
            case 1:
                // Completion for kinds 0 and 1 is handled by TestCompletionListener, not here.
                return;
            default:
                wb.d_2 repeater = (wb.d_2) this.target;
                // Keeps the octet rate of each finished run in the repeater's list.
                repeater.a.add(report.a);
                String testServer = (String) this.argument;
                repeater.h = true;
                wb.g_2 socket = (wb.g_2) repeater.l;
                j_2 task = socket.h;
                int i = socket.i;
                // socket.f is called with i only when i is not -1 and the task's u flag is still
                // false. The flag is then set, so this happens at most once per task.
                if (i != -1 && !task.u) {
                    socket.f(i);
                    task.u = true;
                }

                // Starts the next download against the same server, which makes the download
                // repeat until stopped.
                task.E(testServer);
                // Counts the downloads started by this listener.
                repeater.g = repeater.g + 1;
                return;
        }
    }

    @Override
    public final void b(wb.f_2 report) {
    }

    @Override
    public final void c(yb.a_2 errorId, String errorMessage) {
        int id = this.kind;
        switch (id) {
            case 0:
                j7.b_2 logger = ((SpeedTestPlugin) argument).logger;
                logger.a("OnError: " + errorId.name() + ", " + errorMessage);
                ((SpeedTestCallbacks) target).onError(errorId.name(), errorMessage);
                return;
            case 1:
                j7.b_2 logger2 = ((SpeedTestPlugin) argument).logger;
                logger2.a("OnError: " + errorId.name() + ", " + errorMessage);
                ((SpeedTestCallbacks) target).onError(errorId.name(), errorMessage);
                return;
            default:
                wb.d_2 repeater = (wb.d_2) target;
                wb.g_2 socket = (wb.g_2) repeater.l;
                // Removes this listener first, so no further completion restarts a download.
                socket.d.remove(this);
                repeater.a();
                repeater.b = true;
                j_2 task = socket.h;
                task.y();
                task.x();

                try {
                    // Waits up to 500 ms for each of three executors in turn, at most 1.5 s in
                    // total, blocking the caller. An interrupt ends the wait early and is not
                    // rethrown.
                    task.v_3.awaitTermination(500L, TimeUnit.MILLISECONDS);
                    task.w.awaitTermination(500L, TimeUnit.MILLISECONDS);
                    task.x.awaitTermination(500L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                }
                return;
        }
    }
}
