/*
 * Gson target whose "result" array becomes a list of code and message entries. The entry class is
 * static, so it can be created without a wrapper.
 */
package com.selrenia.posterworld.ApiDetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetSavedCLSResult_pv2 {
    @SerializedName("result")
    public ArrayList<GetSavedCLSResult> getSavedCLSResults = new ArrayList<>();

    public static class GetSavedCLSResult {
        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }
}
