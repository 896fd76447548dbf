/*
 * Serves as the exit screen. On create it loads an interstitial ad, shows a randomly picked
 * download text, starts a timer that rotates a promoted banner every three seconds and requests an
 * app list from a server. The response rebuilds the shared Apis.apps_list and Apis.bannerrandom
 * lists, which feed both a four-column grid and the rotating banner. Back opens an exit dialog
 * with up to nine shuffled apps. In that dialog, Yes shows a thank-you dialog and an ad, and No
 * restarts StartingActivity in a fresh task.
 */
package star.photoframe.extra;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import star.photoframe.R;
import star.photoframe.moreapps.Apis;
import star.photoframe.moreapps.CloseAppList;
import star.photoframe.moreapps.CloseLastDialogue;
import star.photoframe.moreapps.MoreHolder;
import star.photoframe.moreapps.SCItemClickListener;

public class CloseActivity extends AppCompatActivity implements SCItemClickListener {
    RecyclerView rvSC;
    TextView tvname, tvdown;
    ImageView ivimg;
    InterstitialAd mInterstitialAdMob;
    TextView rate;
    TextView exit_msg, exit_dialog, txt1;
    CardView card;
    ImageView mainbaneer;

    /**
     * With delay 0 the first tick runs at once, and later ticks follow every period milliseconds,
     * that is every 3000 ms.
     */
    int delay = 0;
    int period = 3000;
    /**
     * Holds the one-based index of the banner on screen, so bannerpos - 1 is its list index; 0
     * means no banner has been shown yet.
     */
    int bannerpos = 0;

    LinearLayout llmain;
    Timer timer;

    /**
     * Because it is static, one list is shared across instances; ExitDialog clears and refills it
     * each time the dialog opens.
     */
    public static ArrayList<MoreHolder> exitDialogApps = new ArrayList<>();

