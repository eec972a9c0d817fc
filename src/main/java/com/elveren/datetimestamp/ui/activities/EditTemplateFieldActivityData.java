/*
 * Runs the screen for editing one watermark template. It shows one of twelve editor fragments,
 * picked by an intent index, and gathers location-based details to pass to those fragments.
 * onCreate builds the fragments, points their static fields at this activity, and prepares the
 * banner ad, the Volley queue and the location clients. onStart checks whether GPS is on: if it is
 * off, a two-request settings check goes to GpsSettingsListener; if it is on, startLocationUpdates
 * passes success to LocationSettingsListener. Once location is set, fetchLocationDetails fills the
 * text fields through the geocoder and queues the elevation, weather and pollution requests. The
 * weather reply, or its failure, sends an app-only broadcast carrying every field.
 */
package com.elveren.datetimestamp.ui.activities;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import java.util.concurrent.Executor;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.services.LocationHelperService;
import com.elveren.datetimestamp.services.weather.apihelpers.RetrofitClient;
import com.elveren.datetimestamp.services.weather.models.PollutionModel;
import com.elveren.datetimestamp.services.weather.models.WeatherModel;
import com.elveren.datetimestamp.utils.BannerAdManager;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.ViewUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.listeners.WatermarkEditFragment;
import app.ui.listeners.WatermarkEditFragment2;
import app.ui.listeners.WatermarkEditFragment3;
import app.ui.listeners.WatermarkEditFragment4;
import app.ui.listeners.WatermarkEditFragment5;
import app.ui.listeners.WatermarkEditFragment6;
import app.ui.listeners.WatermarkEditFragment7;
import app.ui.listeners.WatermarkEditorFragment;
import app.ui.listeners.WatermarkEditorFragment2;
import app.ui.listeners.WatermarkEditorFragment3;
import app.ui.listeners.WatermarkSettingsFragment;
import app.ui.listeners.WatermarkSheetFragment;
import callbacks.ColorsListener;
import locationsettings.GpsSettingsListener;
import locationsettings.LocationSettingsListener;
import config.ConfigStore;

/**
 * Acts as the shared host for every template fragment: each one gets a static reference to this
 * instance as its ConfigStore or listener, and reads or writes the public fields below.
 */
public class EditTemplateFieldActivityData extends AppCompatActivity implements View.OnClickListener, ConfigStore, ColorsListener {
    public ActivityResultLauncher<IntentSenderRequest> resultLauncher;
    public EditTemplateFieldActivityData activity;
    public FrameLayout frameLayout;
    public int tempPosition;
    public RequestQueue requestQueue;
    /**
     * Holds exactly twelve fragments, indexed 0 to 11; the temp_position extra indexes into this
     * array.
     */
    public Fragment[] tabFragments;
    /**
     * Static, so it is shared by every instance, and it is reread from preferences on each
     * onCreate; it picks both the API unit system and the wind-speed suffix.
     */
    public static boolean isMetric;
    public WeatherModel weather;
    public PollutionModel pollution;
    /**
     * Default altitude text, used until something else assigns this field; the broadcast sends
     * whatever value it holds at that moment.
     */
    public String altitude = " - ";
    public String area, locationCode, address, weatherIcon, pm25, windSpeed, temperature, airQuality;
    /**
     * Five air-quality labels in rising order of severity.
     */
    public String[] airQualityLabels = new String[]{"Good", "Fair", "Moderate", "Poor", "Very Poor"};
    public LocationRequest balancedRequest, highAccuracyRequest, locationRequest;
    public FusedLocationProviderClient fusedClient;
    public SettingsClient settingsClient;
    public LocationSettingsRequest settingsRequest;
    public LastLocationCallback locationCallback;
    /**
     * Starts null and is not assigned in this class; fetchLocationDetails does nothing until some
     * other code sets it.
     */
    public Location location;
    public RelativeLayout bannerContainer;
    public BannerAdManager bannerAds;
    /**
     * Text from formatCoordinates; it is updated only when the geocoder returns at least one
     * address.
     */
    public String coordinates;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the light status bar before the layout is inflated, so the first frame already
        // has the right look.
        ViewUtils.applyLightStatusBar(getWindow().getDecorView(), this);


