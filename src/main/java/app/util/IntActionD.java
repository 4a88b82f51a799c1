package app.util;

import d.u.z;

public final class IntActionD implements f.a.a.b.d_2 {

    public final int value;

    public IntActionD(int value) {
        this.value = value;
    }

    /**
     * Passes the stored value to z.d; errors are printed, not rethrown.
     */
    @Override
    public final void a(f.a.a.b.c_2 action) {
        try {
            z.d(this.value, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
