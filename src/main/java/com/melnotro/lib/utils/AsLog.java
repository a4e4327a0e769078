/*
 * Forwards log calls to android.util.Log behind a single static switch: each e/w/d/v/i overload
 * checks mDebug and calls the same-level Log method, turning primitive messages into text with the
 * wrapper's toString. Because the switch is static, one setDebug call silences or enables every
 * caller at once. A separate file path appends timestamped lines to a per-day file under a fixed
 * directory, and delFile removes the file dated a set number of days back. The writer and delFile
 * build file names from the same date format and name fields, so changing one means changing both.
 */
package com.melnotro.lib.utils;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @desc 日志工具
 */
public final class AsLog {
	/**
	 * Read by every logging overload below; when false they return without touching Log.
	 */
	private static boolean mDebug = true;

	/**
	 * 设置日志打印状态，默认为true
	 * 
	 * @param debug
	 *            true:可以打印
	 */
	public static void setDebug(boolean debug) {
		mDebug = debug;
	}

	/**
	 * Send an error log message.
	 * 
	 * @param TAG
	 *            to identify the source of a log message.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void e(String TAG, String msg) {
		if (mDebug == true) {
			Log.e(TAG, msg);
		}
	}

	public static void e(String TAG, String msg, Throwable tr) {
		if (mDebug == true) {
			// The Throwable overloads pass tr through, so Log prints its stack trace after msg.
			Log.e(TAG, msg, tr);
		}
	}

	public static void e(String TAG, int msg) {
		if (mDebug == true) {
			// Log only accepts String messages, so each primitive overload converts first, e.g. 42
			// becomes "42" and 0.5 becomes "0.5".
			Log.e(TAG, Integer.toString(msg));
		}
	}

	public static void e(String TAG, boolean msg) {
		if (mDebug == true) {
			Log.e(TAG, Boolean.toString(msg));
		}
	}

	public static void e(String TAG, double msg) {
		if (mDebug == true) {
			Log.e(TAG, Double.toString(msg));
		}
	}

	public static void e(String TAG, long msg) {
		if (mDebug == true) {
			Log.e(TAG, Long.toString(msg));
		}
	}

	public static void w(String TAG, String msg) {
		if (mDebug == true) {
			Log.w(TAG, msg);
		}
	}

	public static void w(String TAG, String msg, Throwable tr) {
		if (mDebug == true) {
			Log.w(TAG, msg, tr);
		}
	}

	public static void w(String TAG, int msg) {
		if (mDebug == true) {
			Log.w(TAG, Integer.toString(msg));
		}
	}

	public static void w(String TAG, boolean msg) {
		if (mDebug == true) {
			Log.w(TAG, Boolean.toString(msg));
		}
	}

	public static void w(String TAG, double msg) {
		if (mDebug == true) {
			Log.w(TAG, Double.toString(msg));
		}
	}

	public static void w(String TAG, long msg) {
		if (mDebug == true) {
			Log.w(TAG, Long.toString(msg));
		}
	}

	public static void d(String TAG, String msg) {
		if (mDebug == true) {
			Log.d(TAG, msg);
		}
	}

	public static void d(String TAG, String msg, Throwable tr) {
		if (mDebug == true) {
			Log.d(TAG, msg, tr);
		}
	}

	public static void d(String TAG, int msg) {
		if (mDebug == true) {
			Log.d(TAG, Integer.toString(msg));
		}
	}

	public static void d(String TAG, boolean msg) {
		if (mDebug == true) {
			Log.d(TAG, Boolean.toString(msg));
		}
	}

	public static void d(String TAG, double msg) {
		if (mDebug == true) {
			Log.d(TAG, Double.toString(msg));
		}
	}

	public static void d(String TAG, long msg) {
		if (mDebug == true) {
			Log.d(TAG, Long.toString(msg));
		}
	}

	public static void v(String TAG, String msg) {
		if (mDebug == true) {
			Log.v(TAG, msg);
		}
	}

	public static void v(String TAG, String msg, Throwable tr) {
		if (mDebug == true) {
			Log.v(TAG, msg, tr);
		}
	}

	public static void v(String TAG, int msg) {
		if (mDebug == true) {
			Log.v(TAG, Integer.toString(msg));
		}
	}

	public static void v(String TAG, boolean msg) {
		if (mDebug == true) {
			Log.v(TAG, Boolean.toString(msg));
		}
	}

	public static void v(String TAG, double msg) {
		if (mDebug == true) {
			Log.v(TAG, Double.toString(msg));
		}
	}

	public static void v(String TAG, long msg) {
		if (mDebug == true) {
			Log.v(TAG, Long.toString(msg));
		}
	}

	public static void i(String TAG, String msg) {
		if (mDebug == true) {
			Log.i(TAG, msg);
		}
	}

	public static void i(String TAG, String msg, Throwable tr) {
		if (mDebug == true) {
			Log.i(TAG, msg, tr);
		}
	}

	public static void i(String TAG, int msg) {
		if (mDebug == true) {
			Log.i(TAG, Integer.toString(msg));
		}
	}

	public static void i(String TAG, boolean msg) {
		if (mDebug == true) {
			Log.i(TAG, Boolean.toString(msg));
		}
	}

	public static void i(String TAG, double msg) {
		if (mDebug == true) {
			Log.i(TAG, Double.toString(msg));
		}
	}

	public static void i(String TAG, long msg) {
		if (mDebug == true) {
			Log.i(TAG, Long.toString(msg));
		}
	}

	// 日志开关
	public static Boolean MYLOG_SWITCH = false;
	// 是否写入日志文件
	private static Boolean MYLOG_WRITE_TO_FILE = false;
	// 日志写入类型，v/d/i/w/e 五个等级，
	private static char MYLOG_TYPE = 'v';
	// sd卡上日志路径
	private static String MYLOG_PATH_SDCARD_DIR = "/sdcard/";
	/**
	 * getDateBefore subtracts this from today's day of month; at 0 the result is today, so delFile
	 * targets the current day's file.
	 */
	private static int SDCARD_LOG_FILE_SAVE_DAYS = 0;// sd卡中日志文件的最多保存天数
	// 日志文件在sd卡中名字
	private static String MYLOGFILEName = "studentCatLog.txt";

