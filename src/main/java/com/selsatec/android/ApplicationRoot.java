package com.selsatec.android;

import android.app.Application;

/**
 * 程序的Application根类。
 */
public class ApplicationRoot extends Application
{
}
