package com.selbeto.ebsEcommerce.Activities.MainActivity;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.q;
import androidx.lifecycle.x;

import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.app.AppController;
import com.selbeto.ebsEcommerce.been.Product;
import com.selbeto.ebsEcommerce.been.ResponseCountOffer;
import com.selbeto.ebsEcommerce.been.Result;
import com.selbeto.ebsEcommerce.been.ResultDeliveryService;
import com.selbeto.ebsEcommerce.been.ResultEmpDeliveryService;
import com.selbeto.ebsEcommerce.been.ResultRES;
import com.selbeto.ebsEcommerce.been.ResultSearch;
import com.selbeto.ebsEcommerce.been.Search;
import com.selbeto.ebsEcommerce.core.event.SingleLiveEvent;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.github.ybq.android.spinkit.SpinKitView;

import d.b.c.e_2;
import d.b.c.m;

import g.a.g_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import l.b_2;
import l.d_2;
import l.r;

public class MainViewModel extends x {


    public String searchStatus;

    public SingleLiveEvent<ResultDeliveryService> deliveryService = new SingleLiveEvent<>();

    public q<ArrayList<Product>> products = new q<>();
    public q<Integer> offerCount = new q<>();


    @Override
    protected void d() {
        if (this.products instanceof q)
            this.products.l(null);
        super.d();
    }

    public void searchProducts(String q, Context context, SpinKitView spinner) {
        try {
            Search search=new Search(AppState.getSessionId(),q.trim(),0);
            RetrofitClient.createService().search(search).Y(new d_2<ResultSearch>() {
                @Override
                public void a(b_2<ResultSearch> call, r<ResultSearch> response) {
                    if (response.d()) {
                        if (response.toString().contains("No Rows Found")) {
                            searchStatus = "No Rows Found";
                        }
                        if (response.a() != null) {
                            e_2 gson = new e_2();
                            String json = response.a().toString().replace("Result{GetListResult={\"ResultCode\":\"1\",", "{").replace("\"ResultDescription\":\"OK\",", "").replace("}]}}", "}]}").replace("\"ResultBody\":", "").replace("{[{", "[{").replace("}]}", "}]");
                            final Type albumsType = new d.b.c.x.a<List<Product>>() {
                            }.e();
                            try {
                                ArrayList<Product> data = gson.i(json, albumsType);
                                spinner.setVisibility(View.GONE);
                                products.l(data);
                                searchStatus = "true";
                            } catch (IndexOutOfBoundsException e) {
                                spinner.setVisibility(View.GONE);

                            } catch (ArithmeticException e) {
                                spinner.setVisibility(View.GONE);
                            } catch (NullPointerException e) {
                                spinner.setVisibility(View.GONE);
                            } catch (IllegalStateException e) {
                                spinner.setVisibility(View.GONE);
                            } catch (Exception e) {
                                spinner.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }

                    }
                }

                @Override
                public void b(b_2<ResultSearch> call, Throwable t) {
                    spinner.setVisibility(View.GONE);


                }
            });
        } catch (RuntimeException e) {
            spinner.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    b_2<ResultEmpDeliveryService> deliveryServiceCall;

    public void loadEmpDeliveryService(Context context) {
        try {
            String uniqueID = AppController.getDeviceId(context);
            m jsonObject = new m();
            try {
                jsonObject.o("SessionID", f.a.a.a.f(context).d(PreferenceKeys.sessionId));
                jsonObject.o("ClientID", f.a.a.a.f(context).d(PreferenceKeys.userId));
                jsonObject.p("DeviceID", uniqueID);
                jsonObject.o("PhoneNumber", f.a.a.a.f(context).d(PreferenceKeys.phoneNumber));

            } catch (Exception ignored) {

            }

            deliveryServiceCall = RetrofitClient.createService().getEmpDeliveryService(jsonObject);
            deliveryServiceCall.Y(new d_2<ResultEmpDeliveryService>() {
                @Override
                public void a(b_2<ResultEmpDeliveryService> call, r<ResultEmpDeliveryService> response) {
                    if (response.d()) {
                        if (response.a() != null) {
                            try {
                                e_2 gson = new e_2();
                                final Type albumsType = new d.b.c.x.a<ResultRES<List<ResultDeliveryService>>>() {
                                }.e();
                                ResultRES<List<ResultDeliveryService>> data = gson.i(response.a().getGetEmpDeliveryServiceResult(), albumsType);
                                if (data.isSuccess() && data.getData() != null) {
                                    if (data.getData().size() > 0) {
                                        deliveryService.j(data.getData().get(0));
                                    }
                                }
                            } catch (IndexOutOfBoundsException ignored) {
                            } catch (ArithmeticException ignored) {
                            } catch (NullPointerException ignored) {
                            } catch (IllegalStateException ignored) {
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }

                        }
                    }
                }

                @Override
                public void b(b_2<ResultEmpDeliveryService> call, Throwable t) {

                }
            });

        } catch (IndexOutOfBoundsException e) {
            Log.d("ViewModelMainActivity", e.toString());
        } catch (ArithmeticException e) {
            Log.d("ViewModelMainActivity", e.toString());
        } catch (NullPointerException e) {
            Log.d("ViewModelMainActivity", e.toString());
        } catch (IllegalStateException e) {

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadOfferCount(Context context) {

        m jsonObject = new m();
        try {
            jsonObject.p("Query", Encrypted.encrypt("SELECT  isnull(count(*),0) as count FROM  [dbo].[vewPOS_OffersDetailsAndroid]"));
            jsonObject.p("SessionID", AppState.getSessionId());
        } catch (Exception e) {
        }
        RetrofitClient.createService().executeQuery(jsonObject)
                .i(g.a.p.a.a())
                .d(g.a.j.b.a.a())
                .a(new g_2<Result>() {
                    @Override
                    public void b(g.a.k.b_2 d) {

                    }

                    @Override
                    public void e(Result data) {
                        try {
                            String json = data.toString().replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",\"ResultBody\":[", "").replace("}]}}", "}");
                            e_2 gson = new e_2();
                            ResponseCountOffer countOffer = gson.i(json, new d.b.c.x.a<ResponseCountOffer>() {
                            }.e());
                            if (countOffer.getCount() > 0) {
                                offerCount.l(countOffer.getCount());
                            }


                        } catch (IndexOutOfBoundsException ignored) {
                        } catch (ArithmeticException ignored) {
                        } catch (NullPointerException ignored) {
                        } catch (IllegalStateException ignored) {
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }

                    }

                    @Override
                    public void a() {

                    }

                    @Override
                    public void d(Throwable e) {


                    }
                });
    }


}
