// Stand-in for the speed test plugin's log: writes each line to Android's log.
package j7;

import android.util.Log;

public final class b_2 {

    public final void a(String line) {
        Log.d("SpeedTest", line);
    }
}
