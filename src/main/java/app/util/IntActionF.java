package app.util;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import d.u.z;

public final class IntActionF implements SingleOnSubscribe {

    public final int value;

    public IntActionF(int value) {
        this.value = value;
    }

    /**
     * Passes the stored value to z.c; errors are printed, not rethrown.
     */
    @Override
    public final void subscribe(SingleEmitter action) {
        try {
            z.c(this.value, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
