/*
 * Drives each download through one path: addTask records the DownloadInfo in mTasks and a
 * DownloadTask in mRunning, then submits the task to the pool. On a worker thread, run sets state
 * 2, streams the body to the archive file and calls finishRun. It then either posts state 4 and
 * unzips on the same thread, or deletes the part and posts state 5. pauseTask only flips the
 * task's cancelled flag, which the read loop checks on each chunk. Both maps are touched only
 * inside synchronized methods, while the same DownloadInfo instance is changed by the worker and
 * handed to every post.
 */
package com.belnerel.dingdong.module_common.download;

import android.os.Handler;
import android.os.Looper;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.DownloadInfo;
import com.belnerel.dingdong.module_common.network.OkHttpUtils;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载管理: downloads picture book and game archives over OkHttp, at most three at a time, then
 * unzips each finished one with ZipUnTask. Tasks are keyed by gameId and kept in memory until
 * they are unzipped. State changes are posted under notifyDownloadStateChanged and progress under
 * notifyDownloadProgressed, on the main thread.
 */
public class DownloadManager {

    /**
     * RxBus tags that listeners subscribe to; ZipUnTask posts the unzip steps under tags of its
     * own.
     */
    static final String NOTIFY_STATE_CHANGED = "notifyDownloadStateChanged";
    static final String NOTIFY_PROGRESSED = "notifyDownloadProgressed";

    /**
     * States 1 to 5 are set in this class, and 6 and 7 by ZipUnTask, which also sets 5 when an
     * archive is bad.
     */
    static final int STATE_WAITING = 1;
    static final int STATE_DOWNLOADING = 2;
    static final int STATE_PAUSED = 3;
    static final int STATE_DOWNLOADED = 4;
    static final int STATE_ERROR = 5;
    static final int STATE_UNZIPPING = 6;
    static final int STATE_UNZIPPED = 7;

    private static final String TAG = "DownloadManager";
    /**
     * Progress is posted at most this often, in ms.
     */
    private static final long PROGRESS_INTERVAL = 300;

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile DownloadManager sInstance;
    /**
     * Handler on the main looper; post goes through it so that RxBus events reach listeners on the
     * UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Holds every queued or paused task by gameId until removeTask drops it after the unzip.
     */
    private final Map<Integer, DownloadInfo> mTasks = new LinkedHashMap<>();
    /**
     * The DownloadTask currently submitted for each gameId; pauseTask and finishRun take it out,
     * so a paused or finished gameId has no entry here.
     */
    private final Map<Integer, DownloadTask> mRunning = new LinkedHashMap<>();
    /**
     * Three daemon threads run the downloads and, after each one, its unzip; a fourth task waits
     * in the executor queue while still in state 1.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "download");
        t.setDaemon(true);
        return t;
    });

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Queues the task (state 1). A task of the same gameId that is already waiting or downloading
     * is left alone; a paused one resumes where it stopped.
     */
    public synchronized void addTask(DownloadInfo info) {
        if (info == null) {
            return;
        }
        // Only a live, uncancelled task blocks a new one. After a pause or a finish the gameId has
        // no entry, so the call queues again and the download resumes from the length of the saved
        // file.
        DownloadTask running = mRunning.get(info.getGameId());
        if (running != null && !running.cancelled) {
            return;
        }
        // The path is set only once and then kept, so a resumed task finds the same partial file.
        if (info.getTargetPath() == null) {
            info.setTargetPath(archiveFile(info).getAbsolutePath());
        }
        mTasks.put(info.getGameId(), info);
        info.setDownloadState(STATE_WAITING);
        post(NOTIFY_STATE_CHANGED, info);
        DownloadTask task = new DownloadTask(info);
        mRunning.put(info.getGameId(), task);
        // The future is kept so that pauseTask can cancel a task still waiting in the queue.
        task.future = mExecutor.submit(task);
    }

    /**
     * Pauses a waiting or downloading task (state 3); the saved part is kept for resuming.
     */
    public synchronized void pauseTask(int gameId) {
        // Removing first means the old worker's later finishRun finds an absent or different entry
        // and leaves the map alone.
        DownloadTask task = mRunning.remove(gameId);
        DownloadInfo info = mTasks.get(gameId);
        if (task == null || info == null) {
            return;
        }
        // The flag is what stops a running download, since the read loop checks it on each chunk;
        // cancel(false) only keeps a queued task from starting and does not interrupt the worker.
        task.cancelled = true;
        if (task.future != null) {
            task.future.cancel(false);
        }
        info.setDownloadState(STATE_PAUSED);
        info.setNetworkSpeed(0);
        post(NOTIFY_STATE_CHANGED, info);
    }

    /**
     * The task of this book or game, or null when none is pending.
     */
    public synchronized DownloadInfo getTaskByUrl(int gameId) {
        return mTasks.get(gameId);
    }

    /**
     * Drops a task once it is unzipped.
     */
    synchronized void removeTask(int gameId) {
        mTasks.remove(gameId);
        mRunning.remove(gameId);
    }

    /**
     * Removes the entry only when it is still this task, so that a task queued again after a pause
     * is not dropped when the old worker finishes.
     */
    private synchronized void finishRun(DownloadTask task) {
        if (mRunning.get(task.info.getGameId()) == task) {
            mRunning.remove(task.info.getGameId());
        }
    }

