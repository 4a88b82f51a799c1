/*
 * Bridges the live-score Retrofit call to RxJava. ApiClient.getLiveScore enqueues it, and the
 * result reaches the SingleEmitter as either the body's JSON object or a Throwable.
 */
package app.util;

import com.google.gson.JsonElement;

import io.reactivex.SingleEmitter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/*
    Retrofit callback that forwards the response body or the failure to the emitter.
 */
public final class LiveScoreCallback implements Callback<JsonElement> {

    /**
     * Fixed at construction; one instance carries the outcome of one enqueued call.
     */
    public final SingleEmitter callback;

    public LiveScoreCallback(SingleEmitter cb) {
        this.callback = cb;
    }

    /**
     * 2xx bodies are passed on, other statuses as an HttpException. Gson's getAsJsonObject throws
     * if the body is not a JSON object.
     */
    @Override
    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        if (response.isSuccessful()) {
            this.callback.onSuccess(response.body().getAsJsonObject());
        } else {
            // Wrapping keeps the Response, so the subscriber can tell a 404 from a 500 by its
            // code.
            this.callback.onError(new HttpException(response));
        }
    }

    /**
     * Transport or conversion failures are passed to the emitter as the Throwable itself.
     */
    @Override
    public void onFailure(Call<JsonElement> call, Throwable t) {
        this.callback.onError(t);
    }
}
