package com.selbeto.ebsEcommerce.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;
import androidx.lifecycle.q;
import androidx.lifecycle.x;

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

import d.b.c.e_2;

import java.util.ArrayList;
import java.util.List;

import l.b_2;
import l.d_2;
import l.r;

public class ProductListViewModel extends x {

    private EcommerceDatabase database;
    private b_2<Result> categoryCall;
    public q<List<Proushor>> proushorData = new q();

    public SingleLiveEvent<List<Product>> productData;
    public SingleLiveEvent<ArrayList<Category>> categoryData;

    public void prepare(Context context) {
    }



    public void loadCategories(Context context) {
        try {
            database = new EcommerceDatabase(context);
            database.open();

        } catch (Exception e) {

        }

        String m=" SELECT ID,REPLACE (GroupName,'اندرويد','') as GroupName FROM tblGroups where GroupSourceID=9 And GroupName like '%اندرويد%'";
        m= Encrypted.encrypt(m);
        GetList getList = new GetList(m,AppState.getDatabaseKey());
        categoryCall = RetrofitClient.createService().getList(getList);
        categoryCall.Y(new d_2<Result>() {
            @Override
            public void a(b_2<Result> call, r<Result> response) {

                if (response.d()) {
                    if (response.a() != null) {

                        try {
                            e_2 gson = new e_2();
                            // strip the response wrapper so that only the JSON array remains
                            String str = response.a().toString();
                            str = str.replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",", "{");
                            str = str.replace("}]}}", "}]}");
                            str = str.replace("{\"ResultBody\":", "");
                            str = str.replace("}]}", "}]");

                            List<Category> SystemDataList;
                            java.lang.reflect.Type SystemDataType = new d.b.c.x.a<List<Category>>() {
                            }.e();
                            SystemDataList = gson.i(str, SystemDataType);

                             Log.i("retrofit2", String.valueOf(SystemDataList.size()));
                            if(SystemDataList.size()>0)
                            database.resetCategoryStates();
                            int size = SystemDataList.size();
                            for (int i=0;i<SystemDataList.size();i++) {
                                Category c=SystemDataList.get(i);
                                String name=c.getGroupName();
                                if(name.contains("مجموعة  اصناف خدمية")) {

                                    c.setGroupName(name.replace("مجموعة  اصناف خدمية", ""));
                                    c.setCategoryType("مجموعة اصناف خدمية");
                                }
                                else if(name.contains("اصناف خدمية"))
                                {
                                    c.setGroupName(name.replaceAll("مجموعة اصناف خدمية", ""));
                                    c.setCategoryType("مجموعة اصناف خدمية");
                                }

                                if(size==1)
                                database.insertCategory(c,1,0);
                                else if(size-1==i)
                                    database.insertCategory(c,(i+1),0);
                                else
                                    database.insertCategory(c,0,0);

                            }
                          categoryData.j((ArrayList<Category>) SystemDataList);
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
            public void b(b_2<Result> call, Throwable t) {
                Log.i("retrofit2", t.toString());
            }
        });
    }

    public ProductListViewModel() {
        new o<>();
        productData = new SingleLiveEvent<>();
        categoryData = new SingleLiveEvent<>();
    }

    public LiveData<List<Product>> getProducts() {
        return this.productData;
    }

    public void loadTopSellers(Context context) {
        try {

       String m=" select top 10 ROW_NUMBER () over (order by ID ) ROWNUMBER, ID,ItemID, UnitName,UnitPrice,ExchangeFactor, Barcode,ItemName ," +
               " SUBSTRING(ItemImageURL, CHARINDEX('photo',ItemImageURL)+6,LEN(ItemImageURL) )  AS  ItemImageURL" +
               " from vewPOS_ItemsBarcodesAndroid where  ID in(select max(ID) from tblPOS_ItemsBarcodes where ItemID=vewPOS_ItemsBarcodesAndroid.ItemID and" +
               "  UnitID=vewPOS_ItemsBarcodesAndroid.UnitID) and ItemName in( select top 20 [اسم الصنف] AS  ItemName from vewPOS_SalesInvoiceDetails where" +
               " ParentID in (Select ID from tblPOS_SalesInvoice where IsPaid=1) group by [اسم الصنف] " +
               " order by count(*) desc ) and ExchangeFactor=1 and UnitPrice > 0 order by ID ";

            m=Encrypted.encrypt(m);

         GetList getList = new GetList(m,AppState.getDatabaseKey());

         Log.d("ViewModelHomeFragment", "getMoreSeller() returned:getList= " + new e_2().q(getList));
         categoryCall = RetrofitClient.createService().getList(getList);
            categoryCall.Y(new d_2<Result>() {
                @Override
                public void a(b_2<Result> call, r<Result> response) {

                    if (response.d()) {
                        if (response.a() != null) {
                            if(response.a().toString().contains("No Rows Found")){

                                return ;
                            }
                            try {
                                e_2 gson = new e_2();
                                // strip the response wrapper so that only the JSON array remains
                                String str = response.a().toString();
                                str = str.replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",", "{");
                                str = str.replace("}]}}", "}]}");
                                str = str.replace("{\"ResultBody\":", "");
                                str = str.replace("}]}", "}]");

                                List<Product> SystemDataList;
                                java.lang.reflect.Type SystemDataType = new d.b.c.x.a<List<Product>>() {
                                }.e();
                                SystemDataList = gson.i(str, SystemDataType);
                                try {
                                    if(SystemDataList.size()!=0)
                                    productData.j((List<Product>) SystemDataList);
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

                @Override
                public void b(b_2<Result> call, Throwable t) {

                }
            });

        }
        catch (RuntimeException e) {

        } catch (Exception e) {
            e.printStackTrace();


        }
    }
}
