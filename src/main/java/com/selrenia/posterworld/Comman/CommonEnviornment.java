/*
 * Holds app-wide constants: preference key names, preference type codes, an input-error message,
 * the app name and the key that the list fragments send with each request.
 */
package com.selrenia.posterworld.Comman;

public class CommonEnviornment {
    public static final String ACTIVITY_LOGGED_IN_USER="activityLoggedInUserId";
    public static final String APP_INVALID_INPUTS_MSG="Invalid inputs";
    /**
     * The type codes are distinct ints 0, 1 and 2, one each for boolean, int and string values.
     */
    public static final int PREFTYPE_BOOLEAN = 0;
    public static final int PREFTYPE_INT = 1;
    public static final int PREFTYPE_STRING = 2;
    public static final String KEY_IS_LOGGED="keyLogged";
    public static final String KEY_IS_LOGGED_IN_USER="keyLoggedInUserId";
    /*KEYS FOR THE SHAREDPREFERENCES */
    public static final String KEY_TOKEN="keyToken";
    public static final String KEYLATITUDE="latitude";
    public static final String KEYLONGITUDE="longitude";
    public static final String KEY_TOKEN2="CADTE";
    public static final String KEY_TOKENHOME="keyTokenhome";
    public static final String KEY_TOKENPLAT="keyTokenplat";
    public static final String KEY_DELIVERY_DATE="keyDeliveryDate";
    public static final String KEY_TIMESLOT="keyTimeSlot";
    public static final String KEY_MOBILE="keyMobile";
    public static final String KEY_NAME="keyName";
    /**
     * Both list fragments send this as the request key, and only an empty value would stop their
     * request.
     */
    public static final String APP_SECURE_KEY="YOUR_APP_SECURE_KEY";
    public static final String APP_NAME="PV2";
}
