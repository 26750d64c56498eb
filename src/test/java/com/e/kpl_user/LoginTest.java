/*
 * Checks the launcher screen without contacting any server. The test asserts that it has a support
 * action bar, that its role spinner lists USER, MARSHAL and ADMIN in that order, and that pressing
 * login with an empty username sets an error on that field.
 */
package com.e.kpl_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void launcherShowsRolesAndAsksForUsername() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.e.kpl_user");
        // The class comes from the launch intent's component, so the test follows whichever
        // activity the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        AppCompatActivity login = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        assertNotNull(login.getSupportActionBar());
        Spinner roles = login.findViewById(R.id.login_as);
        // These positions match the constants 0, 1 and 2 that the other tests pass to
        // setSelection.
        assertEquals(3, roles.getCount());
        assertEquals("USER", roles.getItemAtPosition(0));
        assertEquals("MARSHAL", roles.getItemAtPosition(1));
        assertEquals("ADMIN", roles.getItemAtPosition(2));

        // The username is still empty, so validation stops the login before any request is sent.
        login.findViewById(R.id.button_login1).performClick();
        assertEquals("Please Fill Username", ((EditText) login.findViewById(R.id.username_login)).getError());
    }
}
