package com.selrenia.posterworld.ApiDetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson response wrapper for birthday items: status entries under "result" and items under
 * "Data". Both lists start empty when a key is missing.
 */
public class GetBirthdaysDataResult_pv2 {
    /**
     * A JSON null under the key replaces the empty list with null; only an absent key leaves it
     * empty.
     */
    @SerializedName("result")
    public ArrayList<GetBirthdayDataResult> getBirthdayDataResults = new ArrayList<>();

    @SerializedName("Data")
    public ArrayList<GetBirthdayData> getBirthdayData = new ArrayList<>();

    /**
     * Non-static inner class, filled by Gson. Counts arrive as strings, and any of the four
     * image URLs may be missing.
     */
    public class GetBirthdayData {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("sampleimg")
        public String sampleimg;

        @SerializedName("imageurl")
        public String imageurl;

        @SerializedName("imageurl2")
        public String imageurl2;

        @SerializedName("imageurl3")
        public String imageurl3;

        @SerializedName("imageurl4")
        public String imageurl4;

        /**
         * Counts are text such as "12". Integer.parseInt throws on a missing or non-numeric value,
         * so check before doing arithmetic.
         */
        @SerializedName("likes")
        public String likes;

        @SerializedName("sharesC")
        public String sharesC;

        @SerializedName("commentsC")
        public String commentsC;

        @SerializedName("tName")
        public String tName;

        @SerializedName("description")
        public String description;

        /**
         * Null when the item lacks the key.
         */
        public String getName() {
            return name;
        }

        public String getSampleimg() {
            return sampleimg;
        }
    }

    /**
     * One status entry from "result"; code is a String, so callers compare it as text.
     */
    public class GetBirthdayDataResult {
        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }
}
