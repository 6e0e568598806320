package com.selsatec.android.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvovan.rainbowchat.R;

/**
 * 界面顶部的标题栏（布局widget_title_bar）：左侧返回按钮、标题文字、右侧通用按钮。
 */
public class CustomeTitleBar
{
	private final View root;
	private final Button leftGeneralButton;
	private final TextView titleView;
	private final Button rightGeneralButton;

	public CustomeTitleBar(final Activity activity, View root)
	{
		this.root = root;
		this.leftGeneralButton = (Button) root.findViewById(R.id.widget_title_left_generalBtn);
		this.titleView = (TextView) root.findViewById(R.id.widget_title_bar_titleView);
		this.rightGeneralButton = (Button) root.findViewById(R.id.widget_title_right_generalBtn);
		this.leftGeneralButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				activity.onBackPressed();
			}
		});
	}

	public View getView() { return root; }
	public Button getLeftGeneralButton() { return leftGeneralButton; }
	public Button getRightGeneralButton() { return rightGeneralButton; }
	public TextView getTitleView() { return titleView; }

	public void setLeftBackButtonVisible(boolean visible)
	{
		leftGeneralButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setTitle(CharSequence title)
	{
		titleView.setText(title);
	}
}
