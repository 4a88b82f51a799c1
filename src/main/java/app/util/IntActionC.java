package app.util;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import d.u.z;

public final class IntActionC implements SingleOnSubscribe {

    public final int value;

    public IntActionC(int value) {
        this.value = value;
    }

    /**
     * Passes the stored value to z.e; errors are printed, not rethrown.
     */
    @Override
    public final void subscribe(SingleEmitter action) {
        try {
            z.e(this.value, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
