/*
 * Shows the logged-in user's profile (nickname, uid, email, sex, status line, description, avatar,
 * photo and voice counts) and lets the user edit fields through pop-up dialogs. initViews binds
 * the views and reads the local user object u from the client manager. It then fills the views,
 * builds the avatar wrapper and shows the cached avatar. initListeners wires each row button to a
 * dialog whose save button runs DataAsyncTask with an action code and string arguments; on success
 * the task writes the submitted values back into u and redraws. Photo and voice badge counts load
 * asynchronously and are updated from the viewer activities' results, while other activity results
 * go to the avatar wrapper.
 */
package com.renvovan.rainbowchat.logic.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;
import com.renvovan.rainbowchat.logic.more.avatar.ProfileAvatarChangeWrapper;
import com.renvovan.rainbowchat.logic.more.avatar.ShowUserAvatar;
import com.renvovan.rainbowchat.logic.profile.ProfileHelper;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;

import java.lang.reflect.Field;

/**
 * 个人信息显示and编辑界面。
 * 
 * @see ProfileAvatarChangeWrapper
 */
public class UserActivity extends DataLoadableActivity {
	private static final String TAG = UserActivity.class.getSimpleName();
	
	/**
	 * Action codes passed as the first argument of DataAsyncTask; doInBackground picks the server
	 * call and onPostExecuteImpl picks how to apply the result by comparing against them. Base
	 * info carries nickname and sex together, so both the nickname and the sex dialogs use it.
	 */
	private static final int IS_CHANGE_BASE_INFO = 0;
	private static final int IS_CHANGE_PASSWORD = 1;
	private static final int IS_CHANGE_WHATSUP = 2;
	private static final int IS_CHANGE_OTHERCAPTION = 3;
	
	
	/** 打开照片/语音浏览界面时使用的请求码 */
	public static final int RESULT_CODE_FOR_UPLOAD_PHOTOS = 1;
	/**
	 * onActivityResult handles these two request codes itself and forwards every other code to
	 * profilePhotoWrapper, so these values decide which results this activity keeps.
	 */
	public static final int RESULT_CODE_FOR_UPLOAD_PVOICES = 2;
	
	/** 共享偏好：我的个人照片/语音是否有新内容的提示标识 */
	public static final String SHARED_PREFERENCES_KEY_MY$PROFILE_PHOTO_NEW = "__my_profile_photo_new__";
	/**
	 * Read with a default of true in refreshNewFlags and set to false when the matching button is
	 * clicked, so the new marker shows until the first visit.
	 */
	public static final String SHARED_PREFERENCES_KEY_MY$PROFILE_VOICE_NEW = "__my_profile_voice_new__";
	
	private TextView nameTextView;
	private TextView uidTextView;
	private TextView emailTextView;
	private TextView sexTextView;
	private TextView whatsupTextView;
	private TextView othercaptionTextView;
	private TextView viewPhotosCount;
	private TextView viewPVoiceCount;
	private ImageView viewAvatar = null;
	
	private Button changePswBtn;
	/**
	 * These buttons are the tappable rows; each one opens an edit dialog or a viewer activity in
	 * initListeners.
	 */
	private Button nickNameLinerLayout;
	private Button sexLinerLayout;
	private Button whatsupLinerLayout;
	private Button othercaptionLinerLayout;
	
	private Button profilePhotoLinerLayout;
	private Button profileVoiceLinerLayout;
	
	/**
	 * Created in initViews around the main layout; it receives every activity result that is not a
	 * photo or voice viewer result.
	 */
	private ProfileAvatarChangeWrapper profilePhotoWrapper = null;
	
	/** 当前用户的个人信息对象引用 */
	private RosterElementEntity u;
	
