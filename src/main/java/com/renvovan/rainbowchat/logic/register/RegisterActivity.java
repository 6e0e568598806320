/*
 * Collects a new account's nickname, e-mail, password, sex and licence agreement, validates them
 * in fireSave, and submits them through RegisterSubmitAsyncTask. That task builds a
 * UserRegisterDTO via getFormData in the background and posts it with
 * HttpRestHelper.submitRegisterToServer. The reply is parsed into a uid: "0" shows a mail-exists
 * error, a null or empty uid shows a general error, and any other value is stored in the DTO and
 * opens the success screen with request code 3. When that screen returns RESULT_OK,
 * onActivityResult forwards its result intent to this activity's own caller and finishes, so the
 * login data travels back through both screens.
 */
package com.renvovan.rainbowchat.logic.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.UserRegisterDTO;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.LaguageHelper;
import com.renvovan.rainbowchat.utils.ToolKits;

/**
 * 注册界面.
 */
public class RegisterActivity extends DataLoadableActivity
{
	private TextView txtNickname=null;
	private TextView txtEmail=null;
	private TextView txtPassword=null;
	private TextView txtConformPassword=null;
	private RadioButton cbMan=null;
	private RadioButton cbWomen=null;
	private CheckBox cbAgreeLisence =null;
	private Button btnLookCaluse=null;
	private Button btnSubmit=null;
	private Button btnCancel=null;
	
	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.register_form_titleBar;
		
		setContentView(R.layout.register_form);
		
		setTitle(R.string.register_form_title);
		
		// Called with false, and queryData below returns null; the only server call this screen
		// makes is the submit task.
		setLoadDataOnCreate(false);
		
