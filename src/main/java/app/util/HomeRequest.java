/*
 * Connects Single.create to the home fetch: every subscription runs subscribe, which starts
 * ApiClient.getHome with the fresh emitter that HomeCallback later completes.
 */
package app.util;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import app.network.api.ApiClient;

/**
 * Passes the emitter to ApiClient.getHome and prints any error.
 */

public final class HomeRequest implements SingleOnSubscribe {

    /**
     * Shared stateless instance. Errors thrown by ApiClient.getHome are printed and swallowed.
     */
    public static final HomeRequest INSTANCE = new HomeRequest();

    @Override
    public final void subscribe(SingleEmitter emitter) {
        try {
            ApiClient.getHome(emitter);
        } catch (Exception e) {
            // Nothing reaches the emitter after such a throw, so the subscriber sees neither
            // result nor error.
            e.printStackTrace();
        }
    }
}
