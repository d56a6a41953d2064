package com.selrenia.posterworld.ApiDetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson response wrapper for the bride list: status entries under "result" and brides under
 * "Data". Both lists start empty when a key is missing.
 */
public class GetBrideDataResult_pv2 {
    /**
     * A JSON null under the key replaces the empty list with null; only an absent key leaves it
     * empty.
     */
    @SerializedName("result")
    public ArrayList<GetBrideDataResult> getBrideDataResults = new ArrayList<>();

    @SerializedName("Data")
    public ArrayList<GetBrideData> getBrideData = new ArrayList<>();

    /**
     * Same fields and JSON keys as the groom item, "desiganation" and "groom_state_country"
     * included. Every value is a String.
     */
    public class GetBrideData {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("imageurl")
        public String imageurl;

        /**
         * Age and height stay as the server's text. Parse them before comparing as numbers, since
         * "9" sorts after "10" as text.
         */
        @SerializedName("age")
        public String age;

        @SerializedName("height")
        public String height;

        @SerializedName("city")
        public String city;

        @SerializedName("likes")
        public String likes;

        @SerializedName("desiganation")
        public String desiganation;

        @SerializedName("groom_state_country")
        public String groom_state_country;

        /**
         * Each getter returns null for a key the item lacks.
         */
        public String getName() {
            return name;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getAge() {
            return age;
        }

        public String getHeight() {
            return height;
        }

        public String getCity() {
            return city;
        }

        public String getLikes() {
            return likes;
        }

        public String getDesiganation() {
            return desiganation;
        }

        public String getGroom_state_country() {
            return groom_state_country;
        }
    }

    /**
     * One status entry from "result"; code is a String, so callers compare it as text.
     */
    public class GetBrideDataResult {
        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }
}
