/*
 * Singleton holding a fixed notification cap. The static block creates INSTANCE and sets the cap
 * to 49, and getMaxNumberOfNotifications returns that value.
 */
package app.notify;

public final class NotificationLimits {
    /**
     * The maximum number of notifications.
     */
    private static final int maxNumberOfNotifications;
    public static final NotificationLimits INSTANCE;

    private NotificationLimits() {
    }

    public final int getMaxNumberOfNotifications() {
        return NotificationLimits.maxNumberOfNotifications;
    }

    static {
        INSTANCE = new NotificationLimits();
        maxNumberOfNotifications = 49;
    }
}
