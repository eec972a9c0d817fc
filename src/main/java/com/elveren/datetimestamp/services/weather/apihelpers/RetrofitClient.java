package com.elveren.datetimestamp.services.weather.apihelpers;

import android.content.Context;

import com.google.gson.Gson;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.services.weather.interfaces.APIService;

import androidx.core.content.ContextCompat;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one shared client built from the base_url string resource. The static context must be set
 * before the constructor runs, which getInstance does first.
 */
public class RetrofitClient {
    public static Context context;

    private RetrofitClient() {
        // A null static context throws NullPointerException here. mInstance then stays null, so a
        // later getInstance call with a context can still build it.
        String base_url = context.getResources().getString(R.string.base_url);

        // The base URL has to end with a slash; Retrofit's builder refuses it otherwise. Callbacks
        // run on the main thread, as Retrofit does by default on a device.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base_url)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build();
        this.retrofit = retrofit;
    }

    private Retrofit retrofit;

    /**
     * Builds a new proxy on every call. Callers that want one proxy should keep the result.
     */
    public APIService getApi() {
        return retrofit.create(APIService.class);
    }

    private static RetrofitClient mInstance;

    /**
     * The synchronized method and the inner block lock the same class monitor, so the inner lock
     * simply re-enters. Only the first non-null context is stored; later ones are ignored.
     */
    public static synchronized RetrofitClient getInstance(Context context) {
        synchronized (RetrofitClient.class) {
            if (RetrofitClient.context == null) {
                RetrofitClient.context = context;


            }
            if (mInstance == null) {
                mInstance = new RetrofitClient();
            }

            return mInstance;
        }
    }
}
