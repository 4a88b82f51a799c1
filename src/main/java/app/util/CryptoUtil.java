package app.util;

import android.os.Build;

import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import tofast.cricketl.iveline.Model.Comentry;

public class CryptoUtil {

    public static String secretKey = Comentry.baseUrl;


    /**
     * Encrypt the app package name with AES, using the given text as key.
     *
     * @param key : text whose first 16 UTF-8 bytes form the AES key
     * @return : Base64 of the encrypted bytes.
     */
    public static String encrypt(String key) throws Exception {

        // The key is the first 16 UTF-8 bytes of the argument, padded with zero bytes when
        // shorter, giving a 128-bit AES key.
        SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 16), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);

        byte[] textBytes = cipher.doFinal("tofast.cricketl.iveline".getBytes("UTF-8"));

        String encoded;
        // java.util.Base64 exists only from API 26. Older devices use the Android encoder, whose
        // DEFAULT flag inserts line breaks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            encoded = Base64.getEncoder().encodeToString(textBytes);
        } else {
            encoded = new String(android.util.Base64.encode(textBytes, android.util.Base64.DEFAULT));
        }

        return encoded;
    }
}
