/*
 * Declares a Retrofit call that posts secure_key, an_pid and an_utype as form fields to
 * PV2_Scripts/PV2GetProfileComment.php and parses the reply into GetProfileCommentsResult_pv2.
 */
package com.selrenia.posterworld.ApiInterfaces;

import com.selrenia.posterworld.ApiDetails.GetProfileCommentsResult_pv2;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PostProfileCommentDataInterface {
    /**
     * an_pid and an_utype match field names used by the save-comment call, so both sides send
     * identical keys.
     */
    @FormUrlEncoded
    @POST("PV2_Scripts/PV2GetProfileComment.php")
    Call<GetProfileCommentsResult_pv2> GET_PROFILE_COMMENTS_RESULT_PV_2_CALL(@Field("secure_key") String secure_key,
                                                                             @Field("an_pid") String an_pid,
                                                                             @Field("an_utype") String an_utype);
}
