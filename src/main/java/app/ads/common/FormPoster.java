package app.ads.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts URL-encoded forms through OkHttp, but sends nothing while a VPN is detected.
 */
public class FormPoster {

    public Context context;

    /**
     * Constructor method
     *
     * @param context Context of activity from where you want to use this method
     */
    public FormPoster(Context context) {
        // saving reference of context
        this.context = context;
    }

    /**
     * Method to post form data on the basis of provided parameters
     *
     * @param url     URL to post to
     * @param keys    Keys you want to pass
     * @param dataset Values of keys you are passing
     * @return response body if the request succeeded, else null
     */
    public String postForm(String url, ArrayList<String> keys, ArrayList<String> dataset) {
        // keys and dataset are paired by index, so dataset needs at least keys.size() entries.
        // Returns null when a VPN is up, on a non-2xx response, or on any exception, including
        // Android rejecting a network call made on the main thread.
        try {
            FormBody.Builder formBuilder;
            FormBody formBody;
            Request.Builder requestBuilder;
            Request request;

            OkHttpClient client;
            Response response;
            if (!hasVpn()) {
                formBuilder = new FormBody.Builder();

                // adding values in keys
                for (int i = 0; i < keys.size(); i++) {
                    formBuilder.add(keys.get(i), dataset.get(i));
                }

                // Only spaces are escaped, so "a b" becomes "a%20b" and other characters pass
                // through unchanged.
                String escapedUrl = url.replace(" ", "%20");
                formBody = formBuilder.build();

                requestBuilder = new Request.Builder();
                requestBuilder.url(escapedUrl);
                requestBuilder.post(formBody);

                request = requestBuilder.build();
                // A new client is built per call, and each of the connect, read and write phases
                // may wait up to one minute.
                client = new OkHttpClient.Builder()
                        .connectTimeout(1, TimeUnit.MINUTES)
                        .readTimeout(1, TimeUnit.MINUTES)
                        .writeTimeout(1, TimeUnit.MINUTES)
                        .build();
                response = client.newCall(request).execute();

                // return if response is successfull
                if (response.isSuccessful())
                    return response.body().string();
                response.close();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Method to check vpn connection in device. If vpn is in connected state then it return true else false
     *
     * @return true if vpn is connected else false
     */
    public final boolean hasVpn() {
        // On API 21+, any connected or connecting network of the VPN type counts. Below 21, an
        // up interface named "tun0" counts. Any exception returns false, so the post goes ahead.
        try {
            List networks = new ArrayList();
            ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            int i;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] allNetworks = cm.getAllNetworks();
                int networkCount = allNetworks.length;

                for (i = 0; i < networkCount; ++i) {
                    Network network = allNetworks[i];
                    NetworkInfo info = cm.getNetworkInfo(network);
                    if (info.isConnectedOrConnecting()) {
                        networks.add(info);
                    }
                }
            } else {
                NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
                int infoCount = allNetworkInfo.length;

                for (i = 0; i < infoCount; ++i) {
                    NetworkInfo info = allNetworkInfo[i];
                    if (info.isConnectedOrConnecting()) {
                        networks.add(info);
                    }
                }
            }

            boolean vpnFound = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NetworkInfo networkInfo;
                // vpnFound is ORed across all networks, so one VPN among several is enough.
                for (Iterator iterator = networks.iterator(); iterator.hasNext(); vpnFound |= networkInfo.getType() == ConnectivityManager.TYPE_VPN) {
                    networkInfo = (NetworkInfo) iterator.next();
                }
            } else {
                List list = new ArrayList();

                try {
                    // Errors while listing interfaces leave the list empty, which yields false.
                    List interf = Collections.list(NetworkInterface.getNetworkInterfaces());
                    Iterator interfaceIterator = interf.iterator();

                    while (interfaceIterator.hasNext()) {
                        NetworkInterface intef = (NetworkInterface) interfaceIterator.next();
                        if (intef.isUp()) {
                            list.add(intef.getName());
                        }
                    }
                } catch (Exception ignored) {
                }

                // Only the exact name "tun0" is matched.
                vpnFound = list.contains("tun0");
            }

            return vpnFound;
        } catch (Exception e) {
            return false;
        }
    }

}
