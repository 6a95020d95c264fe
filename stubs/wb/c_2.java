// Stand-in for the speed test library's upload repeat listener: starts the next upload when one ends.
package wb;

public final class c_2 implements xb.b_2 {
    private final d_2 repeater;
    private final String uri;
    private final int size;

    public c_2(d_2 repeater, String uri, int size) {
        this.repeater = repeater;
        this.uri = uri;
        this.size = size;
    }

    @Override
    public final void a(f_2 report) {
        repeater.a.add(report.a);
        ((g_2) repeater.l).h.H(size, uri);
        repeater.g = repeater.g + 1;
    }

    @Override
    public final void b(f_2 report) {
    }

    @Override
    public final void c(yb.a_2 errorId, String errorMessage) {
        g_2 socket = (g_2) repeater.l;
        socket.d.remove(this);
        repeater.a();
        repeater.b = true;
        socket.h.y();
        socket.h.x();
    }
}
