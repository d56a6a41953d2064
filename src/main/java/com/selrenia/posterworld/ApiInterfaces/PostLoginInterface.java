/*
 * Declares a Retrofit call that posts login details as form fields to PV2_Scripts/PV2login.php and
 * parses the reply into GetLoginResult_pv2.
 */
package com.selrenia.posterworld.ApiInterfaces;

import com.selrenia.posterworld.ApiDetails.GetLoginResult_pv2;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PostLoginInterface {
    /**
     * Each argument is sent under the field name in its annotation, including the mixed-case
     * passWord; Retrofit drops null arguments from the body.
     */
    @FormUrlEncoded
    @POST("PV2_Scripts/PV2login.php")
    Call<GetLoginResult_pv2> LOGIN_RESULT_PV_2_CALL(@Field("name") String name,
                                                    @Field("passWord") String passWord,
                                                    @Field("mac") String mac,
                                                    @Field("secure_key") String secure_key);

}
