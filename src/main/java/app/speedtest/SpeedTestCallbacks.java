/*
 * Turns speed test events into method-channel messages. Each event writes its values and a numeric
 * "type" into one shared map, then posts a CallListenerTask to the activity's UI thread. The task
 * copies the map when it is built, on the calling thread, so later events cannot change a message
 * already queued. Kind 0 serves download tests and kind 1 upload tests, as TestStarter creates
 * them.
 */
package app.speedtest;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SpeedTestCallbacks implements SpeedTestListener {

    public final int kind;
    public final Map values;
    public final SpeedTestPlugin plugin;


    public SpeedTestCallbacks(int kind, SpeedTestPlugin plugin, LinkedHashMap values) {
        this.kind = kind;
        // The map is kept, not copied, so keys persist across events. For example, a completion
        // sent after progress still carries the last "percent", alongside "id" and type 0.
        this.values = values;
        this.plugin = plugin;
    }

    public final void onTransferRate(double transferRate) {
        int i = this.kind;
        SpeedTestPlugin speedTestPlugin = this.plugin;
        Map map = this.values;
        // Both branches put the same keys. They differ only in the CallListenerTask kind, and
        // every case of that task sends the same "callListener" call.
        switch (i) {
            case 0:
                map.put("transferRate", transferRate);
                // Type codes used here: 0 for a final transfer rate, 1 for an error, 2 for
                // progress.
                map.put("type", 0);
                Activity activity = speedTestPlugin.activity;
                activity.runOnUiThread(new CallListenerTask(4, speedTestPlugin, map));
                return;
            default:
                map.put("transferRate", transferRate);
                map.put("type", 0);
                Activity activity2 = speedTestPlugin.activity;
                activity2.runOnUiThread(new CallListenerTask(5, speedTestPlugin, map));
                return;
        }
    }

    public final void onProgress(double percent, double transferRate) {
        int i = this.kind;
        Map map = this.values;
        SpeedTestPlugin speedTestPlugin = this.plugin;
        switch (i) {
            case 0:
                // Only kind 0, the download test, logs progress before sending it.
                speedTestPlugin.logger.a("onProgress " + percent + ", " + transferRate);
                map.put("percent", percent);
                map.put("transferRate", transferRate);
                map.put("type", 2);
                Activity activity = speedTestPlugin.activity;
                activity.runOnUiThread(new CallListenerTask(2, speedTestPlugin, map));
                return;
            default:
                map.put("percent", percent);
                map.put("transferRate", transferRate);
                map.put("type", 2);
                Activity activity2 = speedTestPlugin.activity;
                activity2.runOnUiThread(new CallListenerTask(7, speedTestPlugin, map));
                return;
        }
    }

    public final void onError(String speedTestError, String errorMessage) {
        int i = this.kind;
        SpeedTestPlugin speedTestPlugin = this.plugin;
        Map map = this.values;
        switch (i) {
            case 0:
                map.put("speedTestError", speedTestError);
                map.put("errorMessage", errorMessage);
                // Type 1 marks an error. The error name and message stay in the map for any
                // message sent later.
                map.put("type", 1);
                Activity activity = speedTestPlugin.activity;
                activity.runOnUiThread(new CallListenerTask(3, speedTestPlugin, map));
                return;
            default:
                map.put("speedTestError", speedTestError);
                map.put("errorMessage", errorMessage);
                map.put("type", 1);
                Activity activity2 = speedTestPlugin.activity;
                activity2.runOnUiThread(new CallListenerTask(6, speedTestPlugin, map));
                return;
        }
    }
}
