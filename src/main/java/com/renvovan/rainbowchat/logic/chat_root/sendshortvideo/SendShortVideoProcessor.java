/*
 * Sends a recorded short video in several steps. It asks the user to confirm, checks the file, and
 * computes its MD5 on a background task. It then renames the file to a name built from the
 * duration and MD5, and saves a compressed first-frame preview image. doSendLogic then adds a
 * local chat message entry and starts the upload, and an observer sends the IM message once the
 * upload finishes. The instance methods share the fields set in the constructor and must run in
 * order: doSend, the confirm button, doSendImpl, beforeSend, the async MD5 step, renameUseMD5, and
 * finally the static doSendLogic.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendshortvideo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.Log;

import com.selsatec.android.BitmapHelper;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.epc.common.file.FileHelper;
import com.selsatec.epc.common.util.CommonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GMessageHelper;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TMessageHelper;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.FileMeta;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileUploadManager;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import net.openmob.mobileimsdk.server.protocal.Protocal;

/**
 * Holds one video's send parameters; every field is set only in the constructor and read by the
 * later send steps.
 */
public class SendShortVideoProcessor {
    private static final String TAG = SendShortVideoProcessor.class.getSimpleName();
	/** 本类要用到的Context实例 */
    private Context context = null;
    /** 要发送到的目标用户的id或gid */
    private String toId = null;
    /** 要发送到的目标用户的昵称(游客聊天时要用到该参数) */
    private String toName = null;
    /** 用于何种聊天业务：Const.CHAT_TYPE_FREIDN$CHAT/Const.CHAT_TYPE_GUEST$CHAT/Const.CHAT_TYPE_GROUP$CHAT */
    private String usedFor = "";
    /** 要发送的短视频原始文件的本地存放路径 */
    private String originalPath = null;
    /** 要发送的短视频时长（单位：毫秒） */
    private long originalDuration = 0L;
    /** 录制是否已达最大允许时长（决定确认提示的文字） */
    private boolean reachedMaxRecordTime = false;

    /**
     * Stores the arguments as given; nothing is validated here, because the checks happen later in
     * doSend and beforeSend.
     */
    public SendShortVideoProcessor(Context ctx, String usedFor, String toId, String toName
            , String originalPath, long originalDuration, boolean reachedMaxRecordTime){
        this.context = ctx;
        this.usedFor = usedFor;
        this.toId = toId;
        this.toName = toName;
        this.originalPath = originalPath;
        this.originalDuration = originalDuration;
        this.reachedMaxRecordTime = reachedMaxRecordTime;
    }

