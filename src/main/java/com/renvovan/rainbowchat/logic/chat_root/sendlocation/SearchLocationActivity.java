/*
 * Searches places by keyword as the user types and returns the tapped one to the caller. Each text
 * change starts a new asynchronous POI search, and its query object replaces mQuery. The listener
 * drops results whose query is not the latest one, then refreshes the adapter and the hint text. A
 * tapped item is wrapped in ParcelablePoiItem so it can travel in the result Intent under
 * "searchInfo".
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.SearchLocationListAdapter;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationOnItemClickLisenter;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationUtils;
import com.selsatec.android.DataLoadableActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地点的界面（选择位置界面以请求码1011打开）：按输入的关键字搜索地点并列出，点选一项时把它
 * 以"searchInfo"（PoiItem）交回并关闭。
 */
public class SearchLocationActivity extends DataLoadableActivity
{
	private EditText mEditKeyword;
	private TextView mViewHint;
	private SearchLocationListAdapter mAdapter;
	/**
	 * The click handler indexes into this list by adapter position. Each successful search
	 * replaces it with a new list and passes that same list to the adapter, so positions stay
	 * aligned.
	 */
	private List<PoiItem> mList = new ArrayList<PoiItem>();
	private PoiSearch.Query mQuery;

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		customeTitleBarResId = R.id.chatting_search_location_activity_titleBar;
		setContentView(R.layout.chatting_search_location_activity);
		setTitle(getString(R.string.get_location_search_title));
		mEditKeyword = (EditText) findViewById(R.id.chatting_search_location_activity_keywordEdit);
		mViewHint = (TextView) findViewById(R.id.chatting_search_location_activity_hintView);
		RecyclerView rv = (RecyclerView) findViewById(R.id.chatting_search_location_activity_recyclerview);
		mAdapter = new SearchLocationListAdapter(this, mList);
		rv.setLayoutManager(new LinearLayoutManager(this));
		rv.setAdapter(mAdapter);
		setLoadDataOnCreate(false);
	}

	@Override
	protected void initListeners()
	{
		mEditKeyword.addTextChangedListener(new TextWatcher()
		{
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
			public void afterTextChanged(Editable s)
			{
				// Every keystroke triggers a search; trimming means a keyword of only spaces is
				// treated as empty.
				search(s.toString().trim());
			}
		});
		mAdapter.setOnItemClickLisenter(new LocationOnItemClickLisenter()
		{
			@Override
			public void onItemClick(int position)
			{
				PoiItem p = mList.get(position);
				setResult(RESULT_OK, new Intent().putExtra("searchInfo", new ParcelablePoiItem(p)));
				finish();
			}
		});
	}

	private void search(final String keyword)
	{
		// An empty keyword clears the list and hides the hint without calling the search service.
		if(keyword.length() == 0)
		{
			mAdapter.setList(new ArrayList<PoiItem>(), keyword);
			mViewHint.setVisibility(View.GONE);
			return;
		}
		mQuery = new PoiSearch.Query(keyword, "", "");
		// At most 30 results are asked for, and no further pages are requested.
		mQuery.setPageSize(30);
		PoiSearch ps = new PoiSearch(this, mQuery);
		ps.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener()
		{
			@Override
			public void onPoiSearched(PoiResult result, int code)
			{
				// 只显示最近一次搜索的结果
				if(result != null && result.getQuery() != mQuery)
					return;
				// Per getSearchResponseErrorCodeDesc, 1000 is the success code.
				if(code == 1000 && result != null)
				{
					mList = new ArrayList<PoiItem>(result.getPois());
					mAdapter.setList(mList, keyword);
					mViewHint.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
					// The no-data text is set on every success but is visible only when the list
					// is empty.
					mViewHint.setText(R.string.get_location_search_nodata);
				}
				else
				{
					mAdapter.setList(new ArrayList<PoiItem>(), keyword);
					mViewHint.setVisibility(View.VISIBLE);
					mViewHint.setText(LocationUtils.getSearchResponseErrorCodeDesc(code));
				}
			}

			@Override
			public void onPoiItemSearched(PoiItem item, int code)
			{
			}
		});
		ps.searchPOIAsyn();
	}

	/** 交回选择位置界面的地点（PoiItem可经Intent传递的形态） */
	static class ParcelablePoiItem extends PoiItem implements Parcelable
	{
		ParcelablePoiItem(PoiItem p)
		{
			// Only the id, point, title and snippet are copied; no other PoiItem data is carried
			// across.
			super(p.getPoiId(), p.getLatLonPoint(), p.getTitle(), p.getSnippet());
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeString(getPoiId());
			// A missing point is written as 0, 0, so it reads back as a point at latitude 0,
			// longitude 0 rather than null.
			dest.writeDouble(getLatLonPoint() == null ? 0 : getLatLonPoint().getLatitude());
			dest.writeDouble(getLatLonPoint() == null ? 0 : getLatLonPoint().getLongitude());
			dest.writeString(getTitle());
			dest.writeString(getSnippet());
		}

		public static final Creator<ParcelablePoiItem> CREATOR = new Creator<ParcelablePoiItem>()
		{
			@Override
			public ParcelablePoiItem createFromParcel(Parcel in)
			{
				String id = in.readString();
				// Reads must follow the write order: id, latitude, longitude, title, snippet. Java
				// evaluates arguments left to right, so each readDouble and readString lands in
				// the matching parameter.
				LatLonPoint point = new LatLonPoint(in.readDouble(), in.readDouble());
				return new ParcelablePoiItem(new PoiItem(id, point, in.readString(), in.readString()));
			}

			@Override
			public ParcelablePoiItem[] newArray(int size)
			{
				return new ParcelablePoiItem[size];
			}
		};
	}
}
