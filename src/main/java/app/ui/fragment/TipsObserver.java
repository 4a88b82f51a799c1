package app.ui.fragment;

import android.view.View;

import com.google.gson.JsonObject;

/**
 * Handles the tips response for TipsFragment. A non-success result changes nothing; the progress
 * bar waits for b() or a(Throwable) to hide it.
 */
public class TipsObserver extends f.a.a.g.a {

    public final TipsFragment fragment;

    public TipsObserver(TipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object t) {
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
    public void b() {
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(Throwable e) {
        e.printStackTrace();
        fragment.progressBar.setVisibility(View.GONE);
    }
}
