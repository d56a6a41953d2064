/*
 * Gson binds a response into two lists: status entries from "result" and items from "Data". Both
 * lists start empty, so a missing key leaves an empty list. Each item holds id, name, sampleimg,
 * imageurl, tName and news_type, all as strings.
 */
package com.selrenia.posterworld.ApiDetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetNewsDataResult_pv2 {
    @SerializedName("result")
    public ArrayList<GetNewsDataResult> getNewsDataResults = new ArrayList<>();

    @SerializedName("Data")
    public ArrayList<GetNewsData> getNewsData = new ArrayList<>();

    /**
     * This is a non-static inner class, so creating one outside the wrapper needs an enclosing
     * GetNewsDataResult_pv2 instance.
     */
    public class GetNewsDataResult {
        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }


    /**
     * Unlike the status class, this one is static, so items can be built with new
     * GetNewsDataResult_pv2.GetNewsData(...) without any wrapper instance.
     */
    public static class GetNewsData {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("sampleimg")
        public String sampleimg;

        @SerializedName("imageurl")
        public String imageurl;

        @SerializedName("tName")
        public String tName;

        @SerializedName("news_type")
        public String news_type;

        /**
         * Assigns the six values unchanged, in declaration order. All parameters are Strings, so
         * two swapped arguments still compile and land in the wrong fields.
         */
        public GetNewsData(String id, String name, String sampleimg, String imageurl, String tName, String news_type) {
            this.id = id;
            this.name = name;
            this.sampleimg = sampleimg;
            this.imageurl = imageurl;
            this.tName = tName;
            this.news_type = news_type;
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

        public String gettName() {
            return tName;
        }

        public void settName(String tName) {
            this.tName = tName;
        }

        public String getNews_type() {
            return news_type;
        }

        public void setNews_type(String news_type) {
            this.news_type = news_type;
        }

        @Override
        public String toString() {
            // Each value is quoted and null is written as 'null', so an item with id "3" and no
            // tName prints as GetNewsData{id='3', ..., tName='null', ...}.
            return "GetNewsData{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", sampleimg='" + sampleimg + '\'' +
                    ", imageurl='" + imageurl + '\'' +
                    ", tName='" + tName + '\'' +
                    ", news_type='" + news_type + '\'' +
                    '}';
        }
    }


}
