// Stand-in for the method channel to the app's Dart side: hands each call to the receiver given to it.
package kc;

import java.util.function.BiConsumer;

public final class n_2 {

    private final BiConsumer<String, Object> receiver;

    public n_2(BiConsumer<String, Object> receiver) {
        this.receiver = receiver;
    }

    /**
     * result is ignored and the receiver runs at once on the calling thread, unlike a method
     * channel to Dart, which passes the Dart side's reply to result later.
     */
    public final void a(String method, Object arguments, Object result) {
        receiver.accept(method, arguments);
    }
}
