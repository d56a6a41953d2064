/*
 * Declares a Retrofit call that posts secure_key as a form field to
 * PV2_Scripts/PV2BrideDataServisce.php and parses the reply into GetBrideDataResult_pv2.
 */
package com.selrenia.posterworld.ApiInterfaces;

import com.selrenia.posterworld.ApiDetails.GetBrideDataResult_pv2;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PostBrideDataInterface {
    @FormUrlEncoded
    @POST("PV2_Scripts/PV2BrideDataServisce.php")
    Call<GetBrideDataResult_pv2> GET_BRIDE_DATA_RESULT_PV_2_CALL(@Field("secure_key") String secure_key);
}
