/*
 * Shows every promo of one provider in a list and narrows the list as the user types. The activity
 * is itself the TextWatcher of the search field, so each edit reaches afterTextChanged, which
 * passes the full current text to the adapter's filter. The promo list is read once from
 * DatabaseJSON when the screen opens, and the provider comes from the starting intent.
 */
package com.jh30.jhloadfinal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jh30.jhloadfinal.Adapter.LoadPromosAdapter;
import com.jh30.jhloadfinal.Database.DatabaseJSON;

/**
 * Searches every promo of one provider. Each change of the text filters the list, and a tap on a
 * row opens LoadDetail through the adapter.
 */
public class SearchLoadList extends AppCompatActivity implements TextWatcher {
    Toolbar toolbar;
    EditText editTextSearch;
    RecyclerView recyclerView;
    LoadPromosAdapter loadPromosAdapter;
    DatabaseJSON databaseJSON;
    /**
     * Replaced in onCreate by the "Provider" extra before it is first used.
     */
    String Provider = "";

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        editTextSearch = findViewById(R.id.search_et_search);
        recyclerView = findViewById(R.id.search_recycler_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_load_list);
        // LoadLists always passes its provider under "Provider".
        Provider = getIntent().getStringExtra("Provider");
        // init needs the content view in place, and it must run before setSupportActionBar and
        // before the adapter is attached to the RecyclerView it finds.
        init();
        databaseJSON = new DatabaseJSON(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // For provider "Globe" the title reads "Search Globe".
        setTitle("Search " + Provider);

        // The provider goes both to the query and to the adapter. The tests show that a tapped row
        // opens LoadDetail with "Parent" set to this provider.
        loadPromosAdapter = new LoadPromosAdapter(databaseJSON.getAllPromos(Provider), this, Provider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(loadPromosAdapter);
        // The listener is added only after the adapter exists, because afterTextChanged calls
        // filter on it.
        editTextSearch.addTextChangedListener(this);
    }

    /**
     * TextWatcher requires all three callbacks. Filtering waits for afterTextChanged, so it always
     * sees the finished text.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Filtering uses the whole text each time. In the tests "zzz" leaves no rows, and clearing
        // the field brings back all 16.
        loadPromosAdapter.filter(s.toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes the screen on the up arrow, then still returns the base result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
