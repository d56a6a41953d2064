/*
 * Runs the sign-in screen. On start it either sends an already signed-in user on to MainActivity
 * or shows login and registration forms in one layout, switching visibility between them. Each
 * button press reads the form, checks that a network is available, validates the fields, then
 * sends a Retrofit request whose callback updates the views, shared preferences and progress
 * dialog. The device's wlan0 hardware address is read for both requests and must be non-empty to
 * pass validation. onCreate must run findViews before initUtils, and both before setLanguage and
 * AddListeners, because each later step uses the context, preferences and views set by the earlier
 * ones.
 */
package com.selrenia.posterworld.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.ApiDetails.GetLoginResult_pv2;
import com.selrenia.posterworld.ApiDetails.GetRegisterResult_pv2;
import com.selrenia.posterworld.ApiInterfaces.PostLoginInterface;
import com.selrenia.posterworld.ApiInterfaces.PostRegisterInterface;
import com.selrenia.posterworld.Comman.CommonMethods;
import com.selrenia.posterworld.R;
import com.selrenia.posterworld.SharedPrefs.Pref;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener, and onClick dispatches on the pressed view's id. The form
 * strings and validation flags below are fields that are overwritten on every press, not locals.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    static final String MYFILE = "UserDataSample";

    Random num = new Random();
    public final String Dcode = "PWU-";
    /**
     * nextInt(118888) yields 0 to 118887, so app_id ranges from 1 to 118888. It is fixed once per
     * activity instance and joined to Dcode in the registration call, so 42 gives "PWU-42".
     */
    final int app_id = num.nextInt(118888) + 1;

    private String str_username;
    private String str_password;
    private String str_name;
    private String str_address;
    private String str_mobile;
    private String str_email;
    private String str_passwordR;

    private EditText edt_name, edt_password, UserName, UserMobileNumber, UserEmailId, UserPassword, UserAddress;
    private RelativeLayout splash, detailsreg;
    private ImageView appicon;
    private CardView Llayout, regplasg;
    private Button logins, regi, passforget, Ureg, btnCancel;
    private LinearLayout loginbuttons, loginGFoptions, logininputs;
    public static int i = 1;

    private Animation fromBottom, fromTop;
    private Context mContext;
    private Pref prefrences;
    private ProgressDialog mPdhelper;
    private PostLoginInterface postLoginInterface;
    private PostRegisterInterface postRegisterInterface;
    private ArrayList<GetLoginResult_pv2.GetLogin> loginArrayList;
    private ArrayList<GetRegisterResult_pv2.GetRegister> registerArrayList;
    /**
     * A single static formatter is shared by all instances, and SimpleDateFormat holds mutable
     * state. Here it is used only in checkRigisterDataEntered, which runs from onClick on the UI
     * thread.
     */
    private static SimpleDateFormat sdate = new SimpleDateFormat("d-MMM-yyyy hh:mm:ss a");    //20-Nov-2011 07:15:30 AM
    /**
     * Each flag is recomputed by its validator before it is read, so a value left over from an
     * earlier press never decides the outcome.
     */
    private boolean isValidName, isValidPassword, isValidMAC, isValidRegisterdNames, isValidRegisterdMAC, isValidRegisterdAddress, isValidRegisterdmobiles, isValidRegisterdEmails, isValidRegisterdPasswords;

    int OLI;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // FIRST CALL THE REQUEST FEATURE
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // THEN MAKE IT FULL SCREEN
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SET THE CONTENT VIEW
        setContentView(R.layout.activity_login);

        // findViews sets mContext, which initUtils needs for the ProgressDialog. initUtils creates
        // prefrences and the animations used by setLanguage and by the two setAnimation calls
        // below.
        findViews();
        initUtils();
        setLanguage();
        AddListeners();

        appicon.setAnimation(fromTop);
        Llayout.setAnimation(fromBottom);

        final ProgressDialog mpd = new ProgressDialog(this);
        mpd.setMessage(getResources().getString(R.string.pleaseWait));
        mpd.setCancelable(false);

        // A stored status other than "OUT" together with a user id other than "PV2" counts as a
        // live session. The user then skips the form, is greeted with the stored name, and this
        // activity finishes so Back does not return to it.
        if (!prefrences.getBasicLoginstatus(mContext).equals("OUT") && !prefrences.getBasicLoginUserId(mContext).equals("PV2")) {
            mpd.dismiss();
            startActivity(new Intent(mContext, MainActivity.class));
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.logout_welcom_msg_E) + " " + prefrences.getBasicLoginPname(mContext) + "\nLogin Successful " , Toast.LENGTH_LONG).show();
            finish();
        } else {
            mpd.dismiss();
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.logout_msg_E), Toast.LENGTH_LONG).show();
        }
    }

    private void setLanguage() {

        String language = prefrences.getLanguageFlag(mContext);
        // A stored flag of "xyz" brings up the language picker. Any other value is applied
        // directly as a locale code through setLocale.
        if (language.equals("xyz")) {
            final String items[] = {"English", "मराठी", "हिंदी"};
            AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
            ad.setTitle("Select Language...");
            ad.setTitle("Select Language...\n" + getResources().getString(R.string.app_lang_message));
            ad.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int i) {

                    // List positions 0, 1 and 2 map to "en", "mr" and "hi". After setLocale saves
                    // the choice, the activity is recreated and finished, and SplashScreen is
                    // started with the new locale already set as default.
                    if (i == 0) {
                        setLocale("en");
                        LoginActivity.this.recreate();
                        finish();
                        startActivity(new Intent(mContext, SplashScreen.class));
                    } else if (i == 1) {
                        setLocale("mr");
                        LoginActivity.this.recreate();
                        finish();
                        startActivity(new Intent(mContext, SplashScreen.class));
                    } else if (i == 2) {
                        setLocale("hi");
                        LoginActivity.this.recreate();
                        finish();
                        startActivity(new Intent(mContext, SplashScreen.class));
                    }
                    dialog.dismiss();
                }
            });
            AlertDialog alert = ad.create();
            alert.show();

        } else {
            setLocale(language);
        }
    }


    private void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        // A fresh Configuration carries only the locale. updateConfiguration applies it to the
        // base context's resources, so later getString calls resolve against the chosen language.
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        // Saving the code means the next launch takes the else branch of setLanguage instead of
        // showing the picker again.
        prefrences.setLanguageFlag(mContext, lang);
    }


    /**
     * All six views route to this activity's onClick, which tells them apart by id.
     */
    private void AddListeners() {
        logins.setOnClickListener(this);
        detailsreg.setOnClickListener(this);
        regi.setOnClickListener(this);
        passforget.setOnClickListener(this);
        Ureg.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * Must follow findViews, since the progress dialog is built with mContext and passforget must
     * already be bound.
     */
    private void initUtils() {

        prefrences = new Pref();
        fromBottom = AnimationUtils.loadAnimation(this, R.anim.fromdown);
        fromTop = AnimationUtils.loadAnimation(this, R.anim.fromtop);

        // One dialog is shared by both requests. It is shown before each enqueue and dismissed in
        // every onResponse and onFailure path.
        mPdhelper = new ProgressDialog(mContext);
        mPdhelper.setTitle(getResources().getString(R.string.app_name));
        mPdhelper.setMessage(getResources().getString(R.string.pleaseWait));

        // The forgot-password button is hidden from the start.
        passforget.setVisibility(View.GONE);

    }

    private void findViews() {

        // Set first because initUtils and every click handler use it as their Context.
        mContext = LoginActivity.this;
        appicon = findViewById(R.id.imges);
        splash = findViewById(R.id.splashscreen);
        Llayout = findViewById(R.id.loginwindow);
        logins = findViewById(R.id.btn_alowlog);
        regi = findViewById(R.id.btn_register);
        btnCancel = findViewById(R.id.btn_registerUserCancel);
        passforget = findViewById(R.id.btn_forgetpass);
        Ureg = findViewById(R.id.btn_registerUser);
        edt_name = findViewById(R.id.emailid);
        edt_password = findViewById(R.id.mobileNo);
        loginbuttons = findViewById(R.id.lay_logRegi);
        loginGFoptions = findViewById(R.id.googelfacebooklayout);
        logininputs = findViewById(R.id.loginCredentials);
        UserName = findViewById(R.id.edt_name);
        UserAddress = findViewById(R.id.edt_adresses);
        UserMobileNumber = findViewById(R.id.edt_mobiles);
        UserEmailId = findViewById(R.id.edt_email);
        UserPassword = findViewById(R.id.edt_passwords);
        detailsreg = findViewById(R.id.regiDetais);
    }

    // Get device MAC Address
    public static String getMacAddr() {

        // Any exception while listing interfaces is swallowed, and control falls through to the
        // fixed fallback at the end.
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only an interface named wlan0, in any letter case, is used, and the method
                // returns from the first one found.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                // A null hardware address yields an empty string. Both checkDataEntered and
                // checkRigisterDataEntered treat that as invalid, which blocks the request.
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte is masked to 0..255 and printed in hex without zero padding,
                    // followed by a colon. For example, bytes 0x0A and 0xFF build "a:ff:" before
                    // trimming.
                    res1.append(Integer.toHexString(b & 0xFF) + ":");
                }

                // Drops the trailing colon. The guard matters only for a zero-length address,
                // where the result stays "".
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        // Returned when no wlan0 interface exists or the lookup throws, so the MAC check still
        // passes in those cases.
        return "02:00:00:00:00:00";

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Login fields are trimmed, so input made only of spaces counts as empty in
            // checkDataEntered.
            case R.id.btn_alowlog:
                str_username = edt_name.getText().toString().trim();
                str_password = edt_password.getText().toString().trim();
                String MAC_No = getMacAddr();
                if (CommonMethods.isNetworkAvailable(this)) {
                    checkDataEntered(str_username, str_password, MAC_No);
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.btn_forgetpass:

                break;

            // Restores the login form and splash and hides the registration panel, undoing the
            // btn_register case below.
            case R.id.btn_registerUserCancel:

                btnCancel.setBackgroundResource(R.drawable.easyaccessbgonclick);
                btnCancel.setTextColor(Color.BLACK);

                Llayout.setVisibility(View.VISIBLE);
                splash.setVisibility(View.VISIBLE);

                logininputs.setVisibility(View.VISIBLE);
                loginGFoptions.setVisibility(View.VISIBLE);
                loginbuttons.setVisibility(View.VISIBLE);
                detailsreg.setVisibility(View.GONE);

                break;

            case R.id.btn_registerUser:

                Ureg.setBackgroundResource(R.drawable.easyaccessbgonclick);
                Ureg.setTextColor(Color.BLACK);

                // Unlike the login fields, registration fields are not trimmed, so a name made
                // only of spaces passes the emptiness check.
                str_name = UserName.getText().toString();
                str_address = UserAddress.getText().toString();
                str_email = UserEmailId.getText().toString();
                str_mobile = UserMobileNumber.getText().toString();
                str_passwordR = UserPassword.getText().toString();
                String macNo = getMacAddr();
                if (CommonMethods.isNetworkAvailable(this)) {
                    checkRigisterDataEntered(str_name, str_address, str_mobile, str_email, str_passwordR, macNo);
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.app_no_internate_msg_E), Toast.LENGTH_LONG).show();
                }

                break;

            // Switches the card to registration by hiding the login inputs, social options and
            // buttons and showing the details panel.
            case R.id.btn_register:

                Llayout.setVisibility(View.VISIBLE);
                logininputs.setVisibility(View.GONE);
                loginGFoptions.setVisibility(View.GONE);
                loginbuttons.setVisibility(View.GONE);
                detailsreg.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Runs every check before deciding, so each invalid field gets its own setError at once
     * instead of stopping at the first failure.
     */
    private void checkRigisterDataEntered(String user_name, String user_address, String user_mobile, String user_email, String user_passwordR, String user_macNo) {

        if (TextUtils.isEmpty(user_name)) {
            UserName.setError("You must enter your name!");
            isValidRegisterdNames = false;
        } else {
            isValidRegisterdNames = true;
        }

        if (TextUtils.isEmpty(user_address)) {
            UserAddress.setError("You must enter your address!");
            isValidRegisterdAddress = false;
        } else {
            isValidRegisterdAddress = true;
        }


        // Only length is checked. "98765" (5 characters) fails, while any text of 10 or more
        // characters passes.
        if (TextUtils.isEmpty(user_mobile) || user_mobile.length() < 10) {
            UserMobileNumber.setError("You must enter correct mobile number!");
            isValidRegisterdmobiles = false;
        } else {
            isValidRegisterdmobiles = true;
        }


        // Whether the address is well formed is decided by CommonMethods.isValidEmail.
        if (TextUtils.isEmpty(user_email) || !CommonMethods.isValidEmail(user_email)) {
            UserEmailId.setError("You must enter correct email id!");
            isValidRegisterdEmails = false;
        } else {
            isValidRegisterdEmails = true;
        }


        if (TextUtils.isEmpty(user_passwordR)) {
            UserPassword.setError("You must enter your Password!");
            isValidRegisterdPasswords = false;
        } else {
            isValidRegisterdPasswords = true;
        }


        // No field error is set here because there is no MAC input. An empty address shows up only
        // as the generic toast below.
        if (TextUtils.isEmpty(user_macNo)) {
            isValidRegisterdMAC = false;
        } else {
            isValidRegisterdMAC = true;
        }


        // The timestamp comes from the device clock at submit time and is sent as text in the
        // sdate pattern.
        if (isValidRegisterdNames && isValidRegisterdAddress && isValidRegisterdEmails && isValidRegisterdmobiles && isValidRegisterdPasswords && isValidRegisterdMAC) {
            Date date = new Date();
            String registerDate = sdate.format(date);
            callServiceRegisterUser(user_name, user_address, user_email, user_mobile, user_passwordR, user_macNo, registerDate);
        } else {
            CommonMethods.showToast(mContext, "Invalid inputs");
        }


    }

    /**
     * The service is created from the shared client on each call and the request runs
     * asynchronously. On Android, Retrofit delivers the callbacks on the main thread, which is why
     * they can update views directly.
     */
    private void callServiceRegisterUser(String str_name, String str_address, String str_email, String str_mobile, String str_passwordR, String user_macNo, String registerDate) {

        postRegisterInterface = PV2APIClient.getClient().create(PostRegisterInterface.class);
        // The user code is Dcode plus this instance's app_id. Mobile is passed before email, the
        // reverse of this method's parameter order.
        Call<GetRegisterResult_pv2> call = postRegisterInterface.GET_REGISTER_RESULT_PV_2_CALL(Dcode + String.valueOf(app_id), str_name, str_address, str_mobile, str_email, str_passwordR, "", "", "", "", "", user_macNo, registerDate, "YOUR_API_KEY");
        mPdhelper.show();
        call.enqueue(new Callback<GetRegisterResult_pv2>() {
            @Override
            public void onResponse(Call<GetRegisterResult_pv2> call, Response<GetRegisterResult_pv2> response) {

                mPdhelper.dismiss();
                // A null body, which Retrofit returns for an unsuccessful HTTP status, is handled
                // like a missing list and reported as a generic failure.
                GetRegisterResult_pv2 registerResult = response.body();
                registerArrayList = registerResult != null ? registerResult.getRegisters : null;
                if (registerArrayList != null) {
                    for (GetRegisterResult_pv2.GetRegister getRegister : registerArrayList) {
                        // Each returned entry is handled in turn. A code equal to
                        // "registration_Success" clears the form and switches back to the login
                        // view; any other code clears the form and shows the server's message.
                        if (getRegister.code.equals("registration_Success")) {
                            Toast.makeText(mContext, "Registration Successful\n" + getRegister.message, Toast.LENGTH_LONG).show();
                            UserName.setText("");
                            UserAddress.setText("");
                            UserEmailId.setText("");
                            UserMobileNumber.setText("");
                            UserPassword.setText("");

                            splash.setVisibility(View.VISIBLE);
                            Llayout.setVisibility(View.VISIBLE);
                            logininputs.setVisibility(View.VISIBLE);
                            loginGFoptions.setVisibility(View.VISIBLE);
                            loginbuttons.setVisibility(View.VISIBLE);
                            detailsreg.setVisibility(View.GONE);

                        } else {
                            // Restores the unpressed look that onClick gave the button on submit,
                            // so the user can try again.
                            Ureg.setBackgroundResource(R.drawable.easyaccessbg);
                            Ureg.setTextColor(Color.WHITE);
                            UserName.setText("");
                            UserAddress.setText("");
                            UserEmailId.setText("");
                            UserMobileNumber.setText("");
                            UserPassword.setText("");

                            mPdhelper.dismiss();
                            Toast.makeText(mContext, "Registration failed\n" + getRegister.message, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Ureg.setBackgroundResource(R.drawable.easyaccessbg);
                    Ureg.setTextColor(Color.WHITE);
                    mPdhelper.dismiss();
                    Toast.makeText(mContext, "Registration failed\nCan not proceed this time", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<GetRegisterResult_pv2> call, Throwable t) {
                // Reached on a network error or a response that cannot be converted. The form
                // keeps what the user typed.
                mPdhelper.dismiss();
                Toast.makeText(mContext, "Registration failed\nCan not proceed this time", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Follows the same pattern as registration: all three checks run, then one decision is made.
     */
    private void checkDataEntered(String user_name, String user_pass, String user_mac) {
        if (TextUtils.isEmpty(user_name)) {
            edt_name.setError("You must enter your name!");
            isValidName = false;
        } else {
            isValidName = true;
        }

        if (TextUtils.isEmpty(user_pass)) {
            edt_password.setError("You must enter password!");
            isValidPassword = false;
        } else {
            isValidPassword = true;
        }


        if (TextUtils.isEmpty(user_mac)) {
            isValidMAC = false;
        } else {
            isValidMAC = true;
        }

        // The button takes its pressed look only once input is valid. Every callback path resets
        // it except login success, which leaves the screen.
        if (isValidName && isValidPassword && isValidMAC) {
            logins.setBackgroundResource(R.drawable.easyaccessbgonclick);
            logins.setTextColor(Color.BLACK);
            callServiceLogin(user_name, user_pass, user_mac);
        } else {
            CommonMethods.showToast(mContext, "Invalid inputs");
        }

    }

    /* loging service */
    private void callServiceLogin(String str_username, String str_password, String MAC_No) {

        postLoginInterface = PV2APIClient.getClient().create(PostLoginInterface.class);
        Call<GetLoginResult_pv2> call = postLoginInterface.LOGIN_RESULT_PV_2_CALL(str_username, str_password, MAC_No, "YOUR_API_KEY");
        mPdhelper.show();
        call.enqueue(new Callback<GetLoginResult_pv2>() {
            @Override
            public void onResponse(Call<GetLoginResult_pv2> call, Response<GetLoginResult_pv2> response) {

                mPdhelper.dismiss();
                // As with registration, a null body or missing list falls to the generic failure
                // branch.
                GetLoginResult_pv2 loginResult = response.body();
                loginArrayList = loginResult != null ? loginResult.getLogins : null;
                if (loginArrayList != null) {
                    for (GetLoginResult_pv2.GetLogin getLogin : loginArrayList) {
                        // On "login_Success" the name, hashed password, server id and status
                        // "LoginAccess" are stored. Because that status is not "OUT", onCreate
                        // skips this screen on the next launch, as long as the stored id is not
                        // "PV2".
                        if (getLogin.code.equals("login_Success")) {
                            prefrences.setBasicLoginPname(mContext, str_username);
                            // Only the output of CommonMethods.hashPassword is written to
                            // preferences, not the typed password.
                            prefrences.setBasicLoginpassWord(mContext, CommonMethods.hashPassword(str_password));
                            prefrences.setBasicLoginUserId(mContext, getLogin.id);
                            prefrences.setBasicLoginstatus(mContext, "LoginAccess");
                            mPdhelper.dismiss();
                            Toast.makeText(mContext, "Login Successful\n" + getLogin.message + " " + str_username, Toast.LENGTH_LONG).show();
                            startActivity(new Intent(mContext, MainActivity.class));
                            finish();
                        } else {
                            // Any other code resets the button and shows the server's message in a
                            // toast.
                            logins.setBackgroundResource(R.drawable.easyaccessbg);
                            logins.setTextColor(Color.WHITE);
                            mPdhelper.dismiss();
                            CommonMethods.showToast(mContext, getLogin.message);
                        }
                    }

                } else {
                    logins.setBackgroundResource(R.drawable.easyaccessbg);
                    logins.setTextColor(Color.WHITE);
                    Toast.makeText(mContext, "Login failed\nCan not proceed this time", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<GetLoginResult_pv2> call, Throwable t) {
                // On a transport failure the button is reset and the progress dialog dismissed,
                // and the entered credentials stay in the fields.
                logins.setBackgroundResource(R.drawable.easyaccessbg);
                logins.setTextColor(Color.WHITE);
                Toast.makeText(mContext, "Registration failed\nCan not proceed this time", Toast.LENGTH_LONG).show();
                mPdhelper.dismiss();

            }
        });


    }




}