	@Override
	protected void initViews(Bundle savedInstanceState) {
		// Tells the base class which view id is the title bar, before the layout is set and
		// getCustomeTitleBar is used below.
		super.customeTitleBarResId = R.id.user_info_title_bar;
		
		setContentView(R.layout.user_info);

		nameTextView = (TextView)findViewById(R.id.user_info_name_text);
		uidTextView = (TextView)findViewById(R.id.user_info_uid_text);
		emailTextView = (TextView)findViewById(R.id.user_info_email_text);
		sexTextView = (TextView)findViewById(R.id.user_info_sex_text);
		changePswBtn = (Button)findViewById(R.id.user_info_update_psw_btn);
	
		whatsupTextView = (TextView) findViewById(R.id.user_info_update_whatsup_text);
		othercaptionTextView = (TextView) findViewById(R.id.user_info_update_othercaption_text);
		viewPhotosCount = (TextView) findViewById(R.id.user_info_photos_count);
		viewPVoiceCount = (TextView) findViewById(R.id.user_info_voices_count);
		viewAvatar = (ImageView) findViewById(R.id.main_more_settings_avatarView);
		
		
		nickNameLinerLayout = (Button) findViewById(R.id.user_info_nick_nameBtn);
		sexLinerLayout = (Button) findViewById(R.id.user_info_sexBtn);
		whatsupLinerLayout = (Button) findViewById(R.id.user_info_what_s_up_btn);
		othercaptionLinerLayout = (Button) findViewById(R.id.user_info_other_captionBtn);
		
		profilePhotoLinerLayout = (Button) findViewById(R.id.user_info_photosBtn);
		profileVoiceLinerLayout = (Button) findViewById(R.id.user_info_profilevoicesBtn);
		
		
		setTitle(R.string.user_info_title);
		getCustomeTitleBar().setLeftBackButtonVisible(false);

		// Turns off the base class's data load at creation; the screen fills itself from the
		// locally held user instead, and queryData and refreshToView do nothing.
		setLoadDataOnCreate(false);
		
		// 从本地内存中取出当前登录用户的信息
		u = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo(); 
		
		
		// 初始化最新提示标识view
		refreshNewFlags();
		
		// 这些数据的显示是动态的，这里只做默认值的显示就可以了
		refreshDatas();
		
		// 头像更换功能的包装对象
		profilePhotoWrapper = new ProfileAvatarChangeWrapper(this, findViewById(R.id.user_info_MainLL));
		
		// Shows the cached avatar in the top image view; nothing is shown when u is null.
		loadAvatar();
	}
	
