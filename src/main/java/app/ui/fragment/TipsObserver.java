package app.ui.fragment;

import android.view.View;

import com.google.gson.JsonObject;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Handles the tips response for TipsFragment. A non-success result changes nothing; the progress
 * bar waits for onStart() or onError(Throwable) to hide it.
 */
public class TipsObserver extends DisposableSingleObserver {

    public final TipsFragment fragment;

    public TipsObserver(TipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object t) {
        JsonObject obj = (JsonObject) t;
        try {
            if (obj.get("result").getAsString().equals("success")) {
                fragment.showTips(obj.toString());
                fragment.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        fragment.progressBar.setVisibility(View.GONE);
    }
}
