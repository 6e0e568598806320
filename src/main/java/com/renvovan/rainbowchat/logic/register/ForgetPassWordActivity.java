/*
 * Lets a user request a password reset by e-mail. The next button's click handler first checks
 * that the address field is not blank and that ToolKits.isEmail accepts it; if either check fails,
 * it sets an error on the field and stops. Otherwise it starts SendInviteMail, which sends the
 * trimmed address through HttpRestHelper.submitForgotPasswordToServer in the background. When that
 * task completes, it shows a tip dialog whose OK button closes the screen. The inherited queryData
 * and refreshToView hooks are left empty, so all server work goes through the click path.
 */
package com.renvovan.rainbowchat.logic.register;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.framework.dto.DataFromServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.utils.ToolKits;

/**
 * 忘记密码界面.
 */
public class ForgetPassWordActivity extends DataLoadableActivity
{
	private EditText emailEditText = null;
	private Button nextButton = null;

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		// The title-bar id and the views are all set up here, and super.initViews is only called
		// at the end of this method.
		customeTitleBarResId = R.id.forget_password_title_bar;

		setContentView(R.layout.forget_password);

		emailEditText = (EditText) this.findViewById(R.id.forget_password_edit_text);
		nextButton = (Button) this.findViewById(R.id.forget_password_next_btn);

		setTitle(R.string.forget_password_title);
		
		super.initViews(savedInstanceState);
	}

	@Override
	protected void initListeners()
	{
		nextButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The "" + prefix turns the Editable into a String before trimming, so an input
				// made only of spaces counts as empty.
				if (("" + emailEditText.getText()).trim().length() <= 0)
				{
					emailEditText.setError($$(R.string.forget_password_mail_address));
					// Tracking is called on each exit path, including the two early returns, so
					// every click is recorded whether or not validation passes.
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}

				if (!ToolKits.isEmail(("" + emailEditText.getText()).trim()))
				{
					emailEditText.setError($$(R.string.forget_password_mail_address_invalid));
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}

				new SendInviteMail().execute();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}
	
	private class SendInviteMail extends DataLoadingAsyncTask<String, Integer, DataFromServer>
	{
		public SendInviteMail()
		{
            super(ForgetPassWordActivity.this, $$(R.string.general_send));
		}

		@Override
		protected DataFromServer doInBackground(String... parems)
		{
			// Reads the address from the field at send time, trimmed the same way as in the click
			// checks.
			return HttpRestHelper.submitForgotPasswordToServer(("" + emailEditText.getText()).trim());
		}

        @Override
        protected void onPostExecuteImpl(Object jsonOfResult)
        {
            // The passed result is not inspected: the same tip is shown for any outcome that
            // reaches here, and OK finishes the activity.
            new RainBowAlertDialog.Builder(ForgetPassWordActivity.this).setTitle(R.string.general_tip).setMessage(R.string.forget_password_send_request_message).setNegativeButton(R.string.general_ok,
                    new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            finish();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
                        }
                    }).show();
        }
	}
	
	@Override
    protected DataFromServer queryData(String... parems)
    {
        return null;
    }

    @Override
    protected void refreshToView(Object jsonOfResult)
    {
    	
    }	
}
