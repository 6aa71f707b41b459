/*
 * Builds one shared Retrofit client and wraps each APIService endpoint as an RxJava Observable
 * that posts a JSON parameter object together with BaseApplication.token. Every public companion
 * method follows the same path: initRetrofit returns the cached Retrofit (creating it on first
 * use), a service proxy is created from APIService, the endpoint is called with url, token and
 * param, and the result is set to run on the IO scheduler and deliver on the Android main thread.
 * The only shared state is the companion's mRetrofit, so the base URL and OkHttp settings chosen
 * on the first call stay fixed afterwards. Most methods differ only in the reply type Gson maps
 * into; the upload methods add multipart parts from the generateRequestBody overloads, and
 * retrofitUtilsJSON and requstBody hand back the raw body instead.
 */
package com.example.administrator.yuexing20.utils.httputils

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
import com.google.gson.Gson

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Holds no instance state of its own; its one instance method reads the Retrofit kept in the
 * companion.
 */
class RetrofitUtils {

    /**
     * mRetrofit is only assigned inside initRetrofit, which runs when one of the companion request
     * methods is called, so calling this before any of them fails the !! check with a
     * NullPointerException.
     */
    fun <T> create(clazz: Class<T>): T {
        return mRetrofit!!.create(clazz)
    }

    companion object {
        /**
         * Built lazily by initRetrofit and then reused by every request; nothing in this class
         * ever resets it to null.
         */
        private var mRetrofit: Retrofit? = null


        /**
         * Returns the cached instance when one exists, so the url argument only matters on the
         * very first call, and a later call with a different url still gets the first base URL.
         * Every caller here passes APIService.https, so the two always agree.
         */
        private fun initRetrofit(url: String): Retrofit {
            if (mRetrofit == null) {
                // Read, connect and write each fail the call after 5 seconds without progress, and
                // that failure reaches subscribers through onError. The pool keeps at most 5 idle
                // connections and closes each one after it has been idle for 10 seconds.
                val client = OkHttpClient.Builder()
                        // 设置超时时间
                        .readTimeout(5, TimeUnit.SECONDS)
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .writeTimeout(5, TimeUnit.SECONDS)
                        //设置连接池
                        .connectionPool(ConnectionPool(5, 10, TimeUnit.SECONDS))
                        .build()


                // Gson maps each reply into the HttpInEnty type declared by the service method,
                // and the RxJava adapter makes those methods return rx.Observable. Its Observables
                // are cold, so no request goes out until something subscribes.
                mRetrofit = Retrofit.Builder().client(client)
                        .baseUrl(url)
                        .addConverterFactory(GsonConverterFactory.create(Gson()))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build()
            }
            // Cannot be null here, because the branch above assigned it whenever it was null.
            return mRetrofit!!
        }

        //上传文件相关方法
        private fun generateRequestBody(file: File): List<MultipartBody.Part> {
            // FORM type makes the body multipart/form-data, the encoding servers expect for file
            // uploads.
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            val fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            // The part is always named head with the file name png, whatever the real file's name
            // or type, and its content type is multipart/form-data rather than an image type.
            builder.addFormDataPart("head", "png", fileBody)

            // Only the parts are returned, not the whole body, so the endpoint receives them as
            // separate multipart arguments; for this overload the list holds exactly one part.
            return builder.build().parts()
        }

        private fun generateRequestBody(files: List<String>): List<MultipartBody.Part> {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            // Paths become parts in list order, each named and file-named icon plus its index, so
            // [a.jpg, b.jpg] gives icon0 and icon1. File(path) is not checked here; OkHttp opens
            // the file only when it writes the request, so a missing path shows up later as an
            // error on the Observable.
            files.forEachIndexed { index, file ->
                val fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), File(file))
                builder.addFormDataPart("icon" + index, "icon" + index, fileBody)
            }

