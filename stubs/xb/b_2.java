// Stand-in for the speed test library's transfer listener: a transfer done, its progress, an error.
package xb;

import wb.f_2;
import yb.a_2;

public interface b_2 {
    void a(f_2 report);

    void b(f_2 report);

    void c(a_2 errorId, String errorMessage);
}
