/*
 * Keeps a match id and, on each subscription, starts ApiClient.getInfo, whose InfoCallback then
 * completes the emitter.
 */
package app.util;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import app.network.api.ApiClient;

public final class MatchInfoRequest implements SingleOnSubscribe {

    public final int matchId;

    public MatchInfoRequest(int matchId) {
        this.matchId = matchId;
    }

    /**
     * Passes the stored matchId to ApiClient.getInfo; errors are printed, not rethrown.
     */
    @Override
    public final void subscribe(SingleEmitter emitter) {
        try {
            ApiClient.getInfo(this.matchId, emitter);
        } catch (Exception e) {
            // The exception is only logged; the subscriber is told nothing.
            e.printStackTrace();
        }
    }
}
