/*
 * Provides reusable transformers that subscribe on the io scheduler and delay emissions by 16 ms;
 * one of them also switches delivery to the Android main thread.
 */
package com.altalia.union.public_store.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SchedulersCompat {

	//网络请求前的延迟（毫秒）
	public static final int NETWORK_REQUEST_DELAY = 16;

	public static <T> ObservableTransformer<T, T> applyIoToUiSchedulers() {
		return ioToUiTransformer;
	}

	public static <T> ObservableTransformer<T, T> applyIoSchedulers() {
		return ioTransformer;
	}

	/**
	 * delay shifts each item and the completion on the computation scheduler and passes errors
	 * through without delay; observeOn then moves delivery to the main thread.
	 */
	private static ObservableTransformer ioToUiTransformer = new ObservableTransformer() {
		@Override
		public ObservableSource apply(Observable upstream) {
			return upstream.delay(NETWORK_REQUEST_DELAY, TimeUnit.MILLISECONDS).subscribeOn(
					Schedulers.io())
					.unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread());
		}
	};
	/**
	 * Without observeOn, delayed items arrive on a computation thread, not an io thread.
	 */
	private static ObservableTransformer ioTransformer = new ObservableTransformer() {
		@Override
		public ObservableSource apply(Observable upstream) {
			return upstream.delay(NETWORK_REQUEST_DELAY, TimeUnit.MILLISECONDS).subscribeOn(
					Schedulers.io()).unsubscribeOn(
					Schedulers.io());
		}
	};

}
