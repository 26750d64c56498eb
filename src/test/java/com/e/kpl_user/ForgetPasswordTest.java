/*
 * Checks the password reset screen opened from the login link: the same email gets a different
 * server answer for each role, and each answer is shown as a Toast.
 */
package com.e.kpl_user;

import static com.e.kpl_user.TestApp.MARSHAL;
import static com.e.kpl_user.TestApp.USER;
import static com.e.kpl_user.TestApp.launch;
import static com.e.kpl_user.TestApp.next;
import static com.e.kpl_user.TestApp.toast;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Before
    public void startStub() throws Exception {
        TestApp.startStub();
    }

    @Test
    public void showsTheServersAnswerForThatEmailAndRole() {
        // The login screen's link queues the reset screen, and next() starts it.
        launch().findViewById(R.id.forgot_link).performClick();
        Activity forgot = next();
        assertTrue(forgot instanceof Forget_password);

        ((TextView) forgot.findViewById(R.id.email_forgot)).setText("owner@kpl.test");
        ((Spinner) forgot.findViewById(R.id.user_type_forgot)).setSelection(USER);
        // The USER role has an account with this email, so the server reports that the reset link
        // was sent.
        forgot.findViewById(R.id.button_forgot).performClick();
        toast("Password reset link sent to owner@kpl.test");

        ((Spinner) forgot.findViewById(R.id.user_type_forgot)).setSelection(MARSHAL);
        // Only the role changes here, so the different message shows that the server matches the
        // email and the role together.
        forgot.findViewById(R.id.button_forgot).performClick();
        toast("No MARSHAL account with the email owner@kpl.test");
    }
}
