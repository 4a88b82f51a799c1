/*
 * Keeps a news id and, on subscription, passes it to ApiClient.getNews, which sends it as a plain
 * int rather than a text body.
 */
package app.util;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import app.network.api.ApiClient;

public final class NewsDetailRequest implements SingleOnSubscribe {

    public final int newsId;

    public NewsDetailRequest(int newsId) {
        this.newsId = newsId;
    }

    /**
     * Passes the stored newsId to ApiClient.getNews; errors are printed, not rethrown.
     */
    @Override
    public final void subscribe(SingleEmitter emitter) {
        try {
            ApiClient.getNews(this.newsId, emitter);
        } catch (Exception e) {
            // The exception is only printed, so the emitter stays unsignalled.
            e.printStackTrace();
        }
    }
}
