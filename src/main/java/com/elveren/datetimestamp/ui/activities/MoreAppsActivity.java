/*
 * Sets up a vertical RecyclerView whose rows MoreAppsAdapter builds from the list that
 * RemoteConfigUtils.getMoreApps returns. A back control is handled by NavigationClickListener.
 */
package com.elveren.datetimestamp.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.remote_config_fetch.RemoteConfigUtils;

import app.camera.ui.MoreAppsAdapter;

/**
 * Lists the other apps that Remote Config names; a tap on one opens it or its store page.
 */
public class MoreAppsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        // The listener gets kind 0 and this activity; what it does with them is decided inside
        // that class.
        findViewById(R.id.txt_more_apps_back).setOnClickListener(new NavigationClickListener(0, this));
        RecyclerView appList = findViewById(R.id.rv_more_apps);
        appList.setLayoutManager(new LinearLayoutManager(this));
        // getMoreApps is called only once, here in onCreate, and its result goes straight to the
        // adapter.
        appList.setAdapter(new MoreAppsAdapter(this, RemoteConfigUtils.getMoreApps()));
    }
}
