package com.selsatec.android.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 列表适配器的根类：持有列表数据、行布局及选中行；子类实现getView。
 *
 * @param <T> 行数据类型
 */
public abstract class AListAdapter2<T> extends BaseAdapter
{
	protected Activity context;
	protected LayoutInflater layoutInflater;
	/** 行布局 */
	protected int itemResId;
	protected ArrayList<T> listData;
	/** 当前选中的行（-1为无） */
	protected int selectedListViewIndex = -1;

	public AListAdapter2(Activity context, int itemResId)
	{
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.itemResId = itemResId;
		this.listData = createListData();
	}

	/** 初始的列表数据（子类可覆盖以使用别处持有的列表） */
	protected ArrayList<T> createListData()
	{
		return new ArrayList<T>();
	}

	public ArrayList<T> getListData()
	{
		return listData;
	}

	public void setListData(ArrayList<T> listData)
	{
		this.listData = listData == null ? new ArrayList<T>() : listData;
	}

	public boolean checkIndexValid(int index)
	{
		return listData != null && index >= 0 && index < listData.size();
	}

	public void removeItem(int index)
	{
		if(checkIndexValid(index))
		{
			listData.remove(index);
			notifyDataSetChanged();
		}
	}

	public int getSelectedListViewIndex()
	{
		return selectedListViewIndex;
	}

	public void setSelectedListViewIndex(int selectedListViewIndex)
	{
		this.selectedListViewIndex = selectedListViewIndex;
	}

	@Override
	public int getCount()
	{
		return listData == null ? 0 : listData.size();
	}

	@Override
	public T getItem(int position)
	{
		return listData.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
}
