package com.selsatec.android.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 简单的网格视图：每个格子显示一个图标及文字，点击时执行该格子的动作（{@link DefaultItemAction}）。
 * <p>
 * 本视图把layoutResId布局（其中含id为gridViewId的GridView）放入自身，格子的布局为itemLayoutResId
 * （其中含文字及图标两个View）。子类可覆盖{@link #createListAdapter}以改变格子的显示。
 */
public class SimpleGridView extends LinearLayout
{
	protected Activity context;
	protected GridView gridView;
	protected DefaultListAdapter listAdapter;

	public SimpleGridView(Activity context, int layoutResId, int gridViewId, int itemLayoutResId
			, int itemTextViewId, int itemImageViewId, ArrayList<DefaultElementDTO> listDatas)
	{
		super(context);
		this.context = context;
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(layoutResId, this, true);
		gridView = (GridView) findViewById(gridViewId);
		listAdapter = createListAdapter(context, itemLayoutResId, itemTextViewId, itemImageViewId, listDatas);
		gridView.setAdapter(listAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				DefaultElementDTO dto = listAdapter.getListData().get(position);
				if(dto.getAction() != null)
					dto.getAction().actionPerformed(dto.get__ident__());
			}
		});
	}

	protected DefaultListAdapter createListAdapter(Activity context, int itemLayoutResId
			, int itemTextViewId, int itemImageViewId, ArrayList<DefaultElementDTO> listDatas)
	{
		DefaultListAdapter adapter = new DefaultListAdapter(context, itemLayoutResId, itemTextViewId, itemImageViewId);
		adapter.setListData(listDatas);
		return adapter;
	}

	public GridView getGridView()
	{
		return gridView;
	}

	public DefaultListAdapter getGridViewAdapter()
	{
		return listAdapter;
	}

	/** 格子被点击时执行的动作，ident为此格子所代表的对象 */
	public static class DefaultItemAction implements Action
	{
		private final Object ident;

		public DefaultItemAction(Object ident)
		{
			this.ident = ident;
		}

		public Object getIdent()
		{
			return ident;
		}

		@Override
		public void actionPerformed(Object ident)
		{
		}
	}

	/** 一个格子的数据：动作、文字及图标 */
	public static class DefaultElementDTO
	{
		private final DefaultItemAction action;
		private final String text;
		private final Drawable image;

		public DefaultElementDTO(DefaultItemAction action, String text, Drawable image)
		{
			this.action = action;
			this.text = text;
			this.image = image;
		}

		public DefaultItemAction getAction() { return action; }
		public String getText() { return text; }
		public Drawable getImage() { return image; }

		public Object get__ident__()
		{
			return action == null ? null : action.getIdent();
		}
	}

	/** 默认的格子适配器：显示文字及图标 */
	public static class DefaultListAdapter extends BaseAdapter
	{
		protected Activity context;
		protected LayoutInflater layoutInflater;
		protected int itemResId;
		protected int maingridviewitem_text_view_id;
		protected int maingridviewitem_image_view_id;
		protected ArrayList<DefaultElementDTO> listData = new ArrayList<DefaultElementDTO>();

		public DefaultListAdapter(Activity context, int itemResId, int textViewId, int imageViewId)
		{
			this.context = context;
			this.layoutInflater = LayoutInflater.from(context);
			this.itemResId = itemResId;
			this.maingridviewitem_text_view_id = textViewId;
			this.maingridviewitem_image_view_id = imageViewId;
		}

		public void setListData(ArrayList<DefaultElementDTO> listData)
		{
			this.listData = listData == null ? new ArrayList<DefaultElementDTO>() : listData;
			notifyDataSetChanged();
		}

		public ArrayList<DefaultElementDTO> getListData()
		{
			return listData;
		}

		/** 删除第position项并刷新 */
		public void removeItem(int position)
		{
			listData.remove(position);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() { return listData.size(); }

		@Override
		public Object getItem(int position) { return listData.get(position); }

		@Override
		public long getItemId(int position) { return position; }

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if(convertView == null)
				convertView = layoutInflater.inflate(itemResId, null);
			DefaultElementDTO dto = listData.get(position);
			TextView tv = (TextView) convertView.findViewById(maingridviewitem_text_view_id);
			ImageView iv = (ImageView) convertView.findViewById(maingridviewitem_image_view_id);
			if(tv != null)
				tv.setText(dto.getText());
			if(iv != null)
				iv.setImageDrawable(dto.getImage());
			return convertView;
		}
	}
}
