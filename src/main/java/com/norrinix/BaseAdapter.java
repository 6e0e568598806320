/*
 * Runs splash ad requests on a worker executor and races each one against a main-thread timeout,
 * so the callback hears at most one outcome. showSplashAd queues an AdRequestRunnable. The
 * runnable checks and narrows the request policy, schedules a timeout message on timeoutHandler,
 * then executes the BaseRequestTask that the subclass returns from createExecutor. The task turns
 * the HTTP exchange, one optional retry or a network error into an AdLoadController. Both the
 * runnable and the timeout handler pass through claimDelivery, and whichever arrives second is
 * dropped, or reported as expired when it is the request's own result.
 */
package com.norrinix;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.SupperPolicy;
import com.norrinix.wrapper.AdOkHttpClient;
import com.norrinix.wrapper.ISDKWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * 请求广告的Wraper，此包装器提供请求广告的能力，用户遵循此类的规则，请求广告即可。
 */
public abstract class BaseAdapter extends ISDKWrapper {

	public static final String TAG = "RequestAPIWrapper";

	/** 业务线程池 */
	public ExecutorService executor = ThreadPools.getExecutor();

	public BaseAdapter(Context context) {
		super(context);
	}

	@Override
	public void showSplashAd(final Activity activity, final AdRequest adRequest,
			final AdCallback callback) {
		// Returns at once; the outcome reaches callback later, from the executor thread or, on
		// timeout, from the main thread.
		AdRequestRunnable runnable = new AdRequestRunnable(activity, adRequest, callback);
		executor.execute(runnable);
	}

	/** 加密失败的结果 */
	public void onEncryptError(AdLoadController.AdLoadCallback builder) {
		builder.setSucceed(false) // 请求失败广告
				.setResultCode("REQUEST_IO_EXCEPTION")
				.setErrorCode("10010001")
				.setErrorMessage("Failed to encrypt request data");
	}

	/** 广告服务器返回成功，但是没有广告的结果 */
	public void noAdResult(AdLoadController.AdLoadCallback builder) {
	    fillNoAd(builder, "0", "no ad return from this posId");
	}

	/** 广告服务器返回成功，但是没有广告的结果 */
	public AdLoadController nullBodyResult(AdLoadController.AdLoadCallback builder) {
		return builder.setSucceed(false) // 请求失败广告
				.setResultCode("AD_LOAD_SUCCESS_NO_AD").setErrorCode("0").setErrorMessage("resBody is null").build();
	}

	/** 广告服务器返回成功，但是解析失败 */
	public AdLoadController decodeFailedResult(AdLoadController.AdLoadCallback builder) {
		return builder.setSucceed(false) // 请求失败广告
				.setResultCode("CONVERT_RESPONSE_EXCEPTION").setErrorCode("10010002")
				.setErrorMessage("Failed to decode response data").build();
	}

	/**
	 * Arguments map by position, not by name: the second becomes the error code and the third the
	 * message. execute passes the exception class name second, so the class name lands in the
	 * error code.
	 */
	public AdLoadController ioErrorResult(AdRequest request,
			String msg, String errorCode, String resTime) {
		return request.resultBuilder()
				.setResultCode("REQUEST_IO_EXCEPTION")
				.setErrorCode(msg)
				.setErrorMessage(errorCode).setResponseTime(resTime).build();
	}

	/**
	 * The second argument becomes the result code, the third the error code and the fourth the
	 * message. The succeed flag is not set here, so it keeps whatever the builder from
	 * resultBuilder holds.
	 */
	public AdLoadController buildResult(AdRequest request,
			String dspErrorCode, String msg, String errorCode) {
		return request.resultBuilder()
				.setResultCode(dspErrorCode)
				.setErrorCode(msg)
				.setErrorMessage(errorCode).build();
	}

	public AdLoadController exceptionResult(AdRequest request, Exception exception) {
		return request.resultBuilder().setSucceed(false).setErrorCode("10040001")
				.setErrorMessage(exception.getMessage()).build();
	}

