package app.util;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import d.u.z;

public final class IntActionA implements SingleOnSubscribe {

    public final int value;

    public IntActionA(int value) {
        this.value = value;
    }

    /**
     * Passes the stored value to z.b; errors are printed, not rethrown.
     */
    @Override
    public final void subscribe(SingleEmitter action) {
        try {
            z.b(this.value, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
