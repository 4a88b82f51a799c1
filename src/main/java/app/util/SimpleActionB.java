package app.util;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import d.u.z;

/**
 * Passes the emitter to z.b and prints any error.
 */

public final class SimpleActionB implements SingleOnSubscribe{

    /**
     * Shared stateless instance. Errors thrown by z.b are printed and swallowed.
     */
    public static final SimpleActionB INSTANCE = new SimpleActionB();

    @Override
    public final void subscribe(SingleEmitter action) {
        try {
            z.b(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
