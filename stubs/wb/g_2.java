// Stand-in for the speed test library's socket: its transfer listeners, its repeater and its task.
package wb;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class g_2 implements xb.c_2 {
    public final List d = new CopyOnWriteArrayList();
    public final d_2 g = new d_2(this);
    public final j_2 h = new j_2(this);
    public int i = 10000;

    public final void f(int timeout) {
        h.timeout = timeout;
    }
}
