/*
 * Sends a filtered groom search as form fields to PV2_Scripts/PV2SearchGroomData.php and reads the
 * reply into GetGroomDataResult_pv2, the same type the single-field groom call returns.
 */
package com.selrenia.posterworld.ApiInterfaces;

import com.selrenia.posterworld.ApiDetails.GetGroomDataResult_pv2;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PostGroomSearchDataInterface {
    /**
     * Arguments map to fields in declared order, so callers pass todate before fromdate; Retrofit
     * leaves a null argument out of the form body.
     */
    @FormUrlEncoded
    @POST("PV2_Scripts/PV2SearchGroomData.php")
    Call<GetGroomDataResult_pv2> GET_GROOM_DATA_RESULT_PV_2_CALL(@Field("secure_key") String secure_key,
                                                             @Field("religion") String religion,
                                                             @Field("cast") String cast,
                                                             @Field("todate") String todate,
                                                             @Field("fromdate") String fromdate,
                                                             @Field("motherTongue") String motherTongue,
                                                             @Field("city") String city);
}
