/*
 * Rate-limits sending in one group chat. updateForSend is called per outgoing message and counts
 * sends that fall within TIME_INTERVAL of the first send of the current burst. On the third such
 * send it sets prohibit and starts a countdown handler. The handler ticks once a second, reporting
 * the remaining seconds to the observer, and when the count runs out it resets all counters and
 * reports the release. Every notification reaches the optional Observer as update(null,
 * int[]{type, value}), where value is the remaining seconds for the countdown type and -1
 * otherwise.
 */
package com.renvovan.rainbowchat.logic.chat_group.impl;

import android.os.Handler;

import java.util.Observer;

/**
 * 群聊禁言功能检测器（这是一个自动检测客户端发送速度频率高低的模型，超过某个限值时会停止发送消息的权限）.
 */
public class ProhibitSpeechChecker 
{
	/** 该时间间隔内不允许超出的允许发送的消息条数 */
	public static final int MAX_SEND_COUNT = 3;
	/** 消息发送间隔不允许低于这个时间间隔（小于这个时间间隔就表明是在连续发送消息） */
	public static final int TIME_INTERVAL = 6 * 1000;
	/** 禁言检测程序初始时最近一次发消息的时间戳 */
	private static final int DEFAULT_INIT_TIMESTAMP = 0;
	/** 超过允许的自动发送消息频率后，自动禁言时长（单位：秒） */
	public static final int AUTO_PROHIBIT_COUNTER_COUNT = 30;
	/** 禁言自动解除程序Handle的倒计时触发间隔时间（单位：毫秒） */
	public static final int AUTO_PROHIBIT_DELAY_TIME_WITH_MILLISECOND = 1000;
	
	/** 最近一次发消息的时间戳 */
	private long lastSendTime = DEFAULT_INIT_TIMESTAMP;
	/** 累加发送次数 */
	private int accumulateCount = 0;
	/** 是否禁言中 */
	private boolean prohibit = false;
	
	/** 禁言状态标致管理需要用到：每次标识变更时需要通过该观察者来通知执行这些业务的界面UI进行同步处理 */
	private Observer prohibitObserver = null;
	
	/** 本程序运行期间为了方便区分是哪个群的禁言信息而用到的变量，可用来记录当前是哪个群（可以是gid），也可以是用户界面看得出来的昵称哪怕模糊不准确的描述也行 */
	private String logTAG = "";

	
	/** 禁言状态标识变更观察者通知类型：当前触发了已经被禁言 */
	public static final int OBSERVER_NOTIFY_TYPE_PROHIBITNOW = 0;
	/** 禁言状态标识变更观察者通知类型：当前触发了禁言被解除 */
	public static final int OBSERVER_NOTIFY_TYPE_UNPROHIBITNOW = 1;
	/** 禁言状态标识变更观察者通知类型：本类DelayedHandler Runnable执行已经过了N秒了，通知界面进行刷新剩余禁言时长显示！ */
	public static final int OBSERVER_NOTIFY_TYPE_PROHOBITREMAIN = 2;
	
	
	
	public ProhibitSpeechChecker(String logTAG)
	{
		this.logTAG = logTAG;
	}

	public Observer getProhibitObserver()
	{
		return prohibitObserver;
	}

	public void setProhibitObserver(Observer prohibitObserver)
	{
		this.prohibitObserver = prohibitObserver;
	}

