// Stand-in for the speed test library's repeater: the octet rates of one window's transfers and its timer.
package wb;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

public final class d_2 {
    public final List a = new CopyOnWriteArrayList();
    public volatile boolean b;
    public int f;
    public int g;
    public boolean h;
    public final xb.c_2 l;
    public Timer m;
    private long start;

    d_2(xb.c_2 socket) {
        this.l = socket;
    }

    public final void b(boolean download) {
        a.clear();
        b = false;
        start = System.currentTimeMillis();
    }

    public final void a() {
        m.cancel();
    }

    /** A report at percent with the mean octet rate of the window's transfers, the live one included. */
    final f_2 report(float percent) {
        Object[] rates = a.toArray();
        BigDecimal sum = ((g_2) l).h.rate();
        for (Object rate : rates) {
            sum = sum.add((BigDecimal) rate);
        }
        return new f_2(sum.divide(BigDecimal.valueOf(rates.length + 1), 2, RoundingMode.HALF_EVEN), percent);
    }

    final float elapsedPercent() {
        return (System.currentTimeMillis() - start) * 100f / f;
    }
}
