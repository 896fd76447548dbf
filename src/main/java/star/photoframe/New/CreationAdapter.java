/*
 * Adapter that shows one thumbnail per image path, loaded asynchronously with Glide, and opens the
 * cration preview screen when a thumbnail is tapped. The tapped index is handed over through the
 * public static pos. cration reads pos to pick its path from Glob.IMAGEALLARY, so that list and
 * imagePaths must be in the same order for the preview to match the tapped thumbnail.
 */
package star.photoframe.New;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import star.photoframe.R;

public class CreationAdapter extends BaseAdapter {
    ArrayList<String> imagePaths = new ArrayList<>();
    private Activity activity;
    private static LayoutInflater inflater = null;
    /**
     * Shared by all instances and written on each tap, so it keeps the last tapped position until
     * the next tap.
     */
    public static int pos;
    SparseBooleanArray selectedItems;
    Bitmap rotatedBitmap;
    private int imageSize;

    public CreationAdapter(Activity a, ArrayList<String> imagePaths) {
        activity = a;
        this.imagePaths = imagePaths;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedItems  = new SparseBooleanArray(imagePaths.size());
    }
    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index boxed as an Integer, not the path; callers that need the path read
        // imagePaths directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stored in the row's tag when the row is first inflated, so a recycled row reuses these views
     * without calling findViewById again.
     */
    static class ViewHolder {
        ImageView imageView;
        public FrameLayout frm;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_gallary1, parent, false);

            holder = new ViewHolder();
            holder.frm = convertView.findViewById(R.id.frm);
            holder.imageView = convertView.findViewById(R.id.imgIcon);
            System.gc();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Bind click target and image on every call so recycled rows show the current item
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before startActivity so the new activity already sees this index when its
                // onCreate runs.
                pos = position;
                Intent i = new Intent(activity, cration.class);
                activity.startActivity(i);
            }
        });

        Glide.with(activity).load(imagePaths.get(position)).into(holder.imageView);

        return convertView;
    }
}
