/*
 * Declares a Retrofit call that posts a new user's details as fourteen form fields to
 * PV2_Scripts/PV2registeruser.php and parses the reply into GetRegisterResult_pv2. Retrofit builds
 * the implementation; the returned Call is run once through execute or enqueue.
 */
package com.selrenia.posterworld.ApiInterfaces;

import com.selrenia.posterworld.ApiDetails.GetRegisterResult_pv2;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PostRegisterInterface {
    /**
     * Every parameter is a String, so callers must format birthday, urdate and locUpdate as text
     * before calling. Arguments bind in declared order, with secure_key last, and Retrofit omits
     * any null argument from the body.
     */
    @FormUrlEncoded
    @POST("PV2_Scripts/PV2registeruser.php")
    Call<GetRegisterResult_pv2> GET_REGISTER_RESULT_PV_2_CALL(@Field("id") String id,
                                                              @Field("name") String name,
                                                              @Field("address") String address,
                                                              @Field("mobileNo") String mobileNo,
                                                              @Field("emails") String emails,
                                                              @Field("passWord") String passWord,
                                                              @Field("birthday") String birthday,
                                                              @Field("website") String website,
                                                              @Field("rel_type") String rel_type,
                                                              @Field("about") String about,
                                                              @Field("locUpdate") String locUpdate,
                                                              @Field("mac") String mac,
                                                              @Field("urdate") String urdate,
                                                              @Field("secure_key") String secure_key);
}
