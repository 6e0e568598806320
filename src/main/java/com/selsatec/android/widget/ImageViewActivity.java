package com.selsatec.android.widget;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.selsatec.android.BitmapHelper;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.HttpFileDownloadHelper;
import com.selsatec.android.IntentFactory;
import com.selsatec.android.UriToFileHelper;
import com.renvovan.rainbowchat.R;

import java.io.File;

/**
 * 图片查看界面：显示Intent（见{@link IntentFactory#createImageViewActivityIntent}）指定的本地文件、
 * 内容Uri或网络图片（先下载到缓存目录）；底部功能栏（默认隐藏）的按钮1点击时调用
 * {@link #fireOpr()}，子类（如发送前预览）用它实现自己的操作。
 */
public class ImageViewActivity extends DataLoadableActivity
{
	/** 图片来源类型（见IntentFactory.IMAGE_DATA_TYPE_*） */
	protected int mImageDataType = IntentFactory.IMAGE_DATA_TYPE_FILE;
	/** 图片来源：文件路径、Uri或url */
	protected String mImageDataSrc = null;
	protected String mCacheDir = null;
	/** 子类用的附加数据 */
	protected String mExData1 = null;
	protected String mExData2 = null;
	/** 显示中的原图 */
	protected Bitmap mBmOriginalForView = null;

	protected ImageView mImageView = null;
	protected Button mBtnSavePicToGalery = null;
	private ViewGroup functionBarLayout = null;
	private Button functionButton1 = null;

	@Override
	protected void initDataFromIntent()
	{
		mImageDataType = getIntent().getIntExtra("__imageDataType__", IntentFactory.IMAGE_DATA_TYPE_FILE);
		mImageDataSrc = getIntent().getStringExtra("__imageDataSrc__");
		mCacheDir = getIntent().getStringExtra("__cacheDir__");
		mExData1 = getIntent().getStringExtra("__exData1__");
		mExData2 = getIntent().getStringExtra("__exData2__");
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		customeTitleBarResId = R.id.common_image_view_titleBar;
		setContentView(R.layout.common_image_view);
		mImageView = (ImageView) findViewById(R.id.common_image_view_imageView);
		mBtnSavePicToGalery = (Button) findViewById(R.id.common_image_view_saveBtn);
		functionBarLayout = (ViewGroup) findViewById(R.id.common_image_view_functionBar);
		functionButton1 = (Button) findViewById(R.id.common_image_view_functionBtn1);
		functionBarLayout.setVisibility(View.GONE);
		showImage();
		setLoadDataOnCreate(false);
	}

	@Override
	protected void initListeners()
	{
		functionButton1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				fireOpr();
			}
		});
		mBtnSavePicToGalery.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(mBmOriginalForView != null)
				{
					android.provider.MediaStore.Images.Media.insertImage(getContentResolver(), mBmOriginalForView, null, null);
					WidgetUtils.showToast(ImageViewActivity.this, getString(R.string.common_image_view_saved), WidgetUtils.ToastType.OK);
				}
			}
		});
	}

	private void showImage()
	{
		if(mImageDataType == IntentFactory.IMAGE_DATA_TYPE_URL)
		{
			new HttpFileDownloadHelper.DownloadAsyncRoot(this, mImageDataSrc, mCacheDir)
			{
				@Override
				protected void onPostExecute_onSucess(String fileSavedPath)
				{
					setBitmap(BitmapHelper.loadLocalBitmap(fileSavedPath, 2048));
				}

				@Override
				protected void onPostExecute_onException(Exception e)
				{
					WidgetUtils.showToast(ImageViewActivity.this, getString(R.string.common_image_view_load_faild), WidgetUtils.ToastType.WARN);
				}
			}.execute();
		}
		else if(mImageDataSrc != null)
		{
			File f = mImageDataType == IntentFactory.IMAGE_DATA_TYPE_URI
					? UriToFileHelper.uri2File(this, Uri.parse(mImageDataSrc)) : new File(mImageDataSrc);
			setBitmap(f == null ? null : BitmapHelper.loadLocalBitmap(f.getAbsolutePath(), 2048));
		}
	}

	private void setBitmap(Bitmap bm)
	{
		mBmOriginalForView = bm;
		if(bm != null)
			mImageView.setImageBitmap(bm);
	}

	public ViewGroup getFunctionBarLayout()
	{
		return functionBarLayout;
	}

	public Button getFunctionButton1()
	{
		return functionButton1;
	}

	/** 功能栏按钮1的操作（子类实现） */
	protected void fireOpr()
	{
	}
}
