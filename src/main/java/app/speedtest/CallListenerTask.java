package app.speedtest;

import java.util.LinkedHashMap;
import java.util.Map;

import kc.n_2;

/**
 * Sends the given values to the method channel as "callListener".
 */
public final class CallListenerTask implements Runnable {

    /**
     * Kinds 0 to 6 have their own case and any other value takes the default. Every branch sends
     * the same call, so kind never changes what is sent.
     */
    public final int kind;
    public final SpeedTestPlugin plugin;
    public final Map map;

    /**
     * Keeps a copy of the map as it is now, so later events of the test don't change what is sent.
     */
    public CallListenerTask(int kind, SpeedTestPlugin plugin, Map map) {
        this.kind = kind;
        this.plugin = plugin;
        this.map = new LinkedHashMap(map);
    }

    @Override
    public final void run() {
        n_2 channel = this.plugin.methodChannel;
        // SpeedTestCallbacks passes kinds 2 to 7 here.
        switch (this.kind) {
            case 0:
                channel.a("callListener", this.map, null);
                return;
            case 1:
                channel.a("callListener", this.map, null);
                return;
            case 2:
                channel.a("callListener", this.map, null);
                return;
            case 3:
                channel.a("callListener", this.map, null);
                return;
            case 4:
                channel.a("callListener", this.map, null);
                return;
            case 5:
                channel.a("callListener", this.map, null);
                return;
            case 6:
                channel.a("callListener", this.map, null);
                return;
            default:
                channel.a("callListener", this.map, null);
                return;
        }
    }
}
