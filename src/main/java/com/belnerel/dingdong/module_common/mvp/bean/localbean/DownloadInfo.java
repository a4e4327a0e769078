package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

/**
 * One download task of a picture book (type 1) or game (type 2), keyed by gameId. It is the
 * payload of the notifyDownload* and notifyUnZip bus events.
 * downloadState: 0 not started, 1 waiting, 2 downloading, 3 paused, 4 downloaded, 5 failed,
 * 6 unzipping, 7 unzipped.
 */
public class DownloadInfo implements Serializable {

    private static final long serialVersionUID = 6925018441920378356L;
    private int gameId;
    private String gameName;
    private String gamePic;
    private String url;
    private int type;
    private String version;
    private int downloadState;
    /**
     * Percent, 0 to 100.
     */
    private float progress;
    /**
     * Percent of the archive unzipped, 0 to 100.
     */
    private float unzip_progress;
    /**
     * Bytes saved so far and the whole size; totalLength stays 0 while the size is unknown.
     */
    private long downloadLength;
    private long totalLength;
    /**
     * Bytes per second.
     */
    private long networkSpeed;
    /**
     * Where the archive is saved.
     */
    private String targetPath;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGamePic() {
        return gamePic;
    }

    public void setGamePic(String gamePic) {
        this.gamePic = gamePic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getUnzip_progress() {
        return unzip_progress;
    }

    public void setUnzip_progress(float unzip_progress) {
        this.unzip_progress = unzip_progress;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getNetworkSpeed() {
        return networkSpeed;
    }

    public void setNetworkSpeed(long networkSpeed) {
        this.networkSpeed = networkSpeed;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }
}
