/*
 * Stores app settings and login details as key/value pairs in one private SharedPreferences file
 * named PV2, with a setter/getter pair per key. The object holds no state: each call fetches the
 * file from the Context passed in, so any instance reads what another wrote. Setters use commit,
 * which writes synchronously before returning.
 */
package com.selrenia.posterworld.SharedPrefs;

import android.content.Context;
import android.content.SharedPreferences;

public class Pref {


    /**
     * The guide flag reads false until it has been set.
     */
    public void setGuideFlag(Context context, boolean bln) {
        SharedPreferences sp = context.getSharedPreferences("PV2", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("guide", bln);
        edit.commit();
    }

    public boolean getGuideFlag(Context context) {
        SharedPreferences sp = context.getSharedPreferences("PV2", Context.MODE_PRIVATE);
        return sp.getBoolean("guide", false);
    }

    /**
     * Keys are case-sensitive, so "Language", "layout", "Pname" and the rest must be spelled
     * identically in the setter and the getter.
     */
    public void setLanguageFlag(Context context, String language) {
        SharedPreferences sp = context.getSharedPreferences("PV2", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("Language", language);
        edit.commit();
    }

    /**
     * When nothing is stored, the text "xyz" is returned instead of null; the layout getter uses
     * the same default.
     */
    public String getLanguageFlag(Context context) {
        SharedPreferences sp = context.getSharedPreferences("PV2", Context.MODE_PRIVATE);
        return sp.getString("Language", "xyz");
    }

    public void setLayoutFlag(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences("PV2", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("layout", value);
        edit.commit();
    }

    public String getLayoutFlag(Context context) {
        SharedPreferences sp = context.getSharedPreferences("PV2", Context.MODE_PRIVATE);
        return sp.getString("layout", "xyz");
    }

    public void setBasicLoginstatus(Context context, String status) {
        SharedPreferences sp = context.getSharedPreferences("PV2", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("status", status);
        edit.commit();
    }

    /**
     * The login getters and the profile image getter return the text "PV2" when their key is
     * absent, the same text as the file name.
     */
    public String getBasicLoginstatus(Context context) {
        SharedPreferences sp = context.getSharedPreferences("PV2", Context.MODE_PRIVATE);
        return sp.getString("status", "PV2");
    }

    public void setBasicLoginPname(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences("PV2", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("Pname", name);
        edit.commit();
    }

    /**
     * Reads the "Profile" key written by setBasicProfileImage below, which stores an
     * already-encoded image as a string.
     */
    public String getBasicProfileImage(Context context) {
        SharedPreferences sp = context.getSharedPreferences("PV2", Context.MODE_PRIVATE);
        return sp.getString("Profile", "PV2");
    }

    public void setBasicProfileImage(Context context, String encodedImage) {
        SharedPreferences sp = context.getSharedPreferences("PV2", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("Profile", encodedImage);
        edit.commit();
    }

    /**
     * Reads the key written by setBasicLoginPname above; the profile image methods sit between the
     * two.
     */
    public String getBasicLoginPname(Context context) {
        SharedPreferences sp = context.getSharedPreferences("PV2", Context.MODE_PRIVATE);
        return sp.getString("Pname", "PV2");
    }

    public void setBasicLoginpassWord(Context context, String password) {
        SharedPreferences sp = context.getSharedPreferences("PV2", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("passWord", password);
        edit.commit();
    }

    public String getBasicLoginpassWord(Context context) {
        SharedPreferences sp = context.getSharedPreferences("PV2", Context.MODE_PRIVATE);
        return sp.getString("passWord", "PV2");
    }

    /**
     * Overwrites any earlier user id; the class has no remove or clear method, so the stored id
     * stays until it is replaced.
     */
    public void setBasicLoginUserId(Context context, String userId) {
        SharedPreferences sp = context.getSharedPreferences("PV2", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("UserId", userId);
        edit.commit();
    }

    public String getBasicLoginUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("PV2", Context.MODE_PRIVATE);
        return sp.getString("UserId", "PV2");
    }

    /**
     * Stored under "isDark"; getThemeStatePref returns false until this has been called once.
     */
    public void saveThemeStatePref(Context context, boolean isNightMode) {
        SharedPreferences pref = context.getSharedPreferences("PV2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isDark", isNightMode);
        editor.commit();
    }

    public boolean getThemeStatePref(Context context) {
        SharedPreferences pref = context.getSharedPreferences("PV2", Context.MODE_PRIVATE);
        return pref.getBoolean("isDark", false);
    }


}
