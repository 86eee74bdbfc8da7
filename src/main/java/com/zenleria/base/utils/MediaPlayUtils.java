/*
 * Plays short audio cues in two ways. The static playSound path checks the voice-prompt preference
 * and drops any call made within three seconds of the last accepted one. It then lazily builds one
 * shared SoundPool, unloads the previously loaded clip, and plays the new one once its
 * asynchronous load completes. An instance instead prepares a MediaPlayer for one fixed raw clip
 * at construction time and replays it from the start on each start() call.
 */
package com.zenleria.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;

import com.zenleria.andi.R;

import java.io.IOException;

/**
 * 声音工具类
 */

public class MediaPlayUtils {

    /**
     * Created and prepared once per instance by initBeepSound; stays null if preparation failed,
     * which makes start() do nothing.
     */
    private MediaPlayer mediaPlayer;
    private static final float BEEP_VOLUME = 0.5f;
    public static SoundPool soundPool;
    /**
     * Id of the clip most recently loaded into soundPool, kept so the next playSound call can
     * unload it; 0 here means nothing has been loaded yet.
     */
    private static int lastSoundId = 0;

    // 语音播报间隔
    public static boolean 语音间隔 = true;

    public static void playSound(final Context context, final int resId) {

        // 如果关闭语音提示则不播放
        if (!SPDataUtils.get_prompt_voice(context)) {
            return;
        }
        // 连续调用语音
        if (!语音间隔) {
            return;
        } else {
            语音间隔 = false;
            // A Handler built with no arguments binds to the calling thread's Looper, so playSound
            // has to be called from a thread that has one, such as the main thread.
            Handler handler = new Handler();
            // 3秒后允许再次播放
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    语音间隔 = true;
                }
            }, 3000);
        }

        // The pool is shared by all callers: on API 26 and later it allows one stream with the
        // music stream type, and on older releases it allows five streams on the system stream.
        if (soundPool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SoundPool.Builder builder = new SoundPool.Builder();
                //传入音频数量
                builder.setMaxStreams(1);
                //AudioAttributes是一个封装音频各种属性的方法
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                //设置音频流的合适的属性
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                //加载一个AudioAttributes
                builder.setAudioAttributes(attrBuilder.build());
                soundPool = builder.build();
            } else {
                /**
                 * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
                 * 第二个参数：int streamType：AudioManager中描述的音频流类型
                 *第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用 0 作为默认值。
                 */
                soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 0);
            }
        }
        if (lastSoundId != 0) {
            soundPool.unload(lastSoundId);
        }
        // Loading is asynchronous, so the clip cannot be played here; the listener below is
        // replaced on every call and plays the id captured from this load.
        final int soundId = soundPool.load(context, resId, 1);
        lastSoundId = soundId;
        //异步需要等待加载完成，音频才能播放成功
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                //第一个参数：int soundID：通过load()方法加载到SoundPool的音频资源ID
                //第二、三个参数：float leftVolume、rightVolume：表示左右声道音量的值，范围0.0到1.0之间
                //第四个参数：int priority：表示播放的优先级，0为最低
                //第五个参数：int loop：表示是否循环，0表示不循环，-1表示循环
                //第六个参数：float rate：表示播放比率，範圍为0.5~2，其中1为正常比率
                soundPool.play(soundId, 1, 1, 0, 0, 1);

            }
        });
    }

    public MediaPlayUtils(Activity activity) {

        AudioManager audioService = (AudioManager) activity.getSystemService(activity.AUDIO_SERVICE);
        audioService.getRingerMode();
        initBeepSound(activity);
    }

    private void initBeepSound(Activity activity) {
        if (mediaPlayer == null) {
            // Routes the activity's hardware volume keys to the music stream that the player uses.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.cao_zuo_cheng_gong);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On a read failure the half-initialised player is released and dropped, leaving
                // mediaPlayer null.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    public void start() {
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    /**
     * Rewinds to 0 after each playback so the next start() plays the clip again from its
     * beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };
}
