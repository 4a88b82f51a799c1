/*
 * A screen shown while offline, whose retry button finishes it with RESULT_OK only once AppUtils
 * reports a network. SplashActivity waits for that result to start its settings fetch. getBaseUrl
 * hands SplashActivity the value it uses as its request prefix.
 */
package tofast.cricketl.iveline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.util.CryptoUtil;

import tofast.cricketl.iveline.R;

public class NoInternetConnectionActivity extends AppCompatActivity {

    /**
     * Returns RESULT_OK and closes only once the network is available. Otherwise the
     * tap does nothing and this screen stays.
     */
    public static void retryConnection(NoInternetConnectionActivity activity) {
        if (AppUtils.isNetworkAvailable(activity)) {
            Intent intent = new Intent();
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }

    }

    /**
     * Returns CryptoUtil.secretKey unchanged. SplashActivity saves it under prefs.decrypted and
     * puts it in front of the request path.
     */
    public static String getBaseUrl() {
        return CryptoUtil.secretKey;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet_connection);

        Button retryButton = (Button) findViewById(R.id.btn_try_again);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                retryConnection(NoInternetConnectionActivity.this);
            }
        });
    }
}
