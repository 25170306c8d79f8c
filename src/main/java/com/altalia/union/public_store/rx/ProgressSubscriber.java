/*
 * Adds a shared loading view to DefaultSubscriber: it is shown on subscribe when online and hidden
 * on error or completion. Its onNext is inherited, so the view stays up until the stream ends.
 */
package com.altalia.union.public_store.rx;

import android.app.ProgressDialog;
import android.content.Context;

import com.altalia.union.public_store.FNNetwork;
import com.altalia.union.system.HodingView;
import com.altalia.union.system.MyApplication;

import io.reactivex.disposables.Disposable;

public abstract class ProgressSubscriber<T> extends DefaultSubscriber<T> {
	ProgressDialog mProgress;
	private boolean isCancelable = false;
	private Context mContext;

	public ProgressSubscriber(Context context) {
		super(context);
		this.mContext = context;
	}

	public ProgressSubscriber(Context context, boolean isCancelable) {
		super(context);
		this.mContext = context;
		this.isCancelable = isCancelable;
	}

	@Override
	public void onSubscribe(Disposable d) {
		super.onSubscribe(d);
		// Network is checked again because the parent disposes offline subscriptions; showing the
		// view then would leave it with no terminal event to hide it.
		if (FNNetwork.isConnected(MyApplication.getInstance())) {
			showProgressBar("正在加载...");
		}
	}

	@Override
	public void onError(Throwable e) {
		hideProgressBar();
		super.onError(e);
	}

	@Override
	public void onComplete() {
		hideProgressBar();
	}

	/**
	 * 显示进度条
	 */
	public void showProgressBar(String msg) {
		HodingView.build().setContext(mContext).show(msg);
	}

	/**
	 * 隐藏进度条
	 */
	public void hideProgressBar() {
		HodingView.build().hide();
	}
}
