/*
 * Shows the signed-in user's profile, loaded from the PV2 API, and lets the user edit it and send
 * it back. onCreate binds the views first, then builds the preferences helper and the shared
 * progress dialog, shows any stored Base64 profile image, and starts the load, which fills the
 * fields from the first profile record returned. The save button's label serves as the screen's
 * mode: EDIT unlocks the fields and relabels the button SAVE, while SAVE reads every field,
 * validates it and posts an update. A successful update restores EDIT and locks the fields again.
 * The single ProgressDialog is shown just before each request and dismissed in that request's
 * callbacks.
 */
package com.selrenia.posterworld.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.ApiDetails.GetProfileDataResult_pv2;
import com.selrenia.posterworld.ApiDetails.GetUpdateProfileResult_pv2;
import com.selrenia.posterworld.ApiInterfaces.PostProfileDataInterface;
import com.selrenia.posterworld.ApiInterfaces.PostUpdateProfileInterface;
import com.selrenia.posterworld.Comman.CommonMethods;
import com.selrenia.posterworld.R;
import com.selrenia.posterworld.SharedPrefs.Pref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {
    public static String MOB;
    private TextView txtBack;
    private EditText edtPname, edtPemail, edtPmobile, edtPaddr, edtPDOB, edtPwebsite, edtPrelation, edtPabout;
    private PostProfileDataInterface profileDataInterface;
    private PostUpdateProfileInterface postUpdateProfileInterface;
    private ArrayList<GetProfileDataResult_pv2.GetProfileData> getProfileDataArrayList;
    private ArrayList<GetProfileDataResult_pv2.GetProfileDataResult> getProfileDataResultArrayList;
    private ArrayList<GetUpdateProfileResult_pv2.GetUpdateProfile> getUpdateProfileArrayList;
    private Button btnSaveEdit;
    /**
     * Hold the values read from the fields at the last SAVE click; callServiceUpdateUserProfile
     * declares parameters with the same names, so inside it these fields are shadowed and only the
     * passed arguments are used.
     */
    private String str_name, str_address, str_email, str_website, str_rel_type, str_about, str_key, str_mobile, str_birthday, str_uid;
    private Pref preferences;

    /**
     * Every validation pass rewrites these flags, so they reflect only the most recent check and
     * never carry a failure into the next attempt.
     */
    private boolean isValidRegisterdNames, isValidRegisterdEmails, isValidRegisterdmobiles, isValidRegisterdwebsite, isValidRegisterdbirthday, isValidRegisterdAddress, isValidsecurekey;
    private boolean isValidabout, isValidrel_type;
    private Context mContext;
    private ProgressDialog pd;
    private CircleImageView imageViewProfile;
    /**
     * Static, so it outlives this activity. When no image is stored, the view gets whatever an
     * earlier decode in the same process left here, or null if there was none.
     */
    public static Bitmap bitmaps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_profile);

        // The order matters: views must be bound before initUtils sets the profile image, and
        // initUtils must create preferences and pd before the load uses both.
        initViews();
        initUtils();
        addOnClickListeners();
        loadProfileData();
    }

    private void loadProfileData() {
        if (CommonMethods.isNetworkAvailable(this)) {
            // The key is a non-empty literal, so checkMenuCounterDataEntered always takes its
            // non-empty branch and sends the request when the network is up.
            checkMenuCounterDataEntered("YOUR_SECURE_KEY");
        } else {
            Toast.makeText(mContext, getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
        }
    }

    private void addOnClickListeners() {
        txtBack.setOnClickListener(this);
        btnSaveEdit.setOnClickListener(this);
    }

    private void checkMenuCounterDataEntered(String Skey) {

        // The user id saved at login is sent with the request and also decides the empty-key case
        // below.
        String uid = preferences.getBasicLoginUserId(ProfileActivity.this);

        /*The key is only rejected when it is empty for the "PV2" user id*/
        if (TextUtils.isEmpty(Skey)) {
            if (uid.equals("PV2")) {
                isValidsecurekey = false;
            } else {
                isValidsecurekey = true;
            }
        } else {
            isValidsecurekey = true;
        }

        // On rejection pd is dismissed even though it has not been shown yet, because showing
        // happens only inside callServiceProfileData.
        if (isValidsecurekey) {
            callServiceProfileData(Skey, uid);
        } else {
            pd.dismiss();
            CommonMethods.showToast(mContext, "Invalid inputs");
        }
    }

    private void callServiceProfileData(String key, String userId) {
        // A new service proxy is created on every call, from whatever client
        // PV2APIClient.getClient() returns.
        profileDataInterface = PV2APIClient.getClient().create(PostProfileDataInterface.class);
        Call<GetProfileDataResult_pv2> call = profileDataInterface.GET_PROFILE_DATA_RESULT_PV_2_CALL(key, userId);
        pd.show();
        call.enqueue(new Callback<GetProfileDataResult_pv2>() {
            @Override
            public void onResponse(Call<GetProfileDataResult_pv2> call, Response<GetProfileDataResult_pv2> response) {

                GetProfileDataResult_pv2 profileDataResult_pv2 = response.body();

                /*Check if any resultlist available*/
                if (profileDataResult_pv2 != null) {
                    // Every entry in the result list is handled separately, so a list with two
                    // entries applies the profile, or shows the error toast, twice.
                    getProfileDataResultArrayList = profileDataResult_pv2.getProfileDataResults;
                    for (GetProfileDataResult_pv2.GetProfileDataResult profileDataResult : getProfileDataResultArrayList) {
                        // Both the message "Success" and the code "Response" must match exactly;
                        // if either differs, the fields stay as they are and the service error
                        // toast is shown.
                        if (profileDataResult.message.equals("Success") && profileDataResult.code.equals("Response")) {
                            getProfileDataArrayList = profileDataResult_pv2.getProfileData;
                            if (getProfileDataArrayList != null) {

                                // Only the first profile record is used. Its name is also saved to
                                // preferences so that other screens can read the profile name.
                                edtPname.setText(getProfileDataArrayList.get(0).name);
                                preferences.setBasicLoginPname(mContext, getProfileDataArrayList.get(0).name);
                                edtPemail.setText(getProfileDataArrayList.get(0).emails);
                                edtPmobile.setText(getProfileDataArrayList.get(0).mobileNo);
                                edtPaddr.setText(getProfileDataArrayList.get(0).address);
                                edtPDOB.setText(getProfileDataArrayList.get(0).birthday);
                                edtPwebsite.setText(getProfileDataArrayList.get(0).website);
                                edtPrelation.setText(getProfileDataArrayList.get(0).rel_type);
                                edtPabout.setText(getProfileDataArrayList.get(0).about);
                                pd.dismiss();

                            } else {

                                pd.dismiss();
                                Toast.makeText(mContext, getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            pd.dismiss();
                            Toast.makeText(mContext, getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // With Retrofit, body() is null for a non-2xx response, so that case only
                    // closes the dialog and shows no message.
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetProfileDataResult_pv2> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(mContext, getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
            }
        });

    }

    private void initUtils() {
        mContext = this;
        preferences = new Pref();
        pd = new ProgressDialog(mContext);
        pd.setTitle(getResources().getString(R.string.app_name));
        pd.setMessage(getResources().getString(R.string.pleaseWait));
        pd.setCancelable(false);


        String encodedImage = preferences.getBasicProfileImage(mContext);

        // An empty stored string means no image has been saved; the stored text is decoded as
        // Base64 with DEFAULT flags and then turned into a bitmap.
        if (!encodedImage.equalsIgnoreCase("")) {
            byte[] decodedString = android.util.Base64.decode(encodedImage, android.util.Base64.DEFAULT);
            bitmaps = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        }
        // This runs even when nothing was decoded, in which case the view shows the static bitmap
        // as it stands.
        imageViewProfile.setImageBitmap(bitmaps);
    }

    private void initViews() {
        btnSaveEdit = findViewById(R.id.btn_editinfo);
        txtBack = findViewById(R.id.txt_back);
        imageViewProfile = findViewById(R.id.profile);

        edtPname = findViewById(R.id.edt_nameper);
        edtPemail = findViewById(R.id.edt_emailids);
        edtPmobile = findViewById(R.id.edt_mobile);
        edtPaddr = findViewById(R.id.edt_address);
        edtPDOB = findViewById(R.id.edt_dob);
        edtPwebsite = findViewById(R.id.edt_website);
        edtPrelation = findViewById(R.id.edt_relationship);
        edtPabout = findViewById(R.id.edt_aboutyou);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_back:
                /*Finish the Current */
                finish();
                break;
            case R.id.btn_editinfo:

                // The button's exact label decides the action; any label other than EDIT or SAVE
                // makes the click do nothing.
                if (btnSaveEdit.getText().toString().equals("EDIT")) {
                    btnSaveEdit.setBackgroundResource(R.drawable.easyaccessbgonclick);
                    btnSaveEdit.setTextColor(Color.BLACK);
                    btnSaveEdit.setText("SAVE");
                    // The mobile field is not unlocked here, so at save time its value is whatever
                    // the load put into it.
                    edtPname.setEnabled(true);
                    edtPemail.setEnabled(true);
                    edtPaddr.setEnabled(true);
                    edtPDOB.setEnabled(true);
                    edtPwebsite.setEnabled(true);
                    edtPrelation.setEnabled(true);
                    edtPabout.setEnabled(true);
                } else if (btnSaveEdit.getText().toString().equals("SAVE")) {

                    // All values are read as they stand when SAVE is clicked; a failed validation
                    // leaves the screen in SAVE mode so the user can correct the fields and click
                    // again.
                    str_uid = preferences.getBasicLoginUserId(ProfileActivity.this);
                    str_name = edtPname.getText().toString();
                    str_address = edtPaddr.getText().toString();
                    str_email = edtPemail.getText().toString();
                    str_mobile = edtPmobile.getText().toString();
                    str_birthday = edtPDOB.getText().toString();
                    str_website = edtPwebsite.getText().toString();
                    str_rel_type = edtPrelation.getText().toString();
                    str_about = edtPabout.getText().toString();

                    str_key="YOUR_SECURE_KEY";

                    // With no network the screen stays in SAVE mode and the entered text is kept
                    // for the next attempt.
                    if (CommonMethods.isNetworkAvailable(this)) {
                        checkRigisterDataEntered(str_key, str_uid, str_name, str_address, str_mobile, str_email, str_birthday, str_website, str_rel_type, str_about);
                    } else {
                        Toast.makeText(mContext, getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    private void checkRigisterDataEntered(String Skey, String uid, String sname, String saddress, String smobile, String semail, String sbirthday, String swebsite, String srel_type, String sabout) {

        /*Validates the user inputs; the update is only sent when all of them are valid*/
        if (TextUtils.isEmpty(sname)) {
            // Each check sets its own field error and flag without returning early, so every
            // invalid field is flagged in a single pass.
            edtPname.setError("You must enter your name!");
            isValidRegisterdNames = false;

        } else {
            isValidRegisterdNames = true;
        }

        if (TextUtils.isEmpty(saddress)) {
            edtPaddr.setError("You must enter your address!");
            isValidRegisterdAddress = false;

        } else {
            isValidRegisterdAddress = true;
        }

        /*Condition which checks not empty and 10 digits long*/
        if (!TextUtils.isEmpty(smobile) && smobile.length() == 10) {
            isValidRegisterdmobiles = true;
        } else {
            edtPmobile.setError("You must enter correct mobile number!");
            isValidRegisterdmobiles = false;

        }

        /*Condition which checks the mail id format*/
        if (!TextUtils.isEmpty(semail) && CommonMethods.isValidEmail(semail)) {
            isValidRegisterdEmails = true;
        } else {
            edtPemail.setError("You must enter correct email id!");
            isValidRegisterdEmails = false;
        }
        if (TextUtils.isEmpty(sbirthday)) {
            edtPDOB.setError("You must enter your Date of Birth!");
            isValidRegisterdbirthday = false;

        } else {
            isValidRegisterdbirthday = true;
        }


        // Website, relationship and about are sent unchecked. For example, a valid name, address
        // and email with birthday "" leaves isValidRegisterdbirthday false, so no request is sent.
        if (isValidRegisterdNames && isValidRegisterdAddress && isValidRegisterdEmails && isValidRegisterdmobiles && isValidRegisterdbirthday) {
            callServiceUpdateUserProfile(Skey, uid, sname, saddress, smobile, semail, sbirthday, swebsite, srel_type, sabout);
        } else {
            CommonMethods.showToast(ProfileActivity.this, "Invalid inputs");
        }
    }

    private void callServiceUpdateUserProfile(String str_key, String str_uid, String str_name, String str_address, String str_mobile, String str_email, String str_birthday, String str_website, String str_rel_type, String str_about) {
        postUpdateProfileInterface = PV2APIClient.getClient().create(PostUpdateProfileInterface.class);
        // The order differs from the profile load: the user id comes first and the key last,
        // matching this interface method's parameter order.
        Call<GetUpdateProfileResult_pv2> call = postUpdateProfileInterface.GET_UPDATE_PROFILE_RESULT_PV_2_CALL(str_uid, str_name, str_address, str_mobile, str_email, str_birthday, str_website, str_rel_type, str_about, str_key);
        pd.show();
        call.enqueue(new Callback<GetUpdateProfileResult_pv2>() {
            @Override
            public void onResponse(Call<GetUpdateProfileResult_pv2> call, Response<GetUpdateProfileResult_pv2> response) {
                // Dismissing before anything else closes the dialog on every response, including
                // one with a null body, which otherwise does nothing.
                pd.dismiss();
                GetUpdateProfileResult_pv2 updateProfileResult_pv2 = response.body();
                /*Check if any resultlist available*/
                if (updateProfileResult_pv2 != null) {
                    getUpdateProfileArrayList = updateProfileResult_pv2.getUpdateProfiles;
                    // On each success entry the screen returns to read-only mode and the button is
                    // relabeled EDIT so the next click unlocks the fields again.
                    for (GetUpdateProfileResult_pv2.GetUpdateProfile updateProfile : getUpdateProfileArrayList) {
                        if (updateProfile.message.equals("Success") && updateProfile.code.equals("Response")) {
                            btnSaveEdit.setBackgroundResource(R.drawable.easyaccessbg);
                            btnSaveEdit.setTextColor(Color.WHITE);
                            btnSaveEdit.setText("EDIT");
                            edtPname.setEnabled(false);
                            edtPemail.setEnabled(false);
                            edtPmobile.setEnabled(false);
                            edtPaddr.setEnabled(false);
                            edtPDOB.setEnabled(false);
                            edtPwebsite.setEnabled(false);
                            edtPrelation.setEnabled(false);
                            edtPabout.setEnabled(false);
                            Toast.makeText(mContext, getResources().getString(R.string.update_success_msg_E), Toast.LENGTH_LONG).show();

                        } else {
                            // pd was already dismissed above; on failure the screen stays in SAVE
                            // mode so the user can retry.
                            pd.dismiss();
                            Toast.makeText(mContext, getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUpdateProfileResult_pv2> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(mContext, getResources().getString(R.string.service_error_msg_E), Toast.LENGTH_LONG).show();
            }
        });

    }
}
