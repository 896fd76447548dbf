/*
 * Binds a list of crown items to thumbnail cells. Each cell loads its item's crown id through
 * Glide and, when tapped, hands that id to the click listener. A tap is forwarded only when the
 * holder's current adapter position differs from the last one forwarded, so repeated taps on the
 * same cell fire once until another cell is tapped.
 */
package star.photoframe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import star.photoframe.R;
import star.photoframe.gettersetter.CrownDataList;
import star.photoframe.helper.CrownItemClickListener;

public class CrownThumbAdapter extends RecyclerView.Adapter<CrownThumbAdapter.MyViewHolder> {

    private ArrayList<CrownDataList> crownarrayList = new ArrayList<>();
    private CrownItemClickListener crownItemClickListener;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStricker;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivStricker=itemView.findViewById(R.id.ivStricker);
        }

    }

    /**
     * Keeps the caller's list object itself, replacing the empty list from the field initializer,
     * so item count and binding read whatever that list holds at the time.
     */
    public CrownThumbAdapter(ArrayList<CrownDataList>crownarrayList,CrownItemClickListener crownItemClickListener,Context context){

        this.crownarrayList = crownarrayList;
        this.crownItemClickListener=crownItemClickListener;
        this.context=context;

    }

    @Override
    public CrownThumbAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params are applied.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_sticker_item, parent, false);

        return new CrownThumbAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CrownThumbAdapter.MyViewHolder holder, int position) {

       final CrownDataList crownDataList = crownarrayList.get(position);

        Glide.with(context).load(crownDataList.getCrown_id()).into(holder.ivStricker);
        holder.ivStricker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read at tap time rather than using the bound position, so it
                // stays right after items move. Example: a tap at 2 fires and stores 2, a second
                // tap at 2 is ignored, and a tap at 5 fires and stores 5.
                if (lastPosition != holder.getAdapterPosition()) {
                    crownItemClickListener.onCrownItemClick(crownDataList.getCrown_id());
                    lastPosition = holder.getAdapterPosition();
                }
            }
        });
    }

    /**
     * Per adapter, so a new adapter fires on its first tap at any position.
     */
    private int lastPosition = RecyclerView.NO_POSITION;
    @Override
    public int getItemCount() {
        return crownarrayList.size();
    }


}
