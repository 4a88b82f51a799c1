/*
 * Adds two headers to each outgoing request. The date header holds the current time in epoch
 * milliseconds. The tk header holds the CryptoUtil.encrypt result, keyed with the stored token
 * followed by that same timestamp.
 */
package app.util;

import java.io.IOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SignatureInterceptor implements Interceptor {

    public final String token;

    public SignatureInterceptor(String secret) {
        this.token = secret;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = null;
        if (this.token != null) {

            Request original = chain.request();
            // Read once, so the date header and the encryption key both use the identical value.
            String timestamp = String.valueOf((new Date()).getTime());

            String tokenTemp = null;
            try {
                tokenTemp = CryptoUtil.encrypt(this.token + timestamp);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Android's Base64 adds line breaks, which header values may not contain
            if (tokenTemp != null) {
                tokenTemp = tokenTemp.replaceAll("\n", "");
            }

            request = original.newBuilder().addHeader("tk", tokenTemp).addHeader("date", timestamp).build();

        }

        return chain.proceed(request);
    }
}