    Typeface mtypeFace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close);
        // Must run before loadAdmobAd, which calls loadAd on this field.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        rvSC = (RecyclerView) findViewById(R.id.rvSC);
        tvname = (TextView) findViewById(R.id.tvname);
        tvdown = (TextView) findViewById(R.id.tvdown);
        ivimg = (ImageView) findViewById(R.id.ivimg);
        card = (CardView) findViewById(R.id.card);
        mainbaneer = (ImageView) findViewById(R.id.mainbaneer);
        Random random = new Random();
        // nextInt picks an index from 0 up to length - 1; an empty array makes nextInt throw.
        int downloadIndex = random.nextInt(Apis.download.length);
        String down = Apis.download[downloadIndex];
        tvdown.setText(down);

        // Rotate the promoted banner every period milliseconds
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the timer's own thread, and views may be touched only on the
                // UI thread, so the work is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showNextBanner();
                    }
                });
            }
        }, delay, period);


        getMoreApps();

        llmain = (LinearLayout) findViewById(R.id.llmain);
        llmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the URL of the banner currently shown, using the same bannerpos - 1 index
                // as showNextBanner.
                intent.setData(Uri.parse(Apis.bannerrandom.get(bannerpos - 1).getUrl()));
                startActivity(intent);

            }
        });


    }


    /**
     * Advances bannerpos and loads that entry's banner, logo and title, or hides the card when the
     * list is empty. Trace with 3 banners: bannerpos goes from 0 to 1, then 2, then 3; at 3 the
     * check 3 < 4 wraps it back to 1. If a refresh shrinks the list below bannerpos, the same
     * check restarts at 1.
     */
    private void showNextBanner() {
        if (Apis.bannerrandom.size() > 0) {
            card.setVisibility(View.VISIBLE);

            if (Apis.bannerrandom.size() < bannerpos + 1) {
                bannerpos = 1;
            } else
                bannerpos = bannerpos + 1;
            Picasso.with(this).load(Apis.bannerrandom.get(bannerpos - 1).getBanner()).into(mainbaneer);
            Picasso.with(this).load(Apis.bannerrandom.get(bannerpos - 1).getLogo_img()).placeholder(R.mipmap.ic_launcher).into(ivimg);
            tvname.setText(Apis.bannerrandom.get(bannerpos - 1).getTitle());
        } else
            card.setVisibility(View.GONE);
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * active network it returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void getMoreApps() {

        try {

            // The request runs asynchronously, and the callback receives either an exception or
            // the response body as a string.
            Ion.with(this)
                    .load("GET", Apis.Host + "tech_tool_lab_exit_1" + "/" + Apis.GLOB_ID)
                    .asString()
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String result) {
                            // After a request failure the lists keep their previous contents.
                            if (e != null) {
                                e.printStackTrace();
                                return;
                            }
                            try {

                                Log.d("app", result);
                                JSONObject jobj = new JSONObject(result);
                                JSONArray jsonArray = jobj.getJSONArray("data");

                                // Both lists are cleared and rebuilt on each response.
                                Apis.apps_list.clear();
                                Apis.bannerrandom.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each entry must carry application_name, application_link,
                                    // icon and banner. A missing key makes getString throw; the
                                    // catch below logs it, and the lists then hold only the
                                    // entries added before it.
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String appName = jsonObject.getString("application_name");
                                    String appLink = jsonObject.getString("application_link");
                                    String image = "http://apps.example/diversity/images/" + jsonObject.getString("icon");

                                    Apis.apps_list.add(new MoreHolder(appName, appLink, image));
                                    String banner = "http://apps.example/diversity/images/" + jsonObject.getString("banner");

                                    // Each app is stored twice: a three-argument holder for the
                                    // grid and a four-argument one carrying the banner URL for the
                                    // rotation.
                                    Apis.bannerrandom.add(new MoreHolder(appName, appLink, image, banner));
                                }
                                CloseAppList exitApplist = new CloseAppList(CloseActivity.this, Apis.apps_list);
                                // The grid uses four columns and is set up only after a response
                                // has been parsed.
                                rvSC.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
                                rvSC.setAdapter(exitApplist);

                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Builds the exit dialog. It cannot be dismissed with back or an outside tap, so only its two
     * buttons act.
     */
    void ExitDialog() {

        final Dialog dialog = new Dialog(this, R.style.DialogCustomTheme);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_appdialog);
        dialog.setCancelable(false);

        TextView textView = dialog.findViewById(R.id.ddDialogName);
        textView.setSelected(true);

        RelativeLayout btnYes = dialog.findViewById(R.id.btnYes);
        RelativeLayout btnNo = dialog.findViewById(R.id.btnNo);

        RecyclerView reView = dialog.findViewById(R.id.moreAppsRec);
        reView.setHasFixedSize(true);
        reView.setLayoutFrozen(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        reView.setLayoutManager(layoutManager);
        exitDialogApps.clear();

        // Shuffling first and then taking indexes 0 to 8 gives up to nine random apps for the
        // three-column grid. With fewer apps all of them are shown, and with none the grid is
        // empty.
        Collections.shuffle(Apis.apps_list);
        if (Apis.apps_list.size() > 0) {
            for (int i = 0; i < Apis.apps_list.size(); i++) {
                if (i < 9) {
                    exitDialogApps.add(Apis.apps_list.get(i));
                }
            }
            Log.e("SIZE", "" + exitDialogApps.size());
        }
        CloseLastDialogue adapter = new CloseLastDialogue(this, exitDialogApps);

        reView.setAdapter(adapter);
        dialog.show();

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowThankYouDialog(CloseActivity.this);
                ShowGoogleInterstitial();


            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CloseActivity.this, StartingActivity.class);
                // CLEAR_TASK combined with NEW_TASK removes every activity in the task, this one
                // included, before StartingActivity starts.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });


    }

    /**
     * Builds the interstitial. onAdClosed loads a new ad because a shown interstitial cannot be
     * shown again, so the next Yes tap has a fresh one.
     */
    private InterstitialAd createAdmobFullAd() {

        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                loadAdmobAd();
            }

            public void onAdLoaded() {
            }

            public void onAdOpened() {
            }
        });
        return interstitialAd;

    }

    private void loadAdmobAd() {

        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());

    }

    private void ShowGoogleInterstitial() {

        // Shows nothing if the ad has not finished loading.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    /**
     * Shows a thank-you dialog with an exit button and a rate button; like the exit dialog, it
     * cannot be cancelled with back.
     */
    private void ShowThankYouDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_thank_you);
        dialog.setCancelable(false);

        LinearLayout llAd = dialog.findViewById(R.id.llAd);
        Typeface.createFromAsset(getAssets(), "Sansation-Bold.ttf");

        txt1 = dialog.findViewById(R.id.txt1);
        exit_msg = dialog.findViewById(R.id.exit_msg);
        rate = dialog.findViewById(R.id.rate);
        mtypeFace = Typeface.createFromAsset(getAssets(), "Sansation-Bold.ttf");
        txt1.setTypeface(mtypeFace);
        mtypeFace = Typeface.createFromAsset(getAssets(), "zeronero.ttf");
        exit_msg.setTypeface(mtypeFace);
        mtypeFace = Typeface.createFromAsset(getAssets(), "Sansation-Bold.ttf");
        rate.setTypeface(mtypeFace);

        exit_dialog = dialog.findViewById(R.id.exit_dialog);
        mtypeFace = Typeface.createFromAsset(getAssets(), "Sansation-Bold.ttf");
        exit_dialog.setTypeface(mtypeFace);


        exit_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Sends the user to the home screen, finishes this activity and ends the process.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                finish();
                System.exit(0);

                dialog.dismiss();
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                launchMarket();
            }
        });
        dialog.show();

    }

    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the banner rotation, so no tick reaches this screen once it is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // super is not called, so back never closes this screen directly and always opens the exit
        // dialog.
        ExitDialog();
    }

    /**
     * Serves as the SCItemClickListener callback. It opens the given link with whatever app
     * handles ACTION_VIEW for it.
     */
    @Override
    public void onSCItemClick(String appLink) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(appLink));
        startActivity(intent);

    }
}
