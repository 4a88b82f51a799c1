package d.u;

import com.google.gson.JsonObject;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import app.network.api.CricketApi;
import app.util.CryptoUtil;
import app.util.InfoCallback;
import app.util.IntActionD;
import app.util.IntActionF;
import app.util.LiveCallback;
import app.util.MatchCallback;
import app.util.NewsCallback;
import app.util.ScoreCallback;
import app.util.SeriesCallback;
import app.util.SignatureInterceptor;
import app.util.TeamCallback;
import app.util.TipsCallback;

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
public final class z {

    public static final int LIMIT = 50;

    public static CricketApi api;

    /**
     * Built once, on the base address read at first use, with every request signed.
     */
    public static synchronized CricketApi api() {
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
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value));
    }

    /** Match info and squads. */
    public static void a(int matchId, SingleEmitter emitter) {
        api().getInfo(text(matchId)).enqueue(new InfoCallback(emitter));
    }

    /** The latest live line message. */
    public static void b(int matchId, SingleEmitter emitter) {
        api().getLiveLineMessage(0, 1, text(matchId)).enqueue(new LiveCallback(emitter));
    }

    /** Live score, batsmen, comments and tips. */
    public static void c(int matchId, SingleEmitter emitter) {
        api().getLiveScore(0, LIMIT, text(matchId)).enqueue(new TipsCallback(emitter));
    }

    /** Matches by status: 1 live, 2 upcoming, 0 completed. */
    public static void d(int matchStatus, SingleEmitter emitter) {
        api().getMatches(matchStatus, 0, LIMIT).enqueue(new MatchCallback(emitter));
    }

    /** One news item. */
    public static void e(int newsId, SingleEmitter emitter) {
        api().getNews(newsId).enqueue(new NewsCallback(emitter));
    }

    /** Full scoreboard. */
    public static void f(int matchId, SingleEmitter emitter) {
        api().getFullScore(text(matchId)).enqueue(new ScoreCallback(emitter));
    }

    /** Home: news and the matches of every status. */
    public static void a(SingleEmitter emitter) {
        api().getHome(1).enqueue(new SeriesCallback(emitter));
    }

    /** News list. */
    public static void b(SingleEmitter emitter) {
        api().getNewsList(0, LIMIT).enqueue(new TeamCallback(emitter));
    }

    public static Single<JsonObject> c(int matchId) {
        return Single.create(new IntActionF(matchId));
    }

    public static Single<JsonObject> d(int matchStatus) {
        return Single.create(new IntActionD(matchStatus));
    }
}
