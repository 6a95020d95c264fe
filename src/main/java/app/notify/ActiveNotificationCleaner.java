/*
 * Trims the showing notifications in one pass. It reads them, orders them oldest first and cancels
 * from the front until only the limit remains.
 */
package app.notify;

import android.app.NotificationManager;
import android.service.notification.StatusBarNotification;

import java.util.Arrays;
import java.util.Comparator;

import kotlin.coroutines.Continuation;

/**
 * Cancels the oldest showing notifications, by post time, over the limit.
 */
public final class ActiveNotificationCleaner implements OverLimitCleaner {

    private final NotificationManager notificationManager;

    public ActiveNotificationCleaner(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    @Override
    public Object clearOldestOverLimit(int maxNumberOfNotifications, Continuation continuation) {
        StatusBarNotification[] active = notificationManager.getActiveNotifications();
        // Ascending post time puts the oldest first, so the loop cancels only the oldest ones.
        Arrays.sort(active, Comparator.comparingLong(StatusBarNotification::getPostTime));
        // Runs active.length - maxNumberOfNotifications times. With 52 showing and a limit of 50,
        // it cancels indices 0 and 1. At or under the limit the bound is zero or negative, so
        // nothing is cancelled.
        for (int i = 0; i < active.length - maxNumberOfNotifications; i++) {
            // A notification is keyed by tag and id together, so both are needed to cancel the
            // right one.
            notificationManager.cancel(active[i].getTag(), active[i].getId());
        }
        return null;
    }
}