        setContentView(R.layout.activity_edit_template);
        requestQueue = Volley.newRequestQueue(this);
        bannerAds = new com.elveren.datetimestamp.utils.BannerAdManager();

        activity = this;
        // Reads the temperature-unit preference here, so a change made while the activity is alive
        // is not picked up until the next creation.
        isMetric = PreferenceUtility.isTempCelsius(this);

        // Every fragment below gets an empty Bundle plus a static back-reference to this activity,
        // so it can reach the shared fields without a constructor argument.
        tabFragments = new Fragment[12];

        WatermarkEditFragment2 editFragment2 = new WatermarkEditFragment2();
        editFragment2.setArguments(new Bundle());
        WatermarkEditFragment2.dialogHelper = activity;
        tabFragments[0] = editFragment2;

        // The same azimuth extra is read twice, once for the fragment at index 1 and once for the
        // one at index 2; if the extra is absent, both get null.
        String azimuth = getIntent().getStringExtra("azimuth");
        WatermarkEditFragment editFragment = new WatermarkEditFragment();
        editFragment.setArguments(new Bundle());
        WatermarkEditFragment.configStore = activity;
        WatermarkEditFragment.noValue = azimuth;
        tabFragments[1] = editFragment;

        String az2 = getIntent().getStringExtra("azimuth");
        WatermarkEditorFragment3 editorFragment3 = new WatermarkEditorFragment3();
        editorFragment3.setArguments(new Bundle());
        WatermarkEditorFragment3.azimuth = az2;
        WatermarkEditorFragment3.configStore = activity;
        tabFragments[2] = editorFragment3;

        WatermarkEditorFragment2 editorFragment2 = new WatermarkEditorFragment2();
        editorFragment2.setArguments(new Bundle());
        WatermarkEditorFragment2.sharedListener = activity;
        tabFragments[3] = editorFragment2;

        WatermarkSheetFragment sheetFragment = new WatermarkSheetFragment();
        sheetFragment.setArguments(new Bundle());
        WatermarkSheetFragment.sharedPrefs = activity;
        tabFragments[4] = sheetFragment;

        WatermarkEditFragment7 editFragment7 = new WatermarkEditFragment7();
        editFragment7.setArguments(new Bundle());
        WatermarkEditFragment7.sharedCallback = activity;
        tabFragments[5] = editFragment7;

        WatermarkEditFragment5 editFragment5 = new WatermarkEditFragment5();
        editFragment5.setArguments(new Bundle());
        WatermarkEditFragment5.sharedHelper = activity;
        tabFragments[6] = editFragment5;

        WatermarkEditFragment3 editFragment3 = new WatermarkEditFragment3();
        editFragment3.setArguments(new Bundle());
        WatermarkEditFragment3.sharedHelper = activity;
        tabFragments[7] = editFragment3;

        WatermarkEditFragment6 editFragment6 = new WatermarkEditFragment6();
        editFragment6.setArguments(new Bundle());
        WatermarkEditFragment6.sharedCallback = activity;
        tabFragments[8] = editFragment6;

        WatermarkSettingsFragment settingsFragment = new WatermarkSettingsFragment();
        settingsFragment.setArguments(new Bundle());
        WatermarkSettingsFragment.sharedHelper = activity;
        tabFragments[9] = settingsFragment;

        WatermarkEditorFragment editorFragment = new WatermarkEditorFragment();
        editorFragment.setArguments(new Bundle());
        WatermarkEditorFragment.sharedPicker = activity;
        tabFragments[10] = editorFragment;

        WatermarkEditFragment4 editFragment4 = new WatermarkEditFragment4();
        editFragment4.setArguments(new Bundle());
        WatermarkEditFragment4.adHelper = activity;
        tabFragments[11] = editFragment4;

        // Defaults to 0 when the extra is missing, which picks the first fragment; a value outside
        // 0 to 11 would throw when the array is indexed below.
        this.tempPosition = getIntent().getIntExtra("temp_position", 0);

        // Creates the app's external files folder if it does not exist yet.
        File parentFile = new File(getExternalFilesDir(null).getAbsolutePath());
        if (!parentFile.exists()) {
            parentFile.mkdir();
        }

        bannerContainer = findViewById(R.id.banner_container);
        frameLayout = findViewById(R.id.frameLayout);