	/**
	 * Trace with a fresh checker: a send at time t sets count 1. At t+2 s the gap is within 6 s
	 * and 1 < 2, so count becomes 2. At t+4 s the check 2 >= 2 triggers the ban. A send more than
	 * 6 s after lastSendTime restarts the burst and clears prohibit.
	 */
	public void updateForSend()
	{
		long currentTimestamp = System.currentTimeMillis();
		
		System.out.println("["+logTAG+"]》》【禁言[检查]程序运行中】标识更新[前]，prohibit="+prohibit+", lastSendTime="+this.lastSendTime+", currentTimestamp="+currentTimestamp+", 时间差："+(currentTimestamp - this.lastSendTime)+", accumulateCount="+this.accumulateCount);
		
		// 【1】判断是否是第1次执行
		if(this.lastSendTime == DEFAULT_INIT_TIMESTAMP)
		{	
			// 记录本次发消息时间
			this.lastSendTime = System.currentTimeMillis();
			this.accumulateCount = 1;
		}
		else
		{
			/**【2】判断当前时间是否已经超过限制时间 */ 
			if( (currentTimestamp - this.lastSendTime) > TIME_INTERVAL)
			{
				// 记录本次发消息时间（实现计数器重置功能）
				this.lastSendTime = System.currentTimeMillis();
				this.accumulateCount = 1;
				// 本次判断发现的本次消息发送间隔时间>限制值，该情况表明将禁言解除了
				this.prohibit = false;
			}
			else if( (currentTimestamp - this.lastSendTime) <= TIME_INTERVAL)
			{
				// 累计次数超出上限
				if(this.accumulateCount >= MAX_SEND_COUNT - 1)
				{
					// The observer is notified before prohibit is set, so isProhibit() still
					// returns false inside that callback.
					notifyProhibitNow();
					this.prohibit = true;
					
					/** 【3】当累计发送次数已经超过上限时，启动【定时】后禁言自动解除检测程序 */
					new DelayedHandler()
					{
						@Override
						protected void runOver()
						{
							System.out.println("["+logTAG+"]【禁言自动解禁程序运行中】已经解禁了（交给界面处理之！）....");
							// 倒计时结束，解除禁言
							ProhibitSpeechChecker.this.lastSendTime = 0;
							ProhibitSpeechChecker.this.accumulateCount = 0;
							ProhibitSpeechChecker.this.prohibit = false;
							notifyUnprohibitNow();
						}
					};
				}
				else
				{
					this.accumulateCount++;
				}
			}
		}
		
		System.out.println("["+logTAG+"]》》【禁言[检查]程序运行中】标识更新[后]，prohibit="+prohibit+", lastSendTime="+this.lastSendTime+", accumulateCount="+this.accumulateCount);
	}
	
	public boolean isProhibit()
	{
		return this.prohibit;
	}
	
	private void notifyProhibitNow()
	{
		System.out.println("["+logTAG+"]【禁言[检查]程序运行中】您已被禁言了，禁言自动启动程序马上启动！");

		if(this.prohibitObserver != null)
			this.prohibitObserver.update(null, new int[]{OBSERVER_NOTIFY_TYPE_PROHIBITNOW, -1});
	}
	
	private void notifyUnprohibitNow()
	{
		System.out.println("["+logTAG+"]【禁言[检查]程序运行中】禁言已经解除了！");

		if(this.prohibitObserver != null)
			this.prohibitObserver.update(null, new int[]{OBSERVER_NOTIFY_TYPE_UNPROHIBITNOW, -1});
	}
	
	
	
	/** 这是一个基于 android.os.Handler方式的实现定时延迟一段时间后执行Runnable的简单实现
	 * 注意：这种方式可能会有内存泄露问题 */
	private abstract class DelayedHandler extends Handler 
	{
		/**
		 * Counts down in ticks of AUTO_PROHIBIT_DELAY_TIME_WITH_MILLISECOND: 30 ticks report 29
		 * down to 0, and runOver fires on the tick after, about 31 seconds after the ban.
		 */
		private int counter = AUTO_PROHIBIT_COUNTER_COUNT;
		
		/** 处理抽象方法（子类复写时实现） */
		protected abstract void runOver();
		
		private Runnable runnable = new Runnable()
		{
			public void run()
			{
				if(counter > 0)
				{
					counter--;
					// 因为涉及到界面展示剩余禁言时长，所以需要在这里通知界面切换显示剩余时长
					notifyProhobitRemain(counter);
					DelayedHandler.this.postDelayed(DelayedHandler.this.runnable, AUTO_PROHIBIT_DELAY_TIME_WITH_MILLISECOND);
				}
				else
				{
					runOver();
				}
			}
		};
		
		public void stop()
		{	
			DelayedHandler.this.removeCallbacks(runnable);
		}
		
		/**
		 * Created with the no-argument Handler constructor, so it binds to the Looper of the
		 * thread calling updateForSend, and the ticks and runOver run on that thread; a thread
		 * without a Looper makes the constructor throw.
		 */
		public DelayedHandler()
		{
			DelayedHandler.this.postDelayed(runnable, AUTO_PROHIBIT_DELAY_TIME_WITH_MILLISECOND);
		}
	}
	
	/** 通知界面当前剩余的禁言时长（单位：秒） */
	protected void notifyProhobitRemain(int remain)
	{
		System.out.println("["+logTAG+"]【禁言自动解禁程序运行中】当前解禁倒计时："+remain);

		if(this.prohibitObserver != null)
			this.prohibitObserver.update(null, new int[]{OBSERVER_NOTIFY_TYPE_PROHOBITREMAIN, remain});
	}
}
