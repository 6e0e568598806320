/*
 * Uploads one local file to an HTTP endpoint in fixed-size blocks, one synchronous multipart POST
 * per block, and reports progress and outcome to a listener on the main thread. A Builder gathers
 * the target URL, file data, a starting block number and extra form fields. run() then splits the
 * file, reads each block with readBlockFromFile, wraps it with addParams and posts it through
 * OkHttp. Another thread can pause or fail the task through setUploadStatus, which run() checks
 * before each block. After a pause, getChunck gives the block that was not yet sent, so a new task
 * can start from it.
 */
package com.renvovan.rainbowchat.network.http.bigfile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.selsatec.epc.common.util.CommonUtils;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 大文件分块上传任务.
 */
public class BigFileUploadTask implements Runnable {
    private static final String TAG = BigFileUploadTask.class.getSimpleName();

    /**
     * Computed once when the class loads, so every task in the process shares this boundary text
     * inside MEDIA_TYPE_MARKDOWN.
     */
    static String BOUNDARY = "----------" + System.currentTimeMillis(); //boundary就是request头和上传文件内容的分隔符

    public static final int UPLOAD_STATUS_INIT = 0;
    public static final int UPLOAD_STATUS_UPLOADING = 1;
    public static final int UPLOAD_STATUS_PAUSE = 2;
    public static final int UPLOAD_STATUS_ERROR = -1;
    public static final int UPLOAD_STATUS_SUCCESS = 3;

    /**
     * Block size used when the file is at most 2 MiB; larger files use FILE_BLOCK_LENGTH_BIGFILE.
     */
    public static final int FILE_BLOCK_LENGTH_SMALLFILE = 256000;
    public static final int FILE_BLOCK_LENGTH_BIGFILE = 1024 * 1024;

    /**
     * Used as the content type of the "mFile" part that carries each block's bytes, not as the
     * type of the whole request.
     */
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("multipart/form-data;boundary="+BOUNDARY);

    private OkHttpClient mClient;

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread even though run() runs
     * on a worker thread.
     */
    Handler mHandler;

    private String id;
    private String url;

    private Builder mBuilder;

    // 文件名
    private String fileName;
    // 文件路径
    private String filePath;
    // 文件MD5值
    private String fileMd5;

    /**
     * Extra form fields sent with every block; they are added after the standard fields, so a
     * matching key replaces the standard value.
     */
    private HashMap<String, String> userPropeties;

    // 上传状态(1=上传中，2=暂停上传，-1=上传出错，3=上传成功，0=初始化任务状态)
    private int uploadStatus;

    // 分块数
    private int chuncks;

    // 当前分块
    private int chunck;

    private BigFileUploadTaskListener mListener = null;

    private int errorCode;


