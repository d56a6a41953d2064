package com.selrenia.posterworld.ApiDetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson response wrapper for one user's profile: status entries under "result" and the
 * profile under "Data". The JSON keys are the form field names of registration and update.
 */
public class GetProfileDataResult_pv2 {
    @SerializedName("result")
    public ArrayList<GetProfileDataResult> getProfileDataResults = new ArrayList<>();

    /**
     * A list even for a single profile. It can be empty, so check its size before get(0).
     */
    @SerializedName("Data")
    public ArrayList<GetProfileData> getProfileData = new ArrayList<>();

    public class GetProfileData {
        @SerializedName("name")
        public String name;

        @SerializedName("address")
        public String address;

        @SerializedName("mobileNo")
        public String mobileNo;

        @SerializedName("emails")
        public String emails;

        /**
         * Kept as the text sent, for example "01-01-1990", and never parsed, so its format is
         * whatever the server holds.
         */
        @SerializedName("birthday")
        public String birthday;

        @SerializedName("website")
        public String website;

        @SerializedName("rel_type")
        public String rel_type;

        @SerializedName("about")
        public String about;
    }

    /**
     * One status entry from "result"; code is a String, so callers compare it as text.
     */
    public class GetProfileDataResult {
        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }
}
