package com.selrenia.posterworld.ApiDetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson response wrapper for the home menu: status entries under "result", one count per menu
 * option under "counters", the slider images under "sliderImages" and the menu options (name and
 * image) under "menuOptions". "counters" and "menuOptions" are read by the same position, in the
 * order of the home grid. All lists start empty when a key is missing.
 */
public class GetCounterMenuItemsResult_pv2 {
    /**
     * A JSON null under any of the four keys replaces that empty list with null.
     */
    @SerializedName("result")
    public ArrayList<GetMenuItems> getMenuItems = new ArrayList<>();

    /**
     * Read by position alongside "menuOptions". If the server sends fewer counters than options,
     * get(i) on the shorter list throws IndexOutOfBoundsException.
     */
    @SerializedName("counters")
    public ArrayList<AllCounterModels> allCounterModels = new ArrayList<>();

    @SerializedName("sliderImages")
    public ArrayList<AllSliderImages> allSliderImages = new ArrayList<>();

    @SerializedName("menuOptions")
    public ArrayList<MenuHomeOptinsImages> homeOptinsImages = new ArrayList<>();

    /**
     * One status entry from "result"; code is a String, so callers compare it as text.
     */
    public class GetMenuItems {
        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }

    /**
     * The number of items behind one menu option. It is a String because callers pass it straight
     * to TextView.setText.
     */
    public class AllCounterModels {
        /**
         * TextView.setText(int) would take a number as a string resource id, so keeping the count
         * as a String avoids that lookup.
         */
        @SerializedName("count")
        public String count;

        public String getCount() {
            return count;
        }
    }

    public class AllSliderImages {
        @SerializedName("imageurl")
        public String imageurl;
    }

    public class MenuHomeOptinsImages {
        @SerializedName("name")
        public String name;

        @SerializedName("imageurl")
        public String imageurl;

        public String getName() {
            return name;
        }

        public String getImageurl() {
            return imageurl;
        }
    }
}
