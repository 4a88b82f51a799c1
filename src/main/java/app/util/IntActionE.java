package app.util;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import d.u.z;

public final class IntActionE implements SingleOnSubscribe {

    public final int value;

    public IntActionE(int value) {
        this.value = value;
    }

    /**
     * Passes the stored value to z.f; errors are printed, not rethrown.
     */
    @Override
    public final void subscribe(SingleEmitter action) {
        try {
            z.f(this.value, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