    /**
     * Copies every Builder value into fields, so later changes to the Builder do not reach this
     * task.
     */
    private BigFileUploadTask(Builder builder) {
        mBuilder = builder;
        mClient = new OkHttpClient();
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The handler reads fileName, chunck, chuncks and errorCode when the message is
                // handled, not when it is sent, so the worker thread may already have moved chunck
                // on.
                int what = msg.what;
                int percent = msg.arg1;
                // UPLOAD_STATUS_INIT has no case here, so a message carrying that status is
                // dropped.
                switch (what) {
                    case UPLOAD_STATUS_ERROR:
                        mListener.onError(fileName, fileMd5, filePath, errorCode, chunck, chuncks);
                        break;
                    case UPLOAD_STATUS_UPLOADING:
                        mListener.onUploading(fileName, fileMd5, filePath, percent, chunck, chuncks);
                        break;
                    case UPLOAD_STATUS_PAUSE:
                        mListener.onPause(fileName, fileMd5, filePath, chunck, chuncks);
                        break;
                    case UPLOAD_STATUS_SUCCESS:
                        mListener.onUploadSuccess(fileName, fileMd5, filePath, chunck, chuncks);
                        break;
                }
            }
        };


        id = mBuilder.id;
        url = mBuilder.url;
        fileName = mBuilder.fileName;
        filePath = mBuilder.filePath;
        fileMd5 = mBuilder.fileMd5;
        userPropeties = mBuilder.userPropeties;
        uploadStatus = mBuilder.uploadStatus;
        chunck = mBuilder.chunck;
        setmListener(mBuilder.listener);
    }


    @Override
    public void run() {
        try {
            // 参数完整性检查
            if (CommonUtils.isStringEmpty(id, true)
                    || CommonUtils.isStringEmpty(url, true)
                    || CommonUtils.isStringEmpty(fileName, true)
                    || CommonUtils.isStringEmpty(filePath, true)
                    || CommonUtils.isStringEmpty(fileMd5, true)
                    || chunck < 1
            ) {
                String pls = "[id=" + id + ", url=" + url + ", fileName=" + fileName + ", filePath=" + filePath + ", fileMd5=" + fileMd5 + ", chunck=" + chunck + "]";
                Log.i(TAG, "【大文件上传】各参数值：" + pls);
                throw new IllegalArgumentException("【大文件上传】无效的参数：" + pls);
            }

            File file = new File(filePath);
            // A missing file also has length 0, so it is rejected here as well.
            if (file.length() <= 0) {
                throw new IllegalArgumentException("无效的文件大小：fileName="+fileName+", filePath="+filePath+", id="+id);
            }

            int FILE_BLOCK_LENGTH;
            // 大文件时用FILE_BLOCK_LENGTH_BIGFILE
            if (file.length() > 1024*1024*2) {
                FILE_BLOCK_LENGTH = FILE_BLOCK_LENGTH_BIGFILE;
            } else {// 小文件时用FILE_BLOCK_LENGTH_SMALLFILE
                FILE_BLOCK_LENGTH = FILE_BLOCK_LENGTH_SMALLFILE;
            }

            // Ceiling division, so a trailing partial block still counts as a chunk.
            if (file.length() % FILE_BLOCK_LENGTH == 0) {
                chuncks = (int) (file.length() / FILE_BLOCK_LENGTH);
            } else {
                chuncks = (int) (file.length() / FILE_BLOCK_LENGTH) + 1;
            }

            Log.i(TAG, "【大文件上传】本文要上传的文件：" + filePath + "，文件大小：" + file.length() + ", 分块数：" + chuncks + ", 默认每块大小：" + FILE_BLOCK_LENGTH);

            boolean resFlag = true;
            // The loop starts from the chunck given by the Builder, so a resumed task sends only
            // the remaining blocks.
            while (chunck <= chuncks) {
                // 如果被暂停了？
                if (uploadStatus == UPLOAD_STATUS_PAUSE) {
                    onCallBack(getDownLoadPercent());
                    return;
                }
                // 如果发现上传状态为失败，则中断分段上传处理
                if (uploadStatus == UPLOAD_STATUS_ERROR) {
                    resFlag = false;
                    break;
                }

                // Overwrites INIT or a previous status so callbacks sent during the loop report
                // uploading.
                this.uploadStatus = UPLOAD_STATUS_UPLOADING;// 标识这个状态，就是正在上传的

                // The token and user_uid fields are added only when a local user is present.
                RosterElementEntity user = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();

                Map<String, String> params = new HashMap<>();
                params.put("name", fileName);
                params.put("chunks", chuncks + "");// 文件分块数量
                params.put("chunk", chunck + "");// 当前块数
                params.put("totalLength", file.length() + "");
                if (fileMd5 != null && fileMd5.length() > 0) {
                    params.put("totalFileMd5", fileMd5);
                }
                if (user != null) {
                    params.put("token", user.getToken());
                    params.put("user_uid", user.getUser_uid());
                }

                if (userPropeties != null) {
                    for (String key : userPropeties.keySet()) {
                        params.put(key, userPropeties.get(key));
                    }
                }

                // Offset is computed as a long, so files whose byte offset exceeds
                // Integer.MAX_VALUE still seek correctly. For chunck 3 with 1 MiB blocks it is
                // 2,097,152.
                byte[] mBlock = readBlockFromFile((long) (chunck - 1) * FILE_BLOCK_LENGTH, file, FILE_BLOCK_LENGTH);
                // Returns null when the read hits end of file or fails. This ends the upload as an
                // error.
                if (mBlock == null) {
                    resFlag = false;
                    break;
                }

                //设置请求体，添加上传的文件
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // 设置请求的参数
                addParams(builder, params);

                // 创建RequestBody
                RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, mBlock);

                //mFile是字段名，服务端需按此约定处理
                builder.addFormDataPart("mFile", fileName, requestBody);


                Request request = new Request.Builder()
                        .url(url)
                        .post(builder.build())
                        .build();

                // Blocking call, so run() must not execute on the main thread. Network exceptions
                // jump to the catch block below.
                Response response = mClient.newCall(request).execute();
                boolean isSuccess = response.isSuccessful();
                // Reading the body to a string also releases the response.
                String resStr = response.body().string();

                if (isSuccess) {
                    Log.i(TAG, "【大文件上传】大文件第" + chunck + "\"块\"上传成功完成。(code=" + response.code() + ",result=" + resStr + ")");
                    // 由本类自己调用回调逻辑
                    onCallBack(getDownLoadPercent());
                } else {
                    Log.w(TAG, "【大文件上传】大文件上传失败：(code=" + response.code() + ",result=" + resStr + ")");
                    resFlag = false;
                    // 终止传送
                    this.uploadStatus = UPLOAD_STATUS_ERROR;

                    // Keeps the HTTP status so the error callback can pass it to the listener.
                    this.errorCode = response.code();
                    onCallBack(getDownLoadPercent());

                    break;
                }

                // next
                chunck++;
            }

            //*上传成功*
            if (resFlag) {
                Log.i(TAG, "【大文件上传】【！成功完成】文件" + fileName + "上传完成，chunck=" + (chunck - 1) + ", chuncks=" + chuncks + ", uploadStatus=" + this.uploadStatus);
                this.uploadStatus = UPLOAD_STATUS_SUCCESS; //上传完成
                onCallBack(getDownLoadPercent());
            }
            //*上传失败：中断*
            else {
                Log.e(TAG, "【大文件上传】【！失败中断】文件" + fileName + "上传失败，chunck=" + (chunck - 1) + ", chuncks=" + chuncks + ", uploadStatus=" + this.uploadStatus);
                this.uploadStatus = UPLOAD_STATUS_ERROR; //出错
                onCallBack(getDownLoadPercent());
            }

        } catch (Exception e) {
            Log.w(TAG, "【大文件上传】大文件上传中出错了，原因：" + e.getMessage(), e);
            // 由本类自己调用回调逻辑
            this.uploadStatus = UPLOAD_STATUS_ERROR;
            onCallBack(getDownLoadPercent());
            Log.e(TAG, e.getMessage(), e);
        }
    }


    /**
     * The current uploadStatus becomes msg.what, which chooses the listener method in the
     * main-thread handler.
     */
    private void onCallBack(int percent) {
        Message msg = new Message();
        msg.what = uploadStatus;
        msg.arg1 = percent;
        mHandler.sendMessage(msg);
    }

    /**
     * 上传进度（百分比）
     */
    private int getDownLoadPercent() {
        int baifenbi = 0;
        if (chunck >= chuncks) {
            return 100;
        }

        double baiy = chunck * 1.0;
        double baiz = chuncks * 1.0;

        double fen = 0;
        if (baiz > 0) {
            fen = (baiy / baiz) * 100;
            baifenbi = (int) fen;
        }
        return baifenbi;
    }

    public void setClient(OkHttpClient client) {
        mClient = client;
    }

    public Builder getBuilder() {
        return mBuilder;
    }

    public void setBuilder(Builder builder) {
        mBuilder = builder;
    }

    /**
     * Falls back to the URL as the identifier when no id was set and stores that fallback in the
     * field. run() still rejects an empty id.
     */
    public String getId() {
        if (TextUtils.isEmpty(id))
            id = url;
        return id;
    }

    /**
     * 获得本任务绑定的URL.
     */
    public String getUrl() {
        return this.url;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Lets another thread pause the loop in run() or stop it as an error. The change is seen only
     * at the next block boundary.
     */
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getUploadStatus() {
        return this.uploadStatus;
    }


    public void setmListener(BigFileUploadTaskListener listener) {
        this.mListener = listener;
    }

    public static class Builder {
        private String id;
        private String url;
        // 文件名
        private String fileName;
        // 文件路径
        private String filePath;
        // 文件MD5值
        private String fileMd5;
        // 上传回调接口
        private BigFileUploadTaskListener listener;
        private HashMap<String, String> userPropeties;
        // 上传状态(1=上传中，2=暂停上传，-1=上传出错，3=上传成功，0=初始化任务状态)
        private int uploadStatus = UPLOAD_STATUS_INIT;

        // 当前分块
        private int chunck;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setUploadStatus(int uploadStatus) {
            this.uploadStatus = uploadStatus;
            return this;
        }

        public Builder setChunck(int chunck) {
            this.chunck = chunck;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setListener(BigFileUploadTaskListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setUserPropeties(HashMap<String, String> userPropeties) {
            this.userPropeties = userPropeties;
            return this;
        }

        public Builder setFileMd5(String fileMd5) {
            this.fileMd5 = fileMd5;
            return this;
        }

        public BigFileUploadTask build() {
            return new BigFileUploadTask(this);
        }
    }


    /**
     * 添加其它请求参数
     */
    private void addParams(MultipartBody.Builder builder, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return;
        }

        for (String key : params.keySet()) {
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                    RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), params.get(key)));
        }

    }


    /**
     * 读取一个文件块从file当中
     *
     * @param startPoint 起始点
     * @param readFile   文件对象
     * @param byteSize   读取的文件块大小
     * @return null if read exception
     */
    private static byte[] readBlockFromFile(long startPoint, File readFile, int byteSize) {
        RandomAccessFile randomAccessFile = null;
        // A full-size buffer is allocated for every block; an OutOfMemoryError here or on read is
        // caught below and turned into a null result.
        byte[] tmpByte = new byte[byteSize];
        int readLenth;
        try {
            randomAccessFile = new RandomAccessFile(readFile, "r");
            randomAccessFile.seek(startPoint);

            readLenth = randomAccessFile.read(tmpByte);
            //在文件末尾读取，就没有字节返回，得到的读取字节数是 -1
            if (readLenth == -1) {
                return null;
            } else if (readLenth == byteSize) {
                return tmpByte;
            } else {
                byte[] readByte = new byte[readLenth];
                System.arraycopy(tmpByte, 0, readByte, 0, readLenth);
                return readByte;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        } catch(OutOfMemoryError e){
            Log.e(TAG, e.getMessage(), e);
            return null;
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * After a pause or a failed block, this is the block that was not yet uploaded. After success
     * it is chuncks + 1.
     */
    public int getChunck() {
        return this.chunck;
    }

    /**
     * Stays 0 until run() has validated the file and counted its blocks.
     */
    public int getChuncks() {
        return this.chuncks;
    }
}
