/*
 * Gson target for a response whose "result" array becomes a list of entries, each with a code, an
 * id and a message held as strings.
 */
package com.selrenia.posterworld.ApiDetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetLoginResult_pv2 {
    @SerializedName("result")
    public ArrayList<GetLogin> getLogins = new ArrayList<>();

    public class GetLogin {
        @SerializedName("code")
        public String code;

        @SerializedName("id")
        public String id;

        @SerializedName("message")
        public String message;
    }
}