    /**
     * 下载目录/gameId_type.zip
     */
    static File archiveFile(DownloadInfo info) {
        // For gameId 12 of type 2 this gives download/12_2.zip, so a book and a game with the same
        // id keep separate files.
        File dir = new File(FileUtils.getDirectory(), "download");
        return new File(dir, info.getGameId() + "_" + info.getType() + ".zip");
    }

    /**
     * Posts on the main thread, since the listeners update views.
     */
    static void post(final String tag, final DownloadInfo info) {
        // Listeners read the info fields when this message runs on the main thread, which can be
        // after the worker has changed them again.
        MAIN.post(() -> RxBus.get().post(tag, info));
    }

    /**
     * One download run; a resumed gameId gets a new DownloadTask and does not reuse this one.
     */
    private class DownloadTask implements Runnable {
        final DownloadInfo info;
        /**
         * Set by pauseTask on another thread; volatile so the worker sees it at its next chunk.
         */
        volatile boolean cancelled;
        Future<?> future;

        DownloadTask(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            // Paused while still queued: pauseTask has already posted state 3, so nothing more is
            // posted here.
            if (cancelled) {
                return;
            }
            info.setDownloadState(STATE_DOWNLOADING);
            post(NOTIFY_STATE_CHANGED, info);
            File file = new File(info.getTargetPath());
            boolean done = false;
            try {
                // Network and file exceptions end the same way as a refused response: done stays
                // false and the error branch runs.
                done = download(file);
            } catch (Exception e) {
                LogUtil.e(TAG, "download " + info.getUrl() + ": " + e);
            }
            // Called before the unzip, so the gameId has no live entry in mRunning while
            // unzipping.
            finishRun(this);
            // After a pause the partial file and state 3 are left as they are for the next
            // addTask.
            if (cancelled) {
                return;
            }
            info.setNetworkSpeed(0);
            if (done) {
                info.setProgress(100);
                info.setDownloadState(STATE_DOWNLOADED);
                post(NOTIFY_STATE_CHANGED, info);
                // Runs on this worker thread, so the pool slot stays taken until the unzip ends.
                new ZipUnTask(info).run();
            } else {
                // a failed download starts again from the beginning
                file.delete();
                info.setDownloadLength(0);
                info.setProgress(0);
                info.setDownloadState(STATE_ERROR);
                post(NOTIFY_STATE_CHANGED, info);
            }
        }

        /**
         * Saves the archive, going on from the part already saved when the server answers the
         * range. False when paused or the server refuses.
         */
        private boolean download(File file) throws Exception {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // The saved length is the resume point: 4000 bytes on disk sends the header Range:
            // bytes=4000-.
            long start = file.exists() ? file.length() : 0;
            Request.Builder builder = new Request.Builder().url(info.getUrl());
            if (start > 0) {
                builder.header("Range", "bytes=" + start + "-");
            }
            // try-with-resources closes the response on every return, including the refused one.
            try (Response response = OkHttpUtils.newInstance().newCall(builder.build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    LogUtil.e(TAG, "download " + info.getUrl() + ": HTTP " + response.code());
                    return false;
                }
                // Only 206 means the server honoured the range. A 200 carries the whole file, so
                // start is reset and the file is overwritten instead of appended to.
                boolean append = response.code() == 206;
                if (!append) {
                    start = 0;
                }
                long length = body.contentLength();
                // The body holds only what remains, so the total adds start: 4000 saved plus a
                // 6000-byte body gives 10000. An unknown length (-1) stores 0 until the end.
                info.setTotalLength(length < 0 ? 0 : start + length);
                info.setDownloadLength(start);
                try (InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[8192];
                    long lastTime = System.currentTimeMillis();
                    long lastLength = start;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        // Checked after the read but before the write, so the file holds only
                        // bytes already counted and the next resume starts at a true offset.
                        if (cancelled) {
                            return false;
                        }
                        out.write(buffer, 0, n);
                        info.setDownloadLength(info.getDownloadLength() + n);
                        long now = System.currentTimeMillis();
                        if (now - lastTime >= PROGRESS_INTERVAL) {
                            // Bytes per second since the last post: 150000 bytes in 300 ms gives
                            // 500000.
                            info.setNetworkSpeed((info.getDownloadLength() - lastLength) * 1000 / (now - lastTime));
                            updateProgress();
                            lastTime = now;
                            lastLength = info.getDownloadLength();
                        }
                    }
                }
                // With no content length, the total becomes what was read, so the final progress
                // comes out as 100.
                if (info.getTotalLength() == 0) {
                    info.setTotalLength(info.getDownloadLength());
                }
                updateProgress();
                // A pause after the last chunk still counts as not done.
                return !cancelled;
            }
        }

        private void updateProgress() {
            // 2500 of 10000 bytes gives 25.0; a zero total leaves progress unchanged but still
            // posts the new length and speed.
            if (info.getTotalLength() > 0) {
                info.setProgress(info.getDownloadLength() * 100f / info.getTotalLength());
            }
            post(NOTIFY_PROGRESSED, info);
        }
    }
}
