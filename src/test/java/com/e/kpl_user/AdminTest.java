/*
 * Robolectric tests for the admin screens, run against the local API server that TestApp starts.
 * Each test begins on a freshly reset server holding three cars in two zones, with the admin
 * logged in on the home list. The helpers run the main looper until Retrofit replies arrive before
 * they read any RecyclerView rows. The tests cover the zone list and its search, the filter dialog
 * that moves between the zone, notified and blacklist screens, strike counts, blacklist times in
 * the device's time zone, and the confirmation dialogs.
 */
package com.e.kpl_user;

import static com.e.kpl_user.TestApp.ADMIN;
import static com.e.kpl_user.TestApp.login;
import static com.e.kpl_user.TestApp.next;
import static com.e.kpl_user.TestApp.post;
import static com.e.kpl_user.TestApp.row;
import static com.e.kpl_user.TestApp.start;
import static com.e.kpl_user.TestApp.text;
import static com.e.kpl_user.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AdminTest {
    private final TimeZone deviceZone = TimeZone.getDefault();
    private Activity home;

    @Before
    public void startStub() throws Exception {
        // Must run before the posts below, because it also clears the server's data from the
        // previous test.
        TestApp.startStub();
        // Two cars go to zone 1 and one goes to zone 2, which gives the home list two rows and
        // South Zone one row.
        post("addnewcar", "user_id=1&car_plate=KA01AB&car_company=1&car_allocation=Single&zone_id=1");
        post("addnewcar", "user_id=1&car_plate=TN05XY&car_company=1&car_allocation=Shared&zone_id=1");
        post("addnewcar", "user_id=1&car_plate=MH02CD&car_company=1&car_allocation=Single&zone_id=2");
        // Logging in last means the home screen's first fetch already sees all three cars.
        home = login("admin", "admin123", ADMIN);
    }

    @After
    public void restoreTimeZone() {
        // TimeZone.setDefault changes the zone for the whole JVM, so later tests would otherwise
        // format times in Asia/Kolkata.
        TimeZone.setDefault(deviceZone);
    }

    private static RecyclerView list(Activity screen, int id) {
        // The adapter is set only once the server's reply is handled on the main looper, so the
        // helper waits for it before returning.
        RecyclerView list = screen.findViewById(id);
        until(() -> list.getAdapter() != null);
        return list;
    }

    private static void search(Activity screen, int id, String text, RecyclerView list, int rows) {
        ((TextView) screen.findViewById(id)).setText(text);
        // The wait ends only when the adapter holds exactly the expected row count, so a filter
        // that never reaches that count fails on the timeout in until.
        until(() -> list.getAdapter().getItemCount() == rows);
    }

    /** Opens the zone dialog from a screen's filter icon and picks one of its entries. */
    private static Activity pick(Activity screen, int filter, String entry) {
        // The filter icon shows a dialog, and ShadowDialog returns the one shown most recently.
        screen.findViewById(filter).performClick();
        RecyclerView zones = ShadowDialog.getLatestDialog().findViewById(R.id.filter_admin_recycle);
        until(() -> zones.getAdapter() != null);
        // The dialog must list the server's two zones followed by the two fixed entries, in
        // exactly this order.
        String[] names = {"North Zone", "South Zone", "Notified", "Blacklist"};
        assertEquals(names.length, zones.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(row(zones, i), R.id.zone_name));
        }
        // Clicking the row queues the start of the matching screen, and next() waits for that
        // start and then launches the screen.
        row(zones, Arrays.asList(names).indexOf(entry)).performClick();
        Activity opened = next();
        // next() has already taken the first queued start, so none may remain: the click opens
        // exactly one screen.
        assertNull("one screen opens", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The screen that showed the dialog finishes itself rather than staying beneath the new
        // one.
        assertTrue(screen.isFinishing());
        return opened;
    }

    @Test
    public void listsTheZonesCarsAndSearchesThem() {
        RecyclerView cars = list(home, R.id.admin_homepage_recycle);
        // Only the two cars added with zone_id=1 appear, and MH02CD from zone 2 is not listed.
        assertEquals(2, cars.getAdapter().getItemCount());
        assertEquals("KA01AB", text(row(cars, 0), R.id.admin_plate));
        assertEquals("City Parking", text(row(cars, 0), R.id.admin_companyname));
        // Row 1 is TN05XY, the Shared car, so the rows keep the order in which the cars were
        // added.
        assertEquals("Shared", text(row(cars, 1), R.id.admin_allocation));
        assertEquals("North Zone", text(row(cars, 1), R.id.admin_zonename));

        // Lower-case "xy" still matches TN05XY, so the search ignores case.
        search(home, R.id.search_admin_home, "xy", cars, 1);
        assertEquals("TN05XY", text(row(cars, 0), R.id.admin_plate));
        // Clearing the field restores the full list of two rows.
        search(home, R.id.search_admin_home, "", cars, 2);
    }

    @Test
    public void zoneDialogOpensAZoneTheNotifiedCarsAndTheBlacklist() {
        // South Zone is the second entry, so the car zone screen opens for zone 2.
        Activity zone = pick(home, R.id.filter, "South Zone");
        assertTrue(zone instanceof Admin_carzone);
        assertEquals("South Zone", text(zone.getWindow().getDecorView(), R.id.zone_name_data));
        RecyclerView cars = list(zone, R.id.admin_carzone_recycle);
        // MH02CD is the only car added with zone_id=2.
        assertEquals(1, cars.getAdapter().getItemCount());
        assertEquals("MH02CD", text(row(cars, 0), R.id.admin_plate));
        // KA01AB exists but belongs to zone 1, so searching "ka" on this screen leaves no rows.
        search(zone, R.id.searchView_admin_carzone, "ka", cars, 0);

        // Each screen has its own filter icon id but shows the same dialog, so this chain checks
        // the dialog on the zone, notified and blacklist screens in turn.
        Activity notified = pick(zone, R.id.filter_carzone, "Notified");
        assertTrue(notified instanceof Admin_notified);
        Activity blacklist = pick(notified, R.id.filter_notify, "Blacklist");
        assertTrue(blacklist instanceof Admin_blacklist);
        // Picking a zone from the blacklist screen leads back to the car zone screen.
        assertTrue(pick(blacklist, R.id.filter_blacklist, "North Zone") instanceof Admin_carzone);
    }

    @Test
    public void listsTheNotifiedCarsWithTheirStrikes() throws Exception {
        // Car 100 is notified twice and car 102 once; the assertions expect these ids to be KA01AB
        // and MH02CD, the first and third cars added.
        post("carnotify", "user_id=2&car_id=100");
        post("carnotify", "user_id=2&car_id=100");
        post("carnotify", "user_id=2&car_id=102");
        Activity notified = start(new Intent(home, Admin_notified.class));
        RecyclerView cars = list(notified, R.id.admin_notify_recycle);
        // TN05XY was never notified, so only two rows appear.
        assertEquals(2, cars.getAdapter().getItemCount());
        assertEquals("KA01AB", text(row(cars, 0), R.id.plate_admin_notify));
        assertEquals("City Parking", text(row(cars, 0), R.id.company_admin_notify));
        // The strike count equals the number of notify posts for the car: 2 for car 100 and 1 for
        // car 102.
        assertEquals("2", text(row(cars, 0), R.id.srtike_admin_notify));
        assertEquals("1", text(row(cars, 1), R.id.srtike_admin_notify));

        // "mh" keeps only MH02CD, the car with a single strike.
        search(notified, R.id.searchView_admin_notify, "mh", cars, 1);
        assertEquals("MH02CD", text(row(cars, 0), R.id.plate_admin_notify));
    }

    @Test
    public void listsTheBlacklistInTheDevicesTimeZone() throws Exception {
        // Asia/Kolkata is UTC+05:30 with no daylight saving, so a time shown in UTC or any other
        // zone would be hours off and fail the one-minute check below.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // ZZ99 is reported twice and GJ07QQ once, in different zones, and the list must contain
        // both.
        post("addcartoblacklist", "user_id=2&car_plate=ZZ99&zone_id=1");
        post("addcartoblacklist", "user_id=2&car_plate=ZZ99&zone_id=1");
        post("addcartoblacklist", "user_id=2&car_plate=GJ07QQ&zone_id=2");
        // Read right after the reports, as the reference time for ZZ99's last sighting.
        long reported = System.currentTimeMillis();
        Activity blacklist = start(new Intent(home, Admin_blacklist.class));
        RecyclerView plates = list(blacklist, R.id.admin_blacklist_recycle);
        assertEquals(2, plates.getAdapter().getItemCount());
        assertEquals("ZZ99", text(row(plates, 0), R.id.plate_admin_blacklist));
        // A seen count of 2 matches the two reports of ZZ99.
        assertEquals("2", text(row(plates, 0), R.id.plate_seen_blacklist));
        SimpleDateFormat kolkata = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        kolkata.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        // Parsing with the same pattern and zone turns the displayed wall-clock text back into an
        // instant that can be compared with reported.
        long shown = kolkata.parse(text(row(plates, 0), R.id.plate_lastseen_blacklist)).getTime();
        // 60_000 ms is one minute, which allows for the time between the reports and the reading
        // of the clock.
        assertTrue(Math.abs(shown - reported) < 60_000);

        // "gj" matches GJ07QQ only.
        search(blacklist, R.id.searchView_admin_blacklist, "gj", plates, 1);
        assertEquals("GJ07QQ", text(row(plates, 0), R.id.plate_admin_blacklist));
    }

    @Test
    public void confirmationDialogsOpenAndClose() {
        // selected_car on the home screen opens a dialog, and a back press must dismiss it.
        home.findViewById(R.id.selected_car).performClick();
        Dialog selected = ShadowDialog.getLatestDialog();
        assertTrue(selected.isShowing());
        selected.onBackPressed();
        assertFalse(selected.isShowing());

        Activity zone = start(new Intent(home, Admin_carzone.class).putExtra("Zone_id", "1").putExtra("Zone_name", "North Zone"));
        zone.findViewById(R.id.notify).performClick();
        Dialog notify = ShadowDialog.getLatestDialog();
        // Confirming in the notify dialog closes it and shows a second dialog, whose ok button
        // closes that one as well.
        notify.findViewById(R.id.notify_notify).performClick();
        Dialog notified = ShadowDialog.getLatestDialog();
        assertFalse(notify.isShowing());
        notified.findViewById(R.id.ok_notified).performClick();
        assertFalse(notified.isShowing());

        Activity blacklist = start(new Intent(home, Admin_blacklist.class));
        blacklist.findViewById(R.id.add_vehicle).performClick();
        Dialog include = ShadowDialog.getLatestDialog();
        // Including a vehicle likewise replaces the include dialog with an added dialog, which
        // must carry the ok_blacklist_added button.
        include.findViewById(R.id.include_blacklist).performClick();
        Dialog added = ShadowDialog.getLatestDialog();
        assertFalse(include.isShowing());
        assertNotNull(added.findViewById(R.id.ok_blacklist_added));
        added.findViewById(R.id.ok_blacklist_added).performClick();
        assertFalse(added.isShowing());
    }
}
