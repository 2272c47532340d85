/*
 * Records microphone audio to a file, kept as one process-wide instance. init stores the length
 * limit and path and prepares the folder. start builds a MediaRecorder and keeps it in mRecorder
 * only once it is running, and stop stops and releases it. mRecorder doubles as the recording
 * flag, so start refuses while it is set and isRecording just tests it. The volume calls go
 * through the activity given to setCurrentActivity.
 */
package com.game.core;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

/**
 * 语音录制：GameHelper 的 audioInit(arg2, arg1) 给出最长时长（秒）和录音文件路径
 */
public class AudioRecorder {

    private static final String TAG = "AudioRecorder";

    private static AudioRecorder sInstance;

    private Activity mActivity;
    private MediaRecorder mRecorder;
    private int mMaxSeconds;
    private String mFilePath;

    public static AudioRecorder getInstance() {
        if (sInstance == null) {
            sInstance = new AudioRecorder();
        }
        return sInstance;
    }

    public void setCurrentActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * maxSeconds: the longest recording in seconds (0 or less: no limit); filePath: the file the
     * game records into. Makes sure the file's folder exists.
     */
    public boolean init(int maxSeconds, String filePath) {
        mMaxSeconds = maxSeconds;
        mFilePath = filePath;
        // getAbsoluteFile gives a bare name such as rec.aac a parent (the working folder), so the
        // folder test has something to check. The result is true when the folder already exists or
        // was just made.
        File dir = new File(filePath).getAbsoluteFile().getParentFile();
        return dir.isDirectory() || dir.mkdirs();
    }

    // AAC (ADTS) from the microphone into the file given to init; false before init, while
    // recording (the running recording goes on) or on failure.
    public boolean start() {
        if (mFilePath == null || mRecorder != null) {
            return false;
        }
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Seconds become milliseconds: 60 becomes 60000.
            recorder.setMaxDuration(mMaxSeconds * 1000);
            recorder.setOutputFile(mFilePath);
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    // 到达最长时长，录音器已自行停止
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        // Going through stop releases the recorder and clears mRecorder, so a
                        // later start is accepted again.
                        stop();
                    }
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "start failed: " + e);
            // The half-built recorder is released here because it never reaches mRecorder, so the
            // state stays as it was before the call.
            recorder.release();
            return false;
        }
        mRecorder = recorder;
        return true;
    }

    public void stop() {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop 在没有录到数据时会抛异常
            Log.e(TAG, "stop failed: " + e);
        }
        // Release and clearing run even when stop threw, so a failed stop still lets the next
        // start through.
        mRecorder.release();
        mRecorder = null;
    }

    public boolean isRecording() {
        return mRecorder != null;
    }

    // 媒体音量（STREAM_MUSIC 的音量档位）
    public void setVolume(int volume) {
        // Needs setCurrentActivity to have run, since the audio service comes from mActivity. Flag
        // 0 asks for no volume UI.
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public int getVolume() {
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
}
