package com.selrenia.posterworld.ApiDetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson response wrapper for packages: status entries under "result" and packages under
 * "Data". Both lists start empty when a key is missing.
 */
public class GetPackagesDataResult_pv2 {
    /**
     * A JSON null under the key replaces the empty list with null; only an absent key leaves it
     * empty.
     */
    @SerializedName("result")
    public ArrayList<GetPackagesDataResult> getPackagesDataResults = new ArrayList<>();

    @SerializedName("Data")
    public ArrayList<GetPackagesData> getPackagesData = new ArrayList<>();

    /**
     * percentage is shown as text followed by "OFF", so it is sent as a String.
     */
    public class GetPackagesData {
        @SerializedName("title")
        public String title;

        /**
         * details, comment and percentage have no getters; read the public fields. Each is null
         * when its key is missing.
         */
        @SerializedName("details")
        public String details;

        @SerializedName("comment")
        public String comment;

        @SerializedName("percentage")
        public String percentage;

        @SerializedName("imageurl")
        public String imageurl;

        public String getTitle() {
            return title;
        }

        public String getImageurl() {
            return imageurl;
        }
    }

    /**
     * One status entry from "result"; code is a String, so callers compare it as text.
     */
    public class GetPackagesDataResult {
        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }
}
