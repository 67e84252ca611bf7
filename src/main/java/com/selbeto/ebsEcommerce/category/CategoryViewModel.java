package com.selbeto.ebsEcommerce.category;

import android.content.Context;

import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.been.Category;
import com.selbeto.ebsEcommerce.been.GetList;
import com.selbeto.ebsEcommerce.been.Result;
import com.selbeto.ebsEcommerce.been.ResultRet;
import com.selbeto.ebsEcommerce.core.BaseViewModel;
import com.selbeto.ebsEcommerce.core.event.SingleLiveEvent;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.network.RetrofitClient;

import d.b.c.e_2;

import java.util.List;

import l.b_2;
import l.d_2;
import l.r;

public class CategoryViewModel extends BaseViewModel {
    public SingleLiveEvent<List<Category>> categories = new SingleLiveEvent<>();
    private EcommerceDatabase database;


    public void loadCategories(Context context,String categoryId) {

        try {
            database = new EcommerceDatabase(context);
            database.open();

        } catch (Exception databaseException) {
            // a database that cannot be opened is ignored here
        }
        final int groupId;
        try {
            groupId = Integer.parseInt(categoryId);
        } catch (NumberFormatException invalidId) {
            return;
        }
        String query="SELECT ID,GroupName FROM tblGroups where GroupSourceID=7 " +
                "And ID IN (Select ItemID From tblGroupsItems Where GroupID=" + groupId + ")";
        query= Encrypted.encrypt(query);
        GetList body = new GetList(query, AppState.getConnectionKey());
        RetrofitClient.createService()
                .getList(body)
                .Y(new d_2<Result>() {
                    @Override
                    public void a(b_2<Result> call, r<Result> response) {
                        if (response.d()) {
                            if (response.a() != null) {
                                e_2 gson = new e_2();
                                String js = response.a().getGetListResult().toString().replace("//", ",{");
                                try {
                                    ResultRet<List<Category>> resultRet;
                                    d.b.c.x.a<ResultRet<List<Category>>> type = new d.b.c.x.a<ResultRet<List<Category>>>() {};
                                    resultRet = gson.i(js, type.e());
                                    if (!resultRet.isSuccess()){
                                        return;
                                    }
                                    if (resultRet.getData().size()>0){
                                        database.resetCategoryBranch(Integer.parseInt(categoryId));
                                    }

                                    for (int i=0;i<resultRet.getData().size();i++)
                                    {
                                        if (resultRet.getData().size()==1)
                                        {

                                            database.insertCategory(resultRet.getData().get(i), 1, Integer.parseInt(categoryId));
                                        }else if (resultRet.getData().size()-1==i){
                                            database.insertCategory(resultRet.getData().get(i), i+1, Integer.parseInt(categoryId));
                                        }else {

                                            database.insertCategory(resultRet.getData().get(i), 0, Integer.parseInt(categoryId));
                                        }

                                    }

                                        categories.j(resultRet.getData());
                                    } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException | IllegalStateException ignored) {
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                    }

                    @Override
                    public void b(b_2<Result> call, Throwable t) {
                    }
                });
    }

}
