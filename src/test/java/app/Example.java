/*
 * A manual end-to-end run rather than an assertion test. It drives the plugin against the server
 * named by the server system property, then exercises TypeToken, AndroidSqlDatabase and
 * ActiveNotificationCleaner and prints what each produces. Every channel callback is printed by
 * the receiver. The run passes unless something throws.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;

import app.database.AndroidSqlDatabase;
import app.notify.ActiveNotificationCleaner;
import app.notify.NotificationLimits;
import app.reflect.TypeToken;
import app.speedtest.SpeedTestPlugin;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kc.n_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part, against a running speed test server:
 * mvn -q test -Dtest=Example -Dserver=http://127.0.0.1:8080
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    private SpeedTestPlugin plugin;

    /**
     * Starts one test, then keeps idling the main looper for waitMs so the plugin's callbacks
     * queued there run and print. It always waits the full time, even after the test has ended.
     */
    private void test(String method, int id, String testServer, Integer fileSize, long waitMs) throws Exception {
        Map arguments = new HashMap();
        arguments.put("id", id);
        arguments.put("testServer", testServer);
        arguments.put("fileSize", fileSize);
        plugin.onMethodCall(method, arguments);
        // The deadline is in nanoseconds: a waitMs of 11000 gives 11e9 ns. System.nanoTime is
        // monotonic, so wall-clock changes cannot shorten or stretch the wait.
        for (long end = System.nanoTime() + waitMs * 1_000_000; System.nanoTime() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void run() throws Exception {
        // Null when -Dserver is absent, which turns the URLs below into "null/...".
        String server = System.getProperty("server");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new SpeedTestPlugin(activity, new n_2((method, arguments) -> System.out.println(method + " " + arguments)));
        // Waits one second beyond the test duration, 10000 + 1000 ms by default, so the final rate
        // has time to arrive.
        test("startDownloadTesting", 1, server + "/10000000", null, plugin.durationMs + 1000);
        test("startUploadTesting", 2, server + "/upload", 1000000, plugin.durationMs + 1000);
        int closedPort;
        // Binds a free port and closes it at once, so a connection to that port should be refused
        // and reported as an error. Another process could take the port in between.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        test("startDownloadTesting", 3, "http://127.0.0.1:" + closedPort + "/1000", null, 2000);

        // The anonymous subclass captures List<String>. TypeTokenTest expects it to print as
        // java.util.List<java.lang.String>.
        System.out.println("TypeToken: " + new TypeToken<List<String>>() {});

        // create(null) makes an in-memory database that disappears when closed.
        SQLiteDatabase sqlite = SQLiteDatabase.create(null);
        sqlite.execSQL("CREATE TABLE item (id INTEGER PRIMARY KEY, name TEXT)");
        AndroidSqlDatabase database = new AndroidSqlDatabase(sqlite);
        for (String name : new String[] {"one", "two"}) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            // No id is given, so the INTEGER PRIMARY KEY column assigns 1 and then 2 in this fresh
            // table.
            database.insert("item", null, values);
        }
        // Rows are ordered by id. The callback runs before query closes the cursor, so rows must
        // be read inside it; returning null satisfies Function1's return value.
        database.query("item", null, null, null, null, null, "id", null, cursor -> {
            while (((Cursor) cursor).moveToNext()) {
                System.out.println("row: " + ((Cursor) cursor).getInt(0) + " " + ((Cursor) cursor).getString(1));
            }
            return null;
        });

        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // Posts 52 notifications a second apart on Robolectric's clock, so their post times differ
        // and the cleaner's sort has a clear order.
        for (int id = 1; id <= 52; id++) {
            notifications.notify(id, new Notification.Builder(activity, "example")
                    .setSmallIcon(android.R.drawable.ic_dialog_info).build());
            SystemClock.sleep(1000);
        }
        int max = NotificationLimits.INSTANCE.getMaxNumberOfNotifications();
        // A null continuation is accepted because clearOldestOverLimit never uses it.
        new ActiveNotificationCleaner(notifications).clearOldestOverLimit(max, null);
        System.out.println("notifications: 52 posted, " + notifications.getActiveNotifications().length + " showing");
    }
}
