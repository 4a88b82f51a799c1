package app.util;

import d.u.z;

public final class IntActionC implements f.a.a.b.d_2 {

    public final int value;

    public IntActionC(int value) {
        this.value = value;
    }

    /**
     * Passes the stored value to z.e; errors are printed, not rethrown.
     */
    @Override
    public final void a(f.a.a.b.c_2 action) {
        try {
            z.e(this.value, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
