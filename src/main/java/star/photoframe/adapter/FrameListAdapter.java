/*
 * Binds DataList items to frame rows, loading each item's image id with Glide and passing it to
 * the frame click listener on tap. A tap fires only when the holder's current adapter position
 * differs from the last one that fired, so tapping the same row again does nothing until a
 * different row has been tapped.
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
import star.photoframe.gettersetter.DataList;
import star.photoframe.helper.FrameItemClickListener;

public class FrameListAdapter extends RecyclerView.Adapter<FrameListAdapter.MyViewHolder>{

    private ArrayList<DataList> arrayList = new ArrayList<>();

    private FrameItemClickListener frameItemClickListener;
    private Context context;
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv;
        public MyViewHolder(View itemView) {
            super(itemView);

            iv=itemView.findViewById(R.id.iv);
        }
    }

    /**
     * Stores the caller's list itself in place of the field's initial empty list, and getItemCount
     * reports that list's live size.
     */
    public FrameListAdapter(ArrayList<DataList>arrayList, FrameItemClickListener frameItemClickListener, Context context){

        this.arrayList = arrayList;
        this.frameItemClickListener=frameItemClickListener;
        this.context=context;
    }

    @Override
    public FrameListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frame_list_row, parent, false);

        return new FrameListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FrameListAdapter.MyViewHolder holder, int position) {
       final DataList dataList = arrayList.get(position);


        Glide.with(context).load(dataList.getImg_id()).into(holder.iv);
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: tapping row 0 fires and stores 0, tapping row 0 again is skipped, and
                // tapping row 3 fires and stores 3. If the holder has no adapter position yet,
                // getAdapterPosition returns NO_POSITION, which equals the initial value, so such
                // a first tap is skipped.
                if (lastPosition != holder.getAdapterPosition()) {
                    frameItemClickListener.onframeItemClick(dataList.getImg_id());
                    lastPosition = holder.getAdapterPosition();
                }


            }
        });

    }

    /**
     * Per adapter, so a fresh adapter fires on its first tap at any position.
     */
    private int lastPosition = RecyclerView.NO_POSITION;
    @Override
    public int getItemCount() {

        return arrayList.size();
    }
}
