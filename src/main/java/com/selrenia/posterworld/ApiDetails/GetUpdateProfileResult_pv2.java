/*
 * Gson target whose "result" array becomes a list of code and message entries. The list starts
 * empty if the key is missing.
 */
package com.selrenia.posterworld.ApiDetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetUpdateProfileResult_pv2 {
    @SerializedName("result")
    public ArrayList<GetUpdateProfile> getUpdateProfiles = new ArrayList<>();

    public class GetUpdateProfile {
        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }
}
