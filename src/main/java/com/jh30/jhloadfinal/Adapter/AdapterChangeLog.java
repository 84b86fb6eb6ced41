/*
 * Shows changelog entries in a RecyclerView, one row per ModelChangelog holding its name,
 * description and a date wrapped in parentheses. Rows are inflated in onCreateViewHolder and
 * filled in onBindViewHolder from the list given to the constructor. Tapping a row opens the
 * entry's link in an in-app ad-blocking web view, unless the link is the literal text "null".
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
import com.jh30.jhloadfinal.Model.ModelChangelog;
import com.jh30.jhloadfinal.R;

import java.util.ArrayList;

public class AdapterChangeLog extends RecyclerView.Adapter<AdapterChangeLog.ChangelogViewHolder>{

    /**
     * Used by the click handler both to start the web view and as the activity it is launched
     * from, so it must be an AppCompatActivity for a link to open.
     */
    private Context context;
    private ArrayList<ModelChangelog> modelChangelogs;

    public AdapterChangeLog(Context mContext, ArrayList<ModelChangelog> modelChangelogs) {
        context = mContext;
        this.modelChangelogs = modelChangelogs;
    }

    @Override
    public int getItemCount() {
        return modelChangelogs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterChangeLog.ChangelogViewHolder holder, final int position) {

        holder.txtVersion.setText(modelChangelogs.get(position).getChangelogName());
        holder.txtDescription.setText(modelChangelogs.get(position).getChangelogDescription());
        // Built as "(" + date + ")"; because this is string concatenation, a null date would show
        // as "(null)".
        holder.txtDate.setText("("+modelChangelogs.get(position).getChangelogDate()+")");
    }

    @NonNull
    @Override
    public AdapterChangeLog.ChangelogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_changelog, parent, false);
        return new ChangelogViewHolder(view);
    }

    public class ChangelogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView txtVersion,txtDescription,txtDate;

        public ChangelogViewHolder(@NonNull View itemView) {
            super(itemView);
            txtVersion = itemView.findViewById(R.id.items_changelog_version);
            txtDescription = itemView.findViewById(R.id.items_changelog_description);
            txtDate = itemView.findViewById(R.id.items_changelog_date);

            // The whole row is the click target, so the tap handler reads the entry from the
            // holder's current adapter position.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The web view library is initialised with the stored context on every tap, before the
            // link is checked.
            AdBlocksWebViewActivity.init (context);
            try {
                // An entry whose link equals the string "null" opens nothing. Any exception in
                // this block, including a failed cast of the context, is caught, and the tap is
                // then ignored.
                if (!modelChangelogs.get(getAdapterPosition()).getChangelogLink().equals("null")){
                    AdBlocksWebViewActivity.startWebView ((AppCompatActivity) context, modelChangelogs.get(getAdapterPosition()).getChangelogLink(), context.getResources().getColor(R.color.colorPrimary));
                }
            } catch (Exception e) {
            }
        }
    }
}
