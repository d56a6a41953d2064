/*
 * Gson maps a response into two lists: code and message entries from "result" and comment rows
 * from "Data". Each row has eight an_ prefixed fields, held as strings. Both lists start empty, so
 * a key missing from the response leaves an empty list rather than null.
 */
package com.selrenia.posterworld.ApiDetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetProfileCommentsResult_pv2 {
    @SerializedName("result")
    public ArrayList<GetProfileCommentsDataResult> getProfileCommentsDataResults = new ArrayList<>();

    @SerializedName("Data")
    public ArrayList<GetProfileCommentsDataList> getProfileCommentsDataLists = new ArrayList<>();

    /**
     * This is a non-static inner class, so creating one outside the wrapper needs an enclosing
     * GetProfileCommentsResult_pv2 instance.
     */
    public class GetProfileCommentsDataResult {
        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }

    /**
     * This class is static, so rows can be created directly with new
     * GetProfileCommentsResult_pv2.GetProfileCommentsDataList(...) without a wrapper.
     */
    public static class GetProfileCommentsDataList {
        /**
         * Every key in this class carries the an_ prefix and must match the response exactly. The
         * annotation decides the key, not the field name.
         */
        @SerializedName("an_id")
        public String an_id;

        @SerializedName("an_uid")
        public String an_uid;

        @SerializedName("an_pid")
        public String an_pid;

        @SerializedName("an_cuname")
        public String an_cuname;

        @SerializedName("an_puname")
        public String an_puname;

        @SerializedName("an_utype")
        public String an_utype;

        @SerializedName("an_comment_data")
        public String an_comment_data;

        /**
         * Kept as the raw string from the response, with no parsing done here. Callers that sort
         * or format by it must parse it themselves.
         */
        @SerializedName("an_datetime")
        public String an_datetime;

        /**
         * Assigns the eight values unchanged, in declaration order. All are Strings, so a swapped
         * pair of arguments still compiles.
         */
        public GetProfileCommentsDataList(String an_id, String an_uid, String an_pid, String an_cuname, String an_puname, String an_utype, String an_comment_data, String an_datetime) {
            this.an_id = an_id;
            this.an_uid = an_uid;
            this.an_pid = an_pid;
            this.an_cuname = an_cuname;
            this.an_puname = an_puname;
            this.an_utype = an_utype;
            this.an_comment_data = an_comment_data;
            this.an_datetime = an_datetime;
        }

        public String getAn_id() {
            return an_id;
        }

        public void setAn_id(String an_id) {
            this.an_id = an_id;
        }

        public String getAn_uid() {
            return an_uid;
        }

        public void setAn_uid(String an_uid) {
            this.an_uid = an_uid;
        }

        public String getAn_pid() {
            return an_pid;
        }

        public void setAn_pid(String an_pid) {
            this.an_pid = an_pid;
        }

        public String getAn_cuname() {
            return an_cuname;
        }

        public void setAn_cuname(String an_cuname) {
            this.an_cuname = an_cuname;
        }

        public String getAn_puname() {
            return an_puname;
        }

        public void setAn_puname(String an_puname) {
            this.an_puname = an_puname;
        }

        public String getAn_utype() {
            return an_utype;
        }

        public void setAn_utype(String an_utype) {
            this.an_utype = an_utype;
        }

        public String getAn_comment_data() {
            return an_comment_data;
        }

        public void setAn_comment_data(String an_comment_data) {
            this.an_comment_data = an_comment_data;
        }

        public String getAn_datetime() {
            return an_datetime;
        }

        public void setAn_datetime(String an_datetime) {
            this.an_datetime = an_datetime;
        }

        @Override
        public String toString() {
            // Quotes each value and renders null as 'null', so a row with an_id "9" and no
            // an_comment_data prints an_comment_data='null'.
            return "GetProfileCommentsDataList{" +
                    "an_id='" + an_id + '\'' +
                    ", an_uid='" + an_uid + '\'' +
                    ", an_pid='" + an_pid + '\'' +
                    ", an_cuname='" + an_cuname + '\'' +
                    ", an_puname='" + an_puname + '\'' +
                    ", an_utype='" + an_utype + '\'' +
                    ", an_comment_data='" + an_comment_data + '\'' +
                    ", an_datetime='" + an_datetime + '\'' +
                    '}';
        }
    }
}
