package com.e.kpl_user.Retrofit;

public interface Api {

    String BASE_URL = System.getProperty("kpl.api", "http://backend.example/Api/");
}
