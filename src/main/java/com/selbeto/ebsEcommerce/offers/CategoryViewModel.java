/*
 * Loads the offer groups for the offers screen and publishes them through LiveData. loadCategories
 * sends an encrypted query with the session ID, converts the response's string form into a JSON
 * array and posts the parsed Category list to categories. The empty-result and failure paths skip
 * LiveData entirely and switch the static progress, empty and error views of OffersFragment, so
 * those views must already be bound when a response arrives. Observers read the list through
 * getCategories.
 */
package com.selbeto.ebsEcommerce.offers;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.selbeto.ebsEcommerce.been.Category;
import com.selbeto.ebsEcommerce.been.GetList;
import com.selbeto.ebsEcommerce.been.Result;
import com.selbeto.ebsEcommerce.listeners.LoadingListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryViewModel extends ViewModel {
    /**
     * Set with postValue, so the value can be delivered from any thread; observers get only
     * successful, non-empty results.
     */
    public MutableLiveData<List<Category>> categories;

    public CategoryViewModel() {
        categories = new MutableLiveData<>();
    }

    public void loadCategories(Context context, LoadingListener listener) {
        // Selects offer groups whose Notes contain a fixed marker word, removes that word to form
        // GroupName, keeps only groups that have detail rows, and lists them newest first.
        String query = Encrypted.encrypt("select ID, replace(Notes,'اندرويد','')  AS GroupName from dbo" +
                ".tblPOS_Offers where Notes like '%اندرويد%' and ID in(SELECT distinct [ParentID] FROM [dbo].[vewPOS_OffersDetailsAndroid]) order by ID desc");
        GetList request = new GetList(query, AppState.getSessionId());
        RetrofitClient.getService().getList(request).enqueue(new Callback<Result>() {
            private LoadingListener loadingListener;

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // An empty result arrives as text in the body. The empty view is shown and the
                    // method returns before parsing; if a view update throws, the exception is
                    // printed and execution falls through to parsing.
                    if (response.body().toString().contains("No Rows Found")) {
                        try {
                            if (loadingListener != null) {
                                loadingListener.onLoading(false);
                            }
                            OffersFragment.progressLayout.setVisibility(View.GONE);
                            OffersFragment.errorLayout.setVisibility(View.GONE);
                            OffersFragment.emptyLayout.setVisibility(View.VISIBLE);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Gson gson = new Gson();
                    // Same four-step rewrite as the order list: the fixed header is replaced with
                    // "{", "}]}}" becomes "}]}", the "{"ResultBody":" prefix is dropped, and "}]}"
                    // becomes "}]". The result is a bare array such as [{..}].
                    String withoutHeader = response.body().toString().replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",",
                            "{");
                    String withoutWrapper = withoutHeader.replace("}]}}", "}]}");
                    String withoutBodyKey = withoutWrapper.replace("{\"ResultBody\":", "");
                    String json = withoutBodyKey.replace("}]}", "}]");

                    List<Category> categoryList;
                    try {
                        categoryList = gson.fromJson(json, (new TypeToken<List<Category>>() {
                        }).getType());
                        // Parse failures are swallowed, so categories keeps its previous value and
                        // observers see no change.
                        categories.postValue(categoryList);
                    } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException | IllegalStateException e) {
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable throwable) {
                // progressLayout is hidden only while the current OffersFragment instance is
                // attached. The empty and error views are updated regardless, with the message
                // taken from the caller's context.
                Log.i("retrofit2", throwable.toString());
                OffersFragment fragment2 = OffersFragment.getInstance();
                if (fragment2.isAdded()) {
                    OffersFragment.progressLayout.setVisibility(View.GONE);
                }
                OffersFragment.emptyLayout.setVisibility(View.GONE);
                OffersFragment.errorText.setText(context.getString(R.string.errorConnectServer));
                OffersFragment.errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Exposes the same object under its read-only type, so observers cannot post values.
     */
    public LiveData<List<Category>> getCategories() {
        return categories;
    }
}
