/*
 * Gson binds one JSON response into two lists: status entries from the "result" key and groom
 * records from "Data". The two lists are filled independently from the same object, so a caller
 * reads code and message from the first list and the records from the second. Every record value,
 * including age, height and likes, is held as a String.
 */
package com.selrenia.posterworld.ApiDetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetGroomDataResult_pv2 {
    @SerializedName("result")
    public ArrayList<GetGroomDataResult> getGroomDataResults = new ArrayList<>();

    @SerializedName("Data")
    public ArrayList<GetGroomData> getGroomData = new ArrayList<>();

    /**
     * This is a non-static inner class, so code outside the wrapper must create it as wrapper.new
     * GetGroomData(...), which ties each record to one wrapper instance.
     */
    public class GetGroomData {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("imageurl")
        public String imageurl;

        @SerializedName("age")
        public String age;

        @SerializedName("height")
        public String height;

        @SerializedName("city")
        public String city;

        @SerializedName("likes")
        public String likes;

        /**
         * This exact JSON key must match the response. The annotation fixes the key, so the Java
         * field name could change without effect.
         */
        @SerializedName("desiganation")
        public String desiganation;

        @SerializedName("groom_state_country")
        public String groom_state_country;

        public GetGroomData(String id, String name, String imageurl, String age, String height, String city, String likes, String desiganation, String groom_state_country) {
            this.id = id;
            this.name = name;
            this.imageurl = imageurl;
            this.age = age;
            this.height = height;
            this.city = city;
            this.likes = likes;
            this.desiganation = desiganation;
            this.groom_state_country = groom_state_country;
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

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getDesiganation() {
            return desiganation;
        }

        public void setDesiganation(String desiganation) {
            this.desiganation = desiganation;
        }

        public String getGroom_state_country() {
            return groom_state_country;
        }

        public void setGroom_state_country(String groom_state_country) {
            this.groom_state_country = groom_state_country;
        }

        @Override
        public String toString() {
            // Quotes each value and turns null into the text null, so a record with id "7" and no
            // name prints as GetGroomData{id='7', name='null', ...}.
            return "GetGroomData{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", imageurl='" + imageurl + '\'' +
                    ", age='" + age + '\'' +
                    ", height='" + height + '\'' +
                    ", city='" + city + '\'' +
                    ", likes='" + likes + '\'' +
                    ", desiganation='" + desiganation + '\'' +
                    ", groom_state_country='" + groom_state_country + '\'' +
                    '}';
        }
    }

    public class GetGroomDataResult {
        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }

}
