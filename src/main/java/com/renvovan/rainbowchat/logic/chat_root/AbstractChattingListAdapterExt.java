/*
 * Holds the chat list adapter's voice-playback and secondary-send display logic.
 * VoicePlayerWrapper keeps which message is playing in the subclass, through two abstract
 * accessors, and asks the adapter to redraw when that changes. It plays a local voice file or, for
 * received messages, downloads the file first. The static helpers run from the adapter's getView.
 * They map a sent message's secondary send status (0 to 4) to the visibility and hint text of its
 * progress views. For image and voice messages in status 1 they also start the upload.
 */
package com.renvovan.rainbowchat.logic.chat_root;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.selsatec.android.HttpFileDownloadHelper;
import com.selsatec.android.VoicePlayer;
import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.renvovan.rainbowchat.logic.chat_root.utils.VoicePlayerEx;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

/**
 * 聊天界面中ListView的适配器的公共功能扩展.
 *
 * {@link AbstractChattingListAdapter}为了避免代码过多无休的显得臃肿，
 * 故将图片及音频的上传处理、发送二次状态显示、语音播放等业务代码独立处理。
 */
class AbstractChattingListAdapterExt {
	private static final String TAG = AbstractChattingListAdapterExt.class.getSimpleName();
	
	/** 语音消息播放控制的封装. */
	public abstract static class VoicePlayerWrapper {
		private Activity context = null;
		private AbstractChattingListAdapter theChattingListAdater = null;
		private VoicePlayer voicePlayer = null;

		/**
		 * Creates the player once per wrapper. The completion observer clears the playing message
		 * and redraws the list, so a finished clip loses its playing look without a call from the
		 * adapter.
		 */
		public VoicePlayerWrapper(Activity context, AbstractChattingListAdapter theChattingListAdater) {
			this.context = context;
			this.theChattingListAdater = theChattingListAdater;
			this.voicePlayer = new VoicePlayerEx(context, true);
			this.voicePlayer.setOnCompletionObserver(new Observer() {
				@Override
				public void update(Observable observable, Object data) {
					clearPlayingStatus(true);
				}
			});
		}

		public void release(){
			this.voicePlayer.release();
		}

		public boolean isEntityVoicePlaying(final ChatMsgEntity entity){
			// Compares by reference, not equals, so only the exact entity object stored as current
			// counts as playing.
			return this.getCurrentVoicePlayingCME() != null && this.getCurrentVoicePlayingCME() == entity;
		}

		public void clearPlayingStatus(boolean updateUI){
			setPlayingStatus(null, updateUI);
		}

		/**
		 * With updateUI false the caller must redraw the list itself, as the download success path
		 * does after it updates the download status.
		 */
		public void setPlayingStatus(final ChatMsgEntity entity, boolean updateUI){
			this.setCurrentVoicePlayingCME(entity);
			if(updateUI)
				theChattingListAdater.notifyDataSetChangedNotSelectLastLine();
		}

		/**
		 * 播放当前语音消息：本地文件存在则直接播放，否则（仅限收到的消息）先下载再播放.
		 *
		 * @param entity
		 * @param needDump
		 * @return 是否已直接开始播放本地文件
		 */
		public boolean playVoice(final ChatMsgEntity entity, final boolean needDump) {
			// Stays true only when a local file started playing at once. The download branch
			// returns false even though playback may start later.
			boolean sucess = false;

			// The file name is read from the current playing entity, not from the argument.
			// Callers must store the entity with setPlayingStatus first. If nothing is current,
			// the method does nothing and returns false.
			if (this.getCurrentVoicePlayingCME() != null) {
				String voiceFileName = this.getCurrentVoicePlayingCME().getText();
				if (voiceFileName != null) {
					String voiceFilePath = SendVoiceHelper.getSendVoiceSavedDirHasSlash(this.context)+voiceFileName;
					File voiceFile = new File(voiceFilePath);
					// 本地文件是否存在，存在直接播放、不存在则需要先下载
					if(voiceFile.exists()) {
						try{
							this.voicePlayer.play(voiceFilePath);
							sucess = true;
						} catch (Exception e){
							WidgetUtils.showToast(this.context
									, context.getString(R.string.chat_playvoice_play_faild), WidgetUtils.ToastType.WARN);
						}
					} else {
                        // Only received voice messages can be fetched. For any other type a
                        // missing local file just shows an info toast.
                        boolean isCome = (entity.getMsgType() == ChatMsgEntity.TYPE_COME_VOICE);
						// 如果本地没有该文件，那就只能下载下来再播放了
						if(isCome) {
							// Downloads into the voice directory without a trailing slash and
							// passes needDump only into the download URL. The callbacks below
							// update the entity's download status and redraw the row.
							new HttpFileDownloadHelper.DownloadAsyncRoot(this.context
									, SendVoiceHelper.getVoiceDownloadURL(this.context, voiceFileName, needDump)
									, SendVoiceHelper.getSendVoiceSavedDir(this.context)
							) {
								@Override
								protected void onPreExecute() {
									// Status 1 marks the download as started so the row can show
									// progress before any bytes arrive.
									entity.getDownloadStatus().setStatus(1);
									theChattingListAdater.notifyDataSetChangedNotSelectLastLine();
								}
								@Override
								protected void onProgressUpdate(Integer... currentStep) {
									entity.getDownloadStatus().setProgress(currentStep[0]);
									theChattingListAdater.notifyDataSetChangedNotSelectLastLine();
								}
								@Override
								protected void onPostExecute_onSucess(String fileSavedPath) {
									// Status 2 is set only after play returns without an
									// exception. The redraw after it also shows the playing state
									// set with updateUI false.
									try{
										voicePlayer.play(fileSavedPath);
										setPlayingStatus(entity, false);
										entity.getDownloadStatus().setStatus(2);
										theChattingListAdater.notifyDataSetChangedNotSelectLastLine();
									}catch (Exception e){
										WidgetUtils.showToast(VoicePlayerWrapper.this.context
												, VoicePlayerWrapper.this.context.getString(R.string.chat_playvoice_play_faild3), WidgetUtils.ToastType.WARN);
										clearPlayingStatus(true);
									}
								}
								@Override
								protected void onPostExecute_onException(Exception e) {
									WidgetUtils.showToast(VoicePlayerWrapper.this.context
											, VoicePlayerWrapper.this.context.getString(R.string.chat_playvoice_play_faild4), WidgetUtils.ToastType.WARN);
									// Status 3 marks a failed download, and clearing the playing
									// state redraws the row so it no longer looks active.
									entity.getDownloadStatus().setStatus(3);
									clearPlayingStatus(true);
								}
							}.execute();
						}
						else {
							WidgetUtils.showToast(this.context
									, context.getString(R.string.chat_playvoice_play_faild2), WidgetUtils.ToastType.INFO);
						}
					}
				}
			}
			
			return sucess;
		}
		
