/*
 * Shows a two-column grid of mobile provider names. onCreateView builds an empty list, wraps it in
 * AdapterProvider and sets up the grid with item offsets. getData then fills that same list from
 * the fixed providers array and notifies the adapter once the task finishes.
 */
package com.jh30.jhloadfinal.BottombarFragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jh30.jhloadfinal.Adapter.AdapterProvider;
import com.jh30.jhloadfinal.Libraries.ItemOffsetDecoration;
import com.jh30.jhloadfinal.R;

import java.util.ArrayList;
import java.util.Arrays;

public class Home extends Fragment {
    private AdapterProvider adapterProvider;
    private ArrayList<String> modelProviderArrayList;
    /**
     * The order of this array is the order the grid shows.
     */
    String[] providers = {"Globe", "Smart", "Sun", "TM", "TNT", "Cherry"};

    public Home() {
        // Required empty public constructor
    }

    private void getData() {
        //use AsyncTask to avoid Block of the UI
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Clearing first keeps a repeated call from adding the names twice.
                modelProviderArrayList.clear();
                //setting values to the ArrayList from the provider names
                modelProviderArrayList.addAll(Arrays.asList(providers));
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                //updating the values to the Adapter class to the update UI
                adapterProvider.notifyDataSetChanged();
            }
        }.execute();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        modelProviderArrayList = new ArrayList<>();
        // The adapter holds this list object, so getData refills it in place rather than replacing
        // it.
        adapterProvider = new AdapterProvider(getActivity(), modelProviderArrayList);
        RecyclerView recyclerView = view.findViewById(R.id.recycleHome);
        int mGalleryColumns = 2;
        GridLayoutManager manager = new GridLayoutManager(getActivity(), mGalleryColumns);
        recyclerView.setNestedScrollingEnabled(false);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fixed size tells RecyclerView that item changes won't alter its own dimensions, so it
        // can skip a full relayout on each update.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterProvider);
        getData();
        return view;
    }
}
