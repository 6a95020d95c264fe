package app.notify;

import de.d_2;

public interface OverLimitCleaner {

    /**
     * The limit is a plain int. NotificationLimits holds one such value, 49.
     */
    Object clearOldestOverLimit(int maxNumberOfNotifications, d_2 continuation);
}