        RecyclerView adjustmentsRecycler = findViewById(R.id.rv_items);

        // Show the fragment of the selected template (replace op)
        int position = tempPosition;
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replaces whatever is in frameLayout with the chosen fragment and tags it Temp plus a
        // one-based index, for example position 0 becomes tag Temp1 and position 11 becomes
        // Temp12.
        fragmentTransaction.replace(
                R.id.frameLayout,
                tabFragments[position],
                "Temp" + (position + 1)
        );
        fragmentTransaction.commit();

        // The banner loads only when the network is up and the user is not pro; otherwise
        // bannerContainer is left as the layout defines it.
        if (NetworkUtils.isNetworkAvailable()) {
            if (!PreferenceUtility.isPro(this)) {
                bannerAds.loadBanner(
                        this,
                        bannerContainer,
                        getString(R.string.banner_id_details));
            }
        }

        fusedClient = LocationServices.getFusedLocationProviderClient(this);
        settingsClient = LocationServices.getSettingsClient(this);
        // The callback keeps a reference to this activity; onDestroy passes it to
        // removeLocationUpdates and then drops it.
        locationCallback = new LastLocationCallback(this);


        // Asks for an update every 10 seconds but accepts them as often as every 5 seconds;
        // startLocationUpdates checks this request against the device settings.
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(100); // PRIORITY_HIGH_ACCURACY = GPS

