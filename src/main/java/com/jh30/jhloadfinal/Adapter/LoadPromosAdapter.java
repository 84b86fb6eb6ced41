/*
 * Lists one provider's promos, narrows them by a search query and highlights the matched text in
 * each shown row. The constructor keeps the caller's list as the displayed list and also takes a
 * separate snapshot copy of it. filter clears the displayed list, refills it from the snapshot and
 * notifies, so onBindViewHolder rebinds rows from the new contents. onBindViewHolder reads
 * searchString to decide whether to highlight, so filter must set it before rows are rebound.
 * Tapping a row opens LoadDetail for that promo's ID, with the provider label as the parent.
 */
package com.jh30.jhloadfinal.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jh30.jhloadfinal.LoadDetail;
import com.jh30.jhloadfinal.Model.LoadPromosJSON;
import com.jh30.jhloadfinal.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.NavigableMap;
import java.util.TreeMap;

public class LoadPromosAdapter extends RecyclerView.Adapter<LoadPromosAdapter.LoadPromosViewHolder> {
    private Context context;
    /**
     * Displayed list; filter mutates this same object, which is the list handed to the
     * constructor, so the caller's list changes too.
     */
    private ArrayList<LoadPromosJSON> loadPromosJSON;
    /**
     * Snapshot taken once at construction; filter always rebuilds from it, so items dropped by one
     * query come back with a later, wider one.
     */
    private ArrayList<LoadPromosJSON> copyloadPromosJSON;
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();
    /**
     * Lowercased query set by filter; while it is empty, rows are bound without highlighting.
     */
    String searchString = "";
    private String mProvider;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;

    public class LoadPromosViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout rlTrusted;
        TextView txtPromoName;
        TextView txtPromoDetails;
        TextView txtPromoDuration;
        TextView txtPromoAmount;
        TextView txtPromoID;

        LoadPromosViewHolder(View view) {
            super(view);
            rlTrusted = view.findViewById(R.id.detail_trusted);
            txtPromoName = view.findViewById(R.id.PromoName);
            txtPromoDetails = view.findViewById(R.id.PromoDetails);
            txtPromoDuration = view.findViewById(R.id.PromoDuration);
            txtPromoAmount = view.findViewById(R.id.PromoAmount);
            txtPromoID = view.findViewById(R.id.PromoID);


            // Each new holder reassigns these adapter-wide fields, and every assignment points at
            // the same private preferences file.
            editor = context.getSharedPreferences("Promos_Adapter", Context.MODE_PRIVATE).edit();
            prefs = context.getSharedPreferences("Promos_Adapter", Context.MODE_PRIVATE);
            editor.apply();

            view.setOnClickListener(this);
        }

        public void IntentToDetail() {
            Intent intent = new Intent(context, LoadDetail.class);
            Bundle bundle = new Bundle();
            bundle.putString("Parent", mProvider);
            // The position is read at click time so a filtered row maps to the promo it shows now;
            // the extra is that promo's ID, not the position.
            bundle.putInt("Index", loadPromosJSON.get(getAdapterPosition()).getID());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        @Override
        public void onClick(View v) {
            IntentToDetail();
        }
    }

    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    public LoadPromosAdapter(ArrayList<LoadPromosJSON> gsonData, Context context, String provider) {
        this.loadPromosJSON = gsonData;
        this.context = context;
        this.copyloadPromosJSON = new ArrayList<>(loadPromosJSON);
        this.mProvider = provider;
    }

    private void highlight(String original, TextView textView) {
        // Finds only the first case-insensitive match, e.g. original "Unli Call" with query "call"
        // gives startPos 5 and endPos 9, so only those four characters turn bold and red.
        int startPos = original.toLowerCase(Locale.US).indexOf(searchString.toLowerCase(Locale.US));
        int endPos = startPos + searchString.length();

        if (startPos != -1) {
            Spannable spannable = new SpannableString(original);
            // A state list with a single empty state set matches every view state, so the text
            // stays red whether pressed, focused or not.
            ColorStateList redColor = new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.RED});
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, redColor, null);
            spannable.setSpan(textAppearanceSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        } else {
            // No match sets plain text, which clears any span left on a recycled view from an
            // earlier bind.
            textView.setText(original);
        }
    }

    /**
     * An empty query restores every item from the snapshot. Otherwise an item stays when its
     * lowercased name, details or duration contains the lowercased query.
     */
    public void filter(String text) {
        searchString = text.toLowerCase();
        loadPromosJSON.clear();
        if (searchString.isEmpty()) {
            loadPromosJSON.addAll(copyloadPromosJSON);
        } else {
            // The loop variable shadows the field, which is why the add below must go through
            // this.loadPromosJSON to reach the displayed list.
            for (LoadPromosJSON loadPromosJSON : copyloadPromosJSON) {
                String promoName = loadPromosJSON.getName().toLowerCase();
                String promoDetails = loadPromosJSON.getDetails().toLowerCase();
                String promoDuration = loadPromosJSON.getDuration().toLowerCase();
                if (promoName.contains(searchString) || promoDetails.contains(searchString) || promoDuration.contains(searchString)) {
                    this.loadPromosJSON.add(loadPromosJSON);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return loadPromosJSON.size();
    }

    @Override
    public void onBindViewHolder(LoadPromosViewHolder holder, int position) {
        String promoName = loadPromosJSON.get(position).getName();
        String promoDetails = loadPromosJSON.get(position).getDetails();
        String promoDuration = loadPromosJSON.get(position).getDuration();
        String promoAmount = String.valueOf(loadPromosJSON.get(position).getAmount());

        holder.txtPromoName.setText(promoName);
        holder.txtPromoDetails.setText(promoDetails);
        holder.txtPromoAmount.setText(promoAmount);

        // A duration of exactly "---" hides the view; the else branch must restore VISIBLE because
        // a recycled holder may have been hidden for another promo.
        if (promoDuration.equals("---")) {
            holder.txtPromoDuration.setVisibility(View.GONE);
        } else {
            holder.txtPromoDuration.setVisibility(View.VISIBLE);
            holder.txtPromoDuration.setText(promoDuration);
        }

        if (searchString != null && !searchString.isEmpty()) {
            // highlight sets each text again, replacing the plain text set above with a spanned
            // version when the query matches.
            highlight(promoName, holder.txtPromoName);
            highlight(promoDetails, holder.txtPromoDetails);
            highlight(promoDuration,holder.txtPromoDuration);
        } else {
            holder.txtPromoName.setText(promoName);
            holder.txtPromoDetails.setText(promoDetails);
        }
    }

    @Override
    public LoadPromosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_load_list_items, parent, false);
        return new LoadPromosViewHolder(v);
    }
}
