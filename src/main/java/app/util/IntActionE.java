package app.util;

import d.u.z;

public final class IntActionE implements f.a.a.b.d_2 {

    public final int value;

    public IntActionE(int value) {
        this.value = value;
    }

    /**
     * Passes the stored value to z.f; errors are printed, not rethrown.
     */
    @Override
    public final void a(f.a.a.b.c_2 action) {
        try {
            z.f(this.value, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
