/*
 * Declares a Retrofit call that posts secure_key as a form field to
 * PV2_Scripts/PV2LoadBusinessCategory.php and parses the reply into GetBusinessDataResult_pv2.
 */
package com.selrenia.posterworld.ApiInterfaces;

import com.selrenia.posterworld.ApiDetails.GetBusinessDataResult_pv2;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PostBusinessDataInterface {
    @FormUrlEncoded
    @POST("PV2_Scripts/PV2LoadBusinessCategory.php")
    Call<GetBusinessDataResult_pv2> GET_BUSINESS_DATA_RESULT_PV_2_CALL(@Field("secure_key") String secure_key);
}
