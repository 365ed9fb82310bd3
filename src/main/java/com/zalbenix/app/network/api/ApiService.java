/*
 * Retrofit interface that declares every HTTP endpoint the app calls; Retrofit generates the
 * implementation from these annotations. Relative paths resolve against ApiConfig.BASE_URL, while
 * the endpoints given as absolute URLs (the news list, the vote and the coin charts) bypass it.
 * Each method returns an RxJava2 Observable whose JSON is decoded by Gson. Bodies are sent in
 * three ways: form fields for the user endpoints, a prebuilt JSON RequestBody for news and vote,
 * and a multipart part for the avatar.
 */
package com.zalbenix.app.network.api;

import com.zalbenix.app.bean.BannerBean;
import com.zalbenix.app.bean.ChartsBean;
import com.zalbenix.app.bean.CoinBourseBean;
import com.zalbenix.app.bean.CoinInfoBean;
import com.zalbenix.app.bean.HeardLineBean;
import com.zalbenix.app.bean.KuaiXunBean;
import com.zalbenix.app.bean.LoginCodeBean;
import com.zalbenix.app.bean.LoginUserBean;
import com.zalbenix.app.bean.QuoationListBean;
import com.zalbenix.app.bean.ResposeBean;
import com.zalbenix.app.bean.VersionBean;
import com.zalbenix.app.bean.VoteBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Several field names differ from the parameter names: login sends code as token, name as nickName
 * and sex as gender, and updateProfile uses the same nickName and gender keys. Some paths carry
 * fixed query parts, so getTickers always sends convert=CNY and getCategoryPosts always sends
 * categories[]=1 along with the paging arguments. Paging uses page with per_page for the post
 * lists, but page with limit for tickers and markets. uploadAvatar puts the token in the query
 * string, not in the multipart body.
 */
public interface ApiService {

    //wordpress
    @GET("wp/v2/posts")
    Observable<List<HeardLineBean>> getHeadlines(@Query("page") int pager, @Query("per_page") int pageSize);

    //首页接口
    @GET("api/v1/home/sliders")
    Observable<BannerBean> getBanners();

    //7*24的资讯
    @POST("http://news.example/api/app/get_ioslist.php")
    Observable<KuaiXunBean> postNews(@Body RequestBody body);

    //检查版本更新
    @GET("api/v1/app/version")
    Observable<VersionBean> checkVersion(@Query("app_mode") int appMode);

    //登录接口
    @FormUrlEncoded
    @POST("api/v1/user/auth")
    Observable<LoginUserBean> login(@Field("type") String type, @Field("openid") String openid, @Field("phone") String phone,
                           @Field("sign") String sign, @Field("token") String code, @Field("nickName") String name,
                           @Field("gender") int sex, @Field("avatar") String avatar);

    //获取用户信息
    @FormUrlEncoded
    @POST("api/v1/user/info")
    Observable<LoginUserBean> getUserInfo(@Field("token") String token);

    //更新用户信息   提交方式用FormUrlEncoded
    @FormUrlEncoded
    @POST("api/v1/user/update_profile")
    Observable<ResposeBean> updateProfile(@Field("token") String token, @Field("nickName") String nickname,
                                 @Field("gender") int sex);

    //更新用户头像
    @Multipart
    @POST("api/v1/user/update_profile_photo")
    Observable<ResposeBean> uploadAvatar(@Query("token") String token, @Part MultipartBody.Part body);

    /**
     * 检测用户登录状态接口
     * 方式 POST
     * 参数 phone: 用户手机号
     */
    @FormUrlEncoded
    @POST("api/v1/user/check")
    Observable<LoginCodeBean> checkPhone(@Field("phone") String phone);

    //币种行情接口
    @GET("api/v1/ticker/?convert=CNY")
    Observable<List<QuoationListBean>> getTickers(@Query("page") int page, @Query("limit") int limit);


    /*
    用户订阅币种的接口 /api/v1/user/subscribe
    方式 POST
    参数
    token 用户 token
    coin 币种名称
    act 操作类型
   */
    @FormUrlEncoded
    @POST("api/v1/user/subscribe")
    Observable<ResposeBean> subscribeCoin(@Field("token") String token, @Field("coin") String coin,
                                 @Field("act") String act);

    // 获取用户订阅列表的接口
    @GET("api/v1/user/subscription")
    Observable<List<QuoationListBean>> getSubscriptions(@Query("token") String token);

    //行情中的货币价格
    @GET("api/v1/market/{coin_id}")
    Observable<CoinBourseBean> getMarketCoins(@Path("coin_id") String coinId,@Query("page") int page,
                                     @Query("limit") int limit);

    //币种详情中的内容
    @GET("api/v1/coin/{coin_id}")
    Observable<CoinInfoBean> getCoinInfo(@Path("coin_id") String coinId,@Query("token") String token);

    // MARK: - Coin Charts
    @GET("https://graphs2.coinmarketcap.com/currencies/bitcoin/{start}/{end}/")
    Observable<ChartsBean> getCoinCharts(@Path("start") String start,@Path("end") String end);

    // MARK: - Vote   得到反馈  顶和踩
    @POST("http://news.example/api/app/vote.php")
    Observable<VoteBean> submitVote(@Body RequestBody body);

    //币问封装
    @GET("wp/v2/posts?categories[]=1")
    Observable<List<HeardLineBean>> getCategoryPosts(@Query("page") int page, @Query("per_page") int limit);
}
