/*
 * Shows one card per network provider name, with a SIM image and the number of promos that
 * DatabaseJSON.getAllPromos returns for that provider. Tapping a card, through a PushDownAnim
 * press effect, starts LoadLists with the provider's name in the "Provider" extra. The
 * DatabaseJSON field is assigned in the view holder constructor, so it is ready by the time
 * onBindViewHolder first runs.
 */
package com.jh30.jhloadfinal.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jh30.jhloadfinal.Database.DatabaseJSON;
import com.jh30.jhloadfinal.LoadLists;
import com.jh30.jhloadfinal.R;
import com.thekhaeng.pushdownanim.PushDownAnim;

import java.util.ArrayList;

public class AdapterProvider extends RecyclerView.Adapter<AdapterProvider.ViewHolderProvider> {

    private ArrayList<String> modelProviders;
    private DatabaseJSON databaseJSON;
    /**
     * count, name and textCount are scratch values overwritten on every bind; they carry nothing
     * from one row to the next.
     */
    private int count;
    private String name,textCount;

    private Context context;

    public AdapterProvider(Context mContext, ArrayList<String> modelProviders){

        context = mContext;
        this.modelProviders = modelProviders;
    }

    @Override
    public int getItemCount() {
        return modelProviders.size();
    }

    @Override
    public void onBindViewHolder(ViewHolderProvider holder, final int position) {

        // The database is queried on each bind. Example: a provider with 12 stored promos shows
        // "12 Promos", and one with none shows "0 Promos".
        count = databaseJSON.getAllPromos(modelProviders.get(position)).size();
        name = modelProviders.get(position);
        textCount = count +" Promos";

        holder.txtName.setText(name);
        holder.txtCount.setText(textCount);

        // Six names pick an image. Any other name keeps the image the recycled holder last showed,
        // or the layout's default.
        if (name.equals("Globe")){
            holder.ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.simcard_globe));
        }

        if (name.equals("Smart")){
            holder.ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.simcard_smart));
        }

        if (name.equals("Sun")){
            holder.ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.simcard_sun));
        }

        if (name.equals("TM")){
            holder.ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.simcard_tm));
        }

        if (name.equals("TNT")){
            holder.ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.simcard_tnt));
        }

        if (name.equals("Cherry")){
            holder.ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.simcard_cherry));
        }
    }

    @NonNull
    @Override
    public ViewHolderProvider onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_provider, parent, false);
        return new ViewHolderProvider(view);
    }

    public class ViewHolderProvider extends RecyclerView.ViewHolder {

        CardView cvLayout;
        AppCompatTextView txtName,txtCount;
        AppCompatImageView ivImage;
        SharedPreferences prefs = context.getSharedPreferences("PrefsDatabase", Context.MODE_PRIVATE);

        public ViewHolderProvider(@NonNull View itemView) {
            super(itemView);

            txtName = itemView.findViewById(R.id.items_provider_tv_name);
            txtCount = itemView.findViewById(R.id.items_provider_tv_count);
            ivImage = itemView.findViewById(R.id.items_provider_iv_image);
            cvLayout = itemView.findViewById(R.id.items_provider_cv_layout);

            // The press effect plays a 50 ms push and a 125 ms release on the card. The click
            // listener is registered through PushDownAnim rather than on the card directly.
            PushDownAnim pushDownAnim = PushDownAnim.setPushDownAnimTo(cvLayout);
            pushDownAnim.setScale(1, 8f);
            pushDownAnim.setDurationPush(50);
            pushDownAnim.setDurationRelease(125);
            pushDownAnim.setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR);
            pushDownAnim.setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR);
            pushDownAnim.setOnClickListener(getClickListener());
            databaseJSON = new DatabaseJSON(context);
        }

        private View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at tap time, so the extra names the provider of the row
                    // that was actually tapped.
                    Intent intent = new Intent(context, LoadLists.class);
                    intent.putExtra("Provider",modelProviders.get(getAdapterPosition()));
                    context.startActivity(intent);
                }
            };
        }
    }
}
