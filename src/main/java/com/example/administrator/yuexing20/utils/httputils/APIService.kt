/*
 * Declares the Retrofit calls the app makes to its server, each returning an RxJava 1 Observable
 * that sends the request when it is subscribed. Every method takes its endpoint path per call
 * through @Url, so one method shape can serve many server actions. Most also send the session
 * token and a JSON parameter as query fields named token and param, and decode the reply into
 * HttpInEnty<T>, with T the entity for that action. The WEB group instead returns a raw
 * ResponseBody or a User, and the companion holds the base addresses taken from BaseApplication.
 */
package com.example.administrator.yuexing20.utils.httputils

import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.AroundSearchCar
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindFeedEnts
import com.example.administrator.yuexing20.fragment.httpEnty.FindItemInForMationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberAccountEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindcomplainInfoDetailEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HistoryDriverEntry
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.PingJiaEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.findCarInfoEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findMemberCarByMemberInfoEnt
import com.example.administrator.yuexing20.fragment.httpEnty.findReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.findcomplainInfoListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.httpEnty.memberIntegrationDetailListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.memberReceiptEnt

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

import rx.Observable

/**
 * Two names are overloaded: reqPost takes either a JSONObject query or a RequestBody body, and
 * getEstimatedPrice takes its param as a String or a JSONObject. Kotlin picks the overload by
 * argument type at compile time, and Retrofit parses each proxied method on its own, so each
 * overload keeps its own encoding.
 */
interface APIService {
    /**
     * The initializers copy BaseApplication.IP and WebIP once, when the companion is first
     * accessed, so later changes to those fields are not seen here unless the vars are reassigned;
     * webHttps holds a second address kept apart from https.
     */
    companion object {
        var https = BaseApplication.IP
        var webHttps = BaseApplication.WebIP
    }

