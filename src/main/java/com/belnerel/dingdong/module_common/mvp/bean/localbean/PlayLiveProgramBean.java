/*
 * Wraps a single ProgramBean, whose nested class holds five int fields and seven string fields for
 * one program, each with a getter and a setter. Neither class defines equals or hashCode, and
 * neither is Serializable.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * The program field is null until setProgram is called, so callers of getProgram must check for
 * null before reading from it.
 */
public class PlayLiveProgramBean {

    /**
     * program : {"isfree":0,"programstatus":0,"ispayed":1,"currentdevice":1,"maxdevicecount":3,"freetime":"00:10:00","programvideourl":"","playbackvideourl":"9388","programliveurl":"","room":""}
     */

    private ProgramBean program;

    public ProgramBean getProgram() {
        return program;
    }

    public void setProgram(ProgramBean program) {
        this.program = program;
    }

    /**
     * Declared static, so it can be created on its own without an enclosing PlayLiveProgramBean
     * instance.
     */
    public static class ProgramBean {
        /**
         * isfree : 0
         * programstatus : 0
         * ispayed : 1
         * currentdevice : 1
         * maxdevicecount : 3
         * freetime : 00:10:00
         * programvideourl :
         * playbackvideourl : 9388
         * programliveurl :
         * room :
         */

        private int isfree;
        /**
         * Each int field starts at 0, so a value that was never set looks the same as an explicit
         * 0.
         */
        private int programstatus;
        private int ispayed;
        private int currentdevice;
        private int maxdevicecount;
        /**
         * Kept as text; nothing here parses it as a time.
         */
        private String freetime;
        private String programvideourl;
        /**
         * Stored as a String even when its value is all digits; no conversion is done here.
         */
        private String playbackvideourl;
        private String programliveurl;
        /**
         * datadownloadurl and screenliveurl have accessors like the other string fields and start
         * as null.
         */
        private String datadownloadurl;
        private String room;
        private String screenliveurl;

        public int getIsfree() {
            return isfree;
        }

        public void setIsfree(int isfree) {
            this.isfree = isfree;
        }

        public int getProgramstatus() {
            return programstatus;
        }

        public void setProgramstatus(int programstatus) {
            this.programstatus = programstatus;
        }

        public int getIspayed() {
            return ispayed;
        }

        public void setIspayed(int ispayed) {
            this.ispayed = ispayed;
        }

        public int getCurrentdevice() {
            return currentdevice;
        }

        public void setCurrentdevice(int currentdevice) {
            this.currentdevice = currentdevice;
        }

        public int getMaxdevicecount() {
            return maxdevicecount;
        }

        public void setMaxdevicecount(int maxdevicecount) {
            this.maxdevicecount = maxdevicecount;
        }

        public String getFreetime() {
            return freetime;
        }

        public void setFreetime(String freetime) {
            this.freetime = freetime;
        }

        public String getProgramvideourl() {
            return programvideourl;
        }

        public void setProgramvideourl(String programvideourl) {
            this.programvideourl = programvideourl;
        }

        public String getPlaybackvideourl() {
            return playbackvideourl;
        }

        public void setPlaybackvideourl(String playbackvideourl) {
            this.playbackvideourl = playbackvideourl;
        }

        public String getProgramliveurl() {
            return programliveurl;
        }

        public void setProgramliveurl(String programliveurl) {
            this.programliveurl = programliveurl;
        }

        public String getDatadownloadurl() {
            return datadownloadurl;
        }

        public void setDatadownloadurl(String datadownloadurl) {
            this.datadownloadurl = datadownloadurl;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getScreenliveurl() {
            return screenliveurl;
        }

        public void setScreenliveurl(String screenliveurl) {
            this.screenliveurl = screenliveurl;
        }
    }
}
