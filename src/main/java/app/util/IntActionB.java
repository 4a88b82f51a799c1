package app.util;

import d.u.z;

public final class IntActionB implements f.a.a.b.d_2 {

    public final int value;

    public IntActionB(int value) {
        this.value = value;
    }

    /**
     * Passes the stored value to z.a; errors are printed, not rethrown.
     */
    @Override
    public final void a(f.a.a.b.c_2 action) {
        try {
            z.a(this.value, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
