/*
 * Declares a Retrofit call that posts a comment record as thirteen form fields to
 * PV2_Scripts/PV2SaveComment.php and parses the reply into GetSavedCLSResult_pv2. The returned
 * Call runs once through execute or enqueue.
 */
package com.selrenia.posterworld.ApiInterfaces;

import com.selrenia.posterworld.ApiDetails.GetSavedCLSResult_pv2;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PostSavedCLSInterface {
    /**
     * an_pid and an_utype use the same field names as the profile-comment lookup. Every value,
     * including an_like, an_share and an_datetime, is a String the caller must format. Arguments
     * bind in declared order, and null arguments are dropped from the body.
     */
    @FormUrlEncoded
    @POST("PV2_Scripts/PV2SaveComment.php")
    Call<GetSavedCLSResult_pv2> GET_SAVED_CLS_RESULT_PV_2_CALL(@Field("an_id") String an_id,
                                                                @Field("an_uid") String an_uid,
                                                                @Field("an_pid") String an_pid,
                                                                @Field("an_cuname") String an_cuname,
                                                                @Field("an_puname") String an_puname,
                                                                @Field("an_comment") String an_comment,
                                                                @Field("an_like") String an_like,
                                                                @Field("an_share") String an_share,
                                                                @Field("an_utype") String an_utype,
                                                                @Field("an_comment_data") String an_comment_data,
                                                                @Field("an_datetime") String an_datetime,
                                                                @Field("sqltype") String sqltype,
                                                                @Field("secure_key") String secure_key);

}
