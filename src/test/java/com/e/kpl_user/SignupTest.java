/*
 * Robolectric tests for sign-up, reached from the login screen's link. A new account is created on
 * the server and the home of the chosen role opens, while a taken username keeps the signup screen
 * open and shows the server's message.
 */
package com.e.kpl_user;

import static com.e.kpl_user.TestApp.MARSHAL;
import static com.e.kpl_user.TestApp.launch;
import static com.e.kpl_user.TestApp.next;
import static com.e.kpl_user.TestApp.post;
import static com.e.kpl_user.TestApp.toast;
import static com.e.kpl_user.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignupTest {

    @Before
    public void startStub() throws Exception {
        TestApp.startStub();
    }

    /**
     * Fills every field with matching passwords, picks the role on the spinner and submits,
     * starting from a fresh launch of the login screen.
     */
    private static Activity signUp(String username, String email, int role) {
        Activity login = launch();
        login.findViewById(R.id.signup_link).performClick();
        Activity signup = next();
        ((TextView) signup.findViewById(R.id.username_signup)).setText(username);
        ((TextView) signup.findViewById(R.id.email_signup)).setText(email);
        ((TextView) signup.findViewById(R.id.mobile_signup)).setText("5550009");
        ((TextView) signup.findViewById(R.id.password_signup)).setText("secret9");
        ((TextView) signup.findViewById(R.id.confirm_password_signup)).setText("secret9");
        ((Spinner) signup.findViewById(R.id.signup_as)).setSelection(role);
        signup.findViewById(R.id.button_signup).performClick();
        return signup;
    }

    @Test
    public void signingUpCreatesTheAccountAndOpensTheRolesHome() throws Exception {
        // The account must not exist before sign-up, so logging in with it fails first.
        assertTrue(post("login", "user_name=newmarshal&password=secret9&user_type=MARSHAL").contains("\"success\":false"));
        Activity signup = signUp("newmarshal", "new@kpl.test", MARSHAL);
        Activity home = next();
        assertTrue(home instanceof Marshal_homepage);
        assertTrue(signup.isFinishing());
        // Waits until the latest dialog has closed, then checks that the home stayed open and
        // started nothing else.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
        assertEquals("newmarshal", ((TextView) home.findViewById(R.id.marshal_name_home)).getText().toString());
        // The same credentials now log in, so sign-up created the account on the server.
        assertTrue(post("login", "user_name=newmarshal&password=secret9&user_type=MARSHAL").contains("\"success\":true"));
    }

    @Test
    public void aTakenUsernameShowsTheServersMessageAndStaysOnSignup() {
        // The username "owner" already exists, so the server refuses the sign-up.
        Activity signup = signUp("owner", "other@kpl.test", MARSHAL);
        toast("Username or email is already registered");
        assertFalse(signup.isFinishing());
        assertNull(shadowOf(signup).getNextStartedActivity());
    }
}
