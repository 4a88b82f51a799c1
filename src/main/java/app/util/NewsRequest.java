/*
 * Supplies the news-list fetch to Single.create. Each subscription starts ApiClient.getNewsList
 * with its own emitter, which NewsListCallback completes.
 */
package app.util;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import app.network.api.ApiClient;

/**
 * Passes the emitter to ApiClient.getNewsList and prints any error.
 */

public final class NewsRequest implements SingleOnSubscribe{

    /**
     * Shared stateless instance. Errors thrown by ApiClient.getNewsList are printed and swallowed.
     */
    public static final NewsRequest INSTANCE = new NewsRequest();

    @Override
    public final void subscribe(SingleEmitter emitter) {
        try {
            ApiClient.getNewsList(emitter);
        } catch (Exception e) {
            // No signal reaches the emitter after such a throw.
            e.printStackTrace();
        }
    }
}
