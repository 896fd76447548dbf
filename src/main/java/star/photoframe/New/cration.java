/*
 * Shows one saved image full screen and offers actions on it: set it as wallpaper, delete it,
 * share it, or go home. The path is looked up in Glob.IMAGEALLARY at index CreationAdapter.pos,
 * which the gallery adapter sets before starting this activity, so that index must be valid for
 * that list in onCreate and in every later handler. onCreate wires the buttons. The four share
 * buttons all use this activity's onClick, which rebuilds the send intent on each press and then
 * picks a target by view id.
 */
package star.photoframe.New;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;

import star.photoframe.Glob;
import star.photoframe.R;
import star.photoframe.extra.StartingActivity;

public class cration extends AppCompatActivity implements View.OnClickListener{
    ImageView setwall;
    ImageView delete;
    ImageView videoView,home;
    RelativeLayout videopreview;
    Intent shareIntent;
    private LinearLayout iv_whatsapp,iv_facebook,iv_instagram,iv_Share_More;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share12223);
        home=(ImageView)findViewById(R.id.home);
        setwall=(ImageView)findViewById(R.id.setwall);
        iv_whatsapp=(LinearLayout)findViewById(R.id.iv_whatsapp);
        iv_facebook=(LinearLayout)findViewById(R.id.iv_facebook);
        iv_instagram=(LinearLayout)findViewById(R.id.iv_instagram);
        iv_Share_More=(LinearLayout)findViewById(R.id.iv_Share_More);
        videopreview=(RelativeLayout)findViewById(R.id.videopreview);
        videoView=(ImageView)findViewById(R.id.videoView);
        delete=(ImageView)findViewById(R.id.delete);
        // Starts the home screen as the root of a new, cleared task, which drops every activity
        // below it; finish() also ends this instance at once.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii=new Intent(cration.this, StartingActivity.class);
                ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(ii);
                finish();
            }
        });
        setwall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the bitmap the ImageView is currently drawing, at its on-screen size,
                // instead of decoding the file again.
                videoView.buildDrawingCache();
                Bitmap bm = videoView.getDrawingCache();
                WallpaperManager myWallpaperManager
                        = WallpaperManager.getInstance(getApplicationContext());
                // setBitmap can throw IOException; both success and failure are reported with a
                // short toast.
                try {
                    myWallpaperManager.setBitmap(bm);
                    Toast.makeText(cration.this, "Wallpaper Set Successfully!!", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(cration.this, "Setting WallPaper Failed!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The delete and share handlers read this same index again, so pos must not change while
        // this screen is open.
        Glide.with(this).load(Glob.IMAGEALLARY.get(CreationAdapter.pos)).into(videoView);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(cration.this)
                        .setMessage("Are you sure to delete this Image?")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Only the file on storage is removed; the list entry is left as
                                // it is. On success the creation list screen is opened. If the
                                // file no longer exists, no toast is shown and the dialog simply
                                // closes.
                                File myFile = new File(Glob.IMAGEALLARY.get(CreationAdapter.pos));
                                if (myFile.exists()) {
                                    if(myFile.delete()) {
                                        Toast.makeText(getApplicationContext(), "Deleted!!!", Toast.LENGTH_SHORT).show();
                                        Intent i=new Intent(cration.this,MyCreationActivity.class);
                                        startActivity(i);
                                    }
                                    else
                                        Toast.makeText(getApplicationContext(), "Not Deleted!!!", Toast.LENGTH_SHORT).show();

                                }
                                dialog.dismiss();
        }
    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        iv_whatsapp.setOnClickListener(this);
        iv_facebook.setOnClickListener(this);
        iv_instagram.setOnClickListener(this);
        iv_Share_More.setOnClickListener(this);
    }
    /**
     * Replaces the default back behaviour: super is not called. Instead, the creation list starts
     * as the root of a new cleared task, which also removes this activity.
     */
    @Override
    public void onBackPressed() {
        Intent i=new Intent(cration.this,MyCreationActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

    }

    @Override
    public void onClick(View view) {

        // On API 26 (O) and above, the image goes out as a content Uri from FileProvider, using
        // the package name plus .fileprovider as the authority, and the receiver is granted read
        // permission. Older versions pass a plain file Uri. The text extra adds a store link built
        // from getPackageName().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Create By :" + "https://play.google.com/store/apps/details?id=" + getPackageName());
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Glob.IMAGEALLARY.get(CreationAdapter.pos)));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Create By :" + "https://play.google.com/store/apps/details?id=" + getPackageName());

            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.IMAGEALLARY.get(CreationAdapter.pos))));
        }
        // The More button opens the system chooser. The other three buttons each limit the intent
        // to one app by its package name. If that app is not installed, startActivity throws, and
        // the catch shows a toast instead. Ids other than these four do nothing.
        switch (view.getId()) {
            case R.id.iv_Share_More:
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
            case R.id.iv_facebook:
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(cration.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_instagram:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(cration.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_whatsapp:
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(cration.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
