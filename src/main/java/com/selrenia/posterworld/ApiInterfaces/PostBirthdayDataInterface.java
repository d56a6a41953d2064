/*
 * Declares a Retrofit call that posts secure_key as a form field to PV2_Scripts/PV2birthdays.php
 * and parses the reply into GetBirthdaysDataResult_pv2.
 */
package com.selrenia.posterworld.ApiInterfaces;

import com.selrenia.posterworld.ApiDetails.GetBirthdaysDataResult_pv2;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PostBirthdayDataInterface {
    @FormUrlEncoded
    @POST("PV2_Scripts/PV2birthdays.php")
    Call<GetBirthdaysDataResult_pv2> BIRTHDAYS_DATA_RESULT_PV_2_CALL(@Field("secure_key") String secure_key);
}
