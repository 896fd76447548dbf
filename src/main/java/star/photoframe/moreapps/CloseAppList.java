/*
 * Shows MoreHolder entries as rows inflated from list_more_app. Each bind sets the title, loads
 * the logo with Picasso, and attaches a click listener that sends the entry's url to the activity.
 * The list is the one passed in, so the row count follows its current size. The activity does
 * double duty, as Picasso's context and as the SCItemClickListener that receives taps.
 */
package star.photoframe.moreapps;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import star.photoframe.R;

/**
 * Grid of listed apps, icon and name. A tap hands the app's link to the activity, which must
 * implement SCItemClickListener.
 */
public class CloseAppList extends RecyclerView.Adapter<CloseAppList.MyViewHolder> {

    /**
     * Kept as passed, not copied, so getItemCount reads the caller's list as it stands.
     */
    private ArrayList<MoreHolder> appList;
    /**
     * Used as Picasso's context and as the tap target; an activity that does not implement
     * SCItemClickListener makes the cast throw ClassCastException on the first tap.
     */
    private Activity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        TextView tvTitle;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivLogo = itemView.findViewById(R.id.ivLogo);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    public CloseAppList(Activity activity, ArrayList<MoreHolder> appList) {
        this.activity = activity;
        this.appList = appList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_more_app, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the listener captures this position's app; a recycled holder gets a new
        // listener on every bind, so an old row's link never sticks.
        final MoreHolder app = appList.get(position);

        holder.tvTitle.setText(app.getTitle());
        // The launcher icon shows while the logo address loads.
        Picasso.with(activity).load(app.getLogo_img()).placeholder(R.mipmap.ic_launcher).into(holder.ivLogo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SCItemClickListener) activity).onSCItemClick(app.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }
}
