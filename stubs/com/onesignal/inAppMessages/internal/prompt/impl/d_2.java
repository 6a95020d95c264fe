// Stand-in for the in-app message prompt type of the push notification SDK that InAppMessageState holds.
package com.onesignal.inAppMessages.internal.prompt.impl;

public class d_2 {
}
