/*
 * Runs synchronously on the caller's thread; DownloadManager calls it on a download worker. run
 * picks the target folder by type, posts state 6 and unzips into a freshly emptied folder. On an
 * IOException it deletes the folder and the archive and posts state 5. On success it deletes the
 * archive, writes the database row, drops the task from DownloadManager and posts state 7.
 */
package com.belnerel.dingdong.module_common.download;

import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DownloadInfo;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压: unzips a downloaded archive into the picture book (type 1) or game (type 2) folder named
 * by gameId, replacing an older copy, and records the book or game as a LocalGmaeInfo row.
 * Posts state 6 and then 7 (or 5 when the archive is bad) under notifyUnZip, and progress under
 * notifyDownloadStateUnZipProgressed.
 */
public class ZipUnTask implements Runnable {

    static final String NOTIFY_UNZIP = "notifyUnZip";
    static final String NOTIFY_UNZIP_PROGRESSED = "notifyDownloadStateUnZipProgressed";
    private static final String TAG = "ZipUnTask";

    /**
     * The same DownloadInfo the download used; state and unzip progress are written into it.
     */
    private final DownloadInfo info;

    public ZipUnTask(DownloadInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        // A task that never went through addTask has no path yet, and this rebuilds the same file
        // name DownloadManager uses.
        if (info.getTargetPath() == null) {
            info.setTargetPath(DownloadManager.archiveFile(info).getAbsolutePath());
        }
        File archive = new File(info.getTargetPath());
        File dir;
        // Only type 1 goes to the picture book folder; every other type goes to the game folder.
        if (info.getType() == 1) {
            dir = new File(FileUtils.getDrwabookDirDirectory(), String.valueOf(info.getGameId()));
        } else {
            dir = new File(FileUtils.getGameDirectory(), String.valueOf(info.getGameId()));
        }
        info.setUnzip_progress(0);
        info.setDownloadState(DownloadManager.STATE_UNZIPPING);
        DownloadManager.post(NOTIFY_UNZIP, info);
        // A ZipException from a bad archive is an IOException, and the outside-folder check below
        // throws one too, so both reach this branch.
        try {
            unzip(archive, dir);
        } catch (IOException e) {
            LogUtil.e(TAG, "unzip " + archive + ": " + e);
            // Removes whatever part was written, so no half-filled folder is left behind.
            deleteAll(dir);
            // the archive is dropped, so a new tap downloads it again
            archive.delete();
            info.setDownloadLength(0);
            info.setProgress(0);
            info.setDownloadState(DownloadManager.STATE_ERROR);
            DownloadManager.post(NOTIFY_UNZIP, info);
            return;
        }
        // The order is archive delete, database row, task removal and then state 7, so the task is
        // already gone from DownloadManager when 7 is posted.
        archive.delete();
        saveLocalInfo(dir);
        DownloadManager.getInstance().removeTask(info.getGameId());
        info.setUnzip_progress(100);
        info.setDownloadState(DownloadManager.STATE_UNZIPPED);
        DownloadManager.post(NOTIFY_UNZIP, info);
    }

    private void unzip(File archive, File dir) throws IOException {
        // Empties the old copy first, so files dropped from a newer version do not linger.
        deleteAll(dir);
        dir.mkdirs();
        try (ZipFile zipFile = new ZipFile(archive)) {
            // The entry count, directories included, is the base for the percentage.
            int total = zipFile.size();
            int done = 0;
            int lastPercent = 0;
            byte[] buffer = new byte[8192];
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dir, entry.getName());
                // Canonical paths resolve .. and links. An entry such as ../x resolves outside dir
                // and aborts the whole unzip with an IOException.
                String dirPath = dir.getCanonicalPath();
                String outPath = out.getCanonicalPath();
                if (!outPath.equals(dirPath) && !outPath.startsWith(dirPath + File.separator)) {
                    throw new IOException("entry outside folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // Parents are made for every file, since an archive may lack separate
                    // directory entries.
                    out.getParentFile().mkdirs();
                    try (InputStream in = zipFile.getInputStream(entry);
                         OutputStream os = new FileOutputStream(out)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            os.write(buffer, 0, n);
                        }
                    }
                }
                done++;
                // The percentage counts entries, not bytes: after the 3rd of 8 entries it is 37.
                // Posting only when it rises keeps the posts to 100 at most.
                int percent = done * 100 / total;
                if (percent > lastPercent) {
                    lastPercent = percent;
                    info.setUnzip_progress(percent);
                    DownloadManager.post(NOTIFY_UNZIP_PROGRESSED, info);
                }
            }
        }
    }

    /**
     * Adds or updates the row of this book or game; isUpdate 0 ends a running update.
     */
    private void saveLocalInfo(File dir) {
        // Without the database the files stay unzipped but no row is written, and run still
        // reports state 7.
        if (BaseApplication.db == null) {
            LogUtil.e(TAG, "no database, " + info.getGameId() + " not recorded");
            return;
        }
        // The lookup matches both pid and type, as the archive name does, and the first matching
        // row is the one updated.
        List<LocalGmaeInfo> list = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class,
                "pid=" + info.getGameId() + " and type=" + info.getType());
        LocalGmaeInfo local = list == null || list.isEmpty() ? new LocalGmaeInfo() : list.get(0);
        local.setPid(info.getGameId());
        local.setPname(info.getGameName());
        local.setPic(info.getGamePic());
        local.setDownloadUrl(info.getUrl());
        local.setType(info.getType());
        local.setVersion(info.getVersion());
        local.setIsUpdate(0);
        local.setPath(dir.getAbsolutePath());
        local.setTotalLength(info.getTotalLength());
        if (list == null || list.isEmpty()) {
            BaseApplication.db.save(local);
        } else {
            BaseApplication.db.update(local);
        }
    }

    /**
     * Depth-first, so each folder is emptied before its own delete. For a plain file or a missing
     * path listFiles gives null, and only the delete runs.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
