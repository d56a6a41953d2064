/*
 * Declares a Retrofit call that posts edited profile details as form fields to
 * PV2_Scripts/PV2UpdateUserProfile.php and parses the reply into GetUpdateProfileResult_pv2.
 */
package com.selrenia.posterworld.ApiInterfaces;

import com.selrenia.posterworld.ApiDetails.GetUpdateProfileResult_pv2;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PostUpdateProfileInterface {
    /**
     * Takes the register call's fields minus passWord, locUpdate, mac and urdate, in the same
     * relative order. Code reusing register arguments must drop those four, or values shift into
     * the wrong fields, since all are Strings and the compiler cannot catch it.
     */
    @FormUrlEncoded
    @POST("PV2_Scripts/PV2UpdateUserProfile.php")
    Call<GetUpdateProfileResult_pv2> GET_UPDATE_PROFILE_RESULT_PV_2_CALL(@Field("id") String id,
                                                                         @Field("name") String name,
                                                                         @Field("address") String address,
                                                                         @Field("mobileNo") String mobileNo,
                                                                         @Field("emails") String emails,
                                                                         @Field("birthday") String birthday,
                                                                         @Field("website") String website,
                                                                         @Field("rel_type") String rel_type,
                                                                         @Field("about") String about,
                                                                         @Field("secure_key") String secure_key);
}
