package com.selsatec.android.widget;

/**
 * 全屏类界面（启动页、短视频录制）的基类：即 ActivityRoot，子类可覆盖 configStatusBarTextColorDark 以不设深色状态栏文字。
 */
public class BaseActivity extends ActivityRoot
{
}
