/*
 * Declares a Retrofit call that posts secure_key and an id as form fields to
 * PV2_Scripts/PV2LoadProfiles.php and parses the reply into GetProfileDataResult_pv2.
 */
package com.selrenia.posterworld.ApiInterfaces;

import com.selrenia.posterworld.ApiDetails.GetProfileDataResult_pv2;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PostProfileDataInterface {
    @FormUrlEncoded
    @POST("PV2_Scripts/PV2LoadProfiles.php")
    Call<GetProfileDataResult_pv2> GET_PROFILE_DATA_RESULT_PV_2_CALL(@Field("secure_key") String secure_key,
                                                                      @Field("id") String id);
}