	/**
	 * Supplies the full timestamp at the start of each written line, while logfile below gives
	 * only the day, which prefixes the file name so each calendar day gets its own file.
	 */
	private static SimpleDateFormat myLogSdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 日志写入文件
	 * 
	 * @param tag
	 * @param tagType
	 * @param tagContent
	 */
	private static void writeLogtoFile(String tag, String tagType,
			String tagContent) {

		Date nowtime = new Date();
		String needWriteFiel = logfile.format(nowtime);
		// Fields are joined with four spaces in the order time, tag, level string, content.
		String needWriteMessage = myLogSdf.format(nowtime) + "    " + tag
				+ "    " + tagType + "    " + tagContent;
		// The date text is followed directly by MYLOGFILEName with no separator, giving a name
		// like yyyy-MM-ddstudentCatLog.txt; delFile rebuilds the same shape to find its target.
		File file = new File(MYLOG_PATH_SDCARD_DIR, needWriteFiel
				+ MYLOGFILEName);

		try {
			// Append mode keeps earlier lines in the day's file; an IOException is only printed,
			// so the caller gets no signal that the write failed.
			FileWriter filerWriter = new FileWriter(file, true);
			BufferedWriter bufWriter = new BufferedWriter(filerWriter);
			bufWriter.write(needWriteMessage);
			bufWriter.newLine();
			// Closing the BufferedWriter flushes the buffered line to the file.
			bufWriter.close();
			filerWriter.close();
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	public static void delFile() {// 删除日志文件
		String needDelFiel = logfile.format(getDateBefore());
		File file = new File(MYLOG_PATH_SDCARD_DIR, needDelFiel + MYLOGFILEName);
		// A missing file is a no-op, and the boolean from delete is not checked.
		if (file.exists()) {
			file.delete();
		}
	}

	private static Date getDateBefore() {
		Date nowtime = new Date();
		Calendar now = Calendar.getInstance();
		now.setTime(nowtime);
		// Calendar is lenient by default, so a day below 1 rolls into the previous month: with 5
		// days kept and today the 3rd, the field becomes -2, which resolves to the 28th of a
		// 30-day previous month.
		now.set(Calendar.DATE, now.get(Calendar.DATE) - SDCARD_LOG_FILE_SAVE_DAYS);
		return now.getTime();
	}

}
