// Stand-in for the speed test library's end-of-window task: stops the repeat and reports the mean rate.
package wb;

import java.util.TimerTask;

public final class a_2 extends TimerTask {
    private final d_2 repeater;
    private final xb.b_2 repeatListener;
    private final xb.a_2 completionListener;

    public a_2(d_2 repeater, xb.b_2 repeatListener, xb.a_2 completionListener, int kind) {
        this.repeater = repeater;
        this.repeatListener = repeatListener;
        this.completionListener = completionListener;
    }

    @Override
    public final void run() {
        f_2 report = repeater.report(100f);
        g_2 socket = (g_2) repeater.l;
        socket.d.remove(repeatListener);
        socket.h.y();
        socket.h.x();
        repeater.a();
        repeater.b = true;
        completionListener.a(report);
    }
}