	public void fillNoAd(AdLoadController.AdLoadCallback builder, String errorCode, String errorMsg) {
		builder.setSucceed(false).setResultCode("AD_LOAD_SUCCESS_NO_AD").setErrorCode(errorCode)
		.setErrorMessage(errorMsg);
	}

	/**
	 * Subclasses supply buildHttpRequest and convertResponse. execute drives one request through
	 * them and turns any IOException into a result instead of throwing it.
	 */
	public abstract class BaseRequestTask {
		public Context context;
		public AdRequest adRequest;

		/**
		 * Put into the request's params to mark the single retry as spent; it stays there, so a
		 * later execute with the same request never retries. When retried is true, an unsuccessful
		 * reply triggers that one extra attempt instead of the fallback check.
		 */
		public final static String AD_TRIED_KEY = "request_ad_tried";
		public boolean retried = false;

		public BaseRequestTask(Context context, AdRequest request) {
			adRequest = request;
			this.context = context;
		}

		public BaseRequestTask(Context context, AdRequest request, boolean retry) {
			adRequest = request;
			this.context = context;
			retried = retry;
		}

		/**
		 * 执行请求并转换结果；请求未成功时，按需重试一次或降级处理
		 */
		public AdLoadController execute() {
			// Stays null when no response comes back, or when the fallback path returns the
			// default null. run then skips delivery, and the pending timeout reports
			// REQUEST_TIMEOUT instead.
			AdLoadController result = null;
			HttpResponse httpResponse = null;
			long startTime = System.currentTimeMillis();
			try {
				httpResponse = AdOkHttpClient.INSTANCE.getOkHttpClient().a(buildHttpRequest()).a();
				if (null != httpResponse) {
					ReaperLog.logDebugWithTag(TAG, "response = " + httpResponse);
					if (httpResponse.isSuccessful()) {
						if (isResponseValid(httpResponse)) {
							result = convertSafely(adRequest, httpResponse);
						} else {
							result = buildResult(adRequest,
									"AD_LOAD_FAILED_ON_TIME",
									String.valueOf(httpResponse.code()),
									httpResponse.message());
						}
					} else {
					    if (retried) {
					        Map<String, Object> params = adRequest.getParams();
					        // The marker is set before recursing, so on a second failure the
					        // nested call takes the else branch and gives up: at most two attempts
					        // per request. params must be a mutable map for this path.
					        if (!params.containsKey(AD_TRIED_KEY)) {
					            params.put(AD_TRIED_KEY, "true");
					            // 拉过以后就不再拉取了
					            result = execute();
					        } else {
					            result = buildResult(adRequest,
					                    "AD_LOAD_FAILED_ON_TIME",
					                    String.valueOf(httpResponse.code()), httpResponse.message());
					        }
					    } else {
					        // With the default shouldFallback this branch always builds an
					        // AD_LOAD_FAILED_ON_TIME result with the HTTP code and message.
					        if (shouldFallback(httpResponse)) {
					            result = fallbackResult(adRequest, httpResponse);
					        } else {
					            result = buildResult(adRequest, "AD_LOAD_FAILED_ON_TIME",
					                    String.valueOf(httpResponse.code()), httpResponse.message());
					        }
					    }
					}
				}
			} catch (IOException e) {
				long costTime = System.currentTimeMillis() - startTime;
				ReaperLog.logErrorWithTag(TAG, e.getMessage() + " fail " + new Date(System.currentTimeMillis()));
				String msg = e.getMessage();
				String code = e.getClass().getName();
				// 先区分开网络异常，一类是设备无网络，对应为NO_NETWORK；一类是有网但是请求错误，对应为REQUEST_IO_EXCEPTION
				// 具体错误码可以在msg和code两个字段中获取。
				if (!NetworkUtils.isNetworkAvailable(context)) {
					result = adRequest.resultBuilder()
							.setResultCode("NO_NETWORK")
							.setErrorCode(code).setErrorMessage(msg).setResponseTime(String.valueOf(costTime)).build();
				} else {
					result = ioErrorResult(adRequest, code, msg,
							String.valueOf(costTime));
				}
				e.printStackTrace();
			} finally {
				// Runs on every path, including after a nested retry, so each attempt closes its
				// own response; httpResponse may be null here.
				ResponseCloser.closeQuietly(httpResponse);
			}
			return result;
		}

