/*
 * Receives method calls from the Dart side. Each call records its method under its id, replaces
 * the shared manager and hands the arguments to a TestStarter, which is run at once. Tests lower
 * intervalMs and durationMs before a call to shorten a test.
 */
package app.speedtest;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import kc.n_2;

/**
 * Starts download and upload tests for the app's Dart side and reports back over methodChannel.
 */
public final class SpeedTestPlugin {

    public final Map listeners = new HashMap();
    public final j7.b_2 logger = new j7.b_2();
    public int intervalMs = 1000;
    public int durationMs = 10000;
    /**
     * A fresh socket each test: TestStarter adds listeners to it that nothing removes.
     */
    public wb.g_2 manager;
    public final Activity activity;
    public final n_2 methodChannel;

    public SpeedTestPlugin(Activity activity, n_2 methodChannel) {
        this.activity = activity;
        this.methodChannel = methodChannel;
    }

    /**
     * Arguments: "id", "testServer" and, for "startUploadTesting", "fileSize" in octets.
     */
    public final void onMethodCall(String method, Map arguments) {
        // id is required: a missing id fails here with a NullPointerException when null is unboxed
        // to int.
        int id = (Integer) arguments.get("id");
        // fileSize is sent only for uploads; a missing value becomes 0 below.
        Integer fileSize = (Integer) arguments.get("fileSize");
        // A repeated id overwrites the earlier method stored for it.
        listeners.put(id, method);
        manager = new wb.g_2();
        new TestStarter(this, id, method, (String) arguments.get("testServer"),
                fileSize == null ? 0 : fileSize).run();
    }
}
