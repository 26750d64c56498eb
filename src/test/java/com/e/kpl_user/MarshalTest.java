/*
 * Robolectric tests for the marshal home screen, which searches plates as they are typed and lets
 * the marshal notify a found car or report an unknown plate to the blacklist. Each test starts on
 * a fresh server with two cars and the marshal logged in. A search counts as finished when the
 * progress circle is hidden again. The results are checked on screen and through direct posts to
 * the admin list endpoints.
 */
package com.e.kpl_user;

import static com.e.kpl_user.TestApp.MARSHAL;
import static com.e.kpl_user.TestApp.login;
import static com.e.kpl_user.TestApp.post;
import static com.e.kpl_user.TestApp.row;
import static com.e.kpl_user.TestApp.text;
import static com.e.kpl_user.TestApp.toast;
import static com.e.kpl_user.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MarshalTest {
    private Activity home;

    @Before
    public void startStub() throws Exception {
        TestApp.startStub();
        // KA01AB is added in zone 2 as Shared, which is why its detail dialog shows South Zone and
        // Shared.
        post("addnewcar", "user_id=1&car_plate=KA01AB&car_company=1&car_allocation=Shared&zone_id=2");
        post("addnewcar", "user_id=1&car_plate=MH02CD&car_company=1&car_allocation=Single&zone_id=1");
        home = login("marshal", "marshal123", MARSHAL);
    }

    private int shown(int id) {
        // Returns View.VISIBLE, INVISIBLE or GONE for the view with this id on the home screen.
        return home.findViewById(id).getVisibility();
    }

    private void search(String text) {
        ((TextView) home.findViewById(R.id.searchView_marshal)).setText(text);
        // The progress circle is hidden once a reply is handled, so waiting for GONE marks the end
        // of one search.
        until(() -> shown(R.id.progress_circular) == View.GONE);
    }

    private static Dialog notifiedDialog() {
        // Polls until the latest dialog contains vehicle_notified; until treats the null from the
        // ternary as not ready, and the helper then returns that dialog.
        return until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.vehicle_notified) != null ? ShadowDialog.getLatestDialog() : null);
    }

    @Test
    public void searchesAPlateAsItIsTyped() {
        // "ka0" matches only KA01AB.
        search("ka0");
        RecyclerView results = home.findViewById(R.id.marshal_homepage_recycle);
        assertEquals(View.VISIBLE, shown(R.id.recycle_layout));
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("KA01AB", text(row(results, 0), R.id.plate_marshal_home));

        // No plate contains "ZZ", so the not-found views replace the result list.
        search("ZZ");
        assertEquals(View.VISIBLE, shown(R.id.result_not_found));
        assertEquals(View.VISIBLE, shown(R.id.no_found_linear));
        assertEquals(View.GONE, shown(R.id.recycle_layout));

        ((TextView) home.findViewById(R.id.searchView_marshal)).setText("");
        // Clearing the field shows no_car immediately, with no need to wait for a reply.
        assertEquals(View.VISIBLE, shown(R.id.no_car));
        assertEquals(View.GONE, shown(R.id.recycle_layout));

        // a reply for text that has since been cleared leaves the cleared screen as it is
        ((TextView) home.findViewById(R.id.searchView_marshal)).setText("mh");
        // This wait lets the earlier "mh" request finish, so the checks below see the screen after
        // that reply.
        search("");
        assertEquals(View.VISIBLE, shown(R.id.no_car));
        assertEquals(View.GONE, shown(R.id.recycle_layout));
    }

    @Test
    public void notifiesAFoundCar() throws Exception {
        search("KA01");
        // Clicking the found row opens a dialog with that car's details.
        row(home.findViewById(R.id.marshal_homepage_recycle), 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertEquals("KA01AB", text(content, R.id.plate_selected_marshal));
        assertEquals("Shared", text(content, R.id.allocation_selected_marshal));
        assertEquals("City Parking", text(content, R.id.company_selected_marshal));
        assertEquals("South Zone", text(content, R.id.zone_selected_marshal));

        // Notify closes the dialog and shows a Toast that names the plate.
        dialog.findViewById(R.id.notify_selected_marshal).performClick();
        toast("Car KA01AB notified");
        assertFalse(dialog.isShowing());
        // With an empty zone_id the admin endpoint must list KA01AB with company id 1, which shows
        // that the notification reached the server.
        assertTrue(post("getnotifiedcarslistadmin", "user_id=3&zone_id=").contains("\"car_plate\":\"KA01AB\",\"car_company_id\":\"1\""));
    }

    @Test
    public void reportsAnUnknownPlate() throws Exception {
        search("ZZ99");
        // For a plate with no match, clicking the not-found area reports the plate.
        home.findViewById(R.id.no_found_linear).performClick();
        Dialog notified = notifiedDialog();
        assertEquals("Vehicle ZZ99 notified !", text(notified.getWindow().getDecorView(), R.id.vehicle_notified));
        // This is the first report of ZZ99, so its seen_count is 1.
        assertTrue(post("getblacklistcarslistadmin", "user_id=3&zone_id=&time_zone=UTC").contains("\"car_number\":\"ZZ99\",\"seen_count\":\"1\""));

        ((TextView) home.findViewById(R.id.searchView_marshal)).setText("");
        // With the field empty, the click asks for a search instead of reporting anything.
        home.findViewById(R.id.no_found_linear).performClick();
        toast("Please Search something");
    }

    @Test
    public void asksFirstWhenThePlateIsAlreadyBlacklisted() throws Exception {
        // ZZ99 is blacklisted once beforehand, so the click asks for confirmation first.
        post("addcartoblacklist", "user_id=2&car_plate=ZZ99&zone_id=1");
        search("ZZ99");
        home.findViewById(R.id.no_found_linear).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Vehicle ZZ99 already in blacklist !", text(ask.getWindow().getDecorView(), R.id.notify_text_marshal_home));

        ask.findViewById(R.id.notify_marshal_home_already_black).performClick();
        notifiedDialog();
        // Confirming adds a second sighting, which raises seen_count from 1 to 2.
        assertTrue(post("getblacklistcarslistadmin", "user_id=3&zone_id=&time_zone=UTC").contains("\"car_number\":\"ZZ99\",\"seen_count\":\"2\""));
    }
}
