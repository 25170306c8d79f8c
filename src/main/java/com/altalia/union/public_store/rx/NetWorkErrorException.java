package com.altalia.union.public_store.rx;

/**
 * 无网络自定义错误
 */
public class NetWorkErrorException extends Exception {
	/**
	 * Checked exception. ExceptionHandle maps it to NETWORK_ERROR with a no-network message.
	 */
	public NetWorkErrorException() {
		super();
	}

	public NetWorkErrorException(String message) {
		super(message);
	}

	public NetWorkErrorException(String message, Throwable cause) {
		super(message, cause);
	}

	public NetWorkErrorException(Throwable cause) {
		super(cause);
	}
}
