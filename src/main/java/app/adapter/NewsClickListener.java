/*
 * Opens NewsDetailActivity for the news item at a fixed position, passing its id under the extra
 * key nid. It reads the adapter's list when the click happens, so the list must still hold an item
 * at that position.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import tofast.cricketl.iveline.activity.NewsDetailActivity;

public class NewsClickListener implements View.OnClickListener {
    public final NewsAdapter adapter;
    public final int position;

    public NewsClickListener(NewsAdapter newsAdapter, int position) {
        this.adapter = newsAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, NewsDetailActivity.class);
        intent.putExtra("nid", this.adapter.news.get(this.position).getId());
        this.adapter.context.startActivity(intent);
    }
}
