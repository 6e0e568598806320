package com.selsatec.android.widget;

/**
 * 一个可被回调执行的动作。
 */
public interface Action
{
	void actionPerformed(Object obj);
}
