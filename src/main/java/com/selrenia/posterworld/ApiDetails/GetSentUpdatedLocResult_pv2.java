/*
 * Gson target whose "result" array becomes a list of code and message entries. The list stays
 * empty when the key is absent.
 */
package com.selrenia.posterworld.ApiDetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetSentUpdatedLocResult_pv2 {
    @SerializedName("result")
    public ArrayList<GetUpdatedLocResult> getUpdatedLocResults = new ArrayList<>();

    public class GetUpdatedLocResult {
        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }
}