	@Override
	protected void initListeners() {
		viewAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-reads the local user at click time rather than using the field u, then opens
				// the full avatar view for that uid.
				RosterElementEntity u = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
				if (u != null)
					AvatarHelper.showAvatarImage(UserActivity.this, u.getUser_uid(), null);
				// Every click handler ends by reporting the click to the analytics helper, and
				// every dialog button handler does the same through trackDialog.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		// 昵称
		nickNameLinerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				LayoutInflater factory = (LayoutInflater) UserActivity.this.getLayoutInflater();
				// A fresh dialog view is inflated on each click, so the field is always prefilled
				// from the current u rather than from a previous edit.
				final View textEntryView = factory.inflate(R.layout.user_info_update_user_nickname, (LinearLayout) findViewById(R.id.user_info_update_user_nickname_LL));
				
				final EditText nicknameView = (EditText) textEntryView.findViewById(R.id.user_info_update_user_nicknameView);
				// Prefills the current nickname, or empty text when there is no user.
				nicknameView.setText(u == null ? "" : u.getNickname());
				
				new RainBowAlertDialog.Builder(UserActivity.this).setTitle($$(R.string.user_info_update_nick_name_title)).setIcon(R.drawable.user_info_edit_icon_nick)
					.setView(textEntryView).setPositiveButton(
					$$(R.string.general_save),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Empty text shows a validation toast and sends nothing. Otherwise a
							// request is sent only if the trimmed text differs from the stored
							// nickname; for example, stored "Amy" and typed "Amy " compare equal
							// and nothing is sent. When a request is sent, it carries the text as
							// typed.
							if (!CommonUtils.isStringEmpty(nicknameView.getText().toString())){
								boolean modified = !(u.getNickname().equals(nicknameView.getText().toString().trim()));
								// Arguments are action, nickname, current sex and uid, matching
								// the order submitUserBaseInfoModifiyToServer takes in
								// doInBackground; the sex is resent unchanged because base info
								// updates both fields.
								if (modified)
									new DataAsyncTask().execute(IS_CHANGE_BASE_INFO, nicknameView.getText().toString(), u.getUser_sex(), u.getUser_uid());
							} else
								Toast.makeText(UserActivity.this, R.string.user_info_update_nick_name_validate, Toast.LENGTH_LONG).show();
							SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
						}
					})
					.setNegativeButton($$(R.string.general_cancel), null)
					.show();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		} // end onClick
		);
		
		// 一句话心情
		whatsupLinerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				LayoutInflater factory = (LayoutInflater) UserActivity.this.getLayoutInflater();
				final View textEntryView = factory.inflate(R.layout.user_info_update_whatsup, (LinearLayout) findViewById(R.id.user_info_update_what_s_up_LL));
				
				final EditText whatsupView = (EditText) textEntryView.findViewById(R.id.user_info_update_whatsupView);
				whatsupView.setText(u == null ? "" : u.getWhatsUp());
				
				new RainBowAlertDialog.Builder(UserActivity.this).setTitle($$(R.string.user_info_what_s_up)).setView(textEntryView).setIcon(R.drawable.user_info_edit_icon_whatsup)
						.setPositiveButton(
							$$(R.string.general_save),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									// A missing stored value counts as empty text, so a first
									// entry is submitted.
									boolean modified = !whatsupView.getText().toString().trim().equals(u.getWhatsUp() == null ? "" : u.getWhatsUp());
									// Sends action, text and uid, which doInBackground hands to
									// the status-line call.
									if (modified)
										new DataAsyncTask().execute(IS_CHANGE_WHATSUP, whatsupView.getText().toString(), u.getUser_uid());
									SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
								} // end onClick
							}
						) // end setPositiveButton
						.setNegativeButton($$(R.string.general_cancel), null).show();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		} // end onClick
		);
		
		// 其它说明
		othercaptionLinerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				LayoutInflater factory = (LayoutInflater) UserActivity.this.getLayoutInflater();
				final View textEntryView = factory.inflate(R.layout.user_info_update_othercaption, (LinearLayout) findViewById(R.id.user_info_update_othercaption_LL));
				
				final EditText othercaptionView = (EditText) textEntryView.findViewById(R.id.user_info_update_othercaptionView);
				othercaptionView.setText(u == null ? "" : u.getUserDesc());
				
				new RainBowAlertDialog.Builder(UserActivity.this).setTitle($$(R.string.user_info_other_caption)).setIcon(R.drawable.user_info_edit_icon_othercaption).setView(textEntryView)
						.setPositiveButton(
							$$(R.string.general_save),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									// A missing stored description counts as empty text, so a
									// first entry is sent.
									boolean modified = !othercaptionView.getText().toString().trim().equals(u.getUserDesc() == null ? "" : u.getUserDesc());
									// Same pattern as the status line: action, text and uid go to
									// the description call.
									if (modified)
										new DataAsyncTask().execute(IS_CHANGE_OTHERCAPTION, othercaptionView.getText().toString(), u.getUser_uid());
									SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
								}
							} // end onClick
						) // end setPositiveButton
						.setNegativeButton($$(R.string.general_cancel), null).show();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		} // end onClick
		);
		
		// 性别
		sexLinerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				LayoutInflater factory = (LayoutInflater) UserActivity.this.getLayoutInflater();
				final View textEntryView = factory.inflate(R.layout.user_info_update_gender, (RadioGroup) findViewById(R.id.user_info_update_gender_radio_group));
				
				final RadioButton maleBtn = (RadioButton) textEntryView.findViewById(R.id.user_info_update_gender_male);
				final RadioButton femaleBtn = (RadioButton) textEntryView.findViewById(R.id.user_info_update_gender_female);
				
				// Preselects the stored sex; a missing user preselects female.
				if(u != null){
					if(u.isMan())
						maleBtn.setChecked(true);
					else
						femaleBtn.setChecked(true);
				}
				else
					femaleBtn.setChecked(true);
				
				new RainBowAlertDialog.Builder(UserActivity.this).setTitle($$(R.string.user_info_update_gender_title)).setIcon(R.drawable.user_info_edit_icon_sex).setView(textEntryView)
						.setPositiveButton(
							$$(R.string.general_save),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									// The request is skipped only when the user is stored as male
									// and male is still checked; every other combination,
									// including female kept as female, sends a base-info update.
									boolean modified = !(u.isMan() && maleBtn.isChecked());
									// Sex is sent as "1" for male and "0" for female, together
									// with the current nickname so the base-info call gets both
									// fields.
									if (modified)
										new DataAsyncTask().execute(IS_CHANGE_BASE_INFO, u.getNickname(), maleBtn.isChecked() ? "1" : "0", u.getUser_uid());
									SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
								}
							} // end onClick
						) // end setPositiveButton
						.setNegativeButton($$(R.string.general_cancel), null)
						.show();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		} // end onClick
		);
		
		// 密码
		changePswBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutInflater factory = (LayoutInflater) UserActivity.this.getLayoutInflater();
				final View textEntryView = factory.inflate(R.layout.user_info_update_user_psw, (LinearLayout) findViewById(R.id.user_info_update_user_psw_LL));
				final EditText oldPswView = (EditText) textEntryView.findViewById(R.id.user_info_update_user_psw_old_psw);
				final EditText newPswView = (EditText) textEntryView.findViewById(R.id.user_info_update_user_psw_new_psw);
				final EditText reNewPswView = (EditText) textEntryView.findViewById(R.id.user_info_update_user_psw_repeat_new_psw);
				
				// Clears all three fields each time so no earlier entry is prefilled.
				oldPswView.setText("");
				newPswView.setText("");
				reNewPswView.setText("");
				
				new RainBowAlertDialog.Builder(UserActivity.this).setTitle($$(R.string.user_info_update_psw_title)).setIcon(R.drawable.user_info_edit_icon_changepsw).setView(textEntryView)
					.setPositiveButton(
							$$(R.string.general_save),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									// Only input that passes every check is sent, as old password,
									// new password and uid in the order
									// submitUserPasswordModifiyToServer takes.
									if(checkPasswordValide(oldPswView, newPswView, reNewPswView)) {
										String newPsw = String.valueOf(newPswView.getText());
										String oldPsw = String.valueOf(oldPswView.getText());
										new DataAsyncTask().execute(IS_CHANGE_PASSWORD, oldPsw, newPsw, u.getUser_uid());
										
										// After a valid save, closing is allowed again. After a
										// failed check it is blocked, so the dialog stays open
										// with the error marks set by checkPasswordValide.
										allowCloseDialog(dialog, true);
									}
									else{
										allowCloseDialog(dialog, false);
									}
									SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
								}
							} // end onClick
						) // end setPositiveButton
						.setNegativeButton($$(R.string.general_cancel),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										// Cancel must allow closing again, because an earlier
										// failed save left the dialog blocked from closing.
										allowCloseDialog(dialog, true);
										SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
									}
								})
						.show();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		// 头像照片点击事件
		profilePhotoLinerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The viewer opens only when the user is known, but the new marker is cleared
				// either way.
				if(u != null) {
					startActivityForResult(IntentFactory.createPhotosViewActivityIntent(UserActivity.this, u.getUser_uid(), true), RESULT_CODE_FOR_UPLOAD_PHOTOS);
				}
				
				// 更新配置项，消除最新标识icon
				PreferencesToolkits.set(UserActivity.this, SHARED_PREFERENCES_KEY_MY$PROFILE_PHOTO_NEW, false);
				// 初始化最新提示标识view
				refreshNewFlags();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// 个人语音点击事件
		profileVoiceLinerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(u != null) {
					// Opens the voice viewer for this uid; its result returns through
					// onActivityResult with RESULT_CODE_FOR_UPLOAD_PVOICES.
					startActivityForResult(IntentFactory.createPVoiceViewActivityIntent(UserActivity.this, u.getUser_uid(), true), RESULT_CODE_FOR_UPLOAD_PVOICES);
				}
				
				// 更新配置项，消除最新标识icon
				PreferencesToolkits.set(UserActivity.this, SHARED_PREFERENCES_KEY_MY$PROFILE_VOICE_NEW, false);
				// 初始化最新提示标识view
				refreshNewFlags();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		super.initListeners();
	}
	
	/**
	 * 初始化最新提示标识view。
	 */
	private void refreshNewFlags() {
		// Both marker views live in the main layout and are shown or hidden from the two
		// preference keys on each call.
		View photoNewFlag = findViewById(R.id.user_info_photos_viewNewFlag);
		View voicesNewFlag = findViewById(R.id.user_info_voices_viewNewFlag);
		
		// 默认值为true，即未查看过时显示最新标识
		if(PreferencesToolkits.is(this, SHARED_PREFERENCES_KEY_MY$PROFILE_PHOTO_NEW, true)) {
			photoNewFlag.setVisibility(View.VISIBLE);
		} else {
			photoNewFlag.setVisibility(View.GONE);
		}
		if(PreferencesToolkits.is(this, SHARED_PREFERENCES_KEY_MY$PROFILE_VOICE_NEW, true)){
			voicesNewFlag.setVisibility(View.VISIBLE);
		} else {
			voicesNewFlag.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Copies u into the text views; a blank status line or description shows a hint string
	 * instead. It runs at creation and after each successful update, and each run queries the
	 * photo and voice counts again.
	 */
	private void refreshDatas() {
		Log.e(TAG, "----> u="+u);
		if (u != null) {
			Log.e(TAG, "----> u is not null");
			nameTextView.setText(u.getNickname());
			uidTextView.setText(u.getUser_uid());
			emailTextView.setText(u.getUser_mail());
			sexTextView.setText(u.isMan() ? 
					this.$$(R.string.user_info_sex_male) : this.$$(R.string.user_info_sex_female));
			
			boolean isEmpty = false;
			
			isEmpty = CommonUtils.isStringEmpty(u.getWhatsUp(), true);  
			if(!isEmpty)
				whatsupTextView.setText(u.getWhatsUp());
			else
				whatsupTextView.setText(this.$$(R.string.user_info_what_s_up_enter_hint));
			
			isEmpty = CommonUtils.isStringEmpty(u.getUserDesc(), true);
			if(!isEmpty)
				othercaptionTextView.setText(u.getUserDesc());
			else
				othercaptionTextView.setText(this.$$(R.string.user_info_other_caption_hint));
			
			Log.e(TAG, "----> u.getUserAvatarFileName="+u.getUserAvatarFileName()+", isNull?"+(u.getUserAvatarFileName() == null));
			// A missing avatar file name only produces a log entry; the avatar view itself is
			// handled by loadAvatar.
			if(CommonUtils.isStringEmpty(u.getUserAvatarFileName())){
				// 没有头像文件名时只记录日志
				Log.e(TAG, "----> u.isMan?"+u.isMan());
			}
			
			// 加载照片和语音的个数
			loadPhotosAndVoicesCount();
		}
	}

	/**
	 * A count of zero or less hides the badge; a count of 3 shows "3".
	 */
	private void refreshPhotoCountShow(int count) {
		if(count > 0) {
			viewPhotosCount.setVisibility(View.VISIBLE);
			viewPhotosCount.setText(String.valueOf(count));
		} else {
			viewPhotosCount.setVisibility(View.GONE);
		}
	}
	
	private void refreshPVoiceCount(int count) {
		if(count > 0) {
			viewPVoiceCount.setVisibility(View.VISIBLE);
			viewPVoiceCount.setText(String.valueOf(count));
		} else {
			viewPVoiceCount.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Looks up the avatar view by id again rather than using viewAvatar; both refer to the same
	 * id.
	 */
	private void loadAvatar() {
		// ** 头像呈现
		if(u != null) {			
			new ShowUserAvatar(this, u.getUser_uid(), (ImageView) findViewById(R.id.main_more_settings_avatarView)
					, false, 120, 120)
					.showCahedAvatar();

		}
	}
	
	/**
	 * 异步加载个人照片和语音的个数。
	 */
	private void loadPhotosAndVoicesCount() {
		// Anonymous subclass whose two callbacks route the photo count and the voice count to
		// their badge methods. It reads u's uid, so it is only reached from refreshDatas inside
		// its null check.
		new ProfileHelper.QueryPhotosAndPVoiceCountAsyncTask(this, u.getUser_uid()) {
			@Override
			protected void onPostExecute_findPhotoCount(int currentCount) {
				refreshPhotoCountShow(currentCount);
			}
			
			@Override
			protected void onPostExecute_findPVoiceCount(int currentCount) {
				refreshPVoiceCount(currentCount);
			}
			
		}.execute();
	}
	
	/**
	 * Returns no data because automatic loading is turned off in initViews.
	 */
	@Override
	protected DataFromServer queryData(String... params) {
		
		
		return null;
	}

	@Override
	protected void refreshToView(Object info) {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The viewer activities return the current count under "__current_count_", and the
		// matching badge is redrawn from it. A result that is not OK, or has no extras, leaves the
		// badge as it was.
		if(requestCode == RESULT_CODE_FOR_UPLOAD_PHOTOS
				|| requestCode == RESULT_CODE_FOR_UPLOAD_PVOICES) {
			if(resultCode == RESULT_OK) {
				Bundle resultBundle = data.getExtras();
				if(resultBundle != null) {
					// 该值为照片或者语音的当前个数
					int currentCount = resultBundle.getInt("__current_count_");
					
					if(requestCode == RESULT_CODE_FOR_UPLOAD_PHOTOS) {
						viewPhotosCount.setText(String.valueOf(currentCount));
						refreshPhotoCountShow(currentCount);
					} else if(requestCode == RESULT_CODE_FOR_UPLOAD_PVOICES) {
						viewPVoiceCount.setText(String.valueOf(currentCount));
						refreshPVoiceCount(currentCount);
					}
				}
			}
		} else {
			// Every other request code, such as one from an avatar pick or crop, is passed to the
			// wrapper.
			this.profilePhotoWrapper.onParantActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void finish() {
		// Leaving the screen always reports RESULT_OK to the activity that opened it.
		this.setResult(RESULT_OK);
		super.finish();
	}

	/**
	 * One instance per submission. doInBackground stores the arguments so that onPostExecuteImpl
	 * can write the submitted values into u after the server answers.
	 */
	protected class DataAsyncTask extends DataLoadingAsyncTask<Object, Integer, DataFromServer> {
		private int sysActionConst = 0;
		private Object[] params = null;
		
		/*
		 * 提交时显示“提交中”的进度提示
		 */
		public DataAsyncTask() {
			// Shows the submitting progress text while the request runs.
			super(UserActivity.this, $$(R.string.general_submitting));
		}

		@Override
		protected DataFromServer doInBackground(Object... params) {
			this.params = params;
			// The first argument is the Integer action code; the rest are strings whose meaning
			// depends on it.
			sysActionConst = (Integer)this.params[0];
			
			if(sysActionConst == IS_CHANGE_PASSWORD){
				return HttpRestHelper.submitUserPasswordModifiyToServer((String)this.params[1], 
						(String)this.params[2], (String)this.params[3]);
			}
			else if(sysActionConst == IS_CHANGE_BASE_INFO){
				return HttpRestHelper.submitUserBaseInfoModifiyToServer((String)this.params[1], 
						(String)this.params[2], (String)this.params[3]);
			}
			else if(sysActionConst == IS_CHANGE_WHATSUP){
				return HttpRestHelper.submitUserWhatsUpModifiyToServer((String)this.params[1], 
						(String)this.params[2]);
			}
			
			else if(sysActionConst == IS_CHANGE_OTHERCAPTION){
				return HttpRestHelper.submitUserOtherCaptionModifiyToServer((String)this.params[1], 
						(String)this.params[2]);
			}
			
			
			else if(sysActionConst == IS_CHANGE_BASE_INFO){
				DataFromServer dfs = new DataFromServer();
				dfs.setSuccess(false);
				return dfs;
			}
			
			// An unrecognised action code makes no request and returns null.
			return null;
		}

		@Override
		protected void onPostExecuteImpl(Object res) {
			int doNotify_resId = R.string.general_error;
			
			// ** 服务端的返回结果判断
			
			
			// 更改资料的操作
			boolean isSubmitSuccess = ("1".equals((String) res));
			// 当执行失败时默认的错误提示
			doNotify_resId = isSubmitSuccess ? R.string.user_info_update_success:R.string.general_error;
			
			
			// For a password change, "2" means the old password was wrong and gets its own
			// message; any other failure keeps the general error.
			if(sysActionConst == IS_CHANGE_PASSWORD) {
				boolean isPasswordNG = ("2".equals((String)res));
				if(isPasswordNG){
					doNotify_resId = R.string.user_info_update_user_psw_old_psw_false;
				}
			}
			else if(sysActionConst == IS_CHANGE_BASE_INFO){
				if(isSubmitSuccess){
					// params[1] is the nickname and params[2] the sex string, either "1"/"0" from
					// the sex dialog or the unchanged stored value from the nickname dialog.
					u.setNickname((String)params[1]);
					u.setUser_sex((String)params[2]);
					doNotify_resId = R.string.user_info_update_success;
					refreshDatas();
				}
				else{
					// A base-info failure shows the update-failure text instead of the general
					// error.
					doNotify_resId = R.string.user_info_update_failure;
				}
				
				
			}
			else if(sysActionConst == IS_CHANGE_WHATSUP) {
				// On failure of a status line or description update, u is left unchanged and the
				// general error stays selected.
				if(isSubmitSuccess){
					u.setWhatsUp((String)params[1]);
					refreshDatas();
				}
				
			}
			else if(sysActionConst == IS_CHANGE_OTHERCAPTION) {
				if(isSubmitSuccess){
					u.setUserDesc((String)params[1]);
					refreshDatas();
				}
			}
			
			// Every outcome ends with one long toast.
			Toast.makeText(UserActivity.this, doNotify_resId, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 该方法主要用来如果不满足验证时这样做为了阻止dialog的关闭，
	 * 因为dialog的默认点击事件处理实现里，当时间被执行完成后，
	 * dialog会无条件地自动关闭，如果不使用本来控制只能是先点
	 * 击验证，当密码安全性不够时，先关闭了对话框，重新点击一次
	 * “更改密码”才会弹出dialog框的话，对于用户体验是不友好的。
	 * 
	 * @param dialog
	 * @param allow
	 */
	private void allowCloseDialog(DialogInterface dialog, boolean allow) {

	    // Writes the private mShowing flag declared on the dialog class's direct superclass. Per
	    // the note above, false keeps the dialog open after a button handler and true lets it
	    // close. If the field is not found or cannot be set, the exception is logged and nothing
	    // else changes.
	    try {
	        Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
	        field.setAccessible(true);

	        field.set(dialog, allow);

	    } catch (Exception e) {
	        Log.w(TAG, e.getMessage(), e);
	    }
	}
	
    /**
     * Runs the checks in order and marks only the first failure: old, new and repeat must be
     * non-empty, new must equal repeat, new must have at least 6 characters, and new must differ
     * from old. For example, "abc12" typed twice fails the length check, and "abc123" equal to the
     * old password fails the last check.
     */
    private boolean checkPasswordValide(TextView viewOldPsw, TextView viewNewPsw, TextView viewReNewPsw){
    	String oldPsw = String.valueOf(viewOldPsw.getText());
    	String newPsw = String.valueOf(viewNewPsw.getText());
    	String reNewPsw = String.valueOf(viewReNewPsw.getText());
    	
		if(CommonUtils.isStringEmpty(oldPsw)){
			viewOldPsw.setError($$(R.string.user_info_update_user_psw_invalid_hint1));
			return false;
		}
		else if(CommonUtils.isStringEmpty(newPsw)){
			viewNewPsw.setError($$(R.string.user_info_update_user_psw_invalid_hint2));
			return false;
		}
		else if(CommonUtils.isStringEmpty(reNewPsw)){
			viewReNewPsw.setError($$(R.string.user_info_update_user_psw_invalid_hint3));
			return false;
		}
		else if(!newPsw.equals(reNewPsw)){
			viewNewPsw.setError($$(R.string.user_info_update_user_psw_new_psw_not_equal));
			viewReNewPsw.setError($$(R.string.user_info_update_user_psw_new_psw_not_equal));
			return false;
		}
		else if(newPsw.length() < 6){
			viewNewPsw.setError($$(R.string.user_info_update_user_psw_length));
			return false;
		}
		else if(oldPsw.equals(newPsw)){
			viewNewPsw.setError($$(R.string.user_info_update_user_psw_old_equal_new));
			return false;
		}
		
		return true;
    }

}
