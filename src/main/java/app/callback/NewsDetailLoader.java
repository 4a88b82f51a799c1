/*
 * RxJava single observer that fills NewsDetailActivity from a news JSON response. A response whose
 * result is "success" fills the image, title, description and time, and also stores the
 * description and image URL on the activity. Any other result, a missing or wrongly typed field,
 * or an upstream error hides the content and shows the not-found layout.
 */
package app.callback;

import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import io.reactivex.observers.DisposableSingleObserver;

import java.text.SimpleDateFormat;
import java.util.Date;

import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.NewsDetailActivity;

public class NewsDetailLoader extends DisposableSingleObserver {
	public final NewsDetailActivity activity;

	/**
	 * On failure the content is hidden and the not-found layout is shown.
	 */
	@Override
	public void onError(Throwable th) {
		th.printStackTrace();
		this.activity.progressBar.setVisibility(View.GONE);
		this.activity.mainLayout.setVisibility(View.GONE);
		this.activity.notFoundLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStart() {
		// The progress bar is hidden as soon as the subscription starts, not when the data
		// arrives.
		this.activity.progressBar.setVisibility(View.GONE);
	}

	public NewsDetailLoader(NewsDetailActivity newsDetailActivity) {
		this.activity = newsDetailActivity;
	}

	@Override
	public void onSuccess(Object obj) {
		JsonObject jsonObject = (JsonObject) obj;
		try {
			if (jsonObject.get("result").getAsString().equals("success")) {
				JsonObject asJsonObject = jsonObject.get("news").getAsJsonObject();
				// Read as milliseconds since the epoch, since the value goes straight into new
				// Date(long).
				long asLong = asJsonObject.get("time").getAsLong();
				Glide.with(this.activity).load(asJsonObject.get("image").getAsString())
						.placeholder(R.drawable.drawer_banner).into(this.activity.newsImage);
				this.activity.newsContent = asJsonObject.get("desc").getAsString();
				this.activity.imageUrl = asJsonObject.get("image").getAsString();
				this.activity.titleView.setText(asJsonObject.get("title").getAsString());
				this.activity.descView.setText(this.activity.newsContent);
				// Formatted in the device's default locale and time zone: abbreviated month, day
				// and year, a bar, then 12-hour time with a dot between hours and minutes and an
				// AM/PM marker.
				this.activity.timeView.setText(new SimpleDateFormat("MMM dd, yyyy | hh.mm a").format(new Date(asLong)));
				this.activity.progressBar.setVisibility(View.GONE);
				return;
			}
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.mainLayout.setVisibility(View.GONE);
			this.activity.notFoundLayout.setVisibility(View.VISIBLE);
		} catch (Exception e2) {
			e2.printStackTrace();
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.mainLayout.setVisibility(View.GONE);
			this.activity.notFoundLayout.setVisibility(View.VISIBLE);
		}
	}
}
