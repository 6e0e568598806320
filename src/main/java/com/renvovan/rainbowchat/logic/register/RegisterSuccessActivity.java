/*
 * Shows the result of a successful sign-up. onCreate sets the layout, reads the UserRegisterDTO
 * from the starting intent, then fills the uid and mail fields and binds the go button. Pressing
 * the button sets RESULT_OK with a login intent built from the uid and password, then finishes,
 * handing that intent back to the caller.
 */
package com.renvovan.rainbowchat.logic.register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selsatec.android.widget.ActivityRoot;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.UserRegisterDTO;
import com.renvovan.rainbowchat.utils.IntentFactory;

/**
 * 注册成功后的反馈页面.
 */
public class RegisterSuccessActivity extends ActivityRoot
{
	private UserRegisterDTO u = null;
	private TextView uidTextView = null;
	private TextView mailTextView = null;
	private Button goButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_success);
		
		u = IntentFactory.parseRegisterSuccessIntent(this.getIntent());

		initViews();
		bindListener();
	}
	
	private void initViews()
	{
		this.uidTextView = this.findViewById(R.id.register_sucess_uid_text);
		this.mailTextView = this.findViewById(R.id.register_sucess_email_text);
		
		// The texts are set only when the intent yielded a DTO; otherwise the layout's defaults
		// stay.
		if(u != null)
		{
			this.uidTextView.setText(u.getUser_uid());
			this.mailTextView.setText(u.getUser_mail());
		}

		this.goButton = this.findViewById(R.id.register_success_go_btn);
	}
	
	private void bindListener()
	{
		this.goButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				setResult(RESULT_OK, IntentFactory.createLoginIntent(RegisterSuccessActivity.this, u.getUser_uid(), u.getUser_psw()));
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}
}
