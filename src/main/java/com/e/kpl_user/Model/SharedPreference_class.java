/*
 * Keeps the logged-in user's profile in the private preference file "KPL_pref". set_profile writes
 * every profile value in one edit, and each getter reads one value back, giving "" when nothing is
 * stored. The login flag lives apart from the profile, in the app's default shared preferences,
 * through static methods. clear wipes only the profile file, so the login flag survives it.
 */
package com.e.kpl_user.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class SharedPreference_class
{

    /**
     * Keys are instance fields, but every instance holds the same strings, so separate instances
     * read and write the same entries.
     */
    public String PREFS_NAME = "KPL_pref";
    public String name_key = "name_key";
    public String company_name_key = "company_name_key";
    public String zone_name_key = "zone_name_key";
    public String user_id_key = "user_id_key";
    public String user_type_key = "user_type_key";
    /**
     * The stored key string differs from the field name; renaming the string orphans values saved
     * under the old one.
     */
    public String compnay_id_key = "compnay_ida_key";
    public String zone_id_key = "zone_id_key";


    // Init the shared preference
    static SharedPreferences getPreferences(Context context)
    {
        // Returns the default preference file, which is a different file from PREFS_NAME; only the
        // login flag uses it.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    // stores the user's profile
    public void set_profile(Context context,String name,String company_name,String zone_name,String user_id,String user_type,String compnay_id,String zone_id)
    {
        // All seven values go into one editor, so one apply writes them together; a null argument
        // is stored as null and reads back as null, not "".
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(name_key, name);
        editor.putString(company_name_key, company_name);
        editor.putString(zone_name_key, zone_name);
        editor.putString(user_id_key, user_id);
        editor.putString(user_type_key, user_type);
        editor.putString(compnay_id_key, compnay_id);
        editor.putString(zone_id_key, zone_id);
        //Stores the key–value pairs
        editor.apply();


    }

    // getting the company name
    public String getCompany_name(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Missing keys give "", e.g. getCompany_name before any set_profile returns "".
        return pref.getString(company_name_key, "");
    }

    // getting the name
    public String getName(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getString(name_key, "");
    }

    // getting the zone name
    public String getZone_name(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getString(zone_name_key, "");
    }

    // getting the user_id
    public String getuser_id(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The adapter passes this value to its callback after a change; "" means no profile is
        // saved.
        return pref.getString(user_id_key, "");
    }

    // getting the user_type
    public String getUser_type(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getString(user_type_key, "");
    }

    // getting the compnay_id
    public String getCompnay_id(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getString(compnay_id_key, "");
    }

    // getting the zone_id
    public String getZone_id(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getString(zone_id_key, "");
    }

    /**
     * Key of the login flag in the default preferences.
     */
    public static final String LOGGED_IN_PREF = "kpl_logged_in_status";

    // calling the function will make user login
    public static void setLoggedIn(Context context, boolean loggedIn)
    {
        // apply updates the in-memory copy at once and writes to disk in the background, so
        // getLoggedStatus sees the new value right away.
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(LOGGED_IN_PREF, loggedIn);

        //Stores the key–value pairs
        editor.apply();

        Log.d("check_login..","is.."+LOGGED_IN_PREF);
    }


    public static boolean getLoggedStatus(Context context)
    {
        // false when the flag was never written.
        return getPreferences(context).getBoolean(LOGGED_IN_PREF, false);
    }

    public void clear(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously. Only KPL_pref is emptied, so getLoggedStatus still returns
        // whatever setLoggedIn last stored.
        pref.edit().clear().commit();
    }
}
