// Stand-in for the speed test library's repeat listener: the window's final report and periodic ones.
package xb;

import wb.f_2;

public interface a_2 {
    void a(f_2 report);

    void b(f_2 report);
}
