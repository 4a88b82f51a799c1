/*
 * Checks that the API accepts only requests signed by SignatureInterceptor with the right token.
 * status posts a bare matches request with a given client and returns just the HTTP code, so the
 * test can compare an unsigned client, a wrongly keyed one and a rightly keyed one against the
 * app's own ApiClient.
 */
package tofast.cricketl.iveline;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import app.network.api.ApiClient;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

import app.util.SignatureInterceptor;

public class SignatureTest extends AppHarness {

    public static int status(OkHttpClient client) throws Exception {
        Request request = new Request.Builder().url(SERVER.baseUrl() + "getMatches/")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("matchStatus", "1").build())
                .build();
        // Only the response code is read.
        return client.newCall(request).execute().code();
    }

    @Test
    public void apiCallsCarryTheSignatureOfThePackageName() throws Exception {
        data("{'apps':" + apps("", "[]") + ",'matches':[],'news':[]}");
        JsonObject answer = ApiClient.matches(1).blockingGet();
        assertEquals("success", answer.get("result").getAsString());

        // No interceptor means no signature, which is refused with 403.
        assertEquals(403, status(new OkHttpClient()));
        assertEquals(403, status(new OkHttpClient.Builder().addInterceptor(new SignatureInterceptor("another secret")).build()));
        // a line break in the token is dropped; the key is still built from it
        assertEquals(200, status(new OkHttpClient.Builder().addInterceptor(new SignatureInterceptor(SERVER.baseUrl() + "\n")).build()));
    }
}
