/*
 * Maps any Throwable from a request chain to a ResponseThrowable carrying one of the ERROR codes
 * and a Chinese message for display. Checks run in order and the first matching type wins. Server
 * exceptions keep their own code and message, and anything unmatched becomes UNKNOWN with the
 * original message, which may be null.
 */
package com.altalia.union.public_store.rx;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

public class ExceptionHandle {

	/**
	 * Every branch writes ex.message directly, because the cause-taking constructor leaves it null
	 * and getMessage returns that field instead of the cause's text.
	 */
	public static ResponseThrowable handleException(Throwable e) {
		ResponseThrowable ex;
		// HttpException is tested first, so every HTTP status failure reports HTTP_ERROR.
		if (e instanceof HttpException) {
			ex = new ResponseThrowable(e, ERROR.HTTP_ERROR);
			ex.message = "网络错误";
			return ex;
		} else if (e instanceof ServerException) {
			ServerException resultException = (ServerException) e;
			ex = new ResponseThrowable(resultException, resultException.code);
			ex.message = resultException.message;
			return ex;
		} else if (e instanceof JsonParseException
				|| e instanceof JSONException
				|| e instanceof MalformedJsonException
				|| e instanceof ParseException
		) {
			ex = new ResponseThrowable(e, ERROR.PARSE_ERROR);
			ex.message = "解析服务器返回的数据错误";
			return ex;
		} else if (e instanceof ConnectException) {
			ex = new ResponseThrowable(e, ERROR.NETWORK_ERROR);
			ex.message = "连接服务器失败";
			return ex;
		} else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
			ex = new ResponseThrowable(e, ERROR.NETWORK_ERROR);
			ex.message = "连接服务器超时";
			return ex;
		} else if (e instanceof SSLHandshakeException) {
			ex = new ResponseThrowable(e, ERROR.SSL_ERROR);
			ex.message = "证书验证失败";
			return ex;
		} else if (e instanceof HttpException) {
			ex = new ResponseThrowable(e, ERROR.METHOD_ERROR);
			ex.message = "调用的方法不存在";
			return ex;
		} else if (e instanceof NetWorkErrorException) {
			ex = new ResponseThrowable(e, ERROR.NETWORK_ERROR);
			ex.message = "没有可用的网络，请检查网络设置";
			return ex;
		} else {
			ex = new ResponseThrowable(e, ERROR.UNKNOWN);
			ex.message = e.getMessage();
			return ex;
		}
	}

	public class ERROR {
		/**
		 * 服务器返回数据为空
		 */
		public static final int HTTP_DATA_EMPTY = 103;
		/**
		 * 未知错误
		 */
		public static final int UNKNOWN = 1000;
		/**
		 * 解析错误
		 */
		public static final int PARSE_ERROR = 1001;

		/**
		 * 网络错误
		 */
		public static final int NETWORK_ERROR = 1002;

		/**
		 * 网络错误类型
		 */
		public static final int HTTP_ERROR = 1003;

		/**
		 * 协议出错
		 */
		public static final int SSL_ERROR = 1005;
		/**
		 * 调用的方法不存在
		 */
		public static final int METHOD_ERROR = 1006;
	}

	/**
	 * 服务器返回的错误码
	 */
	private static final int UNAUTHORIZED = 401;
	private static final int FORBIDDEN = 403;
	private static final int NOT_FOUND = 404;
	private static final int REQUEST_TIMEOUT = 408;
	private static final int INTERNAL_SERVER_ERROR = 500;
	private static final int BAD_GATEWAY = 502;
	private static final int SERVICE_UNAVAILABLE = 503;
	private static final int GATEWAY_TIMEOUT = 504;

	/**
	 * Inner, non-static class, so an instance needs an enclosing ExceptionHandle; handleException
	 * reads its public fields as they are.
	 */
	public class ServerException extends RuntimeException {
		public int code;
		public String message;
	}

	/**
	 * Exception whose code and message are separate fields; getMessage is overridden to return the
	 * field, so callers see the text set by handleException.
	 */
	public static class ResponseThrowable extends Exception {

		private int code;
		private String message;

		public static final String HTTP_DATA_EMPTY_MSG = "服务器返回数据为空";

		public ResponseThrowable() {
		}

		public ResponseThrowable(String message, int code) {
			super(message);
			this.code = code;
			this.message = message;
		}

		public int getCode() {
			return code;
		}

		public void setCode(int code) {
			this.code = code;
		}

		@Override
		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		/**
		 * Sets only the code; message stays null until it is assigned.
		 */
		public ResponseThrowable(Throwable cause, int code) {
			super(cause);
			this.code = code;
		}
	}
}
