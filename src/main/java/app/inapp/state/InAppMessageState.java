/*
 * Holds mutable in-app message state: whether display is paused, when a message was last
 * dismissed, which message id is showing, and the current prompt. Each is read and written through
 * a plain getter and setter with no synchronization.
 */
package app.inapp.state;

import com.onesignal.inAppMessages.internal.prompt.impl.d_2;

public final class InAppMessageState {

    private boolean paused;
    /**
     * Boxed, so it stays null until setLastTimeInAppDismissed is first called; callers must check
     * for null before unboxing.
     */
    private Long lastTimeInAppDismissed;

    private String inAppMessageIdShowing;

    private d_2 currentPrompt;

    public final boolean getPaused() {
        return this.paused;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final Long getLastTimeInAppDismissed() {
        return this.lastTimeInAppDismissed;
    }

    public final void setLastTimeInAppDismissed(Long lastTimeInAppDismissed) {
        this.lastTimeInAppDismissed = lastTimeInAppDismissed;
    }

    public final String getInAppMessageIdShowing() {
        return this.inAppMessageIdShowing;
    }

    public final void setInAppMessageIdShowing(String inAppMessageIdShowing) {
        this.inAppMessageIdShowing = inAppMessageIdShowing;
    }

    public final d_2 getCurrentPrompt() {
        return this.currentPrompt;
    }

    public final void setCurrentPrompt(d_2 currentPrompt) {
        this.currentPrompt = currentPrompt;
    }
}
