/*
 * Verifies the cleaner with Robolectric's NotificationManager. Notifications are posted one second
 * apart so each has a distinct post time, and ids are assigned so that id 1 is the newest. The
 * expected survivors after a cleanup are therefore simply ids 1 through the limit.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActiveNotificationCleanerTest {

    private NotificationManager manager;
    private int max;

    @Before
    public void setUp() {
        manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The limit is read from NotificationLimits, so the tests follow whatever value it holds.
        max = NotificationLimits.INSTANCE.getMaxNumberOfNotifications();
    }

    /** Posts ids count down to 1, the oldest first, a second apart on Robolectric's clock. */
    private void post(int count) {
        Context context = RuntimeEnvironment.getApplication();
        // Counting down makes the highest id the oldest: with 52 posted, id 52 goes first and id 1
        // last.
        for (int id = count; id > 0; id--) {
            manager.notify(id, new Notification.Builder(context, "channel")
                    .setSmallIcon(android.R.drawable.ic_dialog_info).build());
            SystemClock.sleep(1000);
        }
    }

    private Set<Integer> showing() {
        // Sorted, so a failing assertion prints the ids in order.
        Set<Integer> ids = new TreeSet<>();
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            ids.add(notification.getId());
        }
        return ids;
    }

    @Test
    public void cancelsTheOldestOverTheLimit() {
        post(52);
        // Assumes the limit is below 52. The 52 - max oldest notifications, which are the highest
        // ids, are cancelled, and the cleaner returns null.
        assertNull(new ActiveNotificationCleaner(manager).clearOldestOverLimit(max, null));
        Set<Integer> newest = new TreeSet<>();
        for (int id = 1; id <= max; id++) {
            newest.add(id);
        }
        assertEquals(newest, showing());
    }

    @Test
    public void cancelsNoneAtTheLimit() {
        // Exactly max showing is the boundary: the loop bound active.length - max is zero, so
        // nothing is cancelled.
        post(max);
        new ActiveNotificationCleaner(manager).clearOldestOverLimit(max, null);
        assertEquals(max, showing().size());
    }
}
