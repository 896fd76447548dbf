package star.photoframe.New;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import java.io.File;
import java.util.Arrays;

import star.photoframe.Glob;
import star.photoframe.R;

/**
 * Grid of the images saved in the creations folder. A tap opens the detail screen.
 */
public class MyCreationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        // Read afresh each time, so the list matches what is on disk.
        Glob.IMAGEALLARY.clear();
        // listFiles gives null rather than an empty array when the folder cannot be listed, and
        // then the list stays empty.
        File[] files = Glob.creationDir(this).listFiles();
        if (files != null) {
            // File order is path order, so cells appear sorted by name: a.png before b.png.
            Arrays.sort(files);
            for (File file : files) {
                // The whole name must match, in any case: x.PNG, x.jpg and x.jpeg are kept,
                // notes.txt is skipped.
                if (file.getName().toLowerCase().matches(".*\\.(png|jpe?g)")) {
                    Glob.IMAGEALLARY.add(file.getAbsolutePath());
                }
            }
        }
        GridView gvCreation = (GridView) findViewById(R.id.gvCreation);
        // Grid positions index Glob.IMAGEALLARY.
        gvCreation.setAdapter(new CreationAdapter(this, Glob.IMAGEALLARY));
    }
}
