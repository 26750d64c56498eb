/*
 * Gives the API base URL, which the kpl.api system property can override.
 */
package com.e.kpl_user.Retrofit;

public interface Api {

    String BASE_URL = System.getProperty("kpl.api", "https://backend.example/Api/");
}
