/*
 * Declares a Retrofit call that posts a location record as form fields to
 * PV2_Scripts/PV2UpdateULoc.php and parses the reply into GetSentUpdatedLocResult_pv2.
 */
package com.selrenia.posterworld.ApiInterfaces;

import com.selrenia.posterworld.ApiDetails.GetSentUpdatedLocResult_pv2;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PostNewLocationUpdatedInterface {
    @FormUrlEncoded
    @POST("PV2_Scripts/PV2UpdateULoc.php")
    Call<GetSentUpdatedLocResult_pv2> SENT_UPDATED_LOC_RESULT_PV_2_CALL(@Field("secure_key") String secure_key,
                                                                         @Field("loc_id") String loc_id,
                                                                         @Field("loc_user_id") String loc_user_id,
                                                                         @Field("loc_datetime") String loc_time,
                                                                         @Field("loc_lat") String loc_lat,
                                                                         @Field("loc_long") String loc_long);
}
