/*
 * On a "success" result, decodes matchInfo and teamInfo with the fragment's Gson into its fields
 * and calls render.
 */
package app.ui.fragment;

import com.google.gson.JsonObject;

import io.reactivex.observers.DisposableSingleObserver;

import tofast.cricketl.iveline.Model.MatchInfo;

public class MatchInfoObserver extends DisposableSingleObserver {
    public final MatchDetailFragment fragment;

    public MatchInfoObserver(MatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        JsonObject object = (JsonObject) o;
        try {
            // Other results and parse errors skip render. A missing key gives null from fromJson,
            // which makes render show the not-found view.
            if (object.get("result").getAsString().equals("success")) {
                fragment.matchInfo = fragment.gson.fromJson(object.getAsJsonObject("matchInfo"), MatchInfo.class);
                fragment.teamInfo = fragment.gson.fromJson(object.getAsJsonObject("teamInfo"), fragment.teamType.getType());
                fragment.render();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onStart() {

    }
}
