/*
 * Captures a match id. On subscription it starts the live-line fetch by passing that id, with the
 * subscriber's emitter, to ApiClient.getLiveLineMessage.
 */
package app.util;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import app.network.api.ApiClient;

public final class LiveLineRequest implements SingleOnSubscribe {

    public final int matchId;

    public LiveLineRequest(int matchId) {
        this.matchId = matchId;
    }

    /**
     * Passes the stored matchId to ApiClient.getLiveLineMessage; errors are printed, not rethrown.
     */
    @Override
    public final void subscribe(SingleEmitter emitter) {
        try {
            ApiClient.getLiveLineMessage(this.matchId, emitter);
        } catch (Exception e) {
            // The exception is only printed; the emitter gets no error signal.
            e.printStackTrace();
        }
    }
}
