/*
 * Fetches categories and top-selling products from a remote list service and publishes them as
 * one-shot LiveData events. Each load method encrypts an SQL query with Encrypted, wraps it with
 * the database key in a GetList request and enqueues it through RetrofitClient. When a body
 * arrives, the callback cuts the response wrapper text down to a JSON array, parses it with Gson
 * and posts the list. loadCategories also rewrites category names and stores each category in the
 * EcommerceDatabase it opens at its start. Failures and parse errors are logged or dropped without
 * posting, so observers then receive nothing.
 */
package com.selbeto.ebsEcommerce.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.been.Category;
import com.selbeto.ebsEcommerce.been.GetList;
import com.selbeto.ebsEcommerce.been.Product;
import com.selbeto.ebsEcommerce.been.Proushor;
import com.selbeto.ebsEcommerce.been.Result;
import com.selbeto.ebsEcommerce.core.event.SingleLiveEvent;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.network.RetrofitClient;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListViewModel extends ViewModel {

    private EcommerceDatabase database;
    /**
     * Holds whichever request was enqueued last by either load method. Each call overwrites it.
     */
    private Call<Result> categoryCall;
    public MutableLiveData<List<Proushor>> proushorData = new MutableLiveData();

    /**
     * Both events are created in the constructor, so they are non-null before any load method
     * runs.
     */
    public SingleLiveEvent<List<Product>> productData;
    public SingleLiveEvent<ArrayList<Category>> categoryData;

    public void prepare(Context context) {
    }



    public void loadCategories(Context context) {
        try {
            // A new database object is opened on every call. An open failure is swallowed and the
            // request is still sent.
            database = new EcommerceDatabase(context);
            database.open();

        } catch (Exception e) {

        }

        // Selects ID and group name, with a marker phrase removed from the name, for groups of
        // source 9 whose names contain that phrase.
        String m=" SELECT ID,REPLACE (GroupName,'اندرويد','') as GroupName FROM tblGroups where GroupSourceID=9 And GroupName like '%اندرويد%'";
        m= Encrypted.encrypt(m);
        GetList getList = new GetList(m,AppState.getDatabaseKey());
        categoryCall = RetrofitClient.createService().getList(getList);
        categoryCall.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {

                // Unsuccessful responses and empty bodies are ignored without logging.
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        try {
                            Gson gson = new Gson();
                            // strip the response wrapper so that only the JSON array remains
                            String str = response.body().toString();
                            // When the body's text has the wrapper form, the four replacements
                            // reduce it to an array:
                            // Result{GetListResult={"ResultCode":"1","ResultDescription":"OK","ResultBody":[{"ID":1}]}}
                            // becomes {"ResultBody":[{"ID":1}]}}, then {"ResultBody":[{"ID":1}]},
                            // then [{"ID":1}]}, then [{"ID":1}].
                            str = str.replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",", "{");
                            str = str.replace("}]}}", "}]}");
                            str = str.replace("{\"ResultBody\":", "");
                            str = str.replace("}]}", "}]");

                            List<Category> SystemDataList;
                            // The anonymous TypeToken subclass captures List<Category> so that
                            // Gson can see the element type despite erasure.
                            java.lang.reflect.Type SystemDataType = new com.google.gson.reflect.TypeToken<List<Category>>() {
                            }.getType();
                            SystemDataList = gson.fromJson(str, SystemDataType);

                             Log.i("retrofit2", String.valueOf(SystemDataList.size()));
                            // Stored category states are reset only when at least one row came
                            // back, so an empty reply leaves the table untouched.
                            if(SystemDataList.size()>0)
                            database.resetCategoryStates();
                            int size = SystemDataList.size();
                            for (int i=0;i<SystemDataList.size();i++) {
                                Category c=SystemDataList.get(i);
                                String name=c.getGroupName();
                                // A name holding the longer marker, written with a double space,
                                // loses it and gets the category type. Otherwise a name holding
                                // the shorter marker goes through replaceAll with the
                                // single-spaced long phrase and gets the same type.
                                if(name.contains("مجموعة  اصناف خدمية")) {

                                    c.setGroupName(name.replace("مجموعة  اصناف خدمية", ""));
                                    c.setCategoryType("مجموعة اصناف خدمية");
                                }
                                else if(name.contains("اصناف خدمية"))
                                {
                                    c.setGroupName(name.replaceAll("مجموعة اصناف خدمية", ""));
                                    c.setCategoryType("مجموعة اصناف خدمية");
                                }

                                // For 3 categories, indices 0 and 1 are inserted with 0 and index
                                // 2 with 3. A single category is inserted with 1.
                                if(size==1)
                                database.insertCategory(c,1,0);
                                else if(size-1==i)
                                    database.insertCategory(c,(i+1),0);
                                else
                                    database.insertCategory(c,0,0);

                            }
                          // Gson builds an ArrayList for a List type, which this cast relies on.
                          // Any exception earlier, e.g. a NullPointerException from a null group
                          // name, stops the loop: rows already inserted stay in the database and
                          // nothing is posted.
                          categoryData.postValue((ArrayList<Category>) SystemDataList);
                        }
                        catch (IndexOutOfBoundsException e2) {
                        }
                        catch (java.lang.ArithmeticException e2) {
                        }
                        catch (NullPointerException e2) {
                        }
                        catch (IllegalStateException e2) {
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // The category failure is only logged. categoryData gets no value.
                Log.i("retrofit2", t.toString());
            }
        });
    }

    public ProductListViewModel() {
        new MediatorLiveData<>();
        productData = new SingleLiveEvent<>();
        categoryData = new SingleLiveEvent<>();
    }

    /**
     * Exposes productData as read-only LiveData.
     */
    public LiveData<List<Product>> getProducts() {
        return this.productData;
    }

    public void loadTopSellers(Context context) {
        try {

       // Takes 10 rows from the item-barcode view, keeping the highest barcode ID per item and
       // unit. Rows must belong to the 20 item names that occur most often in paid invoices, have
       // exchange factor 1 and a positive price. The image URL keeps only the text from six
       // characters after "photo", e.g. "x/photo/a.png" yields "a.png".
       String m=" select top 10 ROW_NUMBER () over (order by ID ) ROWNUMBER, ID,ItemID, UnitName,UnitPrice,ExchangeFactor, Barcode,ItemName ," +
               " SUBSTRING(ItemImageURL, CHARINDEX('photo',ItemImageURL)+6,LEN(ItemImageURL) )  AS  ItemImageURL" +
               " from vewPOS_ItemsBarcodesAndroid where  ID in(select max(ID) from tblPOS_ItemsBarcodes where ItemID=vewPOS_ItemsBarcodesAndroid.ItemID and" +
               "  UnitID=vewPOS_ItemsBarcodesAndroid.UnitID) and ItemName in( select top 20 [اسم الصنف] AS  ItemName from vewPOS_SalesInvoiceDetails where" +
               " ParentID in (Select ID from tblPOS_SalesInvoice where IsPaid=1) group by [اسم الصنف] " +
               " order by count(*) desc ) and ExchangeFactor=1 and UnitPrice > 0 order by ID ";

            m=Encrypted.encrypt(m);

         GetList getList = new GetList(m,AppState.getDatabaseKey());

         // Logs the serialized request, which carries the encrypted query and the key.
         Log.d("ViewModelHomeFragment", "getMoreSeller() returned:getList= " + new Gson().toJson(getList));
         categoryCall = RetrofitClient.createService().getList(getList);
            categoryCall.enqueue(new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // A "No Rows Found" reply returns before parsing, so no event is
                            // posted.
                            if(response.body().toString().contains("No Rows Found")){

                                return ;
                            }
                            try {
                                Gson gson = new Gson();
                                // strip the response wrapper so that only the JSON array remains
                                String str = response.body().toString();
                                str = str.replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",", "{");
                                str = str.replace("}]}}", "}]}");
                                str = str.replace("{\"ResultBody\":", "");
                                str = str.replace("}]}", "}]");

                                List<Product> SystemDataList;
                                java.lang.reflect.Type SystemDataType = new com.google.gson.reflect.TypeToken<List<Product>>() {
                                }.getType();
                                SystemDataList = gson.fromJson(str, SystemDataType);
                                try {
                                    // Only a non-empty list is posted. An empty array leaves
                                    // productData without a new value.
                                    if(SystemDataList.size()!=0)
                                    productData.postValue(SystemDataList);
                                } catch (Exception e2) {
                                }

                            } catch (IndexOutOfBoundsException e2) {
                            } catch (java.lang.ArithmeticException e2) {
                            } catch (NullPointerException e2) {
                            } catch (IllegalStateException e2) {
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    }
                }

                // Top-seller failures are dropped without logging.
                @Override
                public void onFailure(Call<Result> call, Throwable t) {

                }
            });

        }
        catch (RuntimeException e) {

        } catch (Exception e) {
            // This catch only covers building and enqueuing the request, e.g. errors from
            // encryption. RuntimeExceptions are dropped silently and only other exceptions are
            // printed.
            e.printStackTrace();


        }
    }
}
