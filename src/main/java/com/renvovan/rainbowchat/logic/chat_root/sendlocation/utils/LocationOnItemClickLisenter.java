/*
 * Callback that receives the adapter position of a tapped row in a location list.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils;

/**
 * 位置列表（周边地点、搜索结果）中一项被点击时的回调。
 */
public interface LocationOnItemClickLisenter
{
	void onItemClick(int position);
}