		/**
		 * 构建请求
		 */
		public abstract HttpRequest buildHttpRequest();

		/**
		 * 将response解析成AdResponse
		 * @param request
		 * @param response
		 * @return
		 * @throws IOException
		 */
		public abstract AdLoadController convertResponse(AdRequest request,
				HttpResponse response) throws IOException;

		/**
		 * 是否需要验证response是否有效
		 */
		public boolean isResponseValid(HttpResponse response) {
			return true;
		}

		/**
		 * If a subclass overrides shouldFallback but not this method, the fallback branch yields
		 * null and the timeout reports instead.
		 */
		public AdLoadController fallbackResult(AdRequest request, HttpResponse response) {
			return null;
		}

		/**
		 * 是否需要降级请求
		 */
		public boolean shouldFallback(HttpResponse response) {
			return false;
		}

		private AdLoadController convertError(AdRequest request, Exception exception) {
			AdLoadController.AdLoadCallback builder = request.resultBuilder();
			builder.setSucceed(false)
					.setResultCode("CONVERT_RESPONSE_EXCEPTION")
					.setErrorCode("0")
					.setErrorMessage(exception.getMessage());
			return builder.build();
		}

		/**
		 * Only IOException becomes a CONVERT_RESPONSE_EXCEPTION result with error code 0. Runtime
		 * exceptions propagate to run, which logs them and leaves delivery to the timeout.
		 */
		private AdLoadController convertSafely(AdRequest request,
				HttpResponse response) {
			AdLoadController result;
			try {
				result = convertResponse(request, response);
			} catch (IOException e) {
				ReaperLog.logErrorWithTag(TAG,
                        "convertResponse exception" + e.toString());
				e.printStackTrace();
				result = convertError(request, e);
			}
			return result;
		}
	}

    /**
     * 内部请求广告的Runnable
     */
	public class AdRequestRunnable implements Runnable {

		public Activity activity;
		public AdRequest adRequest;
		public AdCallback listener;
		/**
		 * All values are in milliseconds. startTime is set when run begins, and timeout may be
		 * shortened to fit deadline; a deadline of zero or less means none.
		 */
		public long startTime, timeout, deadline;

		/**
		 * 标志着已经超时，如果超时了，就不再回调成功或者失败了
		 */
		public boolean timedOut;

		public AdRequestRunnable(Activity activity, AdRequest adRequest,
				AdCallback listener) {
			this.activity = activity;
			this.adRequest = adRequest;
			this.listener = listener;
			this.timeout = adRequest.getTimeout();
			this.deadline = adRequest.getRequestDeadline();
		}

		@Override
		public void run() {
			AdLoadController result = null;
			startTime = System.currentTimeMillis();
			try {
				// Runs before any timeout is scheduled. checkPolicy has already reported an
				// unsupported policy, and returning here skips the delivery block and the activity
				// reset below.
				if (!checkPolicy(activity)) {
					return;
				}

				ReaperLog.logDebugWithTag(TAG, "AdRequestRunnable.run mStartTime: "
						+ startTime + ", mTimeout: " + timeout
						+ ", mRequestDeadline: " + deadline
						+ ", SdkName: " + getSdkName());

				// 在Deadline之前，最大的超时时间
				if (deadline > 0 && (timeout + startTime) > deadline) {
					// Example: startTime 1000, timeout 3000 and deadline 2500 give 1000 + 3000 >
					// 2500, so timeout becomes 1500. A deadline already past gives a negative
					// delay, which Handler treats as zero.
					timeout = deadline - startTime;
				}

				ReaperLog.logDebugWithTag(TAG, "AdRequestRunnable.run mTimeout: "
						+ timeout + ", SdkName: " + getSdkName());

				// Scheduled before the network call so the timer covers all of it. The message is
				// never removed; claimDelivery decides which side wins.
				scheduleTimeout(activity);

				BaseRequestTask task = createExecutor(adRequest);
				result = task.execute();
			} catch (Throwable t) {
				ReaperLog.logErrorWithTag(TAG, "exception when request ad : " + t);
				t.printStackTrace();
			}
			// With no listener or a null result nothing is claimed, which leaves the timeout free
			// to claim and report.
			if (listener != null && result != null) {
				// Losing the claim means the timeout already answered. A late success is reported
				// as expired and its ads go to ExpiredAdHandler; a late failure is only reported.
				if (!claimDelivery()) {
					if (result.isSucceed()) {
						onExpiredSuccess();
						ExpiredAdHandler.getInstance().onExpiredAds(context, adRequest.getPosId(),
								adRequest.getAdSource(), result.getAds());
					} else {
						onExpiredFailure();
					}
				} else {
					timedOut = true;
					listener.onResult(activity, result);
				}
				ReaperLog.logDebugWithTag(TAG, "mAdRequest = " + adRequest
						+ ", isSucceed = " + result.isSucceed());
			}
			// Drops this runnable's Activity reference; the timeout token keeps its own until the
			// handler releases it.
			activity = null;
		}

