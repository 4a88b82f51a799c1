/*
 * Source for ApiClient.matches: the status chosen at construction is passed unchecked to
 * ApiClient.getMatches each time the Single is subscribed.
 */
package app.util;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import app.network.api.ApiClient;

public final class MatchesRequest implements SingleOnSubscribe {

    public final int matchStatus;

    public MatchesRequest(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    /**
     * Passes the stored matchStatus to ApiClient.getMatches; errors are printed, not rethrown.
     */
    @Override
    public final void subscribe(SingleEmitter emitter) {
        try {
            ApiClient.getMatches(this.matchStatus, emitter);
        } catch (Exception e) {
            // After a throw here the emitter receives neither success nor error.
            e.printStackTrace();
        }
    }
}
