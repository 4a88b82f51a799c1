/*
 * Shows up to four tip texts for one match, each in its own card, or a not-found layout when there
 * are none. onCreateView starts a single ApiClient.liveScore request for the match id from the
 * arguments, off the main thread. TipsObserver receives the response and, on a success result,
 * passes the whole response back as a JSON string to showTips, which parses it again with org.json
 * and sets the cards. The request is made once per view creation and disposed in onDestroy.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import app.network.api.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import tofast.cricketl.iveline.R;

public class TipsFragment extends Fragment {

    public CardView tip1Card, tip2Card, tip3Card, tip4Card;
    public TextView tip1Text, tip2Text, tip3Text, tip4Text;
    public CompositeDisposable disposables = new CompositeDisposable();
    public LinearLayout layoutNotFound;
    public ProgressBar progressBar;
    /**
     * Read from the MATCH_ID argument in onCreate. It stays 0 when the fragment was created
     * without arguments.
     */
    public int matchId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            matchId = getArguments().getInt("MATCH_ID");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the liveScore request so TipsObserver no longer reaches the fragment's views
        // after destruction.
        disposables.dispose();
    }

    /**
     * The id is kept in the arguments too, which onCreate reads back when the system recreates
     * this fragment.
     */
    public TipsFragment(int id, int matchStatus) {
        this.matchId = id;
        Bundle args = new Bundle();
        args.putInt("MATCH_ID", id);
        setArguments(args);
    }

    public TipsFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.tips_detail_fragment, container, false);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        layoutNotFound = (LinearLayout) v.findViewById(R.id.ll_not_found);
        tip1Card = (CardView) v.findViewById(R.id.card_tips1);
        tip2Card = (CardView) v.findViewById(R.id.card_tips2);
        tip3Card = (CardView) v.findViewById(R.id.card_tips3);
        tip4Card = (CardView) v.findViewById(R.id.card_tips4);
        tip1Text = (TextView) v.findViewById(R.id.txt_tip1);
        tip2Text = (TextView) v.findViewById(R.id.txt_tip2);
        tip3Text = (TextView) v.findViewById(R.id.txt_tip3);
        tip4Text = (TextView) v.findViewById(R.id.txt_tip4);

        // The view fields must be bound before this subscription, because TipsObserver and
        // showTips write to progressBar and the cards. Delivery is on the main thread, after
        // onCreateView returns.
        Single observable = ApiClient.liveScore(matchId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        TipsObserver observer = new TipsObserver(this);
        observable.subscribe(observer);
        // Adding the observer to the composite is what lets onDestroy cancel it.
        disposables.add(observer);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showTips(String tips) {
        // Each tip starts empty, so a missing or empty key hides its card below.
        String tip1 = "";
        String tip2 = "";
        String tip3 = "";
        String tip4 = "";
        try {
            JSONObject mainObject = new JSONObject(tips);
            // A missing matchdetails object throws and falls to the outer catch, which hides all
            // four cards.
            JSONObject matches = mainObject.getJSONObject("matchdetails");

            // If "livelineavailable" is false or missing, optBoolean yields false. Then every card
            // is hidden and the not-found layout shown.
            if (matches.optBoolean("livelineavailable")) {
                JSONArray array = null;
                try {
                    array = matches.optJSONArray("data");
                } catch (Exception e){
                    e.printStackTrace();
                }

                if (array != null) {
                    // Every element overwrites the four tips, so only the last element's values
                    // survive; with two elements, only the second is shown. An empty array leaves
                    // all four empty and shows the not-found layout. A null element makes the next
                    // line throw, and the outer handler catches it.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        tip1 = object.optString("tip1");
                        tip2 = object.optString("tip2");
                        tip3 = object.optString("tip3");
                        tip4 = object.optString("tip4");
                    }

                    // Cards are hidden one by one, so a response with only tip1 and tip3 shows two
                    // cards.
                    if (tip1.isEmpty()) {
                        tip1Card.setVisibility(View.GONE);
                    }
                    if (tip2.isEmpty()) {
                        tip2Card.setVisibility(View.GONE);
                    }
                    if (tip3.isEmpty()) {
                        tip3Card.setVisibility(View.GONE);
                    }
                    if (tip4.isEmpty()) {
                        tip4Card.setVisibility(View.GONE);
                    }
                    // Text is set only when at least one tip exists, and the hidden cards receive
                    // an empty string.
                    if (tip1.isEmpty() && tip2.isEmpty() && tip3.isEmpty() && tip4.isEmpty()) {
                        layoutNotFound.setVisibility(View.VISIBLE);
                    } else {
                        tip1Text.setText(tip1);
                        tip2Text.setText(tip2);
                        tip3Text.setText(tip3);
                        tip4Text.setText(tip4);
                    }
                } else {
                    tip1Card.setVisibility(View.GONE);
                    tip2Card.setVisibility(View.GONE);
                    tip3Card.setVisibility(View.GONE);
                    tip4Card.setVisibility(View.GONE);
                    layoutNotFound.setVisibility(View.VISIBLE);
                }
            } else {
                tip1Card.setVisibility(View.GONE);
                tip2Card.setVisibility(View.GONE);
                tip3Card.setVisibility(View.GONE);
                tip4Card.setVisibility(View.GONE);
                layoutNotFound.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            // Any parse error ends with every card hidden and the not-found layout shown. This is
            // the same state as an unavailable or absent tips list.
            e.printStackTrace();
            tip1Card.setVisibility(View.GONE);
            tip2Card.setVisibility(View.GONE);
            tip3Card.setVisibility(View.GONE);
            tip4Card.setVisibility(View.GONE);
            layoutNotFound.setVisibility(View.VISIBLE);
        }
    }
}
