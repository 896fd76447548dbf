/*
 * Adapter for a font picker. Each row shows the same sample text, passed once to the constructor,
 * drawn in the typeface at that position. getItem returns that Typeface, so a tapped row's font
 * can be applied directly.
 */
package star.photoframe.TextDemo;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import star.photoframe.R;

public class FontList_Adapter extends BaseAdapter {

    private final String text;
    private LayoutInflater inflater;
    ArrayList<Typeface> typeFaces;
    Context context;
    TextView txtFont;

    public FontList_Adapter(Context mContext, ArrayList<Typeface> typeFaces, String txt) {
        context = mContext;
        this.typeFaces = typeFaces;
        text = txt;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return typeFaces.size();
    }

    @Override
    public Object getItem(int position) {
        return typeFaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_font, null);
        }

        // No holder is kept, so the view is looked up on every call. txtFont is overwritten each
        // time and ends up pointing at the last row bound, not at a selected row.
        txtFont = convertView.findViewById(R.id.menu_item_title);
        txtFont.setText(text);
        txtFont.setTypeface(typeFaces.get(position));
        System.gc();

        return convertView;
    }

}
