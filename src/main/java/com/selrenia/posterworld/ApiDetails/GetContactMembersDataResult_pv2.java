/*
 * Models the contact-members reply for Gson: each member is a name, mobile number, division and
 * image URL, all plain Strings. The wrapper keeps the status entries and the members in two
 * separate lists, so an empty member list can still come with a status.
 */
package com.selrenia.posterworld.ApiDetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson response wrapper for contact members: status entries under "result" and members
 * under "Data". Both lists start empty when a key is missing.
 */
public class GetContactMembersDataResult_pv2 {
    @SerializedName("result")
    public ArrayList<GetcontactmemberDataResult> getcontactmemberDataResults = new ArrayList<>();

    @SerializedName("Data")
    public ArrayList<GetcontactmemberData> getcontactmemberData = new ArrayList<>();

    /**
     * The mobile number has no getter and is read through the public field; the other three values
     * also have getters.
     */
    public class GetcontactmemberData {
        @SerializedName("cp_name")
        public String cp_name;

        @SerializedName("cp_mobile")
        public String cp_mobile;

        @SerializedName("cp_division")
        public String cp_division;

        @SerializedName("cp_imageurl")
        public String cp_imageurl;

        public String getCp_name() {
            return cp_name;
        }

        public String getCp_division() {
            return cp_division;
        }

        public String getCp_imageurl() {
            return cp_imageurl;
        }
    }

    /**
     * Holds only the status code and message returned with the member list.
     */
    public class GetcontactmemberDataResult {
        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }
}
