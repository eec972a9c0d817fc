/*
 * Runs as a bound Android service that follows the device location and turns each reading into
 * display text: geocoded address, postal code, area, degree-minute-second coordinates and
 * elevation. Air quality and weather are fetched too, but only when fifteen minutes have passed
 * since the last successful weather response. onCreate builds the location request and starts
 * updates after a settings check. Each reading goes through updateLocation: a background step
 * geocodes and stores results in public fields and preferences, then a main-thread step chains the
 * pollution call into the weather call. Clients bind through LocalBinder, read the getters, and
 * learn of new data from ACTION_LOCATION_UPDATE broadcasts.
 */
package com.elveren.datetimestamp.services;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.services.weather.apihelpers.RetrofitClient;
import com.elveren.datetimestamp.services.weather.models.PollutionModel;
import com.elveren.datetimestamp.services.weather.models.WeatherModel;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import tasks.BackgroundTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationHelperService extends Service {

    /**
     * initLocation asks for updates every 7 s but accepts them as often as every 5 s when
     * locations are already being produced for other requests.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 7000L;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000L;
    private final IBinder iBinder = new LocalBinder();
    /**
     * Indexed by the pollution API's AQI minus one, so AQI 1 reads "Good" and AQI 5 "Very Poor".
     */
    public String[] airQualities = {"Good", "Fair", "Moderate", "Poor", "Very Poor"};
    /**
     * Epoch milliseconds of the last weather response with a body; 0 means none yet, which forces
     * the pollution-and-weather fetch on the next reading.
     */
    public long last_fetch = 0L;
    public String location;
    public String locationCode;
    public String area;
    public String air_quality;
    public String pm_2_5;
    public String weather;
    public String img_weather;
    public String wind_speed;
    public String altitude;
    public String coordinates;
    public WeatherModel weatherModel;
    public PollutionModel pollutionModel;
    public RequestQueue mVolleyQueue;
    /**
     * Elevation text from the most recent elevation response, null until one arrives.
     */
    public String mAlti;
    /**
     * Static, so these outlive the service instance; they keep their literal initial values until
     * an elevation pass or a weather response overwrites them.
     */
    public static String mAtlitude = "5";
    public static String mTemperature = "95.6";
    /**
     * Set in onCreate and cleared by the receiver's first call or by onDestroy, so the receiver
     * can start updates at most once per service instance.
     */
    public boolean isStart = false;
    public static final String ACTION_LOCATION_UPDATE = "com.elveren.datetimestamp.services.ACTION_LOCATION_UPDATE";
    public static final String ACTION_LOCATION_REQUEST_RECEIVED = "com.elveren.datetimestamp.services.ACTION_LOCATION_REQUEST_RECEIVED";

    private com.google.android.gms.location.LocationRequest mLocationRequest;
    public  Location mCurrentLocation;
    private FusedLocationProviderClient mFusedLocationClient;
    private  SettingsClient mSettingsClient;
    private  LocationSettingsRequest mLocationSettingsRequest;
    private  LocationCallback mLocationCallback;

    /**
     * Runs for each ACTION_LOCATION_REQUEST_RECEIVED broadcast, but only the first one after
     * onCreate reaches startLocationUpdates.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (isStart){
                isStart = false;
                startLocationUpdates();
            }
        }
    };

    /**
     * Queues a Volley GET to the elevation URL with latitude and longitude as query parameters and
     * returns at once; the answer lands later in mAlti, on the Volley callback.
     */
    private void callElevationApi(double lat, double lon) {
        String mElevationUrl = getString(R.string.elevation_url) + "?latitude=" + lat + "&longitude=" + lon;
        StringRequest jsonObjectRequest = new StringRequest(mElevationUrl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject obj;
                try {
                    obj = new JSONObject(response);
                    // Expects a body like {"elevation":[123.0]}, which stores "123.0". The loop
                    // leaves mAlti at the last array element, and an empty array keeps the
                    // previous value.
                    JSONArray mFileObject = obj.getJSONArray("elevation");
                    if (mFileObject.length() > 0) {
                        for (int i = 0; i < mFileObject.length(); i++) {
                            String jsonObject = String.valueOf(mFileObject.get(i));
                            mAlti = String.valueOf(mFileObject.get(i));
                        }
                    }
                } catch (JSONException e) {
                    Log.e("TAG_ERRO_SERVICE", "JSONException     " + e.getMessage());
                } catch (Exception e) {
                    Log.e("TAG_ERRO_SERVICE", "Exception    " + e.getMessage());
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG_ERRO_SERVICE", "callElevationApi: VOLLEY ERROR .....    " + error.getMessage());
            }
        });
        // Caching is off so each reading asks again; the timeout is 30 s, with Volley's default
        // retry count and backoff multiplier.
        jsonObjectRequest.setShouldCache(false);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mVolleyQueue.add(jsonObjectRequest);
    }

    /**
     * First link of the pollution-then-weather chain: enqueues the Retrofit pollution request and,
     * once it answers, starts the weather request with the same coordinates.
     */
    private void startAirQualityUpdates(final Context context, double latitude, double longitude) {

        RetrofitClient.getInstance(context).getApi().getPollution(String.valueOf(latitude), String.valueOf(longitude), context.getResources().getString(R.string.weather_key)).enqueue(new Callback<PollutionModel>() {
            @Override
            public void onResponse(Call<PollutionModel> call, Response<PollutionModel> response) {
                if (response.body() != null) {
                    pollutionModel = response.body();
                    // Only the first list entry is read; e.g. AQI 3 stores "Moderate" plus its
                    // PM2.5 value as text. An empty list keeps the previous air_quality and
                    // pm_2_5.
                    if (pollutionModel.getList().size() != 0) {
                        air_quality = airQualities[pollutionModel.getList().get(0).getMain().getAqi() - 1];
                        pm_2_5 = String.valueOf(pollutionModel.getList().get(0).getComponents().getPm2_5());
                    }
                }
                // Weather is requested after any HTTP response, even one without a body. A network
                // failure goes to onFailure, which ends the chain, so last_fetch stays put and the
                // next reading tries again.
                startWeatherUpdates(context, latitude, longitude);
            }

            @Override
            public void onFailure(Call<PollutionModel> call, Throwable t) {

            }
        });
    }

    /**
     * Asks for metric units when the Celsius preference is on, imperial otherwise, and labels wind
     * speed to match: m/s or mph.
     */
    private void startWeatherUpdates(final Context context, double latitude, double longitude) {

        RetrofitClient.getInstance(context).getApi().getWeather(String.valueOf(latitude), String.valueOf(longitude),
                context.getResources().getString(R.string.weather_key), PreferenceUtility.isTempCelsius(context) ? "metric" : "imperial").enqueue(new Callback<WeatherModel>() {
            @Override
            public void onResponse(Call<WeatherModel> call, Response<WeatherModel> response) {
                // Without a body nothing is stored and last_fetch does not move, so the
                // fifteen-minute gate stays open.
                if (response.body() != null) {
                    weatherModel = response.body();
                    boolean isCelsius = PreferenceUtility.isTempCelsius(context);
                    weather = String.valueOf(weatherModel.getMain().getTemp());
                    mTemperature = weather;
                    wind_speed = weatherModel.getWind().getSpeed() + (isCelsius ? " m/s" : " mph");
                    img_weather = context.getResources().getString(R.string.img_url) +
                            weatherModel.getWeather().get(0).getIcon() + "@4x.png";

                    // Listeners get this broadcast just before last_fetch advances; this is the
                    // only place last_fetch changes.
                    sendBroadcast(new Intent(ACTION_LOCATION_UPDATE));
                    last_fetch = System.currentTimeMillis();
                }
            }

            @Override
            public void onFailure(Call<WeatherModel> call, Throwable t) {

            }
        });
    }


    /**
     * Must run before startLocationUpdates or stopLocationUpdates, which use the clients, callback
     * and settings request built here; onCreate calls it first.
     */
    private void initLocation() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        mSettingsClient = LocationServices.getSettingsClient(this);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // A batch may hold several locations; only the last one is kept, and an empty
                // batch yields null, which updateLocation ignores.
                mCurrentLocation = locationResult.getLocations().size() == 0 ? null : locationResult.getLocations().get(locationResult.getLocations().size() - 1);
                updateLocation(mCurrentLocation);
            }
        };

        mLocationRequest = com.google.android.gms.location.LocationRequest.create();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);

        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        // High accuracy
        mLocationRequest.setPriority(100);

        // The settings check in startLocationUpdates is built from this single request, so it
        // tests whether the device can serve these high-accuracy updates.
        List<LocationRequest> requests = new ArrayList<>();
        if (mLocationRequest != null) {
            requests.add(mLocationRequest);
        }

        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();
    }


    /**
     * Location.convert with FORMAT_SECONDS gives degrees:minutes:seconds, and each part is split
     * out and marked with °, ' and ". The sign only picks the hemisphere letter: -33.5 gives S
     * with 33 degrees, 30 minutes and 0 seconds.
     */
    private String getLocationCoordDMS(double latitude, double longitude) {
        StringBuilder builder = new StringBuilder();
        builder.append((latitude < 0 ? "S " : "N ")).append(
                Location.convert(Math.abs(latitude), Location.FORMAT_SECONDS).split(":")[0])
                .append("°").append(Location.convert(Math.abs(latitude), Location.FORMAT_SECONDS).split(":")[1])
                .append("'").append(Location.convert(Math.abs(latitude), Location.FORMAT_SECONDS).split(":")[2])
                .append("\"").append(" ")
                .append((longitude < 0 ? "W " : "E "))
                .append(
                        Location.convert(Math.abs(longitude), Location.FORMAT_SECONDS).split(":")[0])
                .append("°").append(Location.convert(Math.abs(longitude), Location.FORMAT_SECONDS).split(":")[1])
                .append("'").append(Location.convert(Math.abs(longitude), Location.FORMAT_SECONDS).split(":")[2])
                .append("\"");
        return builder.toString();
    }

    /**
     * Completion hook for removeLocationUpdates; it ignores the task, so the removal result is not
     * checked.
     */
    public static void onStopTaskComplete(Task<Void> task) {

    }

    /**
     * Reached when the settings check fails; instead of starting updates it republishes whatever
     * reading is already stored, which does nothing if there is none.
     */
    private void onLocationSettingsFailure(Exception exception) {
        // The failure is cast to ApiException, so any other exception type throws here.
        int statusCode = ((ApiException) exception).getStatusCode();
        updateLocation(mCurrentLocation);
    }

    /**
     * Static bridge so the failure lambda in startLocationUpdates can reach the private handler.
     */
    public static void handleSettingsFailure(LocationHelperService service, Exception e) {
        service.onLocationSettingsFailure(e);
    }

    /**
     * Updates start only after the settings check succeeds and fine or coarse permission is
     * granted; otherwise it returns silently. The success listener runs on the main thread, so
     * callbacks use its looper. The updateLocation call afterwards republishes the stored reading
     * and does nothing before the first one.
     */
    @SuppressLint({"MissingPermission"})
    private void startLocationUpdates() {
        // Begin by checking if the device has the necessary location settings.
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, settingsResponse -> {
                    // All location settings are satisfied. The client can initialize
                    // location requests here.
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            &&
                            ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                            mLocationCallback, Objects.requireNonNull(Looper.myLooper()));
                    updateLocation(mCurrentLocation);
                })
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, exception -> handleSettingsFailure(this, exception));
    }

       /**
        * Returns the postal code of the geocoder's best match, or an empty string when there is no
        * match or on an IOException.
        */
       private String getAddressCode( Location location) {
        StringBuilder builder = new StringBuilder();
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> address = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (address != null && address.size() > 0) {
                Address addr = address.get(0);
                // An address without a postal code adds nothing, rather than the text "null".
                builder.append(addr.getPostalCode() != null ? addr.getPostalCode() : "");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }


    /**
     * Returns the first address line of the best match, or an empty string. Only when a match
     * exists does it refresh coordinates, so coordinates stays null while the geocoder finds
     * nothing.
     */
    private String getAddressPlus(Location location) {
        StringBuilder builder = new StringBuilder();
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> address = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (address != null && address.size() > 0) {
                Address addr = address.get(0);
                String pl_code = getLocationCoordDMS(location.getLatitude(), location.getLongitude());
                coordinates = pl_code;
                builder.append(addr.getAddressLine(0));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Prefers the match's feature name and falls back to its sub-admin area; empty when there is
     * no match or on an IOException.
     */
    private String getArea(Location location) {
        StringBuilder builder = new StringBuilder();
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> address = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (address != null && !address.isEmpty()) {
                builder.append(address.get(0).getFeatureName() != null ? address.get(0).getFeatureName() : address.get(0).getSubAdminArea());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Null locations are dropped. Geocoding runs in the BackgroundTask because
     * Geocoder.getFromLocation blocks, and each reading makes three separate lookups: address,
     * postal code and area.
     */
    private void updateLocation(Location location) {
        if (location != null) {

            new BackgroundTask<Void, Void>(LocationHelperService.this) {
                @Override
                public Void doInBackground(Void unused) {
                    LocationHelperService.this.location = getAddressPlus(location);
                    locationCode = getAddressCode(location);

                    Log.i("TAG","get location... service:   "+location.getLatitude()+"  -  "+location.getLongitude());
                    Log.i("TAG","get location... service:   "+locationCode+"  -  "+LocationHelperService.this.location);

                    // This only queues the request, so mAlti below still holds what an earlier
                    // response stored; altitude stays " -" until the first elevation answer
                    // arrives.
                    callElevationApi(location.getLatitude(),location.getLongitude());

                    if (mAlti != null) {
                        altitude = mAlti + " mtr";
                        mAtlitude = mAlti + " mtr";
                    } else {
                        altitude = " -";
                        mAtlitude = " -";
                    }
                    // Saved under "elevationData" even when it holds the " -" placeholder.
                    PreferenceUtility.setStringPreference(LocationHelperService.this.getApplicationContext(), "elevationData", mAtlitude);

                    area = getArea(location);
                    // The automatic location and area that the templates and their editors read
                    // (PreferenceUtility.getAutoLocation and getAutoArea), once the geocoder knows them.
                    if (!TextUtils.isEmpty(LocationHelperService.this.location)) {
                        PreferenceUtility.setStringPreference(getApplicationContext(), "auto_location", LocationHelperService.this.location);
                    }
                    if (!TextUtils.isEmpty(area)) {
                        PreferenceUtility.setStringPreference(getApplicationContext(), "auto_area", area);
                    }

                    return null;
                }

                @Override
                public void onPostExecute(Void unused) {
                    super.onPostExecute(unused);
                    // The gate is 15 * 60 * 1000 = 900000 ms: a reading 10 minutes after the last
                    // weather success skips the fetch, one at 16 minutes triggers it. Coordinates
                    // come from mCurrentLocation, which may be newer than the location just
                    // geocoded.
                    long now = System.currentTimeMillis();

                    if (now - LocationHelperService.this.last_fetch > 15 * 60 * 1000 || LocationHelperService.this.last_fetch == 0) {
                        startAirQualityUpdates(LocationHelperService.this, mCurrentLocation.getLatitude(),
                                mCurrentLocation.getLongitude());
                    }

                    // Sent after every geocoding pass, whether or not weather is refetched;
                    // startWeatherUpdates sends another when weather arrives.
                    LocationHelperService.this.sendBroadcast(new Intent(LocationHelperService.ACTION_LOCATION_UPDATE));
                }
            }.execute((Void) null, false);

        }
    }

    /**
     * These four getters turn a null or empty value into "-" and store it, so the placeholder
     * stays until a response overwrites it. The other getters return raw fields, which are null
     * before the first reading.
     */
    public String getAirQuality() {
        if (TextUtils.isEmpty(air_quality)) {
            air_quality = "-";
        }
        return air_quality;
    }

    public String getAltitude() {
        return altitude;
    }


    public String getArea() {
        return area;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public Location getCurrentLocation() {
        return mCurrentLocation;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Reads the same field as getLocation: the address line from getAddressPlus.
     */
    public String getLocationAddress() {
        return location;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getPm_2_5() {
        if (TextUtils.isEmpty(pm_2_5)) {
            pm_2_5 = "-";
        }
        return pm_2_5;
    }

    public String getWeather() {
        if (TextUtils.isEmpty(weather)) {
            weather = "-";
        }
        return weather;
    }

    public String getWeatherImage() {
        return img_weather;
    }

    public String getWindSpeed() {
        if (TextUtils.isEmpty(wind_speed)) {
            wind_speed = "-";
        }
        return wind_speed;
    }

    /**
     * Returned by onBind; a client in the same process casts to it and calls getService() to reach
     * this instance directly.
     */
    public class LocalBinder extends Binder {
        public LocationHelperService getService() {
            return LocationHelperService.this;
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start requests do no work here, because updates begin in onCreate; START_NOT_STICKY
        // keeps the system from recreating the service after killing it.
        return START_NOT_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    /**
     * Order matters: initLocation must build the clients before startLocationUpdates uses them,
     * and mVolleyQueue must exist before any reading reaches callElevationApi.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initLocation();
        isStart = true;
        mVolleyQueue = Volley.newRequestQueue(this);
        // On Android O and newer the receiver is registered with the RECEIVER_EXPORTED flag; older
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, new IntentFilter(ACTION_LOCATION_REQUEST_RECEIVED), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter(ACTION_LOCATION_REQUEST_RECEIVED));
        }
        startLocationUpdates();
    }

    /**
     * isStart is cleared and the receiver unregistered first, so no broadcast can restart updates
     * during teardown; then updates are removed and the Volley queue stopped.
     */
    @Override
    public void onDestroy() {
        isStart = false;
        unregisterReceiver(receiver);
        stopLocationUpdates();
        mVolleyQueue.stop();
        super.onDestroy();
    }

    /**
     * Besides removing the callback from the fused client it calls stopSelf, so a client calling
     * it both ends updates and asks the service to stop.
     */
    public void stopLocationUpdates() {
        // Removing location updates
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(LocationHelperService::onStopTaskComplete);
        stopSelf();
    }
}
