/*
 * Wraps an ArrayList in a java.util.Observable so each change can notify registered observers with
 * an UpdateDataToObserver that carries the kind of change and the element involved. Single-element
 * methods notify by default, and the two-argument variants let callers make silent changes and
 * notify once later. Observers run synchronously on the thread that made the change.
 */
package com.selsatec.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Observable;

/**
 * 可被观察的ArrayList：列表数据变动后（可选地）通知其观察者（比如列表UI的Adapter）。
 *
 * @param <T> 列表元素类型
 */
public class ArrayListObservable<T> extends Observable
{
	/** 数据变动的类型 */
	public enum UpdateTypeToObserver
	{
		/**
		 * unknow is what putDataList sends for a wholesale replacement, where observers have no
		 * single element to go by.
		 */
		add, remove, set, clear, unknow
	}

	/** 通知观察者时携带的数据：变动类型及附加数据（如新加入的元素） */
	public static class UpdateDataToObserver<E>
	{
		private UpdateTypeToObserver updateType = UpdateTypeToObserver.unknow;
		private E extraData = null;

		public UpdateDataToObserver(UpdateTypeToObserver updateType, E extraData)
		{
			this.updateType = updateType;
			this.extraData = extraData;
		}

		public UpdateTypeToObserver getUpdateType()
		{
			return updateType;
		}

		public E getExtraData()
		{
			return extraData;
		}
	}

	/**
	 * The one backing list. getDataList hands out this same object, so edits made through it send
	 * no notification.
	 */
	private final ArrayList<T> dataList = new ArrayList<T>();

	public ArrayList<T> getDataList()
	{
		return dataList;
	}

	public int size()
	{
		return dataList.size();
	}

	public T get(int index)
	{
		return dataList.get(index);
	}

	public void add(T e)
	{
		add(e, true);
	}

	public void add(T e, boolean notifyObs)
	{
		dataList.add(e);
		if(notifyObs)
			notifyObservers(new UpdateDataToObserver<T>(UpdateTypeToObserver.add, e));
	}

	public void add(int index, T e)
	{
		add(index, e, true);
	}

	public void add(int index, T e, boolean notifyObs)
	{
		dataList.add(index, e);
		if(notifyObs)
			notifyObservers(new UpdateDataToObserver<T>(UpdateTypeToObserver.add, e));
	}

	public void addAll(Collection<? extends T> c, boolean notifyObs)
	{
		dataList.addAll(c);
		// Bulk add reports type add with null extra data, since no single element describes the
		// change.
		if(notifyObs)
			notifyObservers(new UpdateDataToObserver<T>(UpdateTypeToObserver.add, null));
	}

	/** 以新数据替换全部列表数据 */
	public void putDataList(java.util.List<T> newDatas, boolean notifyObs)
	{
		// Clears before adding, so a null newDatas leaves the list empty.
		dataList.clear();
		if(newDatas != null)
			dataList.addAll(newDatas);
		if(notifyObs)
			notifyObservers(new UpdateDataToObserver<T>(UpdateTypeToObserver.unknow, null));
	}

	public T set(int index, T e)
	{
		T old = dataList.set(index, e);
		// Always notifies, with no silent variant. An out-of-range index throws before any
		// notification is sent.
		notifyObservers(new UpdateDataToObserver<T>(UpdateTypeToObserver.set, e));
		return old;
	}

	public T remove(int index)
	{
		return remove(index, true);
	}

	public T remove(int index, boolean notifyObs)
	{
		T old = dataList.remove(index);
		if(notifyObs)
			notifyObservers(new UpdateDataToObserver<T>(UpdateTypeToObserver.remove, old));
		return old;
	}

	public boolean remove(T e)
	{
		return remove(e, true);
	}

	public boolean remove(T e, boolean notifyObs)
	{
		// Removes only the first equal element, and nothing is sent when no element matched.
		boolean removed = dataList.remove(e);
		if(removed && notifyObs)
			notifyObservers(new UpdateDataToObserver<T>(UpdateTypeToObserver.remove, e));
		return removed;
	}

	public void clear()
	{
		clear(true);
	}

	public void clear(boolean notifyObs)
	{
		dataList.clear();
		if(notifyObs)
			notifyObservers(new UpdateDataToObserver<T>(UpdateTypeToObserver.clear, null));
	}

	public void removeObserver(java.util.Observer o)
	{
		deleteObserver(o);
	}

	/** 通知所有观察者（无论数据是否被标记为已变动） */
	@Override
	public void notifyObservers(Object data)
	{
		// Observable delivers only while its changed flag is set and clears the flag after each
		// delivery. Setting it here makes every call reach observers, including the no-argument
		// one.
		setChanged();
		super.notifyObservers(data);
	}

	public void notifyObservers()
	{
		notifyObservers(null);
	}
}
