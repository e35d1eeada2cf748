/*
 * Launch screen that plays a bundled video and then routes the user. onCreate reads connectivity
 * and the saved login id and clears the superclass's cached lists and master data. When the video
 * finishes, or setting up playback throws, jump opens the main screen for login id 1 and the app
 * info screen otherwise.
 */
package com.daldetec;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.library.comman.util.InternetStatus;

public class SplashScreenActivity extends GaddiCareMasterActivity
{

    boolean isInternet;
    double Lat,Lng;
    int loginid;
    private VideoView videoView;
    private Context mContext;

    private Thread splashTread;
    protected int splashTime = 4000;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        mContext = this;

        isInternet = new InternetStatus().isInternetOn(this);

        // loadPrefs supplies the saved login id that jump compares with 1.
        loginid =loadPrefs();

        // Cached lists and master data held by the superclass are cleared on each launch, before
        // any later screen reads them.
        clearListNearBy();
        clearMasterNearBy();
        clearListServiceCategory();
        clearMasterServiceCategory();
        clearMasterData();
        clearMasterTicker();
        clearMasterService();

        try
        {
            videoView = (VideoView) findViewById(R.id.vidView);
            videoView.setVisibility(View.VISIBLE);

            // The clip is addressed as a raw resource URI built from the package name, so it plays
            // from the APK with no network access.
            String uriPath = "android.resource://" + getPackageName() + "/raw/pitserveanimation";

            Uri UrlPath = Uri.parse(uriPath);

            videoView.setVideoURI(UrlPath);

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
            {

                @Override
                public void onPrepared(MediaPlayer mediaPlayer)
                {
                    try
                    {
                        videoView.requestFocus();
                        videoView.start();
                    }
                    catch(Exception e)
                    {
                        System.out.printf("Error playing video %s\n",e);
                    }
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {

                @Override
                public void onCompletion(MediaPlayer mp)
                {
                    jump();
                }
            });
        }
        catch(Exception e)
        {
            // If setting up the video throws, routing happens at once and no splash is shown.
            jump();
        }
    }

    /**
     * Opens the main screen when logged in, otherwise the app info screen.
     */
    private void jump()
    {
        // Returns early if the activity is already finishing, so a repeated call does not start
        // the next screen a second time.
        if(isFinishing())
        {
            return;
        }

        // Copies Lat and Lng, which nothing in this class assigns and so hold 0.0, into the
        // inherited latitude and longitude fields.
        latitude = Lat;
        longitude =Lng;

        if(loginid == 1)
        {
            Intent i = new Intent();
            i.setClass(this, GaddiCareMainActivity.class);
            startActivity(i);
            finish();
        }
        else
        {
            Intent i = new Intent();
            i.setClass(this, AppInfo.class);
            startActivity(i);
            finish();
        }
    }
}
