/*
 * Lists open-source credits in a RecyclerView, one row per ModelOpenSource with its name, a "by"
 * author line and a "License:" line. Unlike the changelog list, only the link text view reacts to
 * taps. A tap there opens the license link in an ad-blocking web view started from the adapter's
 * context.
 */
package com.jh30.jhloadfinal.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amnix.adblockwebview.ui.AdBlocksWebViewActivity;
import com.jh30.jhloadfinal.Model.ModelOpenSource;
import com.jh30.jhloadfinal.R;

import java.util.ArrayList;

public class AdapterOpenSource extends RecyclerView.Adapter<AdapterOpenSource.OpenSourceViewHolder>{

    private Context context;
    /**
     * Read by index both when binding and in the click handler, so it must not change without the
     * adapter being notified.
     */
    private ArrayList<ModelOpenSource> modelOpenSources;

    public AdapterOpenSource(Context mContext, ArrayList<ModelOpenSource> modelOpenSources) {
        context = mContext;
        this.modelOpenSources = modelOpenSources;
    }

    @Override
    public int getItemCount() {
        return modelOpenSources.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterOpenSource.OpenSourceViewHolder holder, final int position) {

        holder.txtName.setText(modelOpenSources.get(position).getLicenseName());
        // Example: author X shows as "by X", and license type MIT shows as "License: MIT".
        holder.txtAuthor.setText("by "+modelOpenSources.get(position).getLicenseAuthor());
        holder.txtLicense.setText("License: "+modelOpenSources.get(position).getLicenseType());
    }

    @NonNull
    @Override
    public AdapterOpenSource.OpenSourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_opensource, parent, false);
        return new OpenSourceViewHolder(view);
    }

    public class OpenSourceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView txtName,txtAuthor,txtLicense;
        TextView txtLink;

        public OpenSourceViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.items_opensource_name);
            txtAuthor = itemView.findViewById(R.id.items_opensource_author);
            txtLicense = itemView.findViewById(R.id.items_opensource_license);
            txtLink = itemView.findViewById(R.id.items_opensource_link);

            // Only the link view gets the listener, so tapping elsewhere on the row does nothing.
            txtLink.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (v == txtLink) {
                // The context is cast to AppCompatActivity with no catch here. The adapter must
                // therefore be built with such an activity, or the tap throws ClassCastException.
                // The primary colour resource is passed as the call's third argument.
                AdBlocksWebViewActivity.startWebView ((AppCompatActivity) context, modelOpenSources.get(getAdapterPosition()).getLicenseLink(), context.getResources().getColor(R.color.colorPrimary));
            }
        }
    }
}