        ArrayList<LocationRequest> requests = new ArrayList<>();
        if (locationRequest != null)
            requests.add(locationRequest);
        // Built once here and reused by every call to startLocationUpdates; the settings request
        // in onStart is a separate local value.
        settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();

    }

    /**
     * Builds a hemisphere-prefixed degrees, minutes and seconds string. Location.convert with
     * FORMAT_SECONDS gives a colon-separated text that is split into three parts; for example, lat
     * -33.5 gives prefix S with degrees 33, minutes 30 and seconds 0. A value of exactly 0.0
     * counts as N or E, because only negative values switch the letter.
     */
    public static String formatCoordinates(double lat, double lon) {
        StringBuilder sb = new StringBuilder();

        sb.append(lat < 0.0 ? "S " : "N ");
        // The absolute value is converted because the sign is already shown by the S/N letter.
        String[] latitudeStrings = Location.convert(Math.abs(lat), Location.FORMAT_SECONDS).split(":");
        sb.append(latitudeStrings[0])
                .append("°")
                .append(latitudeStrings[1])
                .append("'")
                .append(latitudeStrings[2])
                .append("\"");

        sb.append(" ");

        sb.append(lon < 0.0 ? "W " : "E ");
        String[] longitudeStrings = Location.convert(Math.abs(lon), Location.FORMAT_SECONDS).split(":");
        sb.append(longitudeStrings[0])
                .append("°")
                .append(longitudeStrings[1])
                .append("'")
                .append(longitudeStrings[2])
                .append("\"");

        return sb.toString();
    }


    /**
     * Depends on settingsClient and settingsRequest from onCreate, so it must not run before
     * onCreate. It only checks the settings; LocationSettingsListener acts on success, on the main
     * thread.
     */
    public final void startLocationUpdates() {
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(settingsRequest);

        // Listener for Location Settings
        LocationSettingsListener settingsListener =
                new LocationSettingsListener(this);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, settingsListener);

        // A failed check is only logged; no location work follows from that path here.
        task.addOnFailureListener(executor, e -> Log.e("TAG_ERROR", "location settings: " + e.getMessage()));
    }


    @Override
    public final void onStart() {
        super.onStart();

        // Checks only the GPS provider; other providers being on does not lead straight to
        // startLocationUpdates.
        LocationManager  mLocationManager = (LocationManager) getApplication().getSystemService(LOCATION_SERVICE);
        boolean isGpsEnabled = mLocationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!isGpsEnabled) {
            // When GPS is off, the settings check covers both a priority-100 request and a
            // priority-102 request, and GpsSettingsListener handles the outcome, whether success
            // or failure.
            LocationRequest locationAccuracyRequest = LocationRequest.create();
            locationAccuracyRequest.setPriority(100); // PRIORITY_HIGH_ACCURACY = GPS
            highAccuracyRequest = locationAccuracyRequest;

            LocationRequest newLocationRequest = LocationRequest.create();
            newLocationRequest.setPriority(102);
            balancedRequest = newLocationRequest;

            ArrayList<LocationRequest> requests = new ArrayList<>();
            if (highAccuracyRequest != null)
                requests.add(highAccuracyRequest);
            if (balancedRequest != null)
                requests.add(balancedRequest);
            // This local variable shadows the field of the same name, so the field built in
            // onCreate stays unchanged for startLocationUpdates.
            LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();
            SettingsClient locationSettingsClient = LocationServices.getSettingsClient(this);
            Task<LocationSettingsResponse> task = locationSettingsClient.checkLocationSettings(settingsRequest);
            task.addOnCompleteListener(new GpsSettingsListener(this));
        } else {
            startLocationUpdates();
        }
    }

    @Override
    public final void onDestroy() {
        // Stops updates tied to locationCallback before the reference is cleared, so the fused
        // client drops its link to this activity.
        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(locationCallback);
            locationCallback = null; // Clear the reference
        }

        if (locationRequest != null) {
            locationRequest = null; // Clear the reference
        }


        if (location != null) {
            location = null; // Clear the reference
        }
        if (activity != null) {
            activity = null; // Clear the reference
        }


        // The banner view is destroyed and released before super.onDestroy; bannerAds itself is
        // always set in onCreate.
        if (bannerAds.adView != null) {
            bannerAds.adView.destroy();
            bannerAds.adView = null;
        }

        // Stopping the queue halts the Volley request dispatchers.
        if (requestQueue != null) {
            requestQueue.stop();
        }

        super.onDestroy();
    }

    /**
     * Fills address, locationCode and area synchronously through three separate geocoder lookups,
     * each for one result. It then starts three async requests: elevation through Volley, and
     * weather and pollution through Retrofit. An IOException from a lookup leaves only that field
     * as an empty string.
     */
    public final void fetchLocationDetails() {
        if (location != null) {
            Location location = this.location;
            //address
            StringBuilder stringBuilder = new StringBuilder();
            try {
                List<Address> addresses = new Geocoder(getApplicationContext(), Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // coordinates is set only inside this branch, so with no geocoder result it keeps
                // its earlier value.
                if (addresses != null && addresses.size() > 0) {
                    addresses.size();
                    String strCoordinates = formatCoordinates(location.getLatitude(), location.getLongitude());
                    coordinates = strCoordinates;
                    // Uses only the first address line of the first result as the full address
                    // text.
                    String string = addresses.get(0).getAddressLine(0);
                    stringBuilder.append(string);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            address = stringBuilder.toString();
            //postal code
            StringBuilder stringBuilder1 = new StringBuilder();
            try {
                List<Address> addresses = new Geocoder(getApplicationContext(), Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && addresses.size() > 0) {
                    String code = addresses.get(0).getPostalCode();
                    // An address without a postal code adds nothing, rather than the text "null".
                    if (code != null)
                        stringBuilder1.append(code);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            locationCode = stringBuilder1.toString();
            Log.i("TAG", "get location... edit :   " + locationCode + "  -  " + address);
            //aLTITUDE
            String url = getString(R.string.elevation_url) + "?latitude=" + location.getLatitude() + "&longitude=" + location.getLongitude();
            StringRequest elevationRequest = new StringRequest(url, new ElevationResponseListener(this), new ElevationErrorListener());
            elevationRequest.setShouldCache(false);
            // Uses a 30-second timeout with Volley's default retry count and backoff, and caching
            // is off so each call gets fresh data.
            elevationRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(elevationRequest);
            //area
            StringBuilder area1 = new StringBuilder();
            try {
                List<Address> addresses = new Geocoder(
                        getApplicationContext(),
                        Locale.getDefault()
                ).getFromLocation(
                        location.getLatitude(),
                        location.getLongitude(), 1
                );
                if (addresses != null && !addresses.isEmpty()) {
                    // Uses the feature name when there is one; otherwise it falls back to the
                    // sub-admin area of the same result.
                    if (addresses.get(0).getFeatureName() != null) {
                        area1.append(addresses.get(0).getFeatureName());
                    } else {
                        area1.append(addresses.get(0).getSubAdminArea());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            area = area1.toString();

            // Runs after the geocoder fields are set, so the weather broadcast already has
            // address, locationCode and area. It does not wait for the elevation or pollution
            // replies, so altitude, pm25 and airQuality hold whatever values they have when the
            // weather callback fires.
            fetchWeather(this, location);

            // PollutionResponseCallback gets this activity twice plus the location; how it handles
            // the reply is up to that class.
            RetrofitClient.getInstance(this)
                    .getApi()
                    .getPollution(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), getResources().getString(R.string.weather_key))
                    .enqueue(new PollutionResponseCallback(this, this, location));
        }
    }

    /**
     * Asks for current weather at the location, with units chosen by isMetric. Whether the call
     * succeeds or fails, it broadcasts ACTION_LOCATION_UPDATED so the template fragments can
     * refresh.
     */
    public final void fetchWeather(Context context, Location location) {
        Context context1 = context;
        Location location1 = location;
        RetrofitClient.getInstance(context1)
                .getApi()
                .getWeather(
                        String.valueOf(location1.getLatitude()),
                        String.valueOf(location1.getLongitude()),
                        context1.getResources().getString(R.string.weather_key),
                        isMetric ? "metric" : "imperial"
                ).enqueue(new Callback<WeatherModel>() {
                    @Override
                    public void onResponse(Call<WeatherModel> call,
                                           Response<WeatherModel> response
                    ) {
                        // If the body is null, nothing is broadcast; only onFailure and a non-null
                        // body lead to a broadcast.
                        if (response.body() != null) {
                            weather = (WeatherModel) response.body();
                            temperature = weather.getMain().getTemp() + "";
                            // Also copied into a static field of LocationHelperService, so code
                            // outside this activity can read the latest temperature.
                            LocationHelperService.mTemperature = temperature;
                            // The suffix follows the same isMetric flag as the request units; for
                            // example, speed 3.6 with isMetric true becomes 3.6 m/s.
                            windSpeed = weather.getWind().getSpeed() + (isMetric ? " m/s" : " mph");
                            weatherIcon = context1.getResources().getString(R.string.img_url) + ((WeatherModel.WeatherData) weather.getWeather().get(0)).getIcon() + "@4x.png";

                            Intent intent = new Intent("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED");
                            // Setting the package keeps the broadcast inside this app.
                            intent.setPackage(context1.getPackageName());
                            intent.putExtra("address", address);
                            intent.putExtra("locationCode", locationCode);
                            intent.putExtra("altitude", altitude);
                            intent.putExtra("coordinates", coordinates);
                            intent.putExtra("area", area);
                            intent.putExtra("temperature", temperature);
                            intent.putExtra("wind_speed", windSpeed);
                            intent.putExtra("img_weather", weatherIcon);
                            intent.putExtra("pm_2_5", pm25);
                            intent.putExtra("air_quality", airQuality);


                            sendBroadcast(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<WeatherModel> call,
                                          Throwable t
                    ) {
                        // Even when the weather call fails, the fragments still get the geocoder
                        // results, with the weather fields left at their last values or null.
                        Intent intent = new Intent("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED");
                        intent.setPackage(context1.getPackageName());
                        intent.putExtra("address", address);
                        intent.putExtra("locationCode", locationCode);
                        intent.putExtra("altitude", altitude);
                        intent.putExtra("coordinates", coordinates);
                        intent.putExtra("area", area);
                        intent.putExtra("temperature", temperature);
                        intent.putExtra("wind_speed", windSpeed);
                        intent.putExtra("img_weather", weatherIcon);
                        intent.putExtra("pm_2_5", pm25);
                        intent.putExtra("air_quality", airQuality);


                        sendBroadcast(intent);


                    }
                });
    }

    @Override
    public final void onColorChanged(String s, int r) {

    }

    @Override
    public void onClick(View v) {

    }

    public EditTemplateFieldActivityData() {
        // Registers the launcher in the constructor because the activity result API requires
        // registration before the activity reaches STARTED; PurchaseResultHandler gets request
        // code 0 and this activity.
        ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();
        resultLauncher = registerForActivityResult(contract, new PurchaseResultHandler(0, this));

    }
}
