/*
 * Shows gifts as pages of grid cells with name, picture and price, and asks the user to confirm
 * the cost when a gift is tapped. A confirmed send runs GiftsProvider.SubmitSendGiftAsyncTask. Its
 * success hook shows a toast, calls closeUIAfterSendIt, pushes the server's score to the shared
 * GiftsToolsUIWraper and then sends the gift message to the friend. The score-not-enough and error
 * hooks refresh the score and show an alert. Subclasses supply closeUIAfterSendIt.
 */
package com.renvovan.rainbowchat.logic.chat_friend.gift;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsatec.android.widget.SimpleGridView;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.Gift;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftsMeta;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * “送礼服务页” 的具体实现类（因为有两个子功能“发送礼品”和“礼品包裹”
 * 本类为“送礼服务”功能）。
 */
public abstract class GiftsPagerForSend extends GiftsPagerForRoot
{
	/**
	 * Shared score display: each of the three send hooks passes a score to its onScoreLoaded, and
	 * so does the observer that runs after the gift message.
	 */
	private GiftsToolsUIWraper giftsToolsUIWraper = null;
	
	public GiftsPagerForSend(Activity context, String friendUID, GiftsToolsUIWraper giftsToolsUIWraper)
	{
		// Uses the simple view-pager layout and passes its bottom-area and pager ids up to the
		// root class.
		super(context, friendUID, R.layout.widget_simple_viewpager
				, R.id.widget_simple_viewpager_layoutBottom
				, R.id.widget_simple_viewpager_viewPager);
		
		this.giftsToolsUIWraper = giftsToolsUIWraper;
	}
	
	@Override
	protected SimpleGridView createGridViewObj(Activity context
			, ArrayList<SimpleGridView.DefaultElementDTO> childListDatas)
	{
		// The anonymous SimpleGridView changes only the adapter: createListAdapter returns a
		// ListAdapterImpl filled with this page's items, so each cell can also show a price.
		return new SimpleGridView(context, R.layout.chatting_gift_forsend_gridview
				, R.id.chatting_gift_forsend_gridview_id //
				, R.layout.chatting_gift_forsend_gridview_item//
				, R.id.chatting_gift_forsend_gridview_item_nameView //
				, R.id.chatting_gift_forsend_gridview_item_imageView //
				, childListDatas)
				{
					@Override
					protected SimpleGridView.DefaultListAdapter createListAdapter(
							Activity context
							, int maingridviewitem_layout_res_id
							, int maingridviewitem_text_view_id
							, int maingridviewitem_image_view_id
							, ArrayList<DefaultElementDTO> listDatas)
					{
						SimpleGridView.DefaultListAdapter adapter
								= new ListAdapterImpl(context, maingridviewitem_layout_res_id
								, maingridviewitem_text_view_id, maingridviewitem_image_view_id);
						adapter.setListData(listDatas);
						
						return adapter;
					}
				};
	}
	
	/**
	 * Each item's __ident__ must hold a Gift, since getView casts it without a check.
	 */
	private class ListAdapterImpl extends SimpleGridView.DefaultListAdapter
	{
		public ListAdapterImpl(Activity context
				, int maingridviewitem_layout_res_id
				, int maingridviewitem_text_view_id
				, int maingridviewitem_image_view_id)
		{
			super(context, maingridviewitem_layout_res_id
					, maingridviewitem_text_view_id, maingridviewitem_image_view_id);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A recycled convertView skips inflation and only has its three views refilled, so
			// every field set below must be set on each call, or a cell would keep an earlier
			// gift's data.
			boolean needCreateItem = convertView == null;
			
			SimpleGridView.DefaultElementDTO rowData = listData.get(position);
			Gift extraData = (Gift)rowData.get__ident__();

			if (needCreateItem)
			{
				convertView = layoutInflater.inflate(itemResId, null);
			}
			
			TextView viewText = convertView.findViewById(maingridviewitem_text_view_id);
			ImageView viewImage = convertView.findViewById(maingridviewitem_image_view_id);
			// The price view is looked up by a fixed id, so the item layout passed in must contain
			// it.
			TextView viewPrice = convertView.findViewById(R.id.chatting_gift_forsend_gridview_item_priceView);

			viewText.setText(extraData.getGift_name());
			
			GiftsMeta.showGiftDrawable(context, viewImage, extraData.getRes_drawable_id());
			viewPrice.setText(String.valueOf(extraData.getPrice()));

			return convertView;
		}
	}
	
