/*
 * Robolectric tests that drive the login, registration, profile and easy-menu screens through
 * their widgets, then check which activity comes next, which toast and field errors appear, and
 * what ended up in Pref. AppHost is started before each test. Checks that depend on a server reply
 * wait with AppHost.runUntil, while form errors are asserted right after the click. The account
 * "asha" with password "asha123" is the existing user the log-in, duplicate and profile tests rely
 * on.
 */
package com.selrenia.posterworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selrenia.posterworld.Activities.LoginActivity;
import com.selrenia.posterworld.Activities.MainActivity;
import com.selrenia.posterworld.Activities.ProfileActivity;
import com.selrenia.posterworld.Activities.SplashScreen;
import com.selrenia.posterworld.SharedPrefs.Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, profile and log out against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Pref pref = new Pref();
    private Context context;

    @Before
    public void setUp() {
        // AppHost.start runs before any preference is written or activity built; the guide flag
        // and the "en" language are then set, so every test begins with the same stored settings.
        AppHost.start();
        context = RuntimeEnvironment.getApplication();
        pref.setGuideFlag(context, true);
        pref.setLanguageFlag(context, "en");
    }

    @Test
    public void logInStoresUserAndOpensMain() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "asha", "asha123");

        // startNext returns the launched activity itself, so its class shows that a successful
        // log-in leads to MainActivity.
        assertEquals(MainActivity.class.getName(), AppHost.startNext().getClass().getName());
        assertEquals("asha", pref.getBasicLoginPname(context));
        // the password is kept only as a salted hash
        assertFalse(pref.getBasicLoginpassWord(context).contains("asha123"));
        // hashPassword stores a 16-byte salt and a 256-bit hash; in Base64, 16 bytes round up to 6
        // groups of 4, giving 24 characters, and 32 bytes round up to 11 groups, giving 44, joined
        // by a colon.
        assertTrue(pref.getBasicLoginpassWord(context).matches("[A-Za-z0-9+/=]{24}:[A-Za-z0-9+/=]{44}"));
        // The user id comes from the log-in reply, and "LoginAccess" marks a logged-in user, the
        // same status loggedInUserSkipsLogin sets by hand.
        assertEquals("PWU-1001", pref.getBasicLoginUserId(context));
        assertEquals("LoginAccess", pref.getBasicLoginstatus(context));
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInRefusesEmptyFieldsAndWrongPassword() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, each field gets its own error and a single "Invalid inputs"
        // toast is shown.
        logIn(login, "", "");
        assertEquals("You must enter your name!", editText(login, R.id.emailid).getError().toString());
        assertEquals("You must enter password!", editText(login, R.id.mobileNo).getError().toString());
        assertEquals("Invalid inputs", ShadowToast.getTextOfLatestToast());

        logIn(login, "asha", "wrong");
        // A wrong password passes the form checks, so the refusal comes from the reply; after its
        // toast, no activity was started and the stored user id is still "PV2" instead of a
        // logged-in id.
        AppHost.runUntil(() -> "Invalid name or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppHost.nextStarted());
        assertEquals("PV2", pref.getBasicLoginUserId(context));
    }

    @Test
    public void loggedInUserSkipsLogin() {
        // Storing an id and "LoginAccess" before LoginActivity is created makes it go straight to
        // MainActivity and finish; nextStarted gives the Intent, so the target is read from its
        // component.
        pref.setBasicLoginUserId(context, "PWU-1001");
        pref.setBasicLoginstatus(context, "LoginAccess");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerChecksFieldsThenNewUserCanLogIn() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register button swaps the panels: the registration details are shown and the login
        // fields are hidden.
        login.findViewById(R.id.btn_register).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.regiDetais).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.loginCredentials).getVisibility());

        // "98765" has five digits and "meena-at-mail" has no "@", so both fields get errors in one
        // pass and the form stays open.
        register(login, "meena", "Pune", "98765", "meena-at-mail", "pw1");
        assertEquals("You must enter correct mobile number!", editText(login, R.id.edt_mobiles).getError().toString());
        assertEquals("You must enter correct email id!", editText(login, R.id.edt_email).getError().toString());
        assertEquals("Invalid inputs", ShadowToast.getTextOfLatestToast());

        register(login, "meena", "Pune", "9000000001", "meena@mail.com", "pw1");
        // The panel hiding again marks the reply to the valid form; the success toast and the
        // login panel are then checked, and the new account can log in at once.
        AppHost.runUntil(() -> login.findViewById(R.id.regiDetais).getVisibility() == View.GONE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Registration Successful"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginCredentials).getVisibility());

        logIn(login, "meena", "pw1");
        assertEquals(MainActivity.class.getName(), AppHost.startNext().getClass().getName());
    }

    @Test
    public void duplicateRegistrationFailsAndCancelReturnsToLogin() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        // "asha" already exists, so the reply's reason follows "Registration failed" on a new line
        // and the details panel stays open; cancel then brings back the login panel.
        register(login, "asha", "Pune", "9876543210", "other@mail.com", "pw1");
        AppHost.runUntil(() -> "Registration failed\nName already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, login.findViewById(R.id.regiDetais).getVisibility());

        login.findViewById(R.id.btn_registerUserCancel).performClick();
        assertEquals(View.GONE, login.findViewById(R.id.regiDetais).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginCredentials).getVisibility());
    }

    @Test
    public void profileLoadsValidatesAndSavesChange() {
        // AppHost.logIn provides a logged-in user before ProfileActivity loads; the test waits
        // until the name field shows "asha".
        AppHost.logIn();
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        AppHost.runUntil(() -> editText(profile, R.id.edt_nameper).getText().toString().equals("asha"));
        Button edit = profile.findViewById(R.id.btn_editinfo);

        // The first click enables the fields and relabels the button "SAVE"; the next click
        // validates before saving, so an empty date of birth gets a field error and a toast.
        edit.performClick();
        assertEquals("SAVE", edit.getText().toString());
        assertTrue(editText(profile, R.id.edt_address).isEnabled());
        editText(profile, R.id.edt_dob).setText("");
        edit.performClick();
        assertEquals("You must enter your Date of Birth!", editText(profile, R.id.edt_dob).getError().toString());
        assertEquals("Invalid inputs", ShadowToast.getTextOfLatestToast());

        editText(profile, R.id.edt_dob).setText("01-01-1990");
        editText(profile, R.id.edt_address).setText("Nashik");
        edit.performClick();
        // After a valid save the button reads "EDIT" again; a fresh ProfileActivity that loads
        // "Nashik" and the new date shows the change was stored, not just left in the old screen's
        // fields.
        AppHost.runUntil(() -> edit.getText().toString().equals("EDIT"));
        assertEquals(context.getString(R.string.update_success_msg_E), ShadowToast.getTextOfLatestToast());

        Activity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        AppHost.runUntil(() -> editText(again, R.id.edt_address).getText().toString().equals("Nashik"));
        assertEquals("01-01-1990", editText(again, R.id.edt_dob).getText().toString());
    }

    @Test
    public void logOutFromEasyMenuGoesToLoginAndStaysThere() {
        AppHost.logIn();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.rv_easyMenu);
        // Row 7 of the easy menu logs out: it sets the status to "OUT", finishes MainActivity and
        // opens login.
        AppHost.row(menu, 7).performClick();

        assertEquals("OUT", pref.getBasicLoginstatus(context));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), AppHost.startNext().getClass().getName());

        // With the status still "OUT", a later splash also goes to login instead of the main
        // screen.
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals(LoginActivity.class.getName(), AppHost.startNext().getClass().getName());
    }

    /**
     * Fills the name (emailid) and password (mobileNo) fields, then clicks the log-in button;
     * callers check the errors or the next screen themselves.
     */
    private static void logIn(Activity login, String name, String password) {
        editText(login, R.id.emailid).setText(name);
        editText(login, R.id.mobileNo).setText(password);
        login.findViewById(R.id.btn_alowlog).performClick();
    }

    /**
     * Sets all five registration fields on each call, overwriting earlier input, then submits the
     * form.
     */
    private static void register(Activity login, String name, String address, String mobile, String email, String password) {
        editText(login, R.id.edt_name).setText(name);
        editText(login, R.id.edt_adresses).setText(address);
        editText(login, R.id.edt_mobiles).setText(mobile);
        editText(login, R.id.edt_email).setText(email);
        editText(login, R.id.edt_passwords).setText(password);
        login.findViewById(R.id.btn_registerUser).performClick();
    }

    private static EditText editText(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