    /**
     * 开始正式将文件发送逻辑。
     */
    public void doSend(){
        // A null path never reaches the confirmation dialog; the user sees an error dialog
        // instead.
        if(originalPath != null) {
            File file = new File(originalPath);
            // Only an existing regular file gets the confirmation dialog; a missing file or a
            // directory gets the "not found" dialog.
            if (file.exists() && !file.isDirectory()) {
                String hintText = CommonUtils.getConvenientFileSize(file.length(), 2);
                // The prompt text depends on reachedMaxRecordTime; both variants show the
                // formatted file size.
                new RainBowAlertDialog.Builder(context)
                        .setTitle(context.getResources().getString(R.string.short_video_recording_complete_alert_title))
                        .setMessage(reachedMaxRecordTime?"当前录制已达最大允许的10秒时长（视频文件大小为："+hintText + "），是否发送该短视频消息？":"视频文件大小为：" + hintText + "，是否发送该短视频消息？")
                        .setPositiveButton(context.getResources().getString(R.string.general_ok),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming goes through doSendImpl, which checks the
                                        // file again in beforeSend before any work starts.
                                        doSendImpl();
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                })
                        .setNeutralButton(context.getResources().getString(R.string.general_cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 取消发送时删除此临时视频文件
                                        FileHelper.deleteFile(originalPath);
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                }).show();
            }
            else {
                WidgetUtils.showWithDialog(context, "友情提示", "要发送的短视频不存在，请稍后再试！");
            }
        }
        else{
            /* 不太正常的情况会导致出现本提示 */
            WidgetUtils.showWithDialog(context, "友情提示", "无效的参数，短视频发送没有继续！");
        }
    }


    private void doSendImpl() {

        // When beforeSend returns false it has already shown its own message, so nothing more is
        // reported here.
        boolean canICon = beforeSend();
        if (canICon) {
            new DataLoadingAsyncTask<String, Integer, String>(context
                    , "视频准备中，请稍候..") {

                @Override
                protected String doInBackground(String... params) {
                    // 本方法用于异步方式计算出文件的MD5码
                    try {
                        // Any exception during hashing is logged and turned into a null result,
                        // which onPostExecuteImpl reports as an MD5 failure.
                        return ToolKits.getFileMD5(originalPath);
                    } catch (Exception e) {
                        Log.w(TAG, e);
                    }
                    return null;
                }

                @Override
                protected void onPostExecuteImpl(Object result) {
                    // MD5计算出错则不能继续
                    if (result != null && result instanceof String) {
                        // The instanceof test is also false for null, so a failed hash goes
                        // straight to the else branch toast.
                        String fileMD5 = (String) result;

                        // 如果文件重命名失败，那么本短视频消息的发送就不再继续
                        File fileAfterRename = SendShortVideoProcessor.renameUseMD5(new File(originalPath), fileMD5, originalDuration);
                        if (fileAfterRename == null) {
                            Log.e(TAG, "【SendShortVideo】要发送的短视频重命名失败！");
                            WidgetUtils.showToast(context, "短视频文件重命名失败，请检查SD卡，发送已被取消！", WidgetUtils.ToastType.INFO);
                            return;
                        }
                        else
                        {
                            Log.d(TAG, "【SendShortVideo】要发送的短视频文件重命名完成.");
                        }

                        String fileName = fileAfterRename.getName();
                        fileAfterRename.length();

                        String filePath = fileAfterRename.getAbsolutePath();

                        // 已存在相同的上传任务时不再继续
                        BigFileUploadManager um = MyApplication.getInstance2().getBigFileUploadManager();
                        // Uploads are keyed by MD5, so a video with the same content that is
                        // already uploading stops this send; the renamed file stays on disk.
                        if (um != null && um.isUploading(fileMD5)) {
                            Log.d(TAG, "【短视频上传】要上传的短视频：" + filePath + "， 已存在相同的上传任务，本次任务没有继续！");
                            WidgetUtils.showToast(context, "文件" + fileName + "已经在发送中，无需重复发送！", WidgetUtils.ToastType.INFO);
                            return;
                        }

                        //=============================================================================================================
                        // 发送前的准备：生成本短视频的首桢预览图
                        try {
                            // Every preview failure, including a null frame, a failed resize, a
                            // save error or an OOM, is only logged, and the send still continues
                            // below.
                            Bitmap firstFrameBmp = com.selsatec.android.ToolKits.getFirstFrameForVideo(filePath);
                            if (firstFrameBmp != null) {
                                // 对首帧图片进行尺寸压缩
                                firstFrameBmp = BitmapHelper.decreaseBitmapSize(firstFrameBmp, 0.6F, true);
                                if (firstFrameBmp != null) {
                                    // The preview name is derived from the renamed video file
                                    // name, so it is tied to that video's MD5 and duration.
                                    String imgtLocalSavedName = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(fileName);
                                    File imgFile = new File(ReceivedShortVideoHelper.getReceivedShortVideoPreviewSavedDirHasSlash() + imgtLocalSavedName);
                                    // 先检查生成图片要存放到的目录是否存在，如果没有则创建之
                                    if (!imgFile.getParentFile().exists()) {
                                        // The preview directory is created on demand; the mkdirs
                                        // result is not checked, and a failed save only leaves the
                                        // success log unwritten.
                                        imgFile.getParentFile().mkdirs();
                                    }

                                    boolean imgSaveSucess = BitmapHelper.saveBitmapToFile(firstFrameBmp, 75, imgFile);
                                    if (imgSaveSucess) {
                                        Log.i(TAG, "【短视频上传-首帧预览图生成】首帧保存文件成功【OK】（位置：" + imgFile.getAbsolutePath() + "）");
                                    }
                                } else {
                                    Log.w(TAG, "【短视频上传-首帧预览图生成】视频" + filePath + "的首帧图片尺寸压缩失败了，结果为null，本次首帧处理提前结束！");
                                }
                            } else {
                                Log.w(TAG, "【短视频上传-首帧预览图生成】视频" + filePath + "的首帧预览图保存失败！");
                            }

                        } catch (OutOfMemoryError oom) {
                            Log.w(TAG, "【短视频上传-首帧预览图生成】视频" + filePath + "的首帧图片尺寸压缩时OOM了", oom);
                        } catch (Exception e) {
                            Log.w(TAG, "【短视频上传-首帧预览图生成】视频" + filePath + "的首帧生成过程中出错了，原因：" + e.getMessage(), e);
                        }
                        //=============================================================================================================

                        // 后续的逻辑由专门的静态方法处理
                        doSendLogic(context, toId, toName, usedFor, filePath, fileMD5);
                    } else {
                        WidgetUtils.showToast(context, "短视频的MD5码计算失败，发送已被取消！", WidgetUtils.ToastType.WARN);
                    }
                }
            }.execute(new String[0]);
        }
    }


    /**
     * 保存短视频消息、上传短视频文件，并在上传完成后发送短视频消息。
     *
     * @param context
     * @param toId 接收者id（朋友聊天时为user_uid，群聊时为group_uid）
     * @param toName 接收者昵称 （在游客聊天时为对方的游客昵称）
     * @param usedFor 短视频用于何种聊天（取值：Const.CHAT_TYPE_FREIDN$CHAT / Const.CHAT_TYPE_GROUP$CHAT / Const.CHAT_TYPE_GUEST$CHAT）
     * @param filePath 短视频本地存储路径
     * @param fileMD5 短视频文件的md5
     */
    public static void doSendLogic(Context context, String toId, final String toName, final String usedFor, final String filePath, final String fileMD5) {
        // The caller must pass the already renamed file, because the name read here is the one
        // that carries the MD5 and duration.
        File file = new File(filePath);
        // 文件名直接从本地文件名中取得，因为短视频文件已在前面处理时被重命名为含有文件md5码、时长
        // 等信息的文件名了
        final String fileName = file.getName();
        final long fileLength = file.length();

        // One fingerprint is created per send and used both for the local message entry and for
        // the message sent after upload, which ties the two together.
        final String PacketId = Protocal.genFingerPrint();

        // If usedFor matches none of the three chat types, cme stays null and is passed to the
        // upload as null.
        ChatMsgEntity cme = null;

        // cme的内容
        if (Const.CHAT_TYPE_FREIDN$CHAT.equals(usedFor)) {// 好友聊天
            cme = ChatDataHelper.addMsgItemToChat_TO_SHORTVIDEO(context
                    , toId, fileName, fileMD5, fileLength
                    , filePath, PacketId);
        } else if (Const.CHAT_TYPE_GUEST$CHAT.equals(usedFor)) {// 游客聊天
            cme = TChatDataHelper.addMsgItemToChat_TO_SHORTVIDEO(context
                    , toId, fileName, fileMD5, fileLength
                    , filePath, PacketId);
        } else if (Const.CHAT_TYPE_GROUP$CHAT.equals(usedFor)) {// 群聊
            cme = GChatDataHelper.addMsgItemToChat_TO_SHORTVIDEO(context
                    , toId, fileName, fileMD5, fileLength
                    , filePath, PacketId);
        }


        // 上传完成后发送短视频消息
        Observer observerForFileUploadProcessOK = new Observer() {
            // This runs when the upload helper notifies completion; it rebuilds the file metadata
            // from the values captured when doSendLogic ran.
            public void update(Observable observable, Object data) {
                FileMeta fm = new FileMeta(
                        fileName
                        , fileMD5
                        , fileLength
                        // 对于短视频消息，本字段设空
                        , null);

                // 调用发送逻辑
                if (Const.CHAT_TYPE_FREIDN$CHAT.equals(usedFor)) {// 好友聊天
                    // Each branch casts context to Activity, so this path needs an Activity
                    // context to avoid a ClassCastException.
                    MessageHelper.sendShortVideoMessageAsync((Activity) context, toId, fm, PacketId, null);
                } else if (Const.CHAT_TYPE_GUEST$CHAT.equals(usedFor)) {// 游客聊天
                    TMessageHelper.sendShortVideoMessageAsync((Activity) context, toId, toName, fm, PacketId, null);
                } else if (Const.CHAT_TYPE_GROUP$CHAT.equals(usedFor)) {// 群聊
                    GMessageHelper.sendShortVideoMessageAsync((Activity) context, toId, fm, PacketId, null);
                }
            }
        };

        // 处理此条短视频文件的上传
        SendShortVideoHelper.processShortVideoUpload(context, fileName, filePath,
                fileMD5, cme, observerForFileUploadProcessOK);
    }


    /**
     * 短视频发送前的真正准备工作。
     *
     * @return 检查失败或文件不存在则返回false（本地文件发送无法继续）,否则返回正常true
     */
    public boolean beforeSend() {
        // Stays false unless every check passes; an exception inside the try also leaves it false.
        boolean sucess = false;

        try {
            // new File(null) throws NullPointerException, so a null path ends in the catch below
            // with the generic failure toast rather than in this branch.
            File file = new File(originalPath);
            if (originalPath == null || !file.exists()) {
                Log.w(TAG, "【SendShortVideo】要发送的短视频文件" + originalPath + "不存在，本地发送没有继续！");
                WidgetUtils.showToast(context, "短视频文件不存在，发送已被取消！", WidgetUtils.ToastType.WARN);
                return false;
            }

            if (file.isDirectory()) {
                Log.w(TAG, "【SendShortVideo】要发送的" + originalPath + "不是文件，本地发送没有继续！");
                WidgetUtils.showToast(context, "不是文件，发送已被取消！", WidgetUtils.ToastType.WARN);
                return false;
            }

            // 文件大小检查（最大50MB）
            if (file.length() > 52428800L || file.length() <= 0) {
                Log.w(TAG, "【SendShortVideo】要发送的短视频文件" + originalPath + "大小非法，(MAX=52428800字节)，本地发送没有继续！");
                // 5.24288E07 is the same 52428800-byte limit, passed as a double for size
                // formatting with zero decimals.
                WidgetUtils.showWithDialog(context, "文件超限提示", "文件过大，当前允许最大发送"+ CommonUtils.getConvenientFileSize(5.24288E07, 0) +"的短视频，本次发送已取消！");
                return false;
            }

            long minShortVideoSeconds=1L;
            // Integer division truncates the duration: 999 ms gives 0 and is rejected, while 1000
            // ms gives 1 and passes.
            if(originalDuration/1000 < minShortVideoSeconds)
            {
                Log.w(TAG, "【SendShortVideo】要发送的短视频文件" + originalPath + "时长太短duration="+originalDuration+"毫秒(MIN="+minShortVideoSeconds+"秒)，本地发送没有继续！");
                WidgetUtils.showToast(context, "视频时间太短，发送已被取消！", WidgetUtils.ToastType.INFO);
                return false;
            }

            sucess = true;
        } catch (Exception e) {
            Log.e(TAG, "【SendShortVideo】短视频文件发送前的检查过程中出错了！", e);
            WidgetUtils.showToast(context, "短视频文件发送失败，请重试！", WidgetUtils.ToastType.INFO);
        }

        return sucess;
    }

    /**
     * 根据视频的MD5，对视频文件名进行重命名。
     * @param tempFileSavedPath
     * @param md5
     * @param duration 视频时长（毫秒）
     * @return 重命名后的新File对象，md5为null或出错时可能返回null
     */
    public static File renameUseMD5(File tempFileSavedPath, String md5, long duration)
    {
        // Stays null when md5 is null, so a missing hash returns null without touching the file.
        File fileAfterRename = null;

        if(md5 != null) {
            try {
                // 文件名中携带有文件的MD5码和时长信息
                String fileNameUsedMd5 = ReceivedShortVideoHelper.constructShortVideoFileName(duration, md5);

                try {
                    // The target stays in the same directory as the temporary file, so the rename
                    // only changes the name.
                    fileAfterRename = new File(tempFileSavedPath.getParent() + "/" + fileNameUsedMd5);
                    // renameTo reports failure by returning false rather than throwing, so both
                    // outcomes fall through to the cleanup below.
                    if (tempFileSavedPath.renameTo(fileAfterRename)) {
                        return fileAfterRename;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "【SendShortVideo】将临时文件"+tempFileSavedPath+"重命名失败了，上传将不能继续！", e);
                }
            } catch (Exception e) {
                // An error while building the name returns at once, before cleanup;
                // fileAfterRename is still null at this point.
                Log.e(TAG, "【SendShortVideo】重命名短视频文临时文件的逻辑中出错了，" + e.getMessage() + "，上传将不能继续！", e);
                return fileAfterRename;
            }

            // 重命名失败时删除相关文件
            try {
                // A failed rename deletes both the target path and the original recording; any
                // exception during this cleanup is ignored.
                fileAfterRename.delete();
                tempFileSavedPath.delete();
            } catch (Exception e) {
            }
            // The null result tells the caller the rename failed and the send must stop.
            fileAfterRename = null;
        }

        return fileAfterRename;
    }
}