		public void stopVoice(){
			// Clears the state and redraws before stopping, so the UI resets even when stop
			// throws. The exception is only logged.
			clearPlayingStatus(true);

			try {
				this.voicePlayer.stop();
			} catch (Exception e) {
				Log.w(TAG, e);
			}
		}
		// 返回当前正在播放的语音消息，为null表示当前没有语音消息在播放
		protected abstract ChatMsgEntity getCurrentVoicePlayingCME();
		// 设置当前正在播放的语音消息，传入null表示清除播放状态
		protected abstract void setCurrentVoicePlayingCME(ChatMsgEntity currentVoicePlayingCME);
	}

	/**
	 * 图片和语音消息的“发送状态第二状态”的外观及文字的表现处理.
	 * 
	 * @param context
	 * @param entity
	 * @param tvSendstatusSencondaryLayout
	 * @param tvSendstatusSencondaryHintView
	 * @param observerForImageUploadProcessOK
	 * @param msgType
	 */
	static void processImageOrVoiceMessageOfSentForGetView(final Context context
            , final ChatMsgEntity entity
            , final View tvSendstatusSencondaryLayout
            , final TextView tvSendstatusSencondaryHintView
            , final Observer observerForImageUploadProcessOK
            , int msgType)
	{
   		// Status 0 and 3 hide the progress views. 1 shows the pending hint and starts the upload.
   		// 2 shows the sending hint and 4 shows the failed hint.
   		int sendStatusSecondary = entity.getSendStatusSecondary();
		switch (sendStatusSecondary) {
			case 0:
				setVisibleForImageAndVoiceMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, false);
				break;

			case 1:
				setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView
						, true, context.getString(R.string.chat_sendpic_send_status_sencondary_hint_pending));

