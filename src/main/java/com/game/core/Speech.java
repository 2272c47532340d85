/*
 * Creates one SpeechRecognizer on the given activity and keeps it in the singleton; each init
 * replaces the previous recognizer, and nothing here starts listening.
 */
package com.game.core;

import android.app.Activity;
import android.speech.SpeechRecognizer;

/**
 * 语音识别：speechInit 在游戏的 activity 上建立识别器
 */
public class Speech {

    private static Speech sInstance;

    private SpeechRecognizer mRecognizer;

    public static Speech getInstance() {
        if (sInstance == null) {
            sInstance = new Speech();
        }
        return sInstance;
    }

    public void init(Activity activity) {
        mRecognizer = SpeechRecognizer.createSpeechRecognizer(activity);
    }
}
