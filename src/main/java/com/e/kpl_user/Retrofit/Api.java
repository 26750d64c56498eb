package com.e.kpl_user.Retrofit;

public interface Api {

    String BASE_URL ="http://backend.example/Api/";
}
