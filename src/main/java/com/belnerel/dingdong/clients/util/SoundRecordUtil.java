/*
 * Records microphone audio as AAC in an MPEG-4 file at a fixed path in the cache directory,
 * holding one MediaRecorder in a singleton. start stops any current take, removes the old file and
 * configures a fresh recorder. stop ends the take, discards the file if the recorder failed to
 * stop, and returns the file if it exists. The max-duration listener and GameSoundPaly.resume both
 * end a take through stop. start, stop and onDestroy are all synchronized on the instance.
 */
package com.belnerel.dingdong.clients.util;

import android.media.MediaRecorder;

import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.utils.LogUtil;

import java.io.File;

/**
 * 游戏页录音：start() 开始录一段到应用缓存目录，GameSoundPaly 回放时结束录音，
 * 最长录 MAX_DURATION 毫秒后自动结束
 */
public class SoundRecordUtil {

    private static final String TAG = "SoundRecordUtil";
    /**
     * 60 000 ms, one minute. MediaRecorder reports MAX_DURATION_REACHED at this limit, and the
     * listener below then calls stop().
     */
    private static final int MAX_DURATION = 60 * 1000;

    private static SoundRecordUtil instance;
    private MediaRecorder recorder;
    /**
     * Stays set after stop(), so later stop() calls keep returning the same file while it exists.
     */
    private File recordFile;

    private SoundRecordUtil() {
    }

    public static synchronized SoundRecordUtil getInstance() {
        if (instance == null) {
            instance = new SoundRecordUtil();
        }
        return instance;
    }

    /**
     * 开始录音，正在录时先结束上一段；新录音覆盖旧的
     */
    public synchronized void start() {
        // Ends the previous take first, so no earlier recorder is left open when the field is
        // replaced.
        stop();
        File dir = new File(BaseApplication.getInstance().getCacheDir(), "record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Every take uses the same file name, so only the latest take is kept.
        recordFile = new File(dir, "game_record.m4a");
        if (recordFile.exists()) {
            recordFile.delete();
        }
        try {
            recorder = new MediaRecorder();
            // MediaRecorder requires this order: audio source, output format, encoder, then output
            // file, all before prepare().
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.setMaxDuration(MAX_DURATION);
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stop();
                    }
                }
            });
            recorder.prepare();
            recorder.start();
            LogUtil.d(TAG, "start record: " + recordFile.getAbsolutePath());
        } catch (Exception e) {
            LogUtil.e(TAG, "start record error: " + e.getMessage());
            // release() sets recorder to null, so a later stop() skips recorder.stop() and only
            // checks whether the file exists.
            release();
        }
    }

    /**
     * 结束录音，返回录好的文件；没有录音时返回 null
     */
    synchronized File stop() {
        // Guarded because stop() is reached from start(), onDestroy(), GameSoundPaly.resume and
        // the max-duration callback, often with no recorder open.
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                // 刚开始就结束时没有数据，stop 会抛异常：这段录音作废
                LogUtil.e(TAG, "stop record error: " + e.getMessage());
                if (recordFile != null) {
                    recordFile.delete();
                }
            }
            release();
        }
        // Returns recordFile even when recorder was already null, so a take ended by the
        // max-duration callback is still handed to the later caller.
        return recordFile != null && recordFile.exists() ? recordFile : null;
    }

    /**
     * 页面销毁时结束录音并释放录音机
     */
    public synchronized void onDestroy() {
        stop();
    }

    private void release() {
        if (recorder != null) {
            // reset() returns the recorder to its idle state before release() frees its native
            // resources. A released recorder cannot be reused, so the field is cleared.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }
}
