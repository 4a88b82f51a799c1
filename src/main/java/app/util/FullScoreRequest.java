/*
 * Holds a match id until a Single built with Single.create subscribes. It then starts the
 * full-score fetch through ApiClient.getFullScore with that subscriber's emitter.
 */
package app.util;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import app.network.api.ApiClient;

public final class FullScoreRequest implements SingleOnSubscribe {

    public final int matchId;

    public FullScoreRequest(int matchId) {
        this.matchId = matchId;
    }

    /**
     * Passes the stored matchId to ApiClient.getFullScore; errors are printed, not rethrown.
     */
    @Override
    public final void subscribe(SingleEmitter emitter) {
        try {
            ApiClient.getFullScore(this.matchId, emitter);
        } catch (Exception e) {
            // After an exception here the emitter is signalled neither way, so the subscriber gets
            // no result.
            e.printStackTrace();
        }
    }
}
