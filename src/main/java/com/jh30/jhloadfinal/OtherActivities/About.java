/*
 * Shows the app version, the changelog list and the licence list, all read from one DatabaseJSON
 * created in onCreate. init has to run after setContentView, because it finds its views in the
 * inflated layout, and before setSupportActionBar, which needs the toolbar that init finds. Each
 * list gets its own LinearLayoutManager before its adapter is set.
 */
package com.jh30.jhloadfinal.OtherActivities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jh30.jhloadfinal.Adapter.AdapterChangeLog;
import com.jh30.jhloadfinal.Adapter.AdapterOpenSource;
import com.jh30.jhloadfinal.Database.DatabaseJSON;
import com.jh30.jhloadfinal.R;

/**
 * The app's version, its changelog and the open-source licences it ships with. The adapters open
 * links in the web view and need this activity as their context.
 */
public class About extends AppCompatActivity {
    Toolbar toolbar;
    TextView textViewVersion;
    RecyclerView recyclerChangelog, recyclerLicense;
    DatabaseJSON databaseJSON;

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        textViewVersion = findViewById(R.id.about_tv_version);
        recyclerChangelog = findViewById(R.id.about_recycler_changelog);
        recyclerLicense = findViewById(R.id.about_recycler_license);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        init();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // setTitle comes after setSupportActionBar, so the activity passes the title on to the
        // toolbar that is now the action bar.
        setTitle("About us");

        databaseJSON = new DatabaseJSON(this);
        // The version is the name of the latest changelog entry, as on the Others tab.
        textViewVersion.setText("Version " + databaseJSON.getLastChangeLog().getChangelogName());
        recyclerChangelog.setLayoutManager(new LinearLayoutManager(this));
        recyclerChangelog.setAdapter(new AdapterChangeLog(this, databaseJSON.getAllChangeLog()));
        recyclerLicense.setLayoutManager(new LinearLayoutManager(this));
        recyclerLicense.setAdapter(new AdapterOpenSource(this, databaseJSON.getAllLicense()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen. The call still falls through to the base
        // implementation, so the method returns the base result even for the home item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