				// With a null file name the pending hint is shown but no upload starts.
				if(entity.getText() != null){
					final String imageOrVoiceFileName = entity.getText();
					final String fingerPring = entity.getFingerPrintOfProtocal();

					// Callbacks from the upload helper. processing() moves the status to 2, so
					// later getView calls fall into case 2 and do not start the upload again.
					final ChatMsgEntity.SendStatusSecondaryResult assist = new ChatMsgEntity.SendStatusSecondaryResult() {
						@Override
						public void processing() {
							entity.setSendStatusSecondary(2);
							setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView
									, true, context.getString(R.string.chat_sendpic_send_status_sencondary_hint_sending));
						}

						@Override
						public void processFaild() {
							// Failure sets the secondary status to 4 and the main send status to
							// 2. It changes no view here, so the failed hint appears only on the
							// next getView.
							entity.setSendStatusSecondary(4);
							entity.setSendStatus(2);
						}

						@Override
						public void processOk() {
							entity.setSendStatusSecondary(3);
							setVisibleForImageAndVoiceMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, false);

							// The observer receives a two-element array of file name and protocol
							// fingerprint, read when the upload was started.
							if(observerForImageUploadProcessOK != null)
								observerForImageUploadProcessOK.update(null, new Object[]{
										imageOrVoiceFileName, fingerPring
								});
						}
					};

					// 4：图片消息，6：语音消息
					if (msgType == ChatMsgEntity.TYPE_TO_IMAGE) {
						// Any msgType other than image or voice starts no upload, and the row
						// stays in the pending state.
						SendImageHelper.processImageUpload(context, imageOrVoiceFileName, assist, false);
					} else if (msgType == ChatMsgEntity.TYPE_TO_VOICE) {
						SendVoiceHelper.processVoiceUpload(context, imageOrVoiceFileName, assist, false);
					}
				}

				break;

			case 2:
				setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView
						, true, context.getString(R.string.chat_sendpic_send_status_sencondary_hint_sending));
				break;

			case 3:
				setVisibleForImageAndVoiceMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, false);
				break;

			case 4:
				setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView
						, true, context.getString(R.string.chat_sendpic_send_status_sencondary_hint_faild));
				break;
		}
	}
	/**
	 * 处理“大文件”消息的二次发送（上传过程）时的UI效果显示.
	 * 
	 * @param entity 当前要显示的消息实体
	 * @param vh UI play需要用到的view holder
	 */
	static void processBigFileMessageOfSentForGetView(final ChatMsgEntity entity, ChatDataHelper.ViewHolder vh)
	{
   		// Case 3 has no break, so it sets the bar to the stored progress, then runs case 0: it
   		// hides the layout and resets the entity's progress to 0.
   		int sendStatusSecondary = entity.getSendStatusSecondary();
		switch (sendStatusSecondary) {
			case 3:
				vh.evProgressBar.setProgress(entity.getSendStatusSecondaryProgress());
			case 0:
				vh.evSendstatusSencondaryLayout.setVisibility(View.GONE);
				entity.setSendStatusSecondaryProgress(0);
				break;

			case 4:
				// Unlike case 0 and 3, status 4 hides the layout but keeps the stored progress.
				vh.evSendstatusSencondaryLayout.setVisibility(View.GONE);
				break;

			case 1:
				vh.evSendstatusSencondaryLayout.setVisibility(View.VISIBLE);
				break;

			case 2:
				vh.evSendstatusSencondaryLayout.setVisibility(View.VISIBLE);
				// The bar is set from the entity's progress on each redraw, so progress shows only
				// when the list redraws.
				vh.evProgressBar.setProgress(entity.getSendStatusSecondaryProgress());
				break;
		}
	}

	/**
	 * 处理“短视频”的二次发送状态的UI文本显示.
	 *
	 * @param entity 当前要显示的消息实体
	 * @param vh UI play需要用到的view holder
	 */
	static void processShortVideoMessageOfSentForGetView(final ChatMsgEntity entity, ChatDataHelper.ViewHolder vh)
	{
   		int sendStatusSecondary = entity.getSendStatusSecondary();
		switch (sendStatusSecondary) {
			case 0:
			case 3:
				// The hint is emptied here. Status 4 only hides the layout, so any earlier text
				// stays in the recycled view.
				vh.evSendstatusSencondaryLayout.setVisibility(View.GONE);
				vh.evSendstatusSencondaryHintView.setText("");
				break;

			case 4:
				vh.evSendstatusSencondaryLayout.setVisibility(View.GONE);
				break;

			case 1:
				vh.evSendstatusSencondaryLayout.setVisibility(View.VISIBLE);
				// Percent text puts the sign first: progress 45 in status 2 gives "%45", and
				// status 1 shows "%0".
				vh.evSendstatusSencondaryHintView.setText("%0");
				break;

			case 2:
				vh.evSendstatusSencondaryLayout.setVisibility(View.VISIBLE);
				vh.evSendstatusSencondaryHintView.setText("%" + entity.getSendStatusSecondaryProgress());
				break;
		}
	}

	/**
	 * 图片和语音消息的“发送状态第二状态”中进度条部分的UI表现处理.
	 * 
	 * @param tvSendstatusSencondaryLayout
	 * @param tvSendstatusSencondaryHintView
	 * @param visible 是否显示进度条时所带的文本提示
	 */
	static void setVisibleForImageAndVoiceMessageSecondaryProgress(final View tvSendstatusSencondaryLayout
			, final TextView tvSendstatusSencondaryHintView
			, boolean visible){
		// Passes a null hint, so this only toggles the layout and leaves the hint's current text
		// as it is.
		setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout
				, tvSendstatusSencondaryHintView
				, visible
				, null);
	}

	/**
	 * 图片和语音消息的“发送状态第二状态”中进度条部分的UI表现处理.
	 * 
	 * @param tvSendstatusSencondaryLayout
	 * @param tvSendstatusSencondaryHintView
	 * @param visible 是否显示进度条时所带的文本提示
	 * @param progressTextHintString 
	 */
	static void setVisibleForImageMessageSecondaryProgress(final View tvSendstatusSencondaryLayout
			, final TextView tvSendstatusSencondaryHintView
			, boolean visible
			, String progressTextHintString){
		// Either view may be null and is then skipped. The hint is written only when a non-null
		// string is given, never cleared.
		if(tvSendstatusSencondaryLayout != null){
			if(visible)
				tvSendstatusSencondaryLayout.setVisibility(View.VISIBLE);
			else
				tvSendstatusSencondaryLayout.setVisibility(View.GONE);
		}
		if(tvSendstatusSencondaryHintView != null && progressTextHintString != null){
			tvSendstatusSencondaryHintView.setText(progressTextHintString);
		}
	}
}
