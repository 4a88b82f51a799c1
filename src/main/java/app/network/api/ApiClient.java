/*
 * Routes every data request through one lazily built CricketApi. A SingleOnSubscribe such as
 * LiveScoreRequest calls the matching static method with its emitter, the method enqueues the
 * Retrofit call, and an endpoint-specific Callback completes that emitter. The shared client signs
 * every request through SignatureInterceptor with CryptoUtil.secretKey. Match ids are sent as
 * text/plain request bodies built by text, while statuses, offsets and limits are sent as plain
 * ints. liveScore and matches wrap two of these requests as Single values.
 */
package app.network.api;

import com.google.gson.JsonObject;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import app.util.CryptoUtil;
import app.util.HomeCallback;
import app.util.InfoCallback;
import app.util.LiveLineCallback;
import app.util.LiveScoreCallback;
import app.util.LiveScoreRequest;
import app.util.MatchCallback;
import app.util.MatchesRequest;
import app.util.NewsCallback;
import app.util.NewsListCallback;
import app.util.ScoreCallback;
import app.util.SignatureInterceptor;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tofast.cricketl.iveline.activity.NoInternetConnectionActivity;

/**
 * Makes the API calls. Each method enqueues one CricketApi call whose callback hands the JSON
 * answer, or the failure, to the emitter. Lists are asked from offset 0, at most LIMIT items, and
 * the live line for its latest message.
 */
public final class ApiClient {

    /**
     * Page size for the list calls. Every call here starts at offset 0 and no other offset is ever
     * sent, so a list never returns more than its first 50 entries.
     */
    public static final int LIMIT = 50;

    /**
     * Null until the first api() call fills it.
     */
    public static CricketApi api;

    /**
     * Built once, on the base address read at first use, with every request signed.
     */
    public static synchronized CricketApi api() {
        // synchronized makes concurrent first callers share one build. The base URL is read only
        // then, so a later change to NoInternetConnectionActivity.getBaseUrl does not reach this
        // client.
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new SignatureInterceptor(CryptoUtil.secretKey))
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(NoInternetConnectionActivity.getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(CricketApi.class);
        }
        return api;
    }

    public static RequestBody text(int value) {
        // Example: 42 becomes a text/plain body holding the characters 42.
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value));
    }

    /** Match info and squads. */
    public static void getInfo(int matchId, SingleEmitter emitter) {
        api().getInfo(text(matchId)).enqueue(new InfoCallback(emitter));
    }

    /** The latest live line message. */
    public static void getLiveLineMessage(int matchId, SingleEmitter emitter) {
        // Offset 0 with a count of 1 caps the answer at one entry.
        api().getLiveLineMessage(0, 1, text(matchId)).enqueue(new LiveLineCallback(emitter));
    }

    /** Live score, batsmen, comments and tips. */
    public static void getLiveScore(int matchId, SingleEmitter emitter) {
        api().getLiveScore(0, LIMIT, text(matchId)).enqueue(new LiveScoreCallback(emitter));
    }

    /** Matches by status: 1 live, 2 upcoming, 0 completed. */
    public static void getMatches(int matchStatus, SingleEmitter emitter) {
        api().getMatches(matchStatus, 0, LIMIT).enqueue(new MatchCallback(emitter));
    }

    /** One news item. */
    public static void getNews(int newsId, SingleEmitter emitter) {
        api().getNews(newsId).enqueue(new NewsCallback(emitter));
    }

    /** Full scoreboard. */
    public static void getFullScore(int matchId, SingleEmitter emitter) {
        api().getFullScore(text(matchId)).enqueue(new ScoreCallback(emitter));
    }

    /** Home: news and the matches of every status. */
    public static void getHome(SingleEmitter emitter) {
        api().getHome(1).enqueue(new HomeCallback(emitter));
    }

    /** News list. */
    public static void getNewsList(SingleEmitter emitter) {
        api().getNewsList(0, LIMIT).enqueue(new NewsListCallback(emitter));
    }

    /**
     * Nothing is sent until subscription; each subscribe runs LiveScoreRequest again and so sends
     * a new request.
     */
    public static Single<JsonObject> liveScore(int matchId) {
        return Single.create(new LiveScoreRequest(matchId));
    }

    /**
     * Same deferred shape as liveScore: one request per subscription, for the given status.
     */
    public static Single<JsonObject> matches(int matchStatus) {
        return Single.create(new MatchesRequest(matchStatus));
    }
}
