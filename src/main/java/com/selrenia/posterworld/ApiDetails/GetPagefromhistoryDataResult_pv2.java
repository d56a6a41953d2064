/*
 * Gson fills both lists from one response object. Each list starts empty, so a missing key gives
 * an empty list rather than null. Each item carries a name, sampleimg, up to four image URLs,
 * likes, sharesC, commentsC, tName and a description, all as strings. Both nested classes are
 * non-static, so building either one by hand needs an enclosing wrapper instance, as in
 * wrapper.new GetHistoryPageData(...).
 */
package com.selrenia.posterworld.ApiDetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson response wrapper for history page items: status entries under "result" and items under
 * "Data".
 */
public class GetPagefromhistoryDataResult_pv2 {
    @SerializedName("result")
    public ArrayList<GetHistoryPageDataResult> getHistoryPageDataResults = new ArrayList<>();

    /**
     * Matching is case-sensitive, so a key spelled "data" would not fill this list.
     */
    @SerializedName("Data")
    public ArrayList<GetHistoryPageData> getHistoryPageData = new ArrayList<>();

    public class GetHistoryPageData {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("sampleimg")
        public String sampleimg;

        @SerializedName("imageurl")
        public String imageurl;

        /**
         * imageurl2 through imageurl4 are separate keys. A response that omits one leaves that
         * field null, so code that displays them must check each field.
         */
        @SerializedName("imageurl2")
        public String imageurl2;

        @SerializedName("imageurl3")
        public String imageurl3;

        @SerializedName("imageurl4")
        public String imageurl4;

        /**
         * Counts stay strings even when the JSON sends numbers: Gson reads a number such as 12 as
         * the text "12", and callers must parse it before doing any arithmetic.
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
         * Assigns all twelve values unchanged, in declaration order. Because every parameter is a
         * String, swapping two arguments still compiles, so call sites must keep the order
         * exactly.
         */
        public GetHistoryPageData(String id, String name, String sampleimg, String imageurl, String imageurl2, String imageurl3, String imageurl4, String likes, String sharesC, String commentsC, String tName, String description) {
            this.id = id;
            this.name = name;
            this.sampleimg = sampleimg;
            this.imageurl = imageurl;
            this.imageurl2 = imageurl2;
            this.imageurl3 = imageurl3;
            this.imageurl4 = imageurl4;
            this.likes = likes;
            this.sharesC = sharesC;
            this.commentsC = commentsC;
            this.tName = tName;
            this.description = description;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSampleimg() {
            return sampleimg;
        }

        public void setSampleimg(String sampleimg) {
            this.sampleimg = sampleimg;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getImageurl2() {
            return imageurl2;
        }

        public void setImageurl2(String imageurl2) {
            this.imageurl2 = imageurl2;
        }

        public String getImageurl3() {
            return imageurl3;
        }

        public void setImageurl3(String imageurl3) {
            this.imageurl3 = imageurl3;
        }

        public String getImageurl4() {
            return imageurl4;
        }

        public void setImageurl4(String imageurl4) {
            this.imageurl4 = imageurl4;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getSharesC() {
            return sharesC;
        }

        public void setSharesC(String sharesC) {
            this.sharesC = sharesC;
        }

        public String getCommentsC() {
            return commentsC;
        }

        public void setCommentsC(String commentsC) {
            this.commentsC = commentsC;
        }

        public String gettName() {
            return tName;
        }

        public void settName(String tName) {
            this.tName = tName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        @Override
        public String toString() {
            // Quotes every value and writes null as 'null', so an item with id "5" and no
            // imageurl3 prints id='5' and imageurl3='null'.
            return "GetHistoryPageData{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", sampleimg='" + sampleimg + '\'' +
                    ", imageurl='" + imageurl + '\'' +
                    ", imageurl2='" + imageurl2 + '\'' +
                    ", imageurl3='" + imageurl3 + '\'' +
                    ", imageurl4='" + imageurl4 + '\'' +
                    ", likes='" + likes + '\'' +
                    ", sharesC='" + sharesC + '\'' +
                    ", commentsC='" + commentsC + '\'' +
                    ", tName='" + tName + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }


    /**
     * Each object in the "result" array becomes one of these; its code and message are kept as the
     * raw strings from the response.
     */
    public class GetHistoryPageDataResult {
        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }
}
