package app.network.api;

import com.google.gson.JsonElement;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/*
    Base Api Controller with interface for all the API calls.
 */
public interface CricketApi {

    /*
        For fetching Home matches by match status.
     */
    @Multipart
    @POST("getHome/")
    Call<JsonElement> getHome(
            @Part("matchStatus") int matchStatus
    );

    /*
        For Match list by match status.
     */
    @Multipart
    @POST("getMatches/")
    Call<JsonElement> getMatches(
            @Part("matchStatus") int matchStatus,
            @Part("offset") int offset,
            @Part("limit") int limit
    );

    /*
        For News List.
     */
    @Multipart
    @POST("getNewsList/")
    Call<JsonElement> getNewsList(
            @Part("offset") int offset,
            @Part("limit") int limit
    );

    /*
        For Single News.
     */
    @Multipart
    @POST("getNews/")
    Call<JsonElement> getNews(
            @Part("nid") int nid
    );

    /*
        For Live Score.
     */
    @Multipart
    @POST("getLiveScore/")
    Call<JsonElement> getLiveScore(
            @Part("offset") int offset,
            @Part("limit") int limit,
            @Part("mid") RequestBody mid
    );

    /*
        For Scoreboard
     */
    @Multipart
    @POST("getFullScore/")
    Call<JsonElement> getFullScore(
            @Part("mid") RequestBody mid
    );

    /*
        For Info
     */
    @Multipart
    @POST("getInfo/")
    Call<JsonElement> getInfo(
            @Part("mid") RequestBody mid
    );

    /*
        For Live Update / Live Line
     */
    @Multipart
    @POST("getLiveLineMessage/")
    Call<JsonElement> getLiveLineMessage(
            @Part("offset") int offset,
            @Part("limit") int limit,
            @Part("mid") RequestBody mid
    );
}
