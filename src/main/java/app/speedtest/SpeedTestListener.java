/*
 * Callbacks of one test: progress with its rate so far, the resulting rate, or an error kind and
 * message.
 */
package app.speedtest;

/**
 * Receives the events of one speed test.
 */
public interface SpeedTestListener {
    public void onTransferRate(double transferRate);

    public void onProgress(double percent, double transferRate);

    public void onError(String speedTestError, String errorMessage);
}
