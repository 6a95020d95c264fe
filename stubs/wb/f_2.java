// Stand-in for the speed test library's report: rate in octets/s and bits/s, progress in percent.
package wb;

import java.math.BigDecimal;

public final class f_2 {
    public final BigDecimal a;
    public final BigDecimal b;
    public final float c;

    public f_2(BigDecimal octetRate, float progress) {
        this.a = octetRate;
        this.b = octetRate.multiply(BigDecimal.valueOf(8));
        this.c = progress;
    }
}
