/*
 * Fetches the subcategories of one category from the server, stores them in the local database and
 * posts them to observers. loadCategories opens the database and builds a query from the numeric
 * category id. It sends the query through RetrofitClient, and the asynchronous callback parses the
 * reply with Gson, calls resetCategoryBranch, inserts each item and posts the list. The database
 * field is set before the request is enqueued and is then read inside the callback.
 */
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

import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryViewModel extends BaseViewModel {
    /**
     * Gets a value only after every row is inserted, so an invalid id, a failed request or an
     * unsuccessful reply posts nothing.
     */
    public SingleLiveEvent<List<Category>> categories = new SingleLiveEvent<>();
    private EcommerceDatabase database;


    /**
     * Returns before the reply arrives, and returns with no request at all when categoryId does
     * not parse as an int.
     */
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
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                Gson gson = new Gson();
                                // Each "//" in the raw result text becomes ",{" before Gson reads
                                // it as a ResultRet of Category items.
                                String js = response.body().getGetListResult().toString().replace("//", ",{");
                                try {
                                    ResultRet<List<Category>> resultRet;
                                    com.google.gson.reflect.TypeToken<ResultRet<List<Category>>> type = new com.google.gson.reflect.TypeToken<ResultRet<List<Category>>>() {};
                                    resultRet = gson.fromJson(js, type.getType());
                                    // An unsuccessful reply ends here without touching the
                                    // database.
                                    if (!resultRet.isSuccess()){
                                        return;
                                    }
                                    // Reset only for a non-empty reply, so an empty one leaves the
                                    // database unchanged.
                                    if (resultRet.getData().size()>0){
                                        database.resetCategoryBranch(Integer.parseInt(categoryId));
                                    }

                                    for (int i=0;i<resultRet.getData().size();i++)
                                    {
                                        // The second insert argument is 0 for every item but the
                                        // last, which gets the item count: a single item gets 1,
                                        // and three items get 0, 0, 3.
                                        if (resultRet.getData().size()==1)
                                        {

                                            database.insertCategory(resultRet.getData().get(i), 1, Integer.parseInt(categoryId));
                                        }else if (resultRet.getData().size()-1==i){
                                            database.insertCategory(resultRet.getData().get(i), i+1, Integer.parseInt(categoryId));
                                        }else {

                                            database.insertCategory(resultRet.getData().get(i), 0, Integer.parseInt(categoryId));
                                        }

                                    }

                                        // The runtime exceptions caught next are dropped silently,
                                        // while any other exception is printed.
                                        categories.postValue(resultRet.getData());
                                    } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException | IllegalStateException ignored) {
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                    }

                    // Network failures are ignored, so observers get no value.
                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                    }
                });
    }

}
