/*
 * Robolectric tests for the stored login session. Logging in as each role opens that role's home
 * and saves the profile in shared preferences, and a wrong password leaves the login screen as it
 * is. A stored login makes the launcher skip straight to the matching home. When the server no
 * longer knows the stored account, the home returns to Login and clears the stored data, and every
 * logout button also clears the stored data and opens Login.
 */
package com.e.kpl_user;

import static com.e.kpl_user.TestApp.ADMIN;
import static com.e.kpl_user.TestApp.MARSHAL;
import static com.e.kpl_user.TestApp.USER;
import static com.e.kpl_user.TestApp.launch;
import static com.e.kpl_user.TestApp.login;
import static com.e.kpl_user.TestApp.next;
import static com.e.kpl_user.TestApp.start;
import static com.e.kpl_user.TestApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.e.kpl_user.Model.SharedPreference_class;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * Reads and writes the same shared preferences that the app uses, so the test can seed a
     * session and inspect the stored one.
     */
    private final SharedPreference_class preferences = new SharedPreference_class();

    @Before
    public void startStub() throws Exception {
        TestApp.startStub();
    }

    @Test
    public void loginOpensEachRolesHome() {
        Activity home = login("owner", "owner123", USER);
        assertTrue(home instanceof Homepage);
        assertEquals("owner", ((TextView) home.findViewById(R.id.username_home)).getText().toString());
        // Login stores the company and zone names from the owner's profile.
        assertEquals("City Parking", preferences.getCompany_name(home));
        assertEquals("North Zone", preferences.getZone_name(home));

        home = login("marshal", "marshal123", MARSHAL);
        assertTrue(home instanceof Marshal_homepage);
        assertEquals("marshal", ((TextView) home.findViewById(R.id.marshal_name_home)).getText().toString());

        home = login("admin", "admin123", ADMIN);
        assertTrue(home instanceof Admin_homepag);
        assertEquals("admin", ((TextView) home.findViewById(R.id.admin_name_homepage)).getText().toString());
        // The admin account's id is 3, and its role is stored as the text ADMIN.
        assertEquals("3", preferences.getuser_id(home));
        assertEquals("ADMIN", preferences.getUser_type(home));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        Activity login = launch();
        ((TextView) login.findViewById(R.id.username_login)).setText("owner");
        ((TextView) login.findViewById(R.id.password_login)).setText("wrong");
        login.findViewById(R.id.button_login1).performClick();

        // The server's message is shown as it comes, with no new screen started and no login
        // stored.
        toast("Invalid username or password");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(SharedPreference_class.getLoggedStatus(login));
    }

    @Test
    public void startingAgainWhileLoggedInOpensTheStoredHome() {
        // The marshal login leaves its session stored, so the next launch finishes the login
        // screen and opens the marshal home.
        login("marshal", "marshal123", MARSHAL);
        Activity login = launch();
        assertTrue(login.isFinishing());
        assertTrue(next() instanceof Marshal_homepage);
    }

    @Test
    public void resumeWithAnAccountTheServerNoLongerKnowsGoesBackToLogin() {
        Class<?>[] homes = {Homepage.class, Marshal_homepage.class, Admin_homepag.class};
        String[] types = {"USER", "MARSHAL", "ADMIN"};
        Context app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < homes.length; i++) {
            // Stores a logged-in profile of role types[i] for an account that the server does not
            // know.
            preferences.set_profile(app, "gone", "City Parking", "North Zone", "99", types[i], "1", "1");
            SharedPreference_class.setLoggedIn(app, true);
            launch();
            // The launcher opens the stored role's home, and that home then opens Login, finishes
            // itself and clears the stored login and user id.
            Activity home = next();
            assertEquals(homes[i], home.getClass());
            assertTrue(next() instanceof Login);
            assertTrue(home.isFinishing());
            assertFalse(SharedPreference_class.getLoggedStatus(app));
            assertEquals("", preferences.getuser_id(app));
        }
    }

    @Test
    public void logoutClearsTheStoredLoginAndOpensLogin() {
        String[] users = {"owner", "marshal", "admin", "admin", "admin", "admin"};
        Class<?>[] screens = {Homepage.class, Marshal_homepage.class, Admin_homepag.class,
                Admin_carzone.class, Admin_notified.class, Admin_blacklist.class};
        int[] logouts = {R.id.logout_user, R.id.logout_marshal, R.id.logout_admin,
                R.id.logout_Admin_carzone, R.id.logout_Admin_notified, R.id.logout_admin_blacklist};
        for (int i = 0; i < screens.length; i++) {
            // Math.min(i, ADMIN) gives the roles 0, 1, 2, 2, 2, 2, and each password is the name
            // plus 123, for example admin123.
            Activity home = login(users[i], users[i] + "123", Math.min(i, ADMIN));
            // The first three screens are the homes that login opens, and the admin's other three
            // screens are started from the admin home by intent.
            Activity screen = home.getClass() == screens[i] ? home : start(new Intent(home, screens[i]));
            screen.findViewById(logouts[i]).performClick();
            assertTrue(next() instanceof Login);
            assertTrue(screen.isFinishing());
            assertFalse(SharedPreference_class.getLoggedStatus(screen));
            // Logout also clears the stored name, so getName returns an empty string.
            assertEquals("", preferences.getName(screen));
        }
    }
}
