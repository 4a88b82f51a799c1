package app.util;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import d.u.z;

/**
 * Passes the emitter to z.a and prints any error.
 */

public final class SimpleActionA implements SingleOnSubscribe {

    /**
     * Shared stateless instance. Errors thrown by z.a are printed and swallowed.
     */
    public static final SimpleActionA INSTANCE = new SimpleActionA();

    @Override
    public final void subscribe(SingleEmitter action) {
        try {
            z.a(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
