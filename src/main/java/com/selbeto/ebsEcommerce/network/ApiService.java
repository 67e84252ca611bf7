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

import d.b.c.m;

import g.a.e_2;

import l.b_2;
import l.z.a;
import l.z.i_2;
import l.z.l_2;

public interface ApiService {


    // جلب بيانات اسم الطلب الرئيسي من السيرفر
    @l_2("GetListoffersOrderName")
    b_2<ResultOffersOrderName> getListOffersOrderName(@a m jsonObject);



    @l_2("GetListAccountsBank")
    b_2<ResultAccountsBank> getListAccountsBank(@a SendAccountsBank accountsBank);

    // جلب بيانات الاختيارات الفرعية على الطلب من السيرفر
    @l_2("GetListItemsOrderName")
    b_2<ResponseItemOrderNameResult> getListItemsOrderName(@a m jsonObject);

    @l_2("GetListSearchSimilarItems")
    b_2<ResultSimilarItems> getListSearchSimilarItems(@a SendItem sendItem);

    @l_2("GetListOrderDeliveryService")
    b_2<ResultOrderDeliveryService> getListOrderDeliveryService(@a SendParamDeliveryService OrderDeliveryService);


    @l_2("Check_Phone_Number")
    b_2<Result_check_Phone_Number> checkPhoneNumber(@a m jsonObject);

    @l_2("Check_ActivationCode")
    b_2<ResultAciveCode> checkActivationCode(@a m jsonObject);

    @l_2("GetEmpDeliveryService")
    b_2<ResultEmpDeliveryService> getEmpDeliveryService(@a m jsonObject);


    @l_2("RegisterUser")
    b_2<ResultRegisterUser> registerUser(@a m jsonObject);


    @l_2("EvaluateDeliveryService")
    b_2<ResultEvaulateDeliveryService> evaluateDeliveryService(@a SendEvaluatedelivryService object);

    @l_2("GetList")
    b_2<Result> getList(@a GetList jsonObject);

    @l_2("ChangeOrderStatus")
    b_2<ResultChangeStatusOrder> changeOrderStatus(@a SendParamChangeStatusOrder object);

    @l_2("GetList")
    e_2<Result> getListObservable(@a m object);

    @l_2("ChangeDevice")
    b_2<ResultChangedevice> changeDevice(@a m jsonObject);

    @i_2({"Content-Type: application/json; charset=utf-8",
            "Accept: application/json"})
    @l_2("GetItemsDataList")
    b_2<ResultItemsDataList> getItemsDataList(@a ItemsDataList getItemsDataList);


    @l_2("UserLogin")
    b_2<String> userLogin(@a LoginObject jsonObject);

    @l_2("GetListSearch")
    b_2<ResultSearch> getListSearch(@a Search search);

    @l_2("AddTraceLocationOrder")
    b_2<ResultRet<Boolean>> addTraceLocationOrder(@a m jsonObject);


    @l_2("CallMethod")
    b_2<String> callMethod(@a m jsonObject);


    @i_2({"Content-Type: application/json; charset=utf-8",
            "Accept: application/json"})
    @l_2("ChangeUserPass")
    b_2<ResultChangeUserPass> changeUserPass(@a m jsonObject);

    @l_2("ChangeUserInfo")
    b_2<ResultChangeUserInfo> changeUserInfo(@a m jsonObject);



    @l_2("GetListSetting")
    b_2<ResultListSetting> getListPriceKilometer(@a GetPriceKilMater getPriceKilMater);



    // جلب بيانات الاعدادت العامة من السيرفر
    @i_2({"Content-Type: application/json; charset=utf-8",
            "Accept: application/json"})
    @l_2("GetListSetting")
    b_2<ResultSetting> getListSetting(@a m jsonObject);

}
