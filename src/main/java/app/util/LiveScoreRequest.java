/*
 * Source for ApiClient.liveScore: it keeps the match id and, each time the Single is subscribed,
 * starts ApiClient.getLiveScore with the new emitter.
 */
package app.util;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import app.network.api.ApiClient;

public final class LiveScoreRequest implements SingleOnSubscribe {

    public final int matchId;

    public LiveScoreRequest(int matchId) {
        this.matchId = matchId;
    }

    /**
     * Passes the stored matchId to ApiClient.getLiveScore; errors are printed, not rethrown.
     */
    @Override
    public final void subscribe(SingleEmitter emitter) {
        try {
            ApiClient.getLiveScore(this.matchId, emitter);
        } catch (Exception e) {
            // Swallowed after printing, which leaves the emitter without a signal.
            e.printStackTrace();
        }
    }
}
