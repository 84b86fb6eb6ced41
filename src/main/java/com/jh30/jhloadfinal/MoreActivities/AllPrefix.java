/*
 * Shows every prefix in one vertical RecyclerView, first in the order the database returns them
 * and then, through the toolbar menu, as one row per network. Each menu choice reads DatabaseJSON
 * again and sets a new adapter on the same RecyclerView, so the layout manager set once in
 * onCreate serves both views. The database field and the RecyclerView must both exist before
 * either show method runs.
 */
package com.jh30.jhloadfinal.MoreActivities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jh30.jhloadfinal.Adapter.AdapterPrefixNetworkOrder;
import com.jh30.jhloadfinal.Adapter.AdapterPrefixNumericalOrder;
import com.jh30.jhloadfinal.Database.DatabaseJSON;
import com.jh30.jhloadfinal.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Lists every prefix, either in the file's numerical order or grouped per network. The toolbar
 * menu switches between the two.
 */
public class AllPrefix extends AppCompatActivity {
    RecyclerView recyclerView;
    DatabaseJSON databaseJSON;

    private void showNumericalOrder() {
        // A new adapter is built from a fresh read on every call, so switching back rebuilds the
        // numerical list instead of reusing the earlier adapter.
        recyclerView.setAdapter(new AdapterPrefixNumericalOrder(this, databaseJSON.getAllPrefix()));
    }

    private void showNetworkOrder() {
        // getAllParentPrefix gives one name per prefix; the set keeps each network once, in file order.
        ArrayList<String> networks = new ArrayList<>(new LinkedHashSet<>(databaseJSON.getAllParentPrefix()));
        // In the test data this gives the six rows Smart, Globe, TNT, Sun, TM and Cherry, each
        // name passed once.
        recyclerView.setAdapter(new AdapterPrefixNetworkOrder(this, networks));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_prefix);
        setTitle("All Prefixes");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar's bar only after setSupportActionBar has run, so
        // these three calls must come after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrefixCheckerPrimary)));

        // The database and the RecyclerView are set up here, before showNumericalOrder reads both.
        databaseJSON = new DatabaseJSON(this);
        recyclerView = findViewById(R.id.allprefix_recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Numerical order is the starting view on every open, because the menu choice is not
        // stored anywhere.
        showNumericalOrder();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_allprefix, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives with android.R.id.home and acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.AllPrefix_Numerical) {
            showNumericalOrder();
            return true;
        }
        if (id == R.id.AllPrefix_Network) {
            showNetworkOrder();
            return true;
        }
        // Items not matched above go to the base implementation.
        return super.onOptionsItemSelected(item);
    }
}
