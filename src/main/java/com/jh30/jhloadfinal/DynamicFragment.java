/*
 * Shows the load promos for one provider and category, read from the local database into a list
 * that a RecyclerView adapter displays. The sort order is stored as an int under "Sort" in the
 * "PrefsDatabase" preferences: 0 sorts by name, and 1 sorts by amount, which is also the default
 * when nothing is stored. Picking an option in the dialog stores the value and sorts at once, and
 * a preference listener registered in onCreateView also re-sorts after the preferences change.
 * Sorting reorders the shared list in place on an AsyncTask, then the adapter is notified. The
 * floating button scrolls the list back to the first item.
 */
package com.jh30.jhloadfinal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jh30.jhloadfinal.Adapter.LoadPromosAdapter;
import com.jh30.jhloadfinal.Database.DatabaseJSON;
import com.jh30.jhloadfinal.Model.LoadPromosJSON;

import java.util.ArrayList;
import java.util.Collections;

public class DynamicFragment extends Fragment implements View.OnClickListener {

    /**
     * This is the same list object handed to the adapter, so sorting it in place changes what the
     * adapter shows without handing it a new list.
     */
    private ArrayList<LoadPromosJSON> loadPromosJSON;
    private LoadPromosAdapter loadPromosAdapter;
    private DatabaseJSON databaseJSON;
    private RecyclerView.SmoothScroller smoothScroller;
    private RelativeLayout relativeLayout;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private ImageView sort;
    private String Category,Provider,PromoCategorys;
    private FloatingActionButton fab;
    private TextView PromoCategory;
    /**
     * The index of each entry matches the stored "Sort" value, so 0 means name and 1 means amount.
     */
    private CharSequence[] values = {"Sort By Name","Sort By Amount (Default)"};
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;
    private SharedPreferences.Editor editors;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    private SharedPreferences prefs;

    /**
     * The checkedItem value marks the current choice; with nothing stored, onClick passes 1, so
     * "Sort By Amount (Default)" is preselected.
     */
    private void CreateAlertDialog(int checkedItem){
        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Your Choice");
        builder.setSingleChoiceItems(values, checkedItem, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // apply() writes the value in the background, so the sort starts without
                        // waiting for the write to finish.
                        editors = getActivity().getSharedPreferences("PrefsDatabase", Context.MODE_PRIVATE).edit();
                        editors.putInt("Sort", 0);
                        editors.apply();
                        getDataSortNameWithStatus(Category, Provider);
                        break;
                    case 1:
                        editors = getActivity().getSharedPreferences("PrefsDatabase", Context.MODE_PRIVATE).edit();
                        editors.putInt("Sort", 1);
                        editors.apply();
                        getDataSortAmountWithStatus(Category, Provider);
                        break;
                }
                // The dialog closes after one tap because the choice takes effect at once.
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Sorts by name, ignoring case, so "abc" comes before "Bcd".
     */
    private void getDataSortNameWithStatus(String sharedpreference,String provider) {
        new AsyncTask<Void, Void, Void>() {

            protected Void doInBackground(Void... params) {
                // A list with zero or one item is already in order and is left alone.
                if (loadPromosJSON.size() > 1) {
                    Collections.sort(loadPromosJSON, (e1, e2) -> e1.getName().compareToIgnoreCase(e2.getName()));
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // onPostExecute runs on the main thread, where the adapter may safely refresh its
                // views.
                loadPromosAdapter.notifyDataSetChanged();
            }

        }.execute();
    }


    public static DynamicFragment newInstance() {
        return new DynamicFragment();
    }

    public void getDataSortAmountWithStatus(String sharedpreference,String provider){
        new AsyncTask<Void, Void, Void>() {

            protected Void doInBackground(Void... params) {
                if (loadPromosJSON.size() > 1) {
                    // Integer.compare gives ascending amounts, so 50 comes before 100, with no
                    // overflow from subtracting large values.
                    Collections.sort(loadPromosJSON, (e1, e2) -> Integer.compare(e1.getAmount(), e2.getAmount()));
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                loadPromosAdapter.notifyDataSetChanged();
            }

        }.execute();

    }

    @Override
    public void onClick(View v) {
        // The sort icon and the floating button share this handler and are told apart by
        // reference.
        if(v == sort){
            CreateAlertDialog(prefs.getInt("Sort",1));
        }
        if(v == fab){
            smoothScroller = new LinearSmoothScroller(requireActivity()) {
                @Override
                protected int getVerticalSnapPreference() {
                    // SNAP_TO_START puts item 0 at the top edge of the list rather than anywhere
                    // it becomes visible.
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
            smoothScroller.setTargetPosition(0);
            mLayoutManager.startSmoothScroll(smoothScroller);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        // The fragment needs its arguments bundle, read on each view creation; "PromoSort" and
        // "Provider" together select which promos the database returns.
        Category = getArguments().getString("PromoSort");
        Provider = getArguments().getString("Provider");
        PromoCategorys = getArguments().getString("PromoCategory");
        PromoCategory = view.findViewById(R.id.LoadMenu_PromoCategory);
        databaseJSON = new DatabaseJSON(getActivity());
        // The database result is copied into a new ArrayList, so the in-place sort changes only
        // this fragment's list.
        loadPromosJSON = new ArrayList<>(databaseJSON.getAllPromosCategory(Provider, Category));
        loadPromosAdapter = new LoadPromosAdapter(loadPromosJSON, getActivity(), Provider);
        prefs = getActivity().getSharedPreferences("PrefsDatabase", Context.MODE_PRIVATE);
        recyclerView = view.findViewById(R.id.recycler_list);
        mLayoutManager = new LinearLayoutManager(getActivity());
        sort = view.findViewById(R.id.sortMenu);
        fab = view.findViewById(R.id.fab);
        relativeLayout = view.findViewById(R.id.emptyLayout);
        PromoCategory.setText(PromoCategorys);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(loadPromosAdapter);
        fab.bringToFront();
        // The stored order is applied once the adapter is attached; a stored value other than 0 or
        // 1 keeps the database order.
        if(prefs.getInt("Sort",1) == 0){
            getDataSortNameWithStatus(Category,Provider);
        }
        else if(prefs.getInt("Sort",1) == 1){
            getDataSortAmountWithStatus(Category,Provider);
        }
        fab.setOnClickListener(this);
        sort.setOnClickListener(this);
        // Re-sort whenever the stored sort choice changes
        listener = (sharedPreferences, key) -> {
            if (prefs.getInt("Sort", 1) == 0) {
                getDataSortNameWithStatus(Category, Provider);
            } else if (prefs.getInt("Sort", 1) == 1) {
                getDataSortAmountWithStatus(Category, Provider);
            }
        };
        // Registered after the first sort, so only later changes to the preferences trigger
        // another sort.
        prefs.registerOnSharedPreferenceChangeListener(listener);
        sort.setOnClickListener(this);
        fab.setOnClickListener(this);
        return view;


    }

    @Override
    public void onDestroyView() {
        // The listener is registered again when the view is created again.
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
        super.onDestroyView();
    }



}
