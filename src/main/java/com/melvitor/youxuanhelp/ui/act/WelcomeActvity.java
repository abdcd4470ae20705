/*
 * Splash screen that shows a full-screen image and, two seconds later, opens LoginActivity and
 * closes itself. The jump runs from a Timer task. Pressing back cancels that timer, so the login
 * screen is not opened after the splash has been left.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.melvitor.youxuanhelp.R;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActvity extends AppCompatActivity {

    //启动页
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView iv = new ImageView(getApplicationContext());
        iv.setBackgroundResource(R.mipmap.welcome);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(iv);

        scheduleJump();
    }

    /**
     * Cancels any earlier timer before scheduling, so repeated calls leave just one pending jump.
     */
    void scheduleJump() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(new Intent(WelcomeActvity.this,LoginActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.timer.cancel();
    }
}
