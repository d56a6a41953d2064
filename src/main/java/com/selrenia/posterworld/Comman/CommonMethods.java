package com.selrenia.posterworld.Comman;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.widget.Toast;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Small helpers shared by the screens: the network check made before each service call, the
 * e-mail form check, a short toast and the one-way form in which a password is kept on the device.
 */
public class CommonMethods {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no default network.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A salted PBKDF2 hash of the password, as "salt:hash" in Base64, so the plain password is
     * never written to the preferences.
     */
    public static String hashPassword(String password) {
        // 16 salt bytes and a 256-bit (32-byte) hash give Base64 parts of 24 and 44 characters.
        byte[] salt = new byte[16];
        // A new salt on every call, so the same password gives a different string each time. Check
        // a password by deriving it again with the stored salt, not by comparing strings.
        new SecureRandom().nextBytes(salt);
        try {
            // Changing the iteration count or key length makes existing stored values impossible
            // to reproduce. A null password throws at toCharArray.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            // NO_WRAP keeps each part on one line, so splitting at ":" gives exactly the salt and
            // the hash.
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