    @POST
    fun httpReqPostString(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<String>>

    /**
     * Returns the raw reply body with no HttpInEnty wrapper; RetrofitUtils.retrofitUtilsJSON parses
     * it into a JSONObject, so the caller must read any status or error fields itself.
     */
    @POST
    fun httpReqJSON(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<ResponseBody>

    /**
     * Sends the same request as httpReqPostString; only the type argument of HttpInEnty changes,
     * from String to Data, which changes how the wrapped reply is decoded and not what is sent.
     */
    @POST
    fun httpReqPost(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<Data>>

    // WEB 接口
    @POST fun reqPost(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<ResponseBody>
    /**
     * Here param is a plain String, so it goes into the query as given, URL-encoded, with no
     * JSONObject conversion, and the caller owns its format. The reply is decoded straight into
     * User, with no HttpInEnty wrapper.
     */
    @POST fun reqPost1(@Url url: String, @Query("token") token: String, @Query("param") param: String): Observable<User>
    /**
     * This reqPost overload sends no token or param query; the RequestBody is passed through as
     * the POST body with its own content type, and no converter runs on it.
     */
    @POST fun reqPost(@Url url: String, @Body body: RequestBody): Observable<User>
    /**
     * A GET with no body: Retrofit appends tdsourcetag and token to the query string of url,
     * keeping any query that url already carries.
     */
    @GET fun reqget(@Url url: String, @Query("tdsourcetag") tdsourcetag: String, @Query("token") token: String): Observable<User>

    /**
     * 文件上传
     */
    @Multipart
    @POST
    fun updateDriverInfoHead(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject, @Part partLis: List<MultipartBody.Part>): Observable<HttpInEnty<Data>>

    /**
     * 获取预估价格
     */
    @POST
    fun getEstimatedPrice(@Url url: String, @Query("token") token: String, @Query("param") param: String): Observable<HttpInEnty<JinEeEnt>>

    /**
     * Unlike getEstimatedPrice it has only a JSONObject form; the two also differ in reply type,
     * JinEeEnt there and getActualPriceEnt here.
     */
    @POST
    fun getActualPrice(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<getActualPriceEnt>>

    /**
     * 获取预估价格
     */
    @POST
    fun getEstimatedPrice(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<JinEeEnt>>

    //获取服务类型列表
    @POST
    fun findServiceTypeList(@Url url: String,@Query("token") token: String,@Query("param") param:JSONObject): Observable<HttpInEnty<List<FindListEnt>>>

    //查询计价规则
    @POST
    fun findPriceRule(@Url url: String,@Query("token") token: String,@Query("param") param:JSONObject): Observable<HttpInEnty<FindPriceRuleEnt>>

    //获取扩大半径搜索司机
    @POST
    fun aroundSearchCar(@Url url: String,@Query("token") token: String,@Query("param") param:JSONObject): Observable<HttpInEnty<AroundSearchCar>>

    //获取搜索周边最近的司机接口
    @POST
    fun findAroundSearch(@Url url: String,@Query("token") token: String,@Query("param") param:JSONObject): Observable<HttpInEnty<FindAroundSearchEnt>>

    /***
     * 保存报警记录
     */
    @POST
    fun saveAlarmCenter(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<SaveAlarmCenterEnt>>

    /**
     * Returns one FindCallContactEnt, while httpReqPostFindCallContactEnts below sends the
     * identical fields but expects a list, so the JSON shape of the endpoint's reply, object or
     * array, decides which one fits.
     */
    @POST
    fun httpReqPostFindCallContactEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindCallContactEnt>>

    /**
     * List form of the call above, with the same request fields.
     */
    @POST
    fun httpReqPostFindCallContactEnts(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<FindCallContactEnt>>>

    /***
     * 获取投诉类型
     */
    @POST
    fun findItemInForMationEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindItemInForMationEnt>>

    /***
     * 获取常用发票抬头
     */
    @POST
    fun memberReceiptEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<memberReceiptEnt>>

    /**
     * List counterpart of historyDriverEntry further down, which expects a single
     * HistoryDriverEntry for the same request shape.
     */
    @POST
    fun httpReqPostHistoryDriverEntry(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<HistoryDriverEntry>>>

    /**
     * 获取评价内容列表
     */
    @POST
    fun findEvaluationContentList(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<PingJiaEnt>>>

    /**
     * Decodes into the nested FindCostDetailsEnt.CostDetailsEnt, while findCostDetails expects the
     * outer FindCostDetailsEnt; both send the same fields, so the shape the endpoint returns
     * decides which to call.
     */
    @POST
    fun costDetailsEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindCostDetailsEnt.CostDetailsEnt>>

    /**
     * Expects one ReceiptInfoOrderListEnt object; findReceiptInfoOrderListEnt below uses a
     * different entity class, findReceiptInfoOrderListEnt, with a near-identical name, so choose
     * by the reply type rather than by the name.
     */
    @POST
    fun receiptInfoOrderListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<ReceiptInfoOrderListEnt>>

    /***
     * 计算会员的优惠卷列表
     */
    @POST
    fun couponListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<couponListEnt>>

    /**
     * Single-order form; findMemberOrderList below sends the same fields but expects a list of
     * FindMemberOrderListEnt.
     */
    @POST
    fun findMemberOrderEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindMemberOrderListEnt>>

    /***
     * 批量获取多个订单
     */
    @POST
    fun findMemberOrderList(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<FindMemberOrderListEnt>>>

    /***
     * 获取投诉信息列表
     */
    @POST
    fun findcomplainInfoListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<findcomplainInfoListEnt>>

    /***
     * 获取投诉信息详情
     */
    @POST
    fun findcomplainInfoDetails(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindcomplainInfoDetailEnt>>

    /**
     * Reply is a list of FindReceiptInfoListEnt, while memberReceiptEnt above sends the same
     * fields but expects one memberReceiptEnt object.
     */
    @POST
    fun findReceiptInfoListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<FindReceiptInfoListEnt>>>

    /***
     * 通过会员信息拿车牌号
     */
    @POST
    fun findMemberCarByMemberInfoEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<findMemberCarByMemberInfoEnt>>>

    /***
     * 获取电子发票的申请单列表
     */
    @POST
    fun findReceiptInfoOrderListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<findReceiptInfoOrderListEnt>>

    /**
     * FindFeedEnts is also the reply type of saveFeedbackIcon below, so the lookup and the
     * multipart upload decode the same entity.
     */
    @POST
    fun findFeedEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindFeedEnts>>

    //反馈图片上传, same request shape as updateDriverInfoHead
    @Multipart
    @POST
    fun saveFeedbackIcon(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject, @Part partLis: List<MultipartBody.Part>): Observable<HttpInEnty<FindFeedEnts>>

    /**
     * Outer-entity variant of costDetailsEnt, with the same request fields.
     */
    @POST
    fun findCostDetails(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindCostDetailsEnt>>
    /**
     * Expects a JSON array in the reply, one FindCancellReasonList per element.
     */
    @POST
    fun findCancelReasonList(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<FindCancellReasonList>>>
    /***
     * 计算会员的积分列表
     */

    @POST
    fun memberIntegrationDetailListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<memberIntegrationDetailListEnt>>

    /***
     * 获取车辆信息
     */
    @POST
    fun httpReqPostfindCarInfoEnty(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<findCarInfoEnty>>

    /***
     * 获取会员余额
     */
    @POST
    fun httpReqPostfindMemberAccountEnty(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindMemberAccountEnt>>

    /**
     * The method shares its name with its entity type; Kotlin keeps functions and types in
     * separate namespaces, so a call resolves to this method and the name in the type argument
     * resolves to the class.
     */
    @POST
    fun UpdateMemberIntegrationEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<UpdateMemberIntegrationEnt>>

    /***
     * 获取司机接口
     */
    @POST
    fun historyDriverEntry(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<HistoryDriverEntry>>

    /**
     * This call and the two after it keep the common shape: the endpoint is given per call and
     * only the wrapped reply type differs, WeiChatPlayEnt, PaoTuiBaseEnt or TingCheBaseEnt.
     */
    @POST
    fun weiChatPlayEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<WeiChatPlayEnt>>

    @POST
    fun paoTuiBaseEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<PaoTuiBaseEnt>>

    /**
     * TingCheBaseEnt, like User, is imported from the activity package, while the other wrapped
     * reply types come from fragment.httpEnty.
     */
    @POST
    fun tingCheBaseEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<TingCheBaseEnt>>

}
