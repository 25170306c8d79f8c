/*
 * Re-emits any upstream error as a ResponseThrowable from ExceptionHandle; its signature fits
 * onErrorResumeNext.
 */
package com.altalia.union.public_store.rx;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ApiThrowableExceptionFunc<T> implements Function<Throwable, Observable<T>> {

	@Override
	public Observable<T> apply(Throwable throwable) throws Exception {
		return Observable.error(ExceptionHandle.handleException(throwable));
	}
}
