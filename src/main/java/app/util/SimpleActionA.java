package app.util;

import d.u.z;

/**
 * Passes the emitter to z.a and prints any error.
 */

public final class SimpleActionA implements f.a.a.b.d_2 {

    /**
     * Shared stateless instance. Errors thrown by z.a are printed and swallowed.
     */
    public static final SimpleActionA INSTANCE = new SimpleActionA();

    @Override
    public final void a(f.a.a.b.c_2 action) {
        try {
            z.a(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
