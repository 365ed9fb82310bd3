/*
 * Wraps the Retrofit ApiService in one shared object that callers use for network requests. Most
 * methods pass their arguments straight through and return the Retrofit Observable untouched, so
 * no request runs until a caller subscribes. The news and vote endpoints take a raw JSON body, so
 * this class builds that body from a map before delegating. NetworkModule obtains the object
 * through getInstance, and every later getInstance call returns that same object.
 */
package com.zalbenix.app.network;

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
import com.zalbenix.app.network.api.ApiService;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import org.json.JSONObject;

public class ApiClient {   //retrofit2的封装，业务类
    /**
     * Starts as null; getInstance fills it on first use.
     */
    public static ApiClient instance; //封装一个供整个程序调用的api业务类
    private ApiService apiService;   //为ApiClient配置一个ApiService的属性

    public ApiClient(ApiService apiService) {  //封装的ApiClient的构造函数
        this.apiService = apiService;
    }

    /**
     * Only the first call's ApiService is used: once instance is set, later calls return it and
     * ignore their argument, even if it is a different service.
     */
    public static ApiClient getInstance(ApiService apiService) {   //让ApiClient成为单例
        if(instance == null){
            instance = new ApiClient(apiService);     //只要instance不存在，new一个实例。
        }
        return instance;    //instance存在不会new一个实例，仅仅返回这个实例。
    }

    /**
     * 首页接口封装起来
     */
    public Observable<BannerBean> getBanners() {
        return apiService.getBanners();
    }
    /**
     * 头条列表接口封装起来
     */
    public Observable<List<HeardLineBean>> getHeadlines(int pager,int pageSize) {
        return apiService.getHeadlines(pager,pageSize);
    }
    /**
     * 7*24资讯接口封装起来
     */
    public Observable<KuaiXunBean> postNews(int catid, int page, int size, String phone_model) {
        Map<String,Object> map = new HashMap<>();
        map.put("catid",catid);
        map.put("page",page);
        map.put("size",size);
        map.put("phone_model",phone_model);
        // JSONObject turns the map into text such as
        // {"catid":3,"page":1,"size":20,"phone_model":"x"}, with the ints written as JSON numbers;
        // key order follows the HashMap, not the put order.
        String value = new JSONObject(map).toString();
        // Sent as the raw request body with a JSON content type, because ApiService.postNews takes
        // a @Body RequestBody rather than form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), value);
        return apiService.postNews(body);
    }
    /**
     * 用户信息接口封装起来
     */
    public Observable<LoginUserBean> getUserInfo(String token) {
        return apiService.getUserInfo(token);
    }
    /**
     * 行情列表中的货币价格
     */
    public Observable<CoinBourseBean> getMarketCoins(String coin_id, int page, int size) {
        return apiService.getMarketCoins(coin_id, page, size);
    }
    /**
     * 上传头像接口封装，打包发送时需要用Multipart
     */
    public Observable<ResposeBean> uploadAvatar(String token, File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The multipart part is named file and carries the file's own name as its filename; the
        // token travels separately as a query parameter.
        MultipartBody.Part avatarBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        return apiService.uploadAvatar(token,avatarBody);
    }

    /**
     * 详情中行情图接口
     */
    public Observable<ChartsBean> getCoinCharts(String start, String end) {
        return apiService.getCoinCharts(start, end);
    }

    /**
     * 更新用户信息接口封装,提交方式用FormUrlEncoded
     */
    public Observable<ResposeBean> updateProfile(String token, String nickname, int sex) {
        return apiService.updateProfile(token,nickname,sex);
    }

    /**
     * 投票，属于详情页面对内容的点赞与反对
     */
    public Observable<VoteBean> submitVote(String phone_model, String vote, String aid) {
        Map<String,String> map = new HashMap<>();
        map.put("phone_model",phone_model);
        map.put("vote",vote);
        map.put("aid",aid);
        // All three values are strings, so an aid of "12" is sent as the JSON string "12", not as
        // a number.
        String value = new JSONObject(map).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), value);
        return apiService.submitVote(body);
    }

    /**
     * 登录接口的封装
     */
    public Observable<LoginUserBean> login(String type, String openid, String phone, String sign, String code, String name, int sex, String avatar) {
        return apiService.login(type,openid,phone,sign,code,name,sex,avatar);
    }

    /**
     * 检查版本更新的接口
     */
    public Observable<VersionBean> getVersion() {
        // Always asks for app_mode 1; callers cannot choose another value.
        return apiService.checkVersion(1);
    }

    /**
     * 币种行情列表接口封装
     */
    public Observable<List<QuoationListBean>> getTickers(int page,int limit) {
       return apiService.getTickers(page,limit);
    }

    /**
     * 首次登录获取code的封装
     */
    public Observable<LoginCodeBean> checkPhone(String phoneNumber) {
        return apiService.checkPhone(phoneNumber);
    }

    /**
     * 点击币亮进入的币种的详情的信息
     */
    public Observable<CoinInfoBean> getCoinInfo(String token,String coinId) {
        // ApiService.getCoinInfo takes coinId before token, so the arguments are reordered here to
        // match it.
        return apiService.getCoinInfo(coinId,token);
    }

    /**
     * 详情里面的币亮的订阅接口
     */

    public Observable<ResposeBean> subscribeCoin(String token,String coinId,String act) {
        return apiService.subscribeCoin(token,coinId,act);
    }

    /**
     * 我的行情中订阅并关注的币种的行情接口封装
     */
    public Observable<List<QuoationListBean>> getSubscriptions(String token,int page,int limit) {
        return apiService.getSubscriptions(token);
    }

    /**
     * 币问的接口封装
     */
    public Observable<List<HeardLineBean>> getCategoryPosts(int page,int limit) {
        return apiService.getCategoryPosts(page,limit);
    }
}
