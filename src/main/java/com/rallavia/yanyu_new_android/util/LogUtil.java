/*
 * Wraps android.util.Log so that static flags can switch logging off. DEBUG gates d, i, v, w, wr
 * and systemInfo; DEBUG_ERROR gates both e overloads. Each message can also be copied to a text
 * file on external storage. Most methods copy only when SAVE_TO_SD is true, while wr and
 * systemInfo call storeLog whenever DEBUG is on. storeLog appends timestamped lines to one file
 * under a Logcat folder, named on first use and replaced by a newly named file once it reaches
 * LOG_SIZE. The shared path and formatter are guarded by locking on fmt.
 */
package com.rallavia.yanyu_new_android.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil {

	public static boolean DEBUG = true;

	private static boolean DEBUG_ERROR = true;

	private static boolean SAVE_TO_SD = false;

	/**
	 * 5 * 1024 * 1024 = 5,242,880 bytes. The size is checked only after a write, so a file can
	 * grow a little past this before the next call starts a new one.
	 */
	private static final long LOG_SIZE = 1024 * 1024 * 5;

	public static final String SAVE_LOG_DIR_PATH = "/mnt/sdcard";

	/**
	 * The formatter is shared and also serves as the lock object, since SimpleDateFormat is not
	 * thread-safe.
	 */
	private static final SimpleDateFormat fmt = new SimpleDateFormat(
	        "yy-MM-dd_HH-mm-ss_SSS");

	/**
	 * Path of the current log file. Null means the next storeLog call names a new file from the
	 * current time.
	 */
	private static String mLogPath;

	private static final String TAG = "LogUtil";

	public static void e(String strModule, String strErrMsg) {
		if (DEBUG_ERROR) {
	        Log.e(strModule, strErrMsg);
	        if (SAVE_TO_SD) {
	                storeLog(strModule, strErrMsg);
	        }
		}
	}

	/**
	 * Only the message goes to the file; the exception's stack trace goes to logcat alone.
	 */
	public static void e(String strModule, String strErrMsg, Exception e) {
		if (DEBUG_ERROR) {
	        Log.e(strModule, strErrMsg, e);
	        if (SAVE_TO_SD) {
	                storeLog(strModule, strErrMsg);
	        }
		}
	}

	public static void d(String strModule, String strErrMsg) {

	        if (DEBUG) {

	                Log.d(strModule, strErrMsg);
	                if (SAVE_TO_SD) {
	                        storeLog(strModule, strErrMsg);
	                }
	        }
	}

	public static void i(String strModule, String strErrMsg) {

	        if (DEBUG) {

	                Log.i(strModule, strErrMsg);
	                if (SAVE_TO_SD) {
	                        storeLog(strModule, strErrMsg);
	                }
	        }
	}

	public static void v(String strModule, String strErrMsg) {

	        if (DEBUG) {

	                Log.v(strModule, strErrMsg);
	                if (SAVE_TO_SD) {
	                        storeLog(strModule, strErrMsg);
	                }
	        }
	}

	public static void w(String strModule, String strErrMsg) {

	        if (DEBUG) {

	                Log.w(strModule, strErrMsg);
	                if (SAVE_TO_SD) {
	                        storeLog(strModule, strErrMsg);
	                }
	        }
	}

	public static void storeLog(String strModule, String strErrMsg) {
	        // Nothing is written, and nothing is logged, when external storage is not mounted.
	        if (Environment.getExternalStorageState().equals(
	                        Environment.MEDIA_MOUNTED)) {	
	        	File fileDir = new File(SAVE_LOG_DIR_PATH);
	            // Only the base directory is checked here; the Logcat subfolder is created further
	            // down with mkdirs.
	            if (!(fileDir.exists() || fileDir.mkdir())) {
	                    Log.e(strModule, "Failed to create directory "
	                                    + SAVE_LOG_DIR_PATH);
	                    return;
	            }
	            
	            // A fresh formatter per call gives the line timestamp without taking the lock.
	            String strCurTime = new SimpleDateFormat("yy-MM-dd_HH-mm-ss_SSS")
	                    .format(System.currentTimeMillis());
	            String logPath;
	            synchronized (fmt) {
	            	 // The file is named after the time of its first write in
	            	 // yy-MM-dd_HH-mm-ss_SSS form, so files from successive rotations sort by when
	            	 // they were started.
	            	 if (null == mLogPath) {
	                     Date curDate = new Date();
	                     mLogPath = SAVE_LOG_DIR_PATH + "//Logcat/"
	                                     + fmt.format(curDate).toString() + ".txt";
	             }
	             logPath = mLogPath;
				}	
	
	            File logFile = new File(logPath);
	            if (!logFile.exists()) {
	                    try {
	                            logFile.getParentFile().mkdirs();
	                            logFile.createNewFile();
	                    } catch (IOException e) {
	                    	// A failure to create the file is logged, and the append below is
	                    	// still attempted.
	                    	e(TAG, " Exception : " + e);
	                    }
	            }
	
	            try {
	                    FileOutputStream fos = new FileOutputStream(logFile, true);
	                    PrintWriter out = new PrintWriter(fos);
	
	                    // Writing under the lock keeps lines from different threads whole, and it
	                    // makes the size check and the path reset happen together.
	                    synchronized (fmt) {
	                            out.println(strCurTime + "  >>" + strModule + "<<  " +
	                            		strErrMsg + '\r');
	                            out.flush();
	                            out.close();
	                             // Clearing the path makes the next call start a new file; the
	                             // full file is left in place.
	                             if (logFile.length() >= LOG_SIZE) {
	                             	mLogPath = null;
	                             }	                
	                    }
	
	            } catch (FileNotFoundException e) {
	            	e(TAG, " Exception : " + e);
	
	            } catch (Exception e) {
	            	e(TAG, " Exception : " + e);
	            }
	        }
	}

	public static boolean isDebuggable() {

	        return DEBUG;
	}

	/**
	 * Unlike w, this copies to the file whenever DEBUG is on, whatever SAVE_TO_SD says.
	 */
	public static void wr(String strModule, String strErrMsg) {

	        if (DEBUG) {

	                Log.w(strModule, strErrMsg);
	                storeLog(strModule, strErrMsg);
	        }
	}
	
	public static void systemInfo() {
        if (DEBUG) {
                // Runtime reports bytes, and dividing twice by 1024 gives whole megabytes rounded
                // down; for example, 3,670,016 bytes gives 3.
                int freeMemory = (int) Runtime.getRuntime().freeMemory() / 1024 / 1024;
                int maxMemory = (int) Runtime.getRuntime().maxMemory() / 1024 / 1024;
                int totalMemory = (int) Runtime.getRuntime().totalMemory() / 1024 / 1024;

                StringBuffer sb = new StringBuffer();
                sb.append("systemInfo:freeMemory:");
                sb.append(freeMemory);
                sb.append("M:maxMemory:");
                sb.append(maxMemory);
                sb.append("M:totalMemory:");
                sb.append(totalMemory);
                sb.append("M.");
                
                Log.d(TAG, sb.toString());

                storeLog(TAG, sb.toString());
        }
	}

}
