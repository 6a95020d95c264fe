// Stand-in for the speed test library's task: real HTTP transfers with java.net.HttpURLConnection.
package wb;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class j_2 {
    /** Downloads, uploads and listener events. */
    public final ExecutorService v_3 = Executors.newSingleThreadExecutor();
    public final ExecutorService w = Executors.newSingleThreadExecutor();
    public final ExecutorService x = Executors.newSingleThreadExecutor();
    public boolean u;
    int timeout;
    private final g_2 socket;
    private volatile boolean stopped;
    private volatile long start;
    private volatile long octets;

    j_2(g_2 socket) {
        this.socket = socket;
    }

    public final void E(String uri) {
        run(v_3, () -> transfer(uri, -1));
    }

    public final void H(int size, String uri) {
        run(w, () -> transfer(uri, size));
    }

    /** Stops the transfer under way; it reports nothing. */
    public final void y() {
        stopped = true;
    }

    public final void x() {
        v_3.shutdown();
        w.shutdown();
        x.shutdown();
    }

    /** The octet rate of the transfer under way. */
    final BigDecimal rate() {
        return BigDecimal.valueOf(octets * 1e9 / Math.max(1, System.nanoTime() - start));
    }

    private void run(ExecutorService executor, Runnable job) {
        try {
            executor.execute(job);
        } catch (RejectedExecutionException e) {
            // x() has shut the task down: the window is over.
        }
    }

    /** Downloads uri, or uploads size octets to it when size is 0 or more. */
    private void transfer(String uri, int size) {
        if (stopped) {
            return;
        }
        start = System.nanoTime();
        octets = 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            byte[] buffer = new byte[65536];
            if (size >= 0) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(size);
                try (OutputStream out = connection.getOutputStream()) {
                    for (int n; octets < size && !stopped; octets += n) {
                        n = (int) Math.min(buffer.length, size - octets);
                        out.write(buffer, 0, n);
                    }
                }
            }
            int status = connection.getResponseCode();
            if (status != 200) {
                error(yb.a_2.INVALID_HTTP_RESPONSE, "HTTP status " + status);
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                for (int n; !stopped && (n = in.read(buffer)) != -1; ) {
                    octets += size < 0 ? n : 0;
                }
            }
            f_2 report = new f_2(rate(), 100f);
            if (!stopped) {
                run(x, () -> socket.d.forEach(listener -> ((xb.b_2) listener).a(report)));
            }
        } catch (SocketTimeoutException e) {
            error(yb.a_2.SOCKET_TIMEOUT, e.getMessage());
        } catch (IOException e) {
            error(yb.a_2.CONNECTION_ERROR, e.getMessage());
        }
    }

    private void error(yb.a_2 kind, String message) {
        if (!stopped) {
            run(x, () -> socket.d.forEach(listener -> ((xb.b_2) listener).c(kind, message)));
        }
    }
}
