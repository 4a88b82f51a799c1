package app.util;

import d.u.z;

/**
 * Passes the emitter to z.b and prints any error.
 */

public final class SimpleActionB implements f.a.a.b.d_2{

    /**
     * Shared stateless instance. Errors thrown by z.b are printed and swallowed.
     */
    public static final SimpleActionB INSTANCE = new SimpleActionB();

    @Override
    public final void a(f.a.a.b.c_2 action) {
        try {
            z.b(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
