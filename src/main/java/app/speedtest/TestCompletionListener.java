/*
 * Receives progress and completion reports from the speed test library and relays them to the
 * callbacks. It reads the percent, the octet rate and the bit rate from each report, logs them,
 * and forwards the bit rate as a double. Method b handles progress and calls onProgress. Method a
 * handles completion and calls onTransferRate. The same code runs for every kind, so kind does not
 * change behaviour.
 */
package app.speedtest;

import java.math.BigDecimal;

/**
 * Logs progress and completion reports and passes the bit rate to the callbacks.
 */
public final class TestCompletionListener implements xb.a_2 {

    public final int kind;
    public final SpeedTestPlugin owner;
    /**
     * Typed as the listener interface, although the constructor accepts only SpeedTestCallbacks.
     */
    public final SpeedTestListener callbacks;

    public TestCompletionListener(SpeedTestPlugin owner, SpeedTestCallbacks callbacks, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callbacks = callbacks;
    }

    /**
     * Progress report path. The float percent is widened to double when passed to onProgress, so
     * 42.5f arrives as 42.5.
     */
    public final void b(wb.f_2 report) {
        int id = this.kind;
        // Kinds 0 and 1 and the default branch are identical.
        switch (id) {
            case 0:
            case 1:
                float progress = report.c;
                BigDecimal octetRate = report.a;
                BigDecimal bitRate = report.b;
                j7.b_2 logger = this.owner.logger;
                logger.a("[PROGRESS] progress : " + progress + '%');
                logger.a("[PROGRESS] rate in octet/s : " + octetRate);
                logger.a("[PROGRESS] rate in bit/s   : " + bitRate);
                // doubleValue may round a BigDecimal with more significant digits than a double
                // holds. Values such as 12500000.5 convert exactly.
                double rate = bitRate.doubleValue();
                this.callbacks.onProgress(progress, rate);
                return;
            default:
                float progress2 = report.c;
                BigDecimal octetRate2 = report.a;
                BigDecimal bitRate2 = report.b;
                j7.b_2 logger2 = this.owner.logger;
                logger2.a("[PROGRESS] progress : " + progress2 + '%');
                logger2.a("[PROGRESS] rate in octet/s : " + octetRate2);
                logger2.a("[PROGRESS] rate in bit/s   : " + bitRate2);
                double rate2 = bitRate2.doubleValue();
                this.callbacks.onProgress(progress2, rate2);
                return;
        }
    }

    /**
     * Completion report path. It sends only the final bit rate, which SpeedTestCallbacks marks as
     * type 0.
     */
    public final void a(wb.f_2 report) {
        int id = this.kind;
        switch (id) {
            case 0:
            case 1:
                BigDecimal octetRate = report.a;
                BigDecimal bitRate = report.b;
                j7.b_2 logger = this.owner.logger;
                logger.a("[COMPLETED] rate in octet/s : " + octetRate);
                logger.a("[COMPLETED] rate in bit/s   : " + bitRate);
                double rate = bitRate.doubleValue();
                this.callbacks.onTransferRate(rate);
                return;
            default:
                BigDecimal octetRate2 = report.a;
                BigDecimal bitRate2 = report.b;
                j7.b_2 logger2 = this.owner.logger;
                logger2.a("[COMPLETED] rate in octet/s : " + octetRate2);
                logger2.a("[COMPLETED] rate in bit/s   : " + bitRate2);
                double rate2 = bitRate2.doubleValue();
                this.callbacks.onTransferRate(rate2);
                return;
        }
    }
}
