/*
 * Declares the backend's Retrofit endpoints. Each method sends its argument as the JSON body of a
 * POST to a path relative to the base URL set in RetrofitClient, and the Gson converter maps the
 * reply onto the declared result type. Every method but one returns a Call, which the caller runs
 * with execute or enqueue. getListObservable returns an RxJava Observable, which works only
 * because RetrofitClient registers the RxJava2 call adapter. Some bodies are raw JsonObjects whose
 * keys the caller builds; others are typed classes that Gson serializes field by field.
 */
package com.selbeto.ebsEcommerce.network;

import com.selbeto.ebsEcommerce.been.GetList;
import com.selbeto.ebsEcommerce.been.GetPriceKilMater;
import com.selbeto.ebsEcommerce.been.ItemsDataList;
import com.selbeto.ebsEcommerce.been.LoginObject;
import com.selbeto.ebsEcommerce.been.ResponseItemOrderNameResult;
import com.selbeto.ebsEcommerce.been.Result;
import com.selbeto.ebsEcommerce.been.ResultAccountsBank;
import com.selbeto.ebsEcommerce.been.ResultAciveCode;
import com.selbeto.ebsEcommerce.been.ResultChangeStatusOrder;
import com.selbeto.ebsEcommerce.been.ResultChangeUserInfo;
import com.selbeto.ebsEcommerce.been.ResultChangeUserPass;
import com.selbeto.ebsEcommerce.been.ResultChangedevice;
import com.selbeto.ebsEcommerce.been.ResultEmpDeliveryService;
import com.selbeto.ebsEcommerce.been.ResultEvaulateDeliveryService;
import com.selbeto.ebsEcommerce.been.ResultItemsDataList;
import com.selbeto.ebsEcommerce.been.ResultListSetting;
import com.selbeto.ebsEcommerce.been.ResultOffersOrderName;
import com.selbeto.ebsEcommerce.been.ResultOrderDeliveryService;
import com.selbeto.ebsEcommerce.been.ResultRegisterUser;
import com.selbeto.ebsEcommerce.been.ResultRet;
import com.selbeto.ebsEcommerce.been.ResultSearch;
import com.selbeto.ebsEcommerce.been.ResultSetting;
import com.selbeto.ebsEcommerce.been.ResultSimilarItems;
import com.selbeto.ebsEcommerce.been.Result_check_Phone_Number;
import com.selbeto.ebsEcommerce.been.Search;
import com.selbeto.ebsEcommerce.been.SendAccountsBank;
import com.selbeto.ebsEcommerce.been.SendEvaluatedelivryService;
import com.selbeto.ebsEcommerce.been.SendItem;
import com.selbeto.ebsEcommerce.been.SendParamChangeStatusOrder;
import com.selbeto.ebsEcommerce.been.SendParamDeliveryService;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiService {


    // جلب بيانات اسم الطلب الرئيسي من السيرفر
    @POST("GetListoffersOrderName")
    Call<ResultOffersOrderName> getListOffersOrderName(@Body JsonObject jsonObject);



    /**
     * Gson serializes SendAccountsBank from its fields, so renaming a field there changes the JSON
     * key sent, unless the field carries a serialized-name annotation.
     */
    @POST("GetListAccountsBank")
    Call<ResultAccountsBank> getListAccountsBank(@Body SendAccountsBank accountsBank);

    // جلب بيانات الاختيارات الفرعية على الطلب من السيرفر
    @POST("GetListItemsOrderName")
    Call<ResponseItemOrderNameResult> getListItemsOrderName(@Body JsonObject jsonObject);

    /**
     * The typed SendItem body becomes JSON from its fields, and the reply is decoded into
     * ResultSimilarItems.
     */
    @POST("GetListSearchSimilarItems")
    Call<ResultSimilarItems> getListSearchSimilarItems(@Body SendItem sendItem);

    @POST("GetListOrderDeliveryService")
    Call<ResultOrderDeliveryService> getListOrderDeliveryService(@Body SendParamDeliveryService OrderDeliveryService);


    /**
     * Retrofit appends this path to the base URL as written, with its case and underscores kept.
     */
    @POST("Check_Phone_Number")
    Call<Result_check_Phone_Number> checkPhoneNumber(@Body JsonObject jsonObject);

    @POST("Check_ActivationCode")
    Call<ResultAciveCode> checkActivationCode(@Body JsonObject jsonObject);

    @POST("GetEmpDeliveryService")
    Call<ResultEmpDeliveryService> getEmpDeliveryService(@Body JsonObject jsonObject);


    @POST("RegisterUser")
    Call<ResultRegisterUser> registerUser(@Body JsonObject jsonObject);


    @POST("EvaluateDeliveryService")
    Call<ResultEvaulateDeliveryService> evaluateDeliveryService(@Body SendEvaluatedelivryService object);

    /**
     * getListObservable below posts to the same GetList path; the two differ only in body type and
     * in returning a Call or an Observable.
     */
    @POST("GetList")
    Call<Result> getList(@Body GetList jsonObject);

    @POST("ChangeOrderStatus")
    Call<ResultChangeStatusOrder> changeOrderStatus(@Body SendParamChangeStatusOrder object);

    /**
     * No request is sent when this method returns. The POST goes out when the Observable is
     * subscribed, and each new subscription sends it again.
     */
    @POST("GetList")
    Observable<Result> getListObservable(@Body JsonObject object);

    @POST("ChangeDevice")
    Call<ResultChangedevice> changeDevice(@Body JsonObject jsonObject);

    @Headers({"Content-Type: application/json; charset=utf-8",
            "Accept: application/json"})
    @POST("GetItemsDataList")
    Call<ResultItemsDataList> getItemsDataList(@Body ItemsDataList getItemsDataList);


    /**
     * The reply is converted by Gson into a plain String instead of a result class; callMethod
     * below does the same.
     */
    @POST("UserLogin")
    Call<String> userLogin(@Body LoginObject jsonObject);

    @POST("GetListSearch")
    Call<ResultSearch> getListSearch(@Body Search search);

    /**
     * ResultRet is generic, and Retrofit passes the full declared type, ResultRet<Boolean>, to
     * Gson so the payload field is decoded as a Boolean.
     */
    @POST("AddTraceLocationOrder")
    Call<ResultRet<Boolean>> addTraceLocationOrder(@Body JsonObject jsonObject);


    @POST("CallMethod")
    Call<String> callMethod(@Body JsonObject jsonObject);


    @Headers({"Content-Type: application/json; charset=utf-8",
            "Accept: application/json"})
    @POST("ChangeUserPass")
    Call<ResultChangeUserPass> changeUserPass(@Body JsonObject jsonObject);

    @POST("ChangeUserInfo")
    Call<ResultChangeUserInfo> changeUserInfo(@Body JsonObject jsonObject);



    /**
     * This shares the GetListSetting path with getListSetting below. Here the body is a typed
     * GetPriceKilMater and the reply is decoded as ResultListSetting, so the same path yields two
     * different result classes depending on the method called.
     */
    @POST("GetListSetting")
    Call<ResultListSetting> getListPriceKilometer(@Body GetPriceKilMater getPriceKilMater);



    // جلب بيانات الاعدادت العامة من السيرفر
    @Headers({"Content-Type: application/json; charset=utf-8",
            "Accept: application/json"})
    @POST("GetListSetting")
    Call<ResultSetting> getListSetting(@Body JsonObject jsonObject);

}
