/*
 * Formats a message with a level label and clock time, prints it to standard output when its level
 * is at or above logLevel, and returns the text. Every named and one-letter method funnels into
 * log.
 */
package com.selsatec.epc.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SimpleLogger {

	public static final int DEBUG = 2;
	public static final int INFO = 3;
	public static final int WARN = 4;
	public static final int ERROR = 5;
	public static final int FETAL = 6;
	
	private static final int DEST_CONSOLE = 9;
	private static int logDestType = DEST_CONSOLE;
	
	/**
	 * This is the threshold log checks. At the default INFO, debug calls print nothing and return
	 * null.
	 */
	public static int logLevel = INFO;
	
	public static SimpleDateFormat defaultDateFormat = new SimpleDateFormat("HH:mm:ss");
	
	public static String log(String msg, int level){
		String lv = "";
		switch(level){
		case DEBUG:
			lv = "DEBUG";
			break;
		case INFO:
			lv = "INFO";
			break;
		case WARN:
			lv = "WARN";
			break;
		case ERROR:
			lv = "ERROR";
			break;
		case FETAL:
			lv = "FETAL";
			break;
		}
		String txt = null;
		// A level number outside the switch keeps an empty label but is still printed if it passes
		// the threshold. Output looks like " INFO - msg  [14:05:09]" followed by CRLF.
		if(level >= logLevel){
			txt = " " + lv + " - " + msg + "  [" + 
					defaultDateFormat.format(new Date()) + "]\r\n";
			if(logDestType == DEST_CONSOLE){
				System.out.print(txt);
			}
		}
		return txt;
	}
	
	public static String info(String msg){
		return log(msg, INFO);
	}
	
	public static String debug(String msg){
		return log(msg, DEBUG);
	}
	
	public static String warn(String msg){
		return log(msg, WARN);
	}
	
	public static String error(String msg){
		return log(msg, ERROR);
	}
	
	public static String fetal(String msg){
		return log(msg, FETAL);
	}
	
	public static String i(String msg){
		return info(msg);
	}
	
	public static String d(String msg){
		return debug(msg);
	}
	
	public static String w(String msg){
		return warn(msg);
	}
	
	public static String e(String msg){
		return error(msg);
	}
	
	public static String f(String msg){
		return fetal(msg);
	}
	
}
