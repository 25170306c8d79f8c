/*
 * Builds one shared Retrofit instance on first use and hands out service proxies from it. The
 * first call sets the base URL, Gson conversion, the RxJava2 call adapter and an OkHttp client
 * with 30-second timeouts and a logging interceptor; later calls reuse that instance. The
 * interceptor reads each response body, logs the request URL and the body text, then returns a
 * copy with a rebuilt body.
 */
package com.altalia.union.public_store.retrofit;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.altalia.union.public_store.LogUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

	private static Retrofit singleton;

	private static final int CONNECT_TIMEOUT = 30;
	private static final int READ_TIMEOUT = 30;
	private static final int WRITE_TIMEOUT = 30;
	private static CookieManager cookieManager;

	/**
	 * Double-checked locking means only the first caller's netWork becomes the base URL; a later
	 * call with a different URL still gets services bound to the first one.
	 */
	public static <T> T createApi(Class<T> clazz, String netWork) {
		if (singleton == null) {
			synchronized (RetrofitUtils.class) {
				if (singleton == null) {
					Retrofit.Builder builder = new Retrofit.Builder();
					builder.baseUrl(netWork);
					builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
					builder.addConverterFactory(GsonConverterFactory.create());
					cookieManager = cookieManager == null ? new CookieManager() : cookieManager;
					cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
					OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
							.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
							.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
							.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
					httpClient.addInterceptor(new RequestInterceptor());
					builder.client(httpClient.build());
					singleton = builder.build();
					// An empty global handler means errors RxJava cannot deliver to a subscriber
					// are dropped instead of reaching the thread's uncaught-exception handler.
					RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
						@Override
						public void accept(Throwable throwable) throws Exception {
						}
					});
				}
			}
		}
		return singleton.create(clazz);
	}

	private static class RequestInterceptor implements Interceptor {

		@Override
		public Response intercept(Chain chain) throws IOException {
			Response originalResponse = chain.proceed(chain.request().newBuilder().build());
			MediaType mediaType = originalResponse.body().contentType();
			// string() consumes the body stream, so the response must be rebuilt with a new body
			// from the same text and media type before it is returned.
			String content = originalResponse.body().string();
			LogUtils.e("TAG", chain.request().url().toString());
			LogUtils.e("TAG", content);
			return originalResponse.newBuilder().body(ResponseBody.create(mediaType, content)).build();
		}
	}
}
