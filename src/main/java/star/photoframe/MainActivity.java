/*
 * Builds the editor from a chosen frame, a gallery photo, a crown and a styled text, then saves
 * what the picture view draws. The starting frame comes from the FRAME extra. The frame and crown
 * strips report taps through the two listener interfaces, and their callbacks set the matching
 * ImageView. The gallery button starts a pick, and onActivityResult loads the result with Glide.
 * showFonts reads etText and sets tvText, and save renders the picture view to a PNG in
 * Glob.creationDir before opening My Creation, which reads that folder again.
 */
package star.photoframe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import star.photoframe.New.MyCreationActivity;
import star.photoframe.TextDemo.FontFace;
import star.photoframe.TextDemo.FontList_Adapter;
import star.photoframe.adapter.CrownThumbAdapter;
import star.photoframe.adapter.Frame1ThumbAdapter;
import star.photoframe.gettersetter.CrownDataList;
import star.photoframe.gettersetter.Frame1DataList;
import star.photoframe.helper.CrownItemClickListener;
import star.photoframe.helper.Frame1ItemClickListener;

/**
 * The photo frame editor: a photo from the gallery under a frame, with a crown and a text, saved
 * as one image into the creations folder.
 */
public class MainActivity extends AppCompatActivity implements Frame1ItemClickListener, CrownItemClickListener {

    /**
     * Extra with the drawable id of the frame to start with.
     */
    public static final String FRAME = "frame";
    /**
     * Request code for the gallery pick; onActivityResult ignores results that carry any other
     * code.
     */
    static final int PICK_PHOTO = 1;
    /**
     * Order matches the crown strip's positions, so position 2 shows CROWNS[2]; tests read it,
     * which is why it is package-visible.
     */
    static final int[] CROWNS = {R.drawable.crown1, R.drawable.crown2, R.drawable.crown3};

    /**
     * The view that save() renders; its size at save time sets the size of the bitmap.
     */
    View picture;
    ImageView ivPhoto, ivFrame, ivCrown;
    TextView tvText;
    EditText etText;
    /**
     * Row `which` of the font dialog indexes this list, so the dialog adapter and the click
     * handler must see the same order; it holds 14 entries.
     */
    ArrayList<Typeface> typefaces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        picture = findViewById(R.id.picture);
        ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        ivFrame = (ImageView) findViewById(R.id.ivFrame);
        ivCrown = (ImageView) findViewById(R.id.ivCrown);
        tvText = (TextView) findViewById(R.id.tvText);
        etText = (EditText) findViewById(R.id.etText);
        // Falls back to the first frame when the extra is absent, as when the editor is started
        // with a bare intent.
        ivFrame.setImageResource(getIntent().getIntExtra(FRAME, Glob.FRAMES[0]));

        // One entry per Glob.FRAMES id in the same order, so strip position 0 is frame1.
        ArrayList<Frame1DataList> frames = new ArrayList<>();
        for (int id : Glob.FRAMES) {
            frames.add(new Frame1DataList(id));
        }
        RecyclerView rvFrame = (RecyclerView) findViewById(R.id.rvFrame);
        rvFrame.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The activity implements Frame1ItemClickListener, so a thumb tap comes back to
        // onFrame1ItemClick with that frame's id.
        rvFrame.setAdapter(new Frame1ThumbAdapter(frames, this, this));

        ArrayList<CrownDataList> crowns = new ArrayList<>();
        for (int id : CROWNS) {
            crowns.add(new CrownDataList(id));
        }
        RecyclerView rvCrown = (RecyclerView) findViewById(R.id.rvCrown);
        rvCrown.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Taps come back to onCrownItemClick the same way, with a CROWNS id.
        rvCrown.setAdapter(new CrownThumbAdapter(crowns, this, this));

        // Loaded once and kept, since each FontFace call creates a new Typeface.
        typefaces = new ArrayList<>(Arrays.asList(FontFace.loadFont1(this), FontFace.loadFont2(this),
                FontFace.loadFont3(this), FontFace.loadFont4(this), FontFace.loadFont5(this),
                FontFace.loadFont6(this), FontFace.loadFont7(this), FontFace.loadFont8(this),
                FontFace.loadFont9(this), FontFace.loadFont10(this), FontFace.loadFont11(this),
                FontFace.loadFont12(this), FontFace.loadFont14(this), FontFace.loadFont16(this)));

        findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK limited to images; the picked image's Uri comes back as the data of
                // the result Intent.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_PHOTO);
            }
        });
        findViewById(R.id.btnFont).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFonts();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, leaves the current photo as it is.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            // Glide loads off the main thread, so ivPhoto gets its drawable later, posted back on
            // the main looper.
            Glide.with(this).load(data.getData()).into(ivPhoto);
        }
    }

    @Override
    public void onFrame1ItemClick(int id) {
        // id is a drawable resource from Glob.FRAMES, passed on by the frame strip.
        ivFrame.setImageResource(id);
    }

    @Override
    public void onCrownItemClick(int id) {
        ivCrown.setImageResource(id);
    }

    /**
     * Lists the fonts, each showing the typed text; the one chosen is put on the picture.
     */
    void showFonts() {
        // The text is read once, when the dialog opens; edits made while it is open are not used
        // until fonts are opened again.
        final String text = etText.getText().toString();
        new AlertDialog.Builder(this)
                .setAdapter(new FontList_Adapter(this, typefaces, text), new DialogInterface.OnClickListener() {
                    // which is the tapped row, and the dialog adapter was built from typefaces, so
                    // the same index picks the typeface.
                    public void onClick(DialogInterface dialog, int which) {
                        // Sets the text together with the font, so typed text appears on the
                        // picture only once a font is chosen.
                        tvText.setText(text);
                        tvText.setTypeface(typefaces.get(which));
                    }
                }).show();
    }

    /**
     * Writes the picture, as drawn, to a PNG in the creations folder, then opens My Creation.
     */
    void save() {
        // Sized from the picture view's current layout; createBitmap rejects a zero width or
        // height, so the view must be laid out first.
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view and everything it currently shows onto the bitmap.
        picture.draw(new Canvas(bitmap));
        // Named photo_<current millis>.png, so later saves sort after earlier ones by name.
        File file = new File(Glob.creationDir(this), "photo_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream whether the write succeeds or fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // An IOException shows a toast, and the return keeps My Creation from opening.
            Toast.makeText(this, "Not Saved!!!", Toast.LENGTH_SHORT).show();
            return;
        }
        // My Creation reads the folder again in onCreate, so the new file is in its grid.
        startActivity(new Intent(this, MyCreationActivity.class));
    }
}
