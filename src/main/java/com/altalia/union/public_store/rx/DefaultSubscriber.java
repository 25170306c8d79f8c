/*
 * Base RxJava observer that checks connectivity on subscribe, screens BaseResponse results by
 * their code and status, and shows failures as a snack bar when the context is a BaseActivity.
 * Subclasses implement only success, which runs for accepted results.
 */
package com.altalia.union.public_store.rx;

import android.content.Context;

import com.altalia.union.R;
import com.altalia.union.dialog.SessionPromptDialog;
import com.altalia.union.entity.BaseResponse;
import com.altalia.union.public_store.FNNetwork;
import com.altalia.union.public_store.LogUtils;
import com.altalia.union.system.BaseActivity;
import com.altalia.union.system.MyApplication;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DefaultSubscriber<T> implements Observer<T> {
	private Context mContext;

	public DefaultSubscriber(Context context) {
		mContext = context;
	}

	@Override
	public void onSubscribe(Disposable d) {
		// When offline the subscription is disposed at once, so no request result arrives.
		if (!FNNetwork.isConnected(MyApplication.getInstance())) {
			d.dispose();
			if (mContext instanceof BaseActivity) {
				((BaseActivity) mContext).showSnackBar(mContext.getString(R.string.global_tips_network_error));
			}
		}
	}

	public void onErr(T t) {
		LogUtils.e("TAG", String.valueOf(t));
	}

	@Override
	public void onNext(T t) {
		if (t != null) {
			if (t instanceof BaseResponse) {
				BaseResponse response = (BaseResponse) t;
				// code 为 -1 时弹出会话提示框
				if (response.getCode() == -1) {
					SessionPromptDialog dialog = new SessionPromptDialog(mContext);
					dialog.setCancelAble(false);
					dialog.show();
				} else if (response.getCode() != 200 && response.getStatus() != 1) {
					onErr(t);
					if (mContext instanceof BaseActivity) {
						((BaseActivity) mContext).showSnackBar(response.getMsg());
					}
				} else {
					success(t);
				}
			} else {
				success(t);
			}
		} else {
			onErr(t);
			if (mContext instanceof BaseActivity) {
				((BaseActivity) mContext).showSnackBar(mContext.getString(R.string.loading_error));
			}
		}
	}

	/**
	 * Transport and parse errors show a generic loading-error message; onErr is not called here.
	 */
	@Override
	public void onError(Throwable t) {
		if (mContext instanceof BaseActivity) {
			((BaseActivity) mContext).showSnackBar(mContext.getString(R.string.loading_error));
		}
	}

	@Override
	public void onComplete() {
	}

	public abstract void success(T t);
}
