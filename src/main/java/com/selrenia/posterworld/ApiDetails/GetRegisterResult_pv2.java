/*
 * Gson target whose "result" array becomes a list of code and message entries. The list starts
 * empty when the key is absent.
 */
package com.selrenia.posterworld.ApiDetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetRegisterResult_pv2 {
    @SerializedName("result")
    public ArrayList<GetRegister> getRegisters = new ArrayList<>();

    public class GetRegister {
        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }
}
