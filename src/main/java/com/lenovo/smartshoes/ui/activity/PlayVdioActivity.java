/*
 * Plays a local video for a CalorieSpt passed as the "thespt" extra, drawing it on a SurfaceView.
 * Playback begins in surfaceCreated through playVideo. Tapping the surface pauses and shows an
 * overlay with the progress, elapsed time and total time. The play button resumes and hides the
 * overlay. The position is saved in onPause and surfaceDestroyed, and restored by seeking when the
 * surface comes back. Normal completion returns RESULT_OK, while errors close the screen without
 * that result.
 */
package com.lenovo.smartshoes.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.greendao.CalorieSpt;
import com.lenovo.smartshoes.utils.PathUtils;

import java.io.File;
import java.io.IOException;

public class PlayVdioActivity extends Activity implements SurfaceHolder.Callback {

    SurfaceView mySurfaceView;
    ImageView imageBack;
    ImageView imageplay;
    ProgressBar pragress;
    TextView TittleText;
    private TextView txt_startTime, txt_endTime;
    private RelativeLayout layout_show;

    /**
     * The playback position in milliseconds. A value above zero makes playVideo seek instead of
     * starting.
     */
    int currentPosition = 0;
    private SurfaceHolder mSurfaceholder;
    /**
     * The player is static and shared by all instances. playVideo releases any existing player
     * before creating a new one, and onDestroy releases it and sets it to null.
     */
    private static MediaPlayer mMediaPlayer;
    File localFile;
    CalorieSpt spt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.playvideo_layout);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        spt = (CalorieSpt) getIntent().getSerializableExtra("thespt");
        // A missing extra shows a toast and returns early, before any view is bound.
        if (spt == null) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Log.d("ff", "===============>" + spt.getVedio_url());
        // The local path is the video folder plus the text after the last "/" of the URL. For
        // example, "x/y.mp4" maps to the folder plus "y.mp4".
        localFile = new File(PathUtils.getvidoForder() + spt.getVedio_url().substring(spt.getVedio_url().lastIndexOf("/") + 1));
        Log.d("ff", localFile.exists() + "===" + localFile.getAbsolutePath());
        mySurfaceView = (SurfaceView) findViewById(R.id.my_spt_SurfaceViewPlayer);
        imageBack = (ImageView) findViewById(R.id.image_back);
        imageplay = (ImageView) findViewById(R.id.play_button);
        TittleText = (TextView) findViewById(R.id.item_text_tittle);
        TittleText.setText(spt.getTitle());
        pragress = (ProgressBar) findViewById(R.id.my_play_progress);
        layout_show = (RelativeLayout) findViewById(R.id.layout_showTimeAndPb);
        txt_startTime = (TextView) findViewById(R.id.id_starttime);
        txt_endTime = (TextView) findViewById(R.id.id_endtime);
        imageBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageplay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mMediaPlayer.start();
                imageBack.setVisibility(View.GONE);
                imageplay.setVisibility(View.GONE);
                TittleText.setVisibility(View.GONE);
                layout_show.setVisibility(View.GONE);
            }
        });

        mySurfaceView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pausing shows the overlay and takes a one-time snapshot of the position and
                // duration for the progress bar and time labels. These are not updated while the
                // video plays.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    imageBack.setVisibility(View.VISIBLE);
                    imageplay.setVisibility(View.VISIBLE);
                    TittleText.setVisibility(View.VISIBLE);
                    layout_show.setVisibility(View.VISIBLE);
                    int aa = mMediaPlayer.getCurrentPosition();
                    int bb = mMediaPlayer.getDuration();
                    pragress.setMax(bb);
                    pragress.setProgress(aa);
                    txt_startTime.setText(TimeType(aa));
                    txt_endTime.setText(TimeType(bb));
                } else {
                    mMediaPlayer.start();
                }
            }
        });

        SurfaceHolder holder = mySurfaceView.getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved before pausing so that a later playVideo can seek back to it.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            currentPosition = mMediaPlayer.getCurrentPosition();
            imageBack.setVisibility(View.VISIBLE);
            imageplay.setVisibility(View.VISIBLE);
            TittleText.setVisibility(View.VISIBLE);
            layout_show.setVisibility(View.VISIBLE);
            mMediaPlayer.pause();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        imageBack.setVisibility(View.VISIBLE);
        imageplay.setVisibility(View.VISIBLE);
        TittleText.setVisibility(View.VISIBLE);
        layout_show.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        mMediaPlayer.release();
        mMediaPlayer = null;
    }

    private void playVideo(String strPath) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();

        // With looping off, the end of the video reaches the completion listener, which returns
        // RESULT_OK and finishes.
        mMediaPlayer.setLooping(false);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setDisplay(mSurfaceholder);
        mMediaPlayer.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mMediaPlayer.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.d("ee", "what==>" + what + "extra:" + extra);
                // Returning true keeps MediaPlayer from calling the completion listener, so an error
                // ends the activity without RESULT_OK.
                finish();
                return true;
            }

        });
        mMediaPlayer.setDataSource(strPath);
        mMediaPlayer.prepare();
        // 如果是恢复播放，则只执行seek
        if (currentPosition > 0) {
            mMediaPlayer.seekTo(currentPosition);
        } else {
            mMediaPlayer.start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceholder = holder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder must be stored before playVideo, because it is passed to setDisplay. A
        // failing data source shows a toast and closes the screen.
        mSurfaceholder = holder;
        try {
            playVideo(localFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Both surface references are cleared, and the position is kept so the next surfaceCreated
        // can resume from it.
        mySurfaceView = null;
        mSurfaceholder = null;
        if (mMediaPlayer != null) {
            currentPosition = mMediaPlayer.getCurrentPosition();
        }
    }

    // 时间转换
    @SuppressLint("DefaultLocale")
    public String TimeType(int time) {
        // Converts milliseconds to minutes and seconds, dropping whole hours. For example, 3725000
        // ms is 3725 s, which is 62 min 5 s, shown as " 02:05 ".
        time = time / 1000;
        int nn1 = time / 60;
        int nn2 = time % 60;
        nn1 = nn1 % 60;
        return String.format(" %02d:%02d ", nn1, nn2);
    }

    /**
     * Jumps to 2000 ms before the end and plays, so the completion listener soon finishes the
     * screen with RESULT_OK.
     */
    public void zbsall(View view) {
        mMediaPlayer.pause();
        mMediaPlayer.seekTo(mMediaPlayer.getDuration() - 2000);
        mMediaPlayer.start();
    }

}
