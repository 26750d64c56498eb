package com.e.kpl_user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.e.kpl_user.Model.SharedPreference_class;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import kplstub.ApiStub;

/** Starts the API stand-in, points the app at it, and drives the app's screens the way Android does. */
final class TestApp {
    static final int USER = 0, MARSHAL = 1, ADMIN = 2;
    private static ApiStub stub;

    /** Starts the stand-in once (before anything reads Api.BASE_URL), then starts it afresh for each test. */
    static void startStub() throws IOException {
        if (stub == null) {
            stub = ApiStub.start(0, "stubs/data.json");
            System.setProperty("kpl.api", "http://127.0.0.1:" + stub.port() + "/Api/");
        } else {
            stub.reset();
        }
    }

    /** The launcher activity that the manifest names, started as Android starts it. */
    static Activity launch() {
        return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.e.kpl_user"));
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the screen the app starts next, and starts it. */
    static Activity next() {
        return start(until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    /** Logs in on the login screen, as after a logout: a stored session would open its own home instead. */
    static Activity login(String user, String password, int role) {
        SharedPreference_class.setLoggedIn(RuntimeEnvironment.getApplication(), false);
        Activity login = launch();
        ((EditText) login.findViewById(R.id.username_login)).setText(user);
        ((EditText) login.findViewById(R.id.password_login)).setText(password);
        ((Spinner) login.findViewById(R.id.login_as)).setSelection(role);
        login.findViewById(R.id.button_login1).performClick();
        return next();
    }

    /** Sends one form to the stand-in, as another device of the app would, and gives its reply. */
    static String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + stub.port() + "/Api/" + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        if (connection.getResponseCode() != 200) throw new IOException(path + ": " + connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The view that a list shows for one row, once the list has laid its rows out. */
    static View row(RecyclerView list, int position) {
        return until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits for the app to show this Toast. */
    static void toast(String text) {
        try {
            until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("expected the Toast \"" + text + "\", last shown: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Runs the main looper, where Retrofit delivers replies, until check gives a value other than null or false. */
    static <T> T until(Supplier<T> check) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the app did not get there in 10 seconds");
    }
}
