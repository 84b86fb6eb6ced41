/*
 * Shows the user's saved promos as a list of cards and opens the detail screen for a tapped card.
 * The adapter keeps the promo list it was given, the context it uses to start activities, and the
 * parent label. onBindViewHolder copies one promo's name, details, duration and amount into a
 * holder's four text views. Each holder's click handler reads the promo at its current adapter
 * position and starts LoadDetail with that promo's ID and the parent label as extras.
 */
package com.jh30.jhloadfinal.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jh30.jhloadfinal.LoadDetail;
import com.jh30.jhloadfinal.Model.LoadPromosJSON;
import com.jh30.jhloadfinal.R;

import java.util.ArrayList;
import java.util.NavigableMap;
import java.util.TreeMap;

public class LoadFavoritesAdapter extends RecyclerView.Adapter<LoadFavoritesAdapter.LoadFavoritesViewHolder> {

    private Context context;
    /**
     * This is the caller's own list object, assigned without a copy, so changes the caller makes
     * to it appear after the next notify call.
     */
    private ArrayList<LoadPromosJSON> loadPromosJSON;
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();
    /**
     * Passed unchanged to LoadDetail under the "Parent" key on every click.
     */
    private String parent;

    public class LoadFavoritesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final private String[] paths = new String[]{"Please Select from one of these", "Direct Messaging(BETA)"
                , "Copy the Promo Code", "Go to the SMS App w/ Promo Code"};
        TextView txtPromoName;
        TextView txtPromoDetails;
        TextView txtPromoDuration;
        TextView txtPromoAmount;
        LinearLayout linearLayoutParent;

        /**
         * Looks up the row's views once and makes the whole row clickable, so binding only has to
         * set text and layout.
         */
        LoadFavoritesViewHolder(View view) {
            super(view);
            txtPromoName = view.findViewById(R.id.favorite_LoadName);
            txtPromoDetails = view.findViewById(R.id.favorite_LoadDetails);
            txtPromoDuration = view.findViewById(R.id.favorite_LoadDuration);
            txtPromoAmount = view.findViewById(R.id.favorite_LoadAmount);
            linearLayoutParent = view.findViewById(R.id.linearLayoutParent);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, LoadDetail.class);
            Bundle bundle = new Bundle();
            // The extra is the promo's own ID, not its list position; getAdapterPosition is read
            // at click time, so the ID belongs to the promo the row shows now.
            bundle.putInt("Index", loadPromosJSON.get(getAdapterPosition()).getID());
            bundle.putString("Parent", parent);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    static {
        suffixes.put(1_000L,"k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    public LoadFavoritesAdapter(ArrayList<LoadPromosJSON> gsonData, Context context, String parent) {
        this.loadPromosJSON = gsonData;
        this.context = context;
        this.parent = parent;
    }

    /**
     * Scales by the system display density and truncates toward zero, e.g. 10dp at density 2.75
     * gives 27.5, cast down to 27 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public int getItemCount() {
        return loadPromosJSON.size();
    }

    @Override
    public void onBindViewHolder(LoadFavoritesViewHolder holder, int position) {
        holder.txtPromoName.setText(loadPromosJSON.get(position).getName());
        holder.txtPromoDetails.setText(loadPromosJSON.get(position).getDetails());
        holder.txtPromoDuration.setText(loadPromosJSON.get(position).getDuration());
        // String.valueOf turns the amount into text first; a raw int passed to setText would be
        // read as a string resource ID.
        holder.txtPromoAmount.setText(String.valueOf(loadPromosJSON.get(position).getAmount()));

        // The first row gets the layout's own margin and no background, also in a recycled holder.
        // Every later row gets a 10dp top margin and a top border stroke to separate it from the
        // row above.
        if (position > 0) {
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            parms.setMargins(0, dpToPx(10), 0, 0);
            holder.linearLayoutParent.setLayoutParams(parms);
            holder.linearLayoutParent.setBackground(ContextCompat.getDrawable(context, R.drawable.border_stroke_top));
        } else {
            holder.linearLayoutParent.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            holder.linearLayoutParent.setBackground(null);
        }
    }

    @Override
    public LoadFavoritesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_favorites_items, parent, false);
        return new LoadFavoritesViewHolder(v);
    }
}
