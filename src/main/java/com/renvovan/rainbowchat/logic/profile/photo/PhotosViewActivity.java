/*
 * Runs the photo grid of one user's profile on DataLoadableActivity. initDataFromIntent and
 * initViews set it up, then loadData fetches resource rows through queryData, and refreshToView
 * turns them into grid items. A picked or taken photo goes from onActivityResult to
 * uploadNewPhoto, which compresses, uploads and reloads. The adapter's notifyDataSetChanged
 * switches the empty state, and finish reports the current photo count back to the caller.
 */
package com.renvovan.rainbowchat.logic.profile.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.PreviewAndSendActivity;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageWrapper;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.selsatec.android.BitmapHelper;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.UriToFileHelper;
import com.selsatec.android.widget.AProgressDialog;
import com.selsatec.android.widget.AsyncBitmapLoader;
import com.selsatec.android.widget.SimpleGridView;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Lists the photos of the user passed in the intent as thumbnails; a tap opens the photo in
 * ViewPhotoActivity. Upload (and delete, in ViewPhotoActivity) are offered only when canMgr is true.
 * <p>
 * The photo and voice-signature screens share the profile-resource query and its rows
 * ({@link #queryProfileResource}, {@link #parseProfileResourceToIdentDTO}, {@link IdentDTO}).
 */
public class PhotosViewActivity extends DataLoadableActivity
{
	/** 个人资源类型：照片（个人语音为1） */
	public static final int RES_TYPE_PHOTO = 0;
	/** 上传前照片的压缩质量（与聊天图片发送前预览相同） */
	private static final int COMPRESS_QUALITY = 75;

	/** 传送进来的照片所有者的user_uid */
	private String photoOfUid = null;
	/** 是否有照片的管理权限（即是否能上传/删除） */
	private boolean canMgr = false;

	/**
	 * Shown instead of the grid while the list is empty; ListAdapterImpl.notifyDataSetChanged
	 * toggles it.
	 */
	private LinearLayout llNoAlarms = null;
	/** 照片缩略图的 GridView控件 */
	private SimpleGridView onlineGridView = null;
	/**
	 * Upload progress: the processing callback shows it, and the failure or success callback
	 * dismisses it.
	 */
	private AProgressDialog uploadingPd = null;
	/** 缩略图的异步加载器（缓存在照片目录中） */
	private AsyncBitmapLoader asyncLoader = null;

	@Override
	protected void onResume()
	{
		super.onResume();
		// ViewPhotoActivity删除了照片后要求刷新列表
		if(MyApplication.getInstance2().isNeedRefreshPhotoListForUpdate())
		{
			// The flag is cleared before reloading, so later resumes don't refetch until it is set
			// again.
			MyApplication.getInstance2().setNeedRefreshPhotoListForUpdate(false);
			loadData();
		}
	}

	@Override
	public void finish()
	{
		// 照片的当前个数以__current_count_回传给调用者（同PVoiceViewActivity）
		Intent mIntent = new Intent();
		// The count is the size of the adapter's list, so it reflects the last loaded result,
		// including photos just uploaded or removed.
		mIntent.putExtra("__current_count_", onlineGridView.getGridViewAdapter().getListData().size());
		setResult(RESULT_OK, mIntent);
		super.finish();
	}

	@Override
	protected void initDataFromIntent()
	{
		ArrayList intentDatas = IntentFactory.parsePhotosViewActivityIntent(getIntent());
		// The parsed list holds the owner uid at index 0 and the management flag at index 1.
		this.photoOfUid = (String)intentDatas.get(0);
		this.canMgr = (Boolean)intentDatas.get(1);
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.main_more_profile_photos_gridview_list_titleBar;
		setContentView(R.layout.main_more_profile_photos_gridview_list);

		this.llNoAlarms = (LinearLayout)findViewById(R.id.main_more_profile_photos_gridview_list_noAlarmsLL);
		// Thumbnails are cached in the same directory that uploads are written to.
		this.asyncLoader = new AsyncBitmapLoader(UploadPhotoHelper.getSendPhotoSavedDirHasSlash(this), 1024);

		// Built with an empty list; createListAdapter is overridden so the grid draws its cells
		// with ListAdapterImpl.
		this.onlineGridView = new SimpleGridView(this
				, R.layout.main_more_profile_photos_gridview
				, R.id.main_more_profile_photos_gridview_id
				, R.layout.main_more_profile_photos_gridview_item
				, 0
				, R.id.main_more_profile_photos_gridview_item_imageView
				, new ArrayList<SimpleGridView.DefaultElementDTO>())
		{
			@Override
			protected SimpleGridView.DefaultListAdapter createListAdapter(Activity context, int itemLayoutResId
					, int itemTextViewId, int itemImageViewId, ArrayList<SimpleGridView.DefaultElementDTO> listDatas)
			{
				SimpleGridView.DefaultListAdapter adapter = new ListAdapterImpl(context, itemLayoutResId, itemTextViewId, itemImageViewId);
				adapter.setListData(listDatas);
				return adapter;
			}
		};
		((ViewGroup)findViewById(R.id.main_more_profile_photos_gridview_list_contentLL)).addView(this.onlineGridView);

		this.uploadingPd = new AProgressDialog(this, $$(R.string.main_more_profile_photos_viewall_uploading));

		// Only a managing user gets the upload button in the title bar, and the two cases use
		// different titles.
		if(this.canMgr)
		{
			getCustomeTitleBar().getRightGeneralButton().setVisibility(View.VISIBLE);
			getCustomeTitleBar().getRightGeneralButton().setText($$(R.string.main_more_profile_photos_viewall_upload));
			setTitle($$(R.string.main_more_profile_photos_viewall_forme_title));
		}
		else
		{
			getCustomeTitleBar().getRightGeneralButton().setVisibility(View.GONE);
			setTitle($$(R.string.main_more_profile_photos_viewall_forother_title));
		}

		// Notifying with the empty list shows llNoAlarms until the first load fills the grid.
		this.onlineGridView.getGridViewAdapter().notifyDataSetChanged();
	}

	@Override
	protected void initListeners()
	{
		// The listener is attached even when the button is hidden, so in practice it fires only
		// for managing users.
		getCustomeTitleBar().getRightGeneralButton().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 与聊天中发图片相同的选择：相册或拍照，结果回到onActivityResult
				new SendImageWrapper(PhotosViewActivity.this, null, null, null).showChoice();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode != RESULT_OK || data == null)
			return;

		Bitmap bm = null;
		if(requestCode == SendImageWrapper.REQUEST_CODE_CHOOSE_PHOTO)
		{
			// A gallery pick arrives as a content URI and is resolved to a local file before
			// decoding; if resolving fails, bm stays null.
			File picked = UriToFileHelper.uri2File(this, data.getData());
			if(picked != null)
				bm = BitmapHelper.loadLocalBitmap(picked.getAbsolutePath(), 2048);
		}
		else if(requestCode == SendImageWrapper.REQUEST_CODE_TAKE_PHOTO)
		{
			// 系统相机未指定输出文件时把照片放在"data"中
			Object o = data.getExtras() == null ? null : data.getExtras().get("data");
			if(o instanceof Bitmap)
				bm = (Bitmap)o;
		}
		else
			return;

		// Only the two image request codes reach this point; every other code returned above.
		uploadNewPhoto(bm);
	}

	/**
	 * 把选好的照片压缩后存入照片目录（以其MD5码命名），再上传到服务端，成功后刷新列表。
	 */
	private void uploadNewPhoto(Bitmap bm)
	{
		// A one-element array lets the anonymous Observer hand back the processed file name, since
		// a captured local must be effectively final. It is read only after decreaseAndRenameSize
		// returns true.
		final String[] processedFileName = {null};
		// The millisecond timestamp keeps successive temp names apart in the photo directory.
		String tempPath = UploadPhotoHelper.getSendPhotoSavedDirHasSlash(this) + "temp_" + System.currentTimeMillis() + ".jpg";
		boolean ok = PreviewAndSendActivity.decreaseAndRenameSize(this, com.selsatec.android.IntentFactory.IMAGE_DATA_TYPE_FILE
				, tempPath, bm, COMPRESS_QUALITY, new Observer()
		{
			@Override
			public void update(Observable observable, Object data)
			{
				processedFileName[0] = (String)data;
			}
		});
		// If compressing or renaming fails, nothing is uploaded and a warning toast is shown
		// instead.
		if(!ok)
		{
			WidgetUtils.showToast(this, $$(R.string.chat_sendpic_get_image_faild), WidgetUtils.ToastType.WARN);
			return;
		}

		// The three callbacks drive the dialog: processing shows it, failure and success dismiss
		// it, and success also reloads the grid.
		SendImageHelper.processImageUpload(this, processedFileName[0], new ChatMsgEntity.SendStatusSecondaryResult()
		{
			@Override
			public void processing()
			{
				uploadingPd.show();
			}

			@Override
			public void processFaild()
			{
				// isShowing guards against dismissing a dialog that processing never showed.
				if(uploadingPd.isShowing())
					uploadingPd.dismiss();
				WidgetUtils.showToast(PhotosViewActivity.this
						, $$(R.string.main_more_profile_photos_viewall_uploadfaild), WidgetUtils.ToastType.WARN);
			}

			@Override
			public void processOk()
			{
				if(uploadingPd.isShowing())
					uploadingPd.dismiss();
				WidgetUtils.showToast(PhotosViewActivity.this
						, $$(R.string.main_more_profile_photos_viewall_uploadok), WidgetUtils.ToastType.OK);
				loadData();
			}
		}, true);
	}

	@Override
	protected DataFromServer queryData(String... params)
	{
		// The photo list is a resource query of type 0 for the owner; refreshToView reads its
		// result as a JSON string.
		return queryProfileResource(this.photoOfUid, RES_TYPE_PHOTO);
	}

	@Override
	protected void refreshToView(Object result)
	{
		// A null result is only logged, and the grid keeps its previous contents.
		if(result != null)
		{
			// Each inner Vector is one row. Gson fills untyped Vectors with JSON strings as String
			// and numbers as Double. parseProfileResourceToIdentDTO casts every value to String,
			// so the server must send each value as a string.
			Vector<Vector> ret = new Gson().fromJson((String)result, new TypeToken<Vector<Vector>>(){}.getType());

			ArrayList<SimpleGridView.DefaultElementDTO> listDatas = new ArrayList<>();
			for(Vector row : ret)
			{
				IdentDTO cr = parseProfileResourceToIdentDTO(row, this.photoOfUid, RES_TYPE_PHOTO);
				// The IdentDTO travels inside the item action, and getView reads it back with
				// get__ident__. The text is empty because cells show only thumbnails.
				listDatas.add(new SimpleGridView.DefaultElementDTO(createOnlineSenceAction(cr), "", null));
			}
			this.onlineGridView.getGridViewAdapter().setListData(listDatas);
			this.onlineGridView.getGridViewAdapter().notifyDataSetChanged();
		}
		else
			Log.w(PhotosViewActivity.class.getSimpleName(), "result==null!!");
	}

	/** 点击一张照片：打开照片查看界面（所有者可在其中删除） */
	private SimpleGridView.DefaultItemAction createOnlineSenceAction(IdentDTO ident)
	{
		return new SimpleGridView.DefaultItemAction(ident)
		{
			@Override
			public void actionPerformed(Object indentId)
			{
				IdentDTO photo = (IdentDTO)indentId;
				// The viewer gets the full photo's download URL, the photo directory as cache, and
				// the resource id and file name. The __canMgr__ extra decides whether it offers
				// delete.
				Intent intent = com.selsatec.android.IntentFactory.createImageViewActivityIntent(PhotosViewActivity.this
						, ViewPhotoActivity.class, com.selsatec.android.IntentFactory.IMAGE_DATA_TYPE_URL
						, UploadPhotoHelper.getPhotoDownloadURL(PhotosViewActivity.this, photo.getRes_file_name())
						, UploadPhotoHelper.getSendPhotoSavedDirHasSlash(PhotosViewActivity.this)
						, photo.getResource_id(), photo.getRes_file_name());
				intent.putExtra("__canMgr__", canMgr);
				startActivity(intent);
			}
		};
	}

	/**
	 * 在后台查询某用户的个人资源列表（resType：0照片、1个人语音）：返回值为JSON数组，每项一行，
	 * 由{@link #parseProfileResourceToIdentDTO}解析。
	 */
	public static DataFromServer queryProfileResource(String uid, int resType)
	{
		// Shared by the photo and voice screens; resType selects which list the server returns.
		return HttpRestHelper.queryProfileResourceFromServer(uid, resType);
	}

	/**
	 * 把{@link #queryProfileResource}返回的一行（[资源id, 文件名, 文件大小, 被查看次数]，即用户uid的
	 * resType类资源之一）解析为IdentDTO。
	 */
	public static IdentDTO parseProfileResourceToIdentDTO(Vector row, String uid, int resType)
	{
		// Example: row ["17", "a.jpg", "12KB", "3"] gives resource id 17, file name a.jpg, size
		// text 12KB and view count 3.
		IdentDTO dto = new IdentDTO();
		dto.resource_id = (String)row.get(0);
		dto.res_file_name = (String)row.get(1);
		dto.res_human_size = (String)row.get(2);
		dto.view_count = (String)row.get(3);
		return dto;
	}

	/** 一个个人资源（照片或语音）：列表格子的标识数据 */
	public static class IdentDTO
	{
		/**
		 * Only parseProfileResourceToIdentDTO fills these; the getters expose them read-only.
		 */
		private String resource_id = null;
		private String res_file_name = null;
		private String res_human_size = null;
		private String view_count = null;
		/** 资源文件的下载状态（语音播放前的下载） */
		private final ChatMsgEntity.DownloadStatus downloadStatus = new ChatMsgEntity.DownloadStatus();

		public String getResource_id() { return resource_id; }
		public String getRes_file_name() { return res_file_name; }
		public String getRes_human_size() { return res_human_size; }
		public String getView_count() { return view_count; }
		public ChatMsgEntity.DownloadStatus getDownloadStatus() { return downloadStatus; }
	}

	/** 照片GridView所用的ListAdapter：每格显示一张缩略图 */
	private class ListAdapterImpl extends SimpleGridView.DefaultListAdapter
	{
		public ListAdapterImpl(Activity context, int itemLayoutResId, int itemTextViewId, int itemImageViewId)
		{
			super(context, itemLayoutResId, itemTextViewId, itemImageViewId);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Recycled cells are reused, and a new cell is inflated only when none is offered.
			if(convertView == null)
				convertView = this.layoutInflater.inflate(this.itemResId, null);
			IdentDTO photo = (IdentDTO)this.listData.get(position).get__ident__();
			ImageView imgView = (ImageView)convertView.findViewById(this.maingridviewitem_image_view_id);

			// 缩略图文件名为"th_"+照片文件名（同好友信息界面的照片预览）
			String thumbName = "th_" + photo.getRes_file_name();
			// The tag records which thumbnail the cell wants now, so a late callback for an
			// earlier position can't overwrite it. Example: a cell reused from th_a.jpg to
			// th_b.jpg gets the a.jpg callback, sees tag th_b.jpg and ignores it.
			imgView.setTag(thumbName);
			// Thumbnails load at 100 by 100 under the thumbnail name, so each is cached apart from
			// its full-size photo.
			Bitmap temp = asyncLoader.loadBitmap(imgView, UploadPhotoHelper.getPhotoDownloadURL(context, thumbName), thumbName
					, new AsyncBitmapLoader.ImageCallBack()
			{
				@Override
				public void imageLoad(ImageView imageView, Bitmap imageBitmap)
				{
					if(thumbName.equals(imageView.getTag()))
						imageView.setImageBitmap(imageBitmap);
				}
			}, 100, 100);
			// A bitmap returned here is shown at once. A null return shows the placeholder until
			// the callback arrives.
			if(temp == null)
				imgView.setImageResource(R.drawable.common_default_img_no_border_50dp_3x);
			else
				imgView.setImageBitmap(temp);
			return convertView;
		}

		@Override
		public void notifyDataSetChanged()
		{
			super.notifyDataSetChanged();
			// 没有照片时以llNoAlarms代替列表（onlineGridView在SimpleGridView构造完成前仍为null）
			boolean empty = this.getCount() <= 0;
			PhotosViewActivity.this.llNoAlarms.setVisibility(empty ? View.VISIBLE : View.GONE);
			if(PhotosViewActivity.this.onlineGridView != null)
				PhotosViewActivity.this.onlineGridView.setVisibility(empty ? View.GONE : View.VISIBLE);
		}
	}
}