		// 开启超时监测
		public void scheduleTimeout(Activity activity) {
			final Message msg = new Message();
			msg.what = MSG_TIMEOUT;
			msg.obj = new TimeoutToken(this, activity);
			timeoutHandler.sendMessageDelayed(msg, timeout);
		}

		/**
		 * Types 3 and 1 pass unchanged. Type 6 is narrowed to its type 3 sub-policy, or else its
		 * type 1 one, which replaces the request's policy. A type 6 holding only a type 1 entry
		 * leaves the request with that entry. Any other type, or a type 6 with neither, is
		 * reported and returns false.
		 */
		private boolean checkPolicy(Activity activity) {
			boolean isSupport = true;
			AdRequestPolicy requestPolicy = adRequest.getAdRequestPolicy();
			// 3: 原生类型, 1: 普通类型
			if (requestPolicy.getType() != 3
					&& requestPolicy.getType() != 1) {
				// 6: 混合类型
				if (requestPolicy.getType() == 6) {
					SupperPolicy supperPolicy = (SupperPolicy) requestPolicy;// 混合类型
					AdRequestPolicy policy = supperPolicy
							.getRequestPolicy(3);
					if (policy != null) {// 有原生类型信息;
						adRequest.setAdRequestPolicy(policy);
						isSupport = true;
					} else {
						policy = supperPolicy
								.getRequestPolicy(1);// 请求的是普通信息
						if (policy != null) {
							adRequest.setAdRequestPolicy(policy);
							isSupport = true;
						} else {
							isSupport = false;
						}
					}
					if (!isSupport) {
						notifyUnsupportedPolicy(activity,
								new String[] { "POLICY_NATIVE", "POLICY_NORMAL" });
					}
				} else {
					notifyUnsupported(activity, requestPolicy);
					isSupport = false;
				}
			}
			return isSupport;
		}

		// Atomically marks the outcome as delivered; returns true only for the first caller.
		private synchronized boolean claimDelivery() {
			// run on the executor thread and timeoutHandler on the main thread both call this on
			// the runnable's monitor. notifyUnsupported setting timedOut also makes every later
			// claim fail.
			boolean first = !timedOut;
			timedOut = true;
			return first;
		}

		// 此方法在TimeoutHandler中调用
		private void onTimeout(Activity activity) {
            // Called only after the handler won claimDelivery. It reports REQUEST_TIMEOUT with
            // error code 1 and the timeout in milliseconds.
            timedOut = true;
            AdLoadController result = buildResult(adRequest,
                    "REQUEST_TIMEOUT", "1",
                    "request ad time out return" + ", timeout: " + timeout + "ms");
            if (listener != null) {
                listener.onResult(activity, result);
                ReaperLog.logDebugWithTag(TAG,
                        "onRequestTimeout. mAdRequest = " + adRequest + ", isSucceed = " + result.isSucceed());
            }
        }