	@Override
	protected void fireAction(final Gift gift)
	{
		// MessageFormat puts the price in as argument {0} of the hint text. Nothing is sent until
		// the user taps yes; no only closes the dialog.
		new RainBowAlertDialog.Builder(parentActivity).setTitle(R.string.general_prompt)
				.setMessage(MessageFormat.format(parentActivity.getString(R.string.chatting_gift_before_send_hint), gift.getPrice()))
				.setPositiveButton(R.string.general_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						// The sender uid comes from the logged-in user. With no local user the
						// task is not started, and a warning toast is shown instead.
						RosterElementEntity localRee = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
						if(localRee != null)
						{
							new GiftsProvider.SubmitSendGiftAsyncTask(parentActivity, localRee.getUser_uid(), parentFriendUID, gift.getGift_ident()){

								@Override
								protected void onPostExecute_sucess(int _currentScore) {
									
									WidgetUtils.showToast(parentActivity
											, MessageFormat.format(parentActivity.getString(R.string.chatting_gift_after_send_hint), gift.getGift_name())
											, WidgetUtils.ToastType.OK);
									
									// Runs after the toast and before the score refresh, so the
									// window closes before the gift message below is sent.
									closeUIAfterSendIt();
									
									// _currentScore is the value parsed from the server's reply to
									// the send request.
									refreshScore(_currentScore);
									
									// 收到服务端时，发该礼品的目的消息给用户
									MessageHelper.sendGift$For$SendMessageAsync(parentActivity, parentFriendUID, gift.getGift_ident(), new Observer() {
										// When MessageHelper calls this observer, the price is
										// subtracted from the score cached in GiftsProvider, not
										// from _currentScore. With a cached 500 and a price of 20,
										// the wrapper is told 480.
										@Override
										public void update(Observable o, Object arg) {
											
											// 扣掉礼品的积分
											giftsToolsUIWraper.onScoreLoaded(GiftsProvider.getIntance().getCurrentScore() - gift.getPrice());
											
											// 在chatting窗口中显示发送礼品已成功发出的提示信息
											faceSendOver(gift);
										}
									});
								}

								@Override
								protected void onPostExecute_scoreNotEnough(int _currentScore) {

									// The server's score is shown first. The yes/no alert that
									// follows only records the click and starts nothing.
									refreshScore(_currentScore);
									
									// ** 提示用户积分不够等信息
									new RainBowAlertDialog.Builder(parentActivity)
											.setTitle(R.string.general_prompt)
											.setMessage(parentActivity.getString(R.string.chatting_gift_send_for_score_not_enough))
											.setPositiveButton(R.string.general_yes, new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													SensorsDataAutoTrackHelper.trackDialog(dialog, which);
												}
											})
											.setNegativeButton(parentActivity.getString(R.string.general_no), null)
											.show();
								}

								@Override
								protected void onPostExecute_otherError(int _currentScore) {
									
									// Reached for result code 3. The score is refreshed and the
									// alert names the gift that failed.
									refreshScore(_currentScore);
									
									// ** 提示用户通用错误信息（可能是网络拥塞或服务设约繁忙）
									new RainBowAlertDialog.Builder(parentActivity)
											.setTitle(R.string.general_prompt)
											.setMessage(MessageFormat.format(parentActivity.getString(R.string.chatting_gift_send_for_faild), gift.getGift_name()))
											.setPositiveButton(R.string.general_got_it, null)
											.show();
								}
								
								// Shared by the three hooks to forward the score reported by the
								// server to the wrapper.
								private void refreshScore(int _currentScore) {
									int score = _currentScore;
									giftsToolsUIWraper.onScoreLoaded(score);
								}
							
							}.execute();
						}
						else
						{
							// 程序是不应该运行到这里的
							WidgetUtils.showToast(parentActivity, parentActivity.getString(R.string.chatting_gift_send_for_faild2), WidgetUtils.ToastType.WARN);
						}
						// Recorded for analytics whether or not a send was started.
						SensorsDataAutoTrackHelper.trackDialog(dialog, which);
					}
				})
				.setNegativeButton(parentActivity.getString(R.string.general_no), null)
				.show();
	}
	
	/**
	 * 发送完成后要执行的事情（比如关闭窗口等）.
	 */
	protected abstract void closeUIAfterSendIt();
}
