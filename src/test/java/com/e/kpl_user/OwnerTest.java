/*
 * Robolectric tests for the owner's home screen: listing the owner's cars and reloading them,
 * adding a car, editing and deleting one, and the static status-bar helpers. Each test resets the
 * server, and cars are either posted directly or added through the screen's dialogs. Row views are
 * read only after the list has laid them out, because the list fills only once a server reply is
 * handled.
 */
package com.e.kpl_user;

import static com.e.kpl_user.TestApp.USER;
import static com.e.kpl_user.TestApp.login;
import static com.e.kpl_user.TestApp.post;
import static com.e.kpl_user.TestApp.row;
import static com.e.kpl_user.TestApp.text;
import static com.e.kpl_user.TestApp.toast;
import static com.e.kpl_user.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OwnerTest {

    @Before
    public void startStub() throws Exception {
        TestApp.startStub();
    }

    private static RecyclerView cars(Activity home) {
        return home.findViewById(R.id.user_homepage_recycle);
    }

    private static Activity homeWithOneCar() throws Exception {
        // The car is posted for user_id=1, the id the tests expect the owner account to have,
        // before login so that the home list loads it.
        post("addnewcar", "user_id=1&car_plate=KA01&car_company=1&car_allocation=Single&zone_id=1");
        Activity home = login("owner", "owner123", USER);
        // Waits until the adapter exists, because the home list sets it only after the server
        // replies.
        until(() -> cars(home).getAdapter() != null);
        return home;
    }

    @Test
    public void listsTheOwnersCarsAndRefreshes() throws Exception {
        Activity home = login("owner", "owner123", USER);
        // The owner starts with no cars, so the empty message is shown.
        until(() -> home.findViewById(R.id.no_car).getVisibility() == View.VISIBLE);

        post("addnewcar", "user_id=1&car_plate=KA01&car_company=1&car_allocation=Shared&zone_id=2");
        ((Homepage) home).onRefresh();
        View car = row(cars(home), 0);
        assertEquals("KA01", text(car, R.id.plate_home));
        assertEquals("City Parking", text(car, R.id.company_home));
        assertEquals("Shared", text(car, R.id.allocation_home));
        // zone_id=2 is shown as South Zone.
        assertEquals("South Zone", text(car, R.id.zone_home));
        // Once a car is listed, the empty message is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.no_car).getVisibility());
    }

    @Test
    public void addsACarAndRefusesARegisteredPlate() throws Exception {
        // TAKEN1 belongs to user 7, so the owner's attempt below shows that the refusal applies to
        // plates of any user.
        post("addnewcar", "user_id=7&car_plate=TAKEN1&car_company=1&car_allocation=Single&zone_id=1");
        Activity home = login("owner", "owner123", USER);
        home.findViewById(R.id.add_floating).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The add dialog shows the company and zone of the logged-in owner, City Parking and North
        // Zone.
        assertEquals("City Parking", text(dialog.getWindow().getDecorView(), R.id.company_home_add));
        assertEquals("North Zone", text(dialog.getWindow().getDecorView(), R.id.zone_home_add));

        ((TextView) dialog.findViewById(R.id.plate_home_add)).setText("TAKEN1");
        dialog.findViewById(R.id.save_add_car).performClick();
        toast("Car plate TAKEN1 is already registered");
        // A refused plate leaves the dialog open so that the owner can change the plate.
        assertTrue(dialog.isShowing());

        ((TextView) dialog.findViewById(R.id.plate_home_add)).setText("KA02");
        ((RadioButton) dialog.findViewById(R.id.shared_home_add)).setChecked(true);
        dialog.findViewById(R.id.save_add_car).performClick();
        // The saved car becomes the first row with the Shared allocation that was chosen.
        View car = row(cars(home), 0);
        assertEquals("KA02", text(car, R.id.plate_home));
        assertEquals("Shared", text(car, R.id.allocation_home));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void modifiesACar() throws Exception {
        Activity home = homeWithOneCar();
        // The row's modify button opens a dialog filled with that car's current values.
        row(cars(home), 0).findViewById(R.id.modify_home).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("KA01", text(dialog.getWindow().getDecorView(), R.id.plate_home_dialog));
        assertTrue(((RadioButton) dialog.findViewById(R.id.single_home_dialog)).isChecked());

        ((TextView) dialog.findViewById(R.id.plate_home_dialog)).setText("KA09");
        ((RadioButton) dialog.findViewById(R.id.shared_home_dialog)).setChecked(true);
        dialog.findViewById(R.id.save_modify).performClick();
        // Waits on the new plate, because the list reloads only after the server's reply.
        until(() -> text(row(cars(home), 0), R.id.plate_home).equals("KA09"));
        View car = row(cars(home), 0);
        assertFalse(dialog.isShowing());
        assertEquals("Shared", text(car, R.id.allocation_home));
        // Only the plate and the allocation change, so the zone stays North Zone.
        assertEquals("North Zone", text(car, R.id.zone_home));
    }

    @Test
    public void deletesACar() throws Exception {
        Activity home = homeWithOneCar();
        row(cars(home), 0).findViewById(R.id.delete_home).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok_delete).performClick();
        // Deleting the only car empties the list, so no_car is shown and the list view is hidden.
        until(() -> home.findViewById(R.id.no_car).getVisibility() == View.VISIBLE);
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, cars(home).getVisibility());
    }

    @Test
    public void statusBarHelpersPaintTheWindowWithSplashCrop() throws Exception {
        Activity home = login("owner", "owner123", USER);
        // Each helper is static, takes the activity and paints its window's decor view with the
        // splash_crop drawable.
        Homepage.setStatusBarGradiant(home);
        assertEquals(R.drawable.splash_crop, shadowOf(home.getWindow().getDecorView().getBackground()).getCreatedFromResId());
        Activity marshal = login("marshal", "marshal123", TestApp.MARSHAL);
        Marshal_homepage.setStatusBarGradiant(marshal);
        assertEquals(R.drawable.splash_crop, shadowOf(marshal.getWindow().getDecorView().getBackground()).getCreatedFromResId());
    }
}
