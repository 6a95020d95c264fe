// Stand-in for the speed test library's periodic task: reports the window's mean rate so far.
package wb;

import java.util.TimerTask;

public final class b_2 extends TimerTask {
    private final d_2 repeater;
    private final xb.a_2 completionListener;

    public b_2(d_2 repeater, xb.a_2 completionListener, int kind) {
        this.repeater = repeater;
        this.completionListener = completionListener;
    }

    @Override
    public final void run() {
        completionListener.b(repeater.report(repeater.elapsedPercent()));
    }
}
