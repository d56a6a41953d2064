package com.selrenia.posterworld.ApiDetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson response wrapper for the background search call: status entries under "result" and
 * items under "Data". Both lists start empty when a key is missing.
 */
public class GetBGSearchDataResult_pv2 {
    /**
     * A JSON null under the key replaces the empty list with null; only an absent key leaves it
     * empty.
     */
    @SerializedName("result")
    public ArrayList<GetBGSearchDataResult> getBGSearchDataResults = new ArrayList<>();

    @SerializedName("Data")
    public ArrayList<GetBGSearchData> getBGSearchData = new ArrayList<>();

    public class GetBGSearchData {
        /**
         * The id is text too, so compare it with equals.
         */
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("imageurl")
        public String imageurl;
    }

    /**
     * One status entry from "result"; code is a String, so callers compare it as text.
     */
    public class GetBGSearchDataResult {
        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }
}