        /** 不支持的策略 */
        public void notifyUnsupported(Activity activity, AdRequestPolicy policy) {
            timedOut = true;
            String message = "ad type is " + adRequest.getAdType() + ", this type not support ad policy type ["
                    + policy.getTypeName() + "]";
            ReaperLog.logErrorWithTag(TAG, message);
            AdLoadController result = buildResult(adRequest, "NOT_SUPPORT_AD_TYPE",
                    "2", message);
            if (listener != null) {
                listener.onResult(activity, result);
                ReaperLog.logDebugWithTag(TAG, "notifyNotSupportAdType. mAdRequest = " + adRequest
                        + ", isSucceed = " + result.isSucceed());
            }
        }

        public void notifyUnsupportedPolicy(Activity activity, String[] policyList) {
            timedOut = true;
            List<String> supportedPolicies = new ArrayList<String>();
            for (String p : policyList) {
                supportedPolicies.add(p);
            }
            String message = "ad type is " + adRequest.getAdType()
                    + ", the policy type is POLICY_SUPPER, but not contain "
                    + supportedPolicies;
            ReaperLog.logErrorWithTag(TAG, message);
            AdLoadController result = buildResult(adRequest, "NOT_SUPPORT_AD_TYPE",
                    "2", message);
            if (listener != null) {
                listener.onResult(activity, result);
                ReaperLog.logDebugWithTag(TAG, "notifyNotSupportAdType. mAdRequest = " + adRequest
                        + ", isSucceed = " + result.isSucceed());
            }
        }

        public void onExpiredSuccess() {
            ReaperLog.logErrorWithTag(TAG, "ad request success, and has expired");
            reportExpired("AD_LOAD_SUCCESS_TIMEOUT",
                    "ad request success, and has expired");
        }

        public void onExpiredFailure() {
            ReaperLog.logErrorWithTag(TAG, "ad request failed, and has expired");
            reportExpired("AD_LOAD_FAILED_TIMEOUT",
                    "ad request failed, and has expired");
        }

		private void reportExpired(String dspResultCode, String message) {
			// Cost runs from run's start to now, so it includes time past the timeout; every
			// expired report carries error code 101.
			long costTime = System.currentTimeMillis() - startTime;
			ReportEvent result = new ReportEvent();
			result.adInfo = adRequest.getAdInfo();
			result.setResult(dspResultCode, "101", message, String.valueOf(costTime));
			AdEventManager.getInstance().report(context, result);
		}
	}

	public static final int MSG_TIMEOUT = 1;
	/**
	 * Carries one runnable and its Activity through one timeout message. release nulls both after
	 * handling, so the message keeps neither reachable.
	 */
	public static class TimeoutToken {

		public AdRequestRunnable request;
		public Activity timeoutActivity;

		public TimeoutToken(AdRequestRunnable r, Activity a) {
			request = r;
			timeoutActivity = a;
		}

		public static AdRequestRunnable getRequest(TimeoutToken t) {
			return t.request;
		}

		public static Activity getActivity(TimeoutToken t) {
			return t.timeoutActivity;
		}

		public static void release(TimeoutToken t) {
			t.clear();
		}

		private void clear() {
			request = null;
			timeoutActivity = null;
		}
	}

	@Override
	public boolean isSplashSupported() {
		return true;
	}

    /**
     * Bound to the main looper, so onTimeout and its listener call run on the main thread. By
     * contrast, run delivers on the executor thread.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIMEOUT) {
                TimeoutToken token = (TimeoutToken) msg.obj;
                AdRequestRunnable request = TimeoutToken.getRequest(token);
                if (request.claimDelivery()) {
                    ReaperLog.logDebugWithTag(TAG,
                            "mTimeoutHandler.handleMessage handle timeout SdkName: " + BaseAdapter.this.getSdkName());
                    request.onTimeout(TimeoutToken.getActivity(token));
                }
                TimeoutToken.release(token);
            }
        }
    };

    /**
     * 得到具体Request
     */
    public abstract BaseRequestTask createExecutor(AdRequest adRequest);
}
