/*
 * Maps the business listing reply into two public lists, status entries and business items, each a
 * plain holder of Strings taken as the server sends them. Unlike most item types here,
 * GetBusinessData is static and has a full constructor, so code outside the wrapper can build or
 * copy items by hand, for example to regroup them by industry. GetBusinessDataResult stays an
 * inner class with no constructor of its own. The getters expose only the name and sample image;
 * every other field is read directly.
 */
package com.selrenia.posterworld.ApiDetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson response wrapper for business items: status entries under "result" and items under
 * "Data". Both lists start empty when a key is missing.
 */
public class GetBusinessDataResult_pv2 {
    @SerializedName("result")
    public ArrayList<GetBusinessDataResult> getBusinessDataResults = new ArrayList<>();

    @SerializedName("Data")
    public ArrayList<GetBusinessData> getBusinessData = new ArrayList<>();

    /**
     * Static nested class, so BusinessLookFragment can copy items into its per-industry list.
     * industirs_type (spelled as the server sends it) holds the industry the tabs filter on.
     */
    public static class GetBusinessData {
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

        @SerializedName("industirs_type")
        public String industirs_type;

        /**
         * Arguments follow the field order exactly, so a copy is made by passing each field of an
         * existing item in turn. All thirteen are Strings, so swapping two arguments still
         * compiles but silently mislabels the copy, for example putting the industry into the
         * description.
         */
        public GetBusinessData(String id, String name, String sampleimg, String imageurl, String imageurl2, String imageurl3, String imageurl4, String likes, String sharesC, String commentsC, String tName, String description, String industirs_type) {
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
            this.industirs_type = industirs_type;
        }

        /**
         * Together with getSampleimg, this is the only accessor; the remaining eleven fields have
         * no getter.
         */
        public String getName() {
            return name;
        }

        public String getSampleimg() {
            return sampleimg;
        }
    }

    /**
     * Carries the server's status code and message for the call; it holds no item data.
     */
    public class GetBusinessDataResult {
        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }
}
