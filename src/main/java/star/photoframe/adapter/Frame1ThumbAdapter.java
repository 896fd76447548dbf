/*
 * Binds frame items to thumbnail cells, loading each item's frame id with Glide and passing that
 * id to the click listener on every tap, repeats included. After each tap the holder's current
 * adapter position is written to lastPosition. That field is static and public, so one value is
 * shared by every instance and visible to other classes.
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

import star.photoframe.MainActivity;
import star.photoframe.R;
import star.photoframe.gettersetter.Frame1DataList;
import star.photoframe.helper.Frame1ItemClickListener;

public class Frame1ThumbAdapter extends RecyclerView.Adapter<Frame1ThumbAdapter.MyViewHolder> {

    private ArrayList<Frame1DataList> frame1arrayList = new ArrayList<>();
    private Frame1ItemClickListener frame1ItemClickListener;
    private Context context;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStricker;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivStricker=itemView.findViewById(R.id.ivStricker);
        }

    }

    public Frame1ThumbAdapter(ArrayList<Frame1DataList>frame1arrayList, Frame1ItemClickListener frame1ItemClickListener, Context context) {

        this.frame1arrayList = frame1arrayList;
        this.frame1ItemClickListener=frame1ItemClickListener;
        this.context=context;
    }

    /**
     * Has the same body as the Context constructor; a MainActivity argument picks this overload as
     * the more specific match.
     */
    public Frame1ThumbAdapter(ArrayList<Frame1DataList> frame1arrayList, Frame1ItemClickListener frame1ItemClickListener, MainActivity context) {
        this.frame1arrayList = frame1arrayList;
        this.frame1ItemClickListener=frame1ItemClickListener;
        this.context=context;
    }

    @Override
    public Frame1ThumbAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_frame_item, parent, false);

        return new Frame1ThumbAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Frame1ThumbAdapter.MyViewHolder holder, int position) {
       final Frame1DataList frame1DataList = frame1arrayList.get(position);

        // The id captured here at bind time is what a later tap reports, while the recorded
        // position is read at tap time.
        Glide.with(context).load(frame1DataList.getFrame_id()).into(holder.ivStricker);
        holder.ivStricker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                frame1ItemClickListener.onFrame1ItemClick(frame1DataList.getFrame_id());
                lastPosition = holder.getAdapterPosition();
            }
        });
    }

    /**
     * Starts at NO_POSITION and is written only by taps. Being static, it keeps its value across
     * adapter instances, so a new adapter starts from the last tap made on an older one.
     */
    public static int lastPosition = RecyclerView.NO_POSITION;
    @Override
    public int getItemCount() {
        return frame1arrayList.size();
    }


}