            // With an empty list no part is added, and MultipartBody.Builder.build throws
            // IllegalStateException because a multipart body needs at least one part.
            return builder.build().parts()
        }

        /**
         * Wraps the JSONObject's text as a UTF-8 JSON body. The request methods below hand the
         * JSONObject straight to APIService and do not call this.
         */
        private fun getRequstBoyd(jsonObject: JSONObject): RequestBody {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        }

        /**
         * Generic request whose reply payload is mapped into Data. BaseApplication.token is read
         * when this method is called, not when the Observable is subscribed, so an Observable that
         * is kept and subscribed later still sends the token it was built with.
         */
        fun retrofitUtils(url: String, param: JSONObject): Observable<HttpInEnty<Data>> {
            return initRetrofit(APIService.https).create(APIService::class.java).httpReqPost(url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Same path as retrofitUtils, with the payload mapped into findCarInfoEnty instead of
         * Data.
         */
        fun retrofitUtilsfindCarInfoEnty(url: String, param: JSONObject): Observable<HttpInEnty<findCarInfoEnty>> {
            return initRetrofit(APIService.https).create(APIService::class.java).httpReqPostfindCarInfoEnty(url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * The response is delivered as a raw JSONObject instead of an HttpInEnty wrapper. The reply
         * body is read as text and parsed by org.json, not mapped by the Gson converter.
         */
        fun retrofitUtilsJSON(url: String, param: JSONObject): Observable<JSONObject> {
            // map comes before subscribeOn, but subscribeOn moves the whole upstream chain, so
            // string() reads and closes the full body on the IO thread and only the parsed object
            // crosses to the main thread. A reply that is not a JSON object makes the constructor
            // throw JSONException, which arrives as onError.
            return initRetrofit(APIService.https).create(APIService::class.java).httpReqJSON(url,
                    BaseApplication.token,
                    param
            ).map { JSONObject(it.string()) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * For endpoints whose payload is declared as a String rather than an object type; the
         * caller parses it further if needed.
         */
        fun retrofitUtilsString(url: String, param: JSONObject): Observable<HttpInEnty<String>> {
            return initRetrofit(APIService.https).create(APIService::class.java).httpReqPostString(url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }


        /**
         * Lower-case findReceiptInfoOrderListEnt is the reply class here; the similarly named
         * receiptInfoOrderListEnt further down returns ReceiptInfoOrderListEnt, a different type.
         */
        fun findReceiptInfoOrderListEnt(url: String, param: JSONObject): Observable<HttpInEnty<findReceiptInfoOrderListEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).findReceiptInfoOrderListEnt(url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Calls httpReqPostfindMemberAccountEnty and delivers the payload as FindMemberAccountEnt.
         */
        fun retrofitUtilsFindMemberAccountEnt(url: String, param: JSONObject): Observable<HttpInEnty<FindMemberAccountEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java)
                    .httpReqPostfindMemberAccountEnty(
                            url,
                            BaseApplication.token,
                            param
                    ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * List form of historyDriverEntry: the payload must be a JSON array. If the server sends a
         * single object there, Gson fails the conversion and the error reaches onError.
         */
        fun retrofitUtilsHistoryDriverEntry(url: String, param: JSONObject): Observable<HttpInEnty<List<HistoryDriverEntry>>> {
            return initRetrofit(APIService.https).create(APIService::class.java)
                    .httpReqPostHistoryDriverEntry(
                            url,
                            BaseApplication.token,
                            param
                    ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Single-object twin of retrofitUtilsHistoryDriverEntry; an array payload would fail the
         * Gson conversion the same way in reverse.
         */
        fun historyDriverEntry(url: String, param: JSONObject): Observable<HttpInEnty<HistoryDriverEntry>> {
            return initRetrofit(APIService.https).create(APIService::class.java)
                    .historyDriverEntry(
                            url,
                            BaseApplication.token,
                            param
                    ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * The function shares its name with its reply class; in the return type the name still
         * refers to the class, because Kotlin resolves types and functions separately.
         */
        fun memberReceiptEnt(url: String, param: JSONObject): Observable<HttpInEnty<memberReceiptEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java)
                    .memberReceiptEnt(
                            url,
                            BaseApplication.token,
                            param
                    ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * List variant: the payload must be an array of FindCallContactEnt.
         */
        fun retrofitUtilsFindCallContactEnts(url: String, param: JSONObject): Observable<HttpInEnty<List<FindCallContactEnt>>> {
            return initRetrofit(APIService.https).create(APIService::class.java).httpReqPostFindCallContactEnts(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }


        /**
         * Single-object variant of the call above, going through httpReqPostFindCallContactEnt
         * instead of the plural service method.
         */
        fun retrofitUtilsFindCallContactEnt(url: String, param: JSONObject): Observable<HttpInEnty<FindCallContactEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).httpReqPostFindCallContactEnt(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Payload is AroundSearchCar; findAroundSearch below uses a different service method and
         * reply type.
         */
        fun aroundSearchCar(url: String, param: JSONObject): Observable<HttpInEnty<AroundSearchCar>> {//周围车辆
            return initRetrofit(APIService.https).create(APIService::class.java).aroundSearchCar(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * The JSONObject overload; Kotlin picks between this and the String overload by the static
         * type of param at the call site.
         */
        fun getEstimatedPrice(url: String, param: JSONObject): Observable<HttpInEnty<JinEeEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).getEstimatedPrice(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Hands param to getEstimatedPrice as plain text, so the caller must already have
         * serialized it; the reply type is the same JinEeEnt as in the JSONObject overload.
         */
        fun getEstimatedPrice(url: String, param: String): Observable<HttpInEnty<JinEeEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).getEstimatedPrice(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Reply class getActualPriceEnt; unlike getEstimatedPrice there is only a JSONObject form.
         */
        fun getActualPrice(url: String, param: JSONObject): Observable<HttpInEnty<getActualPriceEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).getActualPrice(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }


        /**
         * Payload mapped into SaveAlarmCenterEnt.
         */
        fun saveAlarmCenter(url: String, param: JSONObject): Observable<HttpInEnty<SaveAlarmCenterEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).saveAlarmCenter(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Payload is a list of FindListEnt, so an array is expected from the server.
         */
        fun findServiceTypeList(url: String, param: JSONObject): Observable<HttpInEnty<List<FindListEnt>>> {
            return initRetrofit(APIService.https).create(APIService::class.java).findServiceTypeList(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Array payload of FindCancellReasonList entries.
         */
        fun findCancelReasonList(url: String, param: JSONObject): Observable<HttpInEnty<List<FindCancellReasonList>>> {
            return initRetrofit(APIService.https).create(APIService::class.java).findCancelReasonList(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Capitalized like a class because it shares its name with UpdateMemberIntegrationEnt; a
         * call site reads like a constructor but runs this request.
         */
        fun UpdateMemberIntegrationEnt(url: String, param: JSONObject): Observable<HttpInEnty<UpdateMemberIntegrationEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).UpdateMemberIntegrationEnt(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Payload mapped into WeiChatPlayEnt and delivered on the main thread like the rest.
         */
        fun weiChatPlayEnt(url: String, param: JSONObject): Observable<HttpInEnty<WeiChatPlayEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).weiChatPlayEnt(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Returns a list of FindMemberOrderListEnt; findMemberOrderEnt below maps the same class
         * as a single object.
         */
        fun findMemberOrderList(url: String, param: JSONObject): Observable<HttpInEnty<List<FindMemberOrderListEnt>>> {
            return initRetrofit(APIService.https).create(APIService::class.java).findMemberOrderList(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }


        /**
         * Different service method and reply type from aroundSearchCar above.
         */
        fun findAroundSearch(url: String, param: JSONObject): Observable<HttpInEnty<FindAroundSearchEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).findAroundSearch(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Same reply class as findMemberOrderList but not wrapped in a list, so the payload must
         * be one JSON object.
         */
        fun findMemberOrderEnt(url: String, param: JSONObject): Observable<HttpInEnty<FindMemberOrderListEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).findMemberOrderEnt(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Payload mapped into memberIntegrationDetailListEnt as one object, even though its name
         * mentions a list.
         */
        fun memberIntegrationDetailListEnt(url: String, param: JSONObject): Observable<HttpInEnty<memberIntegrationDetailListEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).memberIntegrationDetailListEnt(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Named after its reply class couponListEnt; the return type still resolves to the class.
         */
        fun couponListEnt(url: String, param: JSONObject): Observable<HttpInEnty<couponListEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).couponListEnt(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }


        /**
         * Maps into the nested CostDetailsEnt inside FindCostDetailsEnt, while findCostDetails
         * below maps into the outer class.
         */
        fun costDetailsEnt(url: String, param: JSONObject): Observable<HttpInEnty<FindCostDetailsEnt.CostDetailsEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).costDetailsEnt(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Returns the raw OkHttp ResponseBody with no Gson mapping. The subscriber must read or
         * close it, because an unconsumed body keeps its connection from going back to the pool.
         */
        fun requstBody(url: String, param: JSONObject): Observable<ResponseBody> {
            return initRetrofit(APIService.https).create(APIService::class.java).reqPost(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Outer FindCostDetailsEnt rather than the nested type used by costDetailsEnt.
         */
        fun findCostDetails(url: String, param: JSONObject): Observable<HttpInEnty<FindCostDetailsEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).findCostDetails(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Payload mapped into FindItemInForMationEnt.
         */
        fun findItemInForMationEnt(url: String, param: JSONObject): Observable<HttpInEnty<FindItemInForMationEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).findItemInForMationEnt(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Payload mapped into PaoTuiBaseEnt.
         */
        fun paoTuiBaseEnt(url: String, param: JSONObject): Observable<HttpInEnty<PaoTuiBaseEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).paoTuiBaseEnt(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Array payload of findMemberCarByMemberInfoEnt entries.
         */
        fun findMemberCarByMemberInfoEnt(url: String, param: JSONObject): Observable<HttpInEnty<List<findMemberCarByMemberInfoEnt>>> {
            return initRetrofit(APIService.https).create(APIService::class.java).findMemberCarByMemberInfoEnt(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Reply class TingCheBaseEnt comes from the activity package, not from httpEnty like the
         * others.
         */
        fun tingCheBaseEnt(url: String, param: JSONObject): Observable<HttpInEnty<TingCheBaseEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).tingCheBaseEnt(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Payload mapped into FindcomplainInfoDetailEnt.
         */
        fun findcomplainInfoDetails(url: String, param: JSONObject): Observable<HttpInEnty<FindcomplainInfoDetailEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).findcomplainInfoDetails(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Payload mapped into the single object findcomplainInfoListEnt, not a List.
         */
        fun findcomplainInfoListEnt(url: String, param: JSONObject): Observable<HttpInEnty<findcomplainInfoListEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).findcomplainInfoListEnt(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Payload mapped into FindPriceRuleEnt.
         */
        fun findPriceRule(url: String, param: JSONObject): Observable<HttpInEnty<FindPriceRuleEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).findPriceRule(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Plain feedback request; saveFeedbackIcon below adds uploaded icons and maps into the
         * same FindFeedEnts type.
         */
        fun findFeedEnt(url: String, param: JSONObject): Observable<HttpInEnty<FindFeedEnts>> {
            return initRetrofit(APIService.https).create(APIService::class.java).findFeedEnt(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Payload mapped into ReceiptInfoOrderListEnt.
         */
        fun receiptInfoOrderListEnt(url: String, param: JSONObject): Observable<HttpInEnty<ReceiptInfoOrderListEnt>> {
            return initRetrofit(APIService.https).create(APIService::class.java).receiptInfoOrderListEnt(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }


        /**
         * Sends the JSON param together with the single head part. generateRequestBody runs on the
         * calling thread as soon as this method is called, but it only builds the part; the file
         * is read later, on the IO thread, when OkHttp writes the request.
         */
        fun updateDriverInfoHead(url: String, param: JSONObject, file: File): Observable<HttpInEnty<Data>> {
            return initRetrofit(APIService.https).create(APIService::class.java).updateDriverInfoHead(
                    url,
                    BaseApplication.token,
                    param,
                    generateRequestBody(file)
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Goes through the same updateDriverInfoHead service method as the head upload, but with
         * the icon0..iconN parts, so url decides which server route receives them. The parts are
         * built immediately, so an empty list throws right here in the caller instead of arriving
         * through onError.
         */
        fun updatecomplainInfoIcon(url: String, param: JSONObject, files: List<String>): Observable<HttpInEnty<Data>> {
            return initRetrofit(APIService.https).create(APIService::class.java).updateDriverInfoHead(
                    url,
                    BaseApplication.token,
                    param,
                    generateRequestBody(files)
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        //same upload as updatecomplainInfoIcon, with the feedback reply type
        fun saveFeedbackIcon(url: String, param: JSONObject, files: List<String>): Observable<HttpInEnty<FindFeedEnts>> {
            // Parts are built when the method is called, so an empty files list makes
            // saveFeedbackIcon itself throw before any Observable is returned.
            return initRetrofit(APIService.https).create(APIService::class.java).saveFeedbackIcon(
                    url,
                    BaseApplication.token,
                    param,
                    generateRequestBody(files)
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Array payload of PingJiaEnt entries.
         */
        fun findEvaluationContentList(url: String, param: JSONObject): Observable<HttpInEnty<List<PingJiaEnt>>> {
            return initRetrofit(APIService.https).create(APIService::class.java).findEvaluationContentList(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Array payload of FindReceiptInfoListEnt; compare findReceiptInfoOrderListEnt, which
         * returns one object.
         */
        fun findReceiptInfoListEnt(url: String, param: JSONObject): Observable<HttpInEnty<List<FindReceiptInfoListEnt>>> {
            return initRetrofit(APIService.https).create(APIService::class.java).findReceiptInfoListEnt(
                    url,
                    BaseApplication.token,
                    param
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
