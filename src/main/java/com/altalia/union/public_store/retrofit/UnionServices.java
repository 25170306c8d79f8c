package com.altalia.union.public_store.retrofit;

import com.altalia.union.entity.BannerEntity;
import com.altalia.union.entity.BaseResponse;
import com.altalia.union.entity.Faceid;
import com.altalia.union.entity.NewBean;
import com.altalia.union.entity.Rescuestyle;
import com.altalia.union.entity.UserInfo;
import com.altalia.union.entity.WelfareResponse;
import com.altalia.union.entity.request.DataDbqzPhotoRequest;
import com.altalia.union.entity.request.DataDbqzRequest;
import com.altalia.union.entity.request.DataXcjzRequest;
import com.altalia.union.entity.request.DataZywwRequest;
import com.altalia.union.entity.request.FaceidRequest;
import com.altalia.union.entity.request.GetPayInfoRequest;
import com.altalia.union.entity.request.GetWelfareRequest;
import com.altalia.union.entity.request.IsRepeatRequest;
import com.altalia.union.entity.request.NewListRequest;
import com.altalia.union.entity.request.SmsCodeRequest;
import com.altalia.union.entity.request.SmsLoginRequest;
import com.altalia.union.entity.request.SubnewworkerRequest;
import com.altalia.union.entity.request.WelfareListRequest;
import com.altalia.union.entity.request.WxPayReq;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 所有接口类
 */
public interface UnionServices {

	/**
	 * 上传图片
	 */
	@Multipart
	@POST("index.php/index/Fileoper/upQuestionsWriteforapp")
	Observable<BaseResponse<String>> uploadImage(@Part MultipartBody.Part file);

	/**
	 * 查询党建、时政信息
	 */
	@POST("index.php/index/Political/querypoliticallistforapp")
	Observable<BaseResponse<List<NewBean>>> querypoliticallistforapp();

	/**
	 * 查询头部标题图地址
	 */
	@POST("index.php/index/Political/querytitlelistforapp")
	Observable<BaseResponse<List<BannerEntity>>> querytitlelist();

	/**
	 * 查询是否重复
	 */
	@POST("index.php/index/Worker/querysfzrepeatfromapp")
	Observable<BaseResponse<UserInfo>> querysfzrepeatfromapp(@Body IsRepeatRequest request);

	/**
	 * 新增参职人员
	 */
	@POST("index.php/index/Worker/subnewworkerfromapp")
	Observable<BaseResponse<UserInfo>> subnewworkerfromapp(@Body SubnewworkerRequest request);

	/**
	 * 查询类型列表
	 */
	@POST("index.php/index/Rescue/queryrescuelistforapp")
	Observable<BaseResponse<List<Rescuestyle>>> queryrescuelistforapp(@Query("rescuestyle") int rescuestyle);

	/**
	 * 提交申请信息
	 */
	@POST("index.php/index/Rescue/subapplywithinfoforapp")
	Observable<BaseResponse<String>> subapplywithinfoforapp(@Body DataDbqzRequest request);

	/**
	 * 按申请编号提交申请图片
	 */
	@POST("index.php/index/Rescue/subdocbyapplyidforapp")
	Observable<BaseResponse> subdocbyapplyidforapp(@Body DataDbqzPhotoRequest request);

	/**
	 * 提交带图片的申请
	 */
	@POST("index.php/index/Rescue/subapplywithdocbywidforapp")
	Observable<BaseResponse> subapplywithdocbywidforapp(@Body DataXcjzRequest request);

	/**
	 * 提交带图片和信息的申请
	 */
	@POST("index.php/index/Rescue/subapplywithdocandinfoforapp")
	Observable<BaseResponse> subapplywithdocandinfoforapp(@Body DataZywwRequest request);

	/**
	 * 查询动态新闻列表
	 */
	@POST("index.php/index/Political/querynewlist")
	Observable<BaseResponse<List<NewBean>>> querynewlist(@Body NewListRequest request);

	/**
	 * 查询活动风采列表
	 */
	@POST("index.php/index/Political/queryactivityreportforapp")
	Observable<BaseResponse<List<NewBean>>> queryactivityreportforapp(@Body NewListRequest request);

	/**
	 * 智能人脸识别接口
	 */
	@POST("https://api.union-app.example:5443/api/tencent_cloud/faceid")
	Observable<BaseResponse<Faceid>> faceid(@Body FaceidRequest request);

	/**
	 * 获取福利
	 */
	@POST("index.php/index/newwelfare/getwelfarebywid")
	Observable<BaseResponse> getwelfarebywid(@Body GetWelfareRequest request);

	/**
	 * 发送验证码
	 */
	@POST("https://api.union-app.example:5443/api/tencent_cloud/sendSmsCode")
	Observable<BaseResponse> sendSmsCode(@Body SmsCodeRequest request);

	/**
	 * 短信验证码登录
	 */
	@POST("index.php/index/weblogin/smsLogin")
	Observable<BaseResponse<UserInfo>> smsLogin(@Body SmsLoginRequest request);

	/**
	 * 获取福利列表
	 */
	@POST("index.php/index/newwelfare/getalllistbywid")
	Observable<BaseResponse<List<WelfareResponse>>> getalllistbywid(@Body WelfareListRequest request);

	/**
	 * 获取微信支付订单信息
	 */
	@POST("index.php/index/pay/getOrderInfoForApp")
	Observable<BaseResponse<WxPayReq>> getOrderInfoForApp(@Body GetPayInfoRequest request);
}
