package star.photoframe.extra;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import star.photoframe.Glob;
import star.photoframe.MainActivity;
import star.photoframe.New.MyCreationActivity;
import star.photoframe.R;
import star.photoframe.adapter.FrameListAdapter;
import star.photoframe.gettersetter.DataList;
import star.photoframe.helper.FrameItemClickListener;

/**
 * Start screen: the frames to start a picture with, and My Creation.
 */
public class StartingActivity extends AppCompatActivity implements FrameItemClickListener {

    /**
     * Filled once in onCreate and handed to every new adapter that onStart makes.
     */
    ArrayList<DataList> frames = new ArrayList<>();
    RecyclerView rvFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting);

        // One entry per frame, in Glob.FRAMES order.
        for (int id : Glob.FRAMES) {
            frames.add(new DataList(id));
        }
        rvFrame = (RecyclerView) findViewById(R.id.rvFrame);
        // Two frames per row.
        rvFrame.setLayoutManager(new GridLayoutManager(this, 2));

        findViewById(R.id.btnCreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartingActivity.this, MyCreationActivity.class));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new adapter each time the screen shows, since an adapter ignores a second tap on the
        // frame it last passed on: back from the editor, that frame opens again.
        rvFrame.setAdapter(new FrameListAdapter(frames, this, this));
    }

    @Override
    public void onframeItemClick(int id) {
        Intent intent = new Intent(this, MainActivity.class);
        // The editor opens on this frame.
        intent.putExtra(MainActivity.FRAME, id);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen: it opens the exit screen on top of it.
        startActivity(new Intent(this, CloseActivity.class));
    }
}
