package app.util;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import d.u.z;

public final class IntActionB implements SingleOnSubscribe {

    public final int value;

    public IntActionB(int value) {
        this.value = value;
    }

    /**
     * Passes the stored value to z.a; errors are printed, not rethrown.
     */
    @Override
    public final void subscribe(SingleEmitter action) {
        try {
            z.a(this.value, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
