/*
 * Cleanup contract that takes the cap and a Continuation, in Kotlin suspending style.
 */
package app.notify;

import kotlin.coroutines.Continuation;

public interface OverLimitCleaner {

    Object clearOldestOverLimit(int maxNumberOfNotifications, Continuation continuation);
}
