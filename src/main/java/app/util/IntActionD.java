package app.util;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import d.u.z;

public final class IntActionD implements SingleOnSubscribe {

    public final int value;

    public IntActionD(int value) {
        this.value = value;
    }

    /**
     * Passes the stored value to z.d; errors are printed, not rethrown.
     */
    @Override
    public final void subscribe(SingleEmitter action) {
        try {
            z.d(this.value, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