		this.txtNickname = this.findViewById(R.id.resigter_form_nicknameEdit);
		this.txtEmail = this.findViewById(R.id.register_form_emailEdit);
		this.txtPassword = this.findViewById(R.id.register_form_passwordEdit);
		this.txtConformPassword = this.findViewById(R.id.register_form_conformPswEdit);
		this.cbMan = this.findViewById(R.id.register_form_manCb);
		this.cbWomen = this.findViewById(R.id.register_form_womanCb);
		this.cbAgreeLisence = this.findViewById(R.id.register_form_agreeLisenseCb);
		this.btnLookCaluse = this.findViewById(R.id.register_form_to_clause);
		this.btnSubmit = this.findViewById(R.id.register_form_submitBtn);
		this.btnCancel = this.findViewById(R.id.register_form_cancelBtn);
	}

	@Override
	protected void initListeners()
	{
		// The agreement page is chosen by locale: the Chinese URL when simplified Chinese is the
		// current language, otherwise the English one.
		this.btnLookCaluse.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// 打开注册协议页面
				startActivity(IntentFactory.createCommonWebActivity2Intent(RegisterActivity.this
						, LaguageHelper.isChinese_SimplifiedChinese()?
								MyApplication.RBCHAT_REGISTER_AGREEMENT_CN_URL:MyApplication.RBCHAT_REGISTER_AGREEMENT_EN_URL,
						$$(R.string.register_form_view_look_caluse_simple), true));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		this.btnSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				fireSave();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		this.btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	/**
	 * 实时从界面上获取注册表单的数据，转成数据对象并返回.
	 * 
	 * @return 返回注册表单的对象形式数据
	 */
	public UserRegisterDTO getFormData()
	{
		// 用户将要填写的表单数据
		UserRegisterDTO u = new UserRegisterDTO();
		
		u.setNickname(""+this.txtNickname.getText());
		u.setUser_mail((""+this.txtEmail.getText()).toLowerCase());
		u.setUser_psw(""+this.txtPassword.getText());
		// Sex is "1" only when the man radio is checked; the woman radio is never read, so having
		// neither selected also gives "0".
		u.setUser_sex(cbMan.isChecked()?"1":"0");
		
		return u;
	}

	/**
	 * Runs the checks in order and stops at the first failure, putting the error on that field:
	 * blank nickname, blank or malformed mail, blank password, password not equal to the
	 * confirmation, licence not ticked. Only when all of them pass does it start the submit task.
	 */
	private void fireSave()
	{
		// 校验输入
		if (("" + this.txtNickname.getText()).trim().length() <= 0)
		{
			this.txtNickname.setError($$(R.string.register_form_valid_nick_name));
			return;
		}
		
        if (("" + this.txtEmail.getText()).trim().length() <= 0)
        {
            this.txtEmail.setError($$(R.string.register_form_valid_mail));
            return;
        }
		if(!ToolKits.isEmail((""+ this.txtEmail.getText()).trim()))
		{
			this.txtEmail.setError($$(R.string.general_invild));
			return;
		}

        if (("" + this.txtPassword.getText()).trim().length() <= 0)
        {
            this.txtPassword.setError($$(R.string.register_form_valid_psw));
            return;
        }
        String psw = ""+this.txtPassword.getText();
        // The comparison uses the raw, untrimmed text, so "abc " and "abc" count as different.
        if(psw != null && !psw.equals(""+this.txtConformPassword.getText()))
        {
			this.txtConformPassword.setError($$(R.string.register_form_valid_psw_not_same));
			return;
        }
		
        if(!this.cbAgreeLisence.isChecked())
        {
			this.cbAgreeLisence.setError($$(R.string.register_form_valid_agree_role));
			return;
		}
     
        // all inputs is validated pass, let's submit it to server now!

        new RegisterSubmitAsyncTask().execute();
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
	
	protected class RegisterSubmitAsyncTask extends DataLoadingAsyncTask<String, Integer, DataFromServer>
	{
		/**
		 * Filled in doInBackground and read again in onPostExecuteImpl, where the server's uid is
		 * added before the DTO is handed to the success screen.
		 */
		private UserRegisterDTO registerData = null;

		public RegisterSubmitAsyncTask()
        {
            super(RegisterActivity.this, $$(R.string.general_submitting));
        }
		
		@Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The button is disabled while the request runs and re-enabled in onPostExecute, so
            // repeated taps cannot start a second registration in the meantime.
            btnSubmit.setEnabled(false);
       }
		
		@Override
		protected DataFromServer doInBackground(String... parems)
		{	
			// The form is captured when the task runs, so the DTO holds whatever is on screen at
			// that moment.
			registerData = getFormData();
			
			return HttpRestHelper.submitRegisterToServer(registerData);
		}
		
        @Override
        protected void onPostExecute(DataFromServer result)
        {
            super.onPostExecute(result);
            btnSubmit.setEnabled(true);
        }
		
		@Override
        protected void onPostExecuteImpl(Object jsonOfResult)
        {
			String uid = null;
			// A null result leaves uid null, which falls into the general error branch below.
			if(jsonOfResult != null)
				uid = HttpRestHelper.parseRegisterFromServer((String)jsonOfResult);
			
            if(uid != null && !CommonUtils.isStringEmpty(uid))
            {
            	// 注册失败的时候，返回的uid为数值0
            	if(uid.equals("0"))
            	{
            		new RainBowAlertDialog.Builder(RegisterActivity.this)
    			        .setTitle(R.string.general_error)
    			        .setMessage(R.string.register_form_error_mail_exist)
    			        .setPositiveButton(R.string.general_ok, null)
    			        .setNegativeButton(R.string.general_cancel, null)
    			        .show();
            	}
				else
				{
					// use can sign up all succssed now
					registerData.setUser_uid(uid);

					Intent intent = IntentFactory.createRegisterSuccessIntent(RegisterActivity.this, registerData);
	            	// Request code 3 is the one onActivityResult checks before forwarding the
	            	// success screen's result.
	            	startActivityForResult(intent, 3);
				}
            }
            else
            {            	
            	new RainBowAlertDialog.Builder(RegisterActivity.this)
		        .setTitle(R.string.general_error)
		        .setMessage(R.string.register_form_error_message)
		        .setPositiveButton(R.string.general_ok, null)
		        .setNegativeButton(R.string.general_cancel, null)
		        .show();
            }
        }
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 3)
        {
            if (resultCode == RESULT_OK)
            {
            	// Passes on the success screen's intent, which carries the uid and password for
            	// login, to whoever started registration.
            	setResult(RESULT_OK, data);
            	finish();
            }
        }
    }
}
