/*
 * Holds the main screen's data and fills it from three separate network requests: a product
 * search, the employee delivery service and the offer count. Each loader builds a request and
 * sends it asynchronously. Its callback turns the reply into objects with Gson and publishes them
 * through the LiveData fields the screen observes. The search and offer count replies are first
 * rewritten as text to strip their result wrapper, so parsing depends on the exact shape of that
 * text. Errors only hide the spinner or print a stack trace, and the LiveData keeps its previous
 * value.
 */
package com.selbeto.ebsEcommerce.Activities.MainActivity;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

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

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import shared.prefs.store.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainViewModel extends ViewModel {


    /**
     * Outcome of the last search: "No Rows Found" when the reply text contains that phrase, "true"
     * after a list was parsed, and otherwise whatever an earlier search left (null before any
     * search).
     */
    public String searchStatus;

    /**
     * Receives the first delivery service record from loadEmpDeliveryService, posted only when the
     * reply holds at least one record.
     */
    public SingleLiveEvent<ResultDeliveryService> deliveryService = new SingleLiveEvent<>();

    /**
     * Search results: an empty list stands for no rows, and null is set by onCleared.
     */
    public MutableLiveData<ArrayList<Product>> products = new MutableLiveData<>();
    /**
     * Offer count, set only when the server count is above zero, so a zero reply leaves the
     * earlier value in place.
     */
    public MutableLiveData<Integer> offerCount = new MutableLiveData<>();


    @Override
    protected void onCleared() {
        // Drops the product list when the ViewModel is discarded; onCleared runs on the main
        // thread, where setValue is allowed.
        if (this.products instanceof MutableLiveData)
            this.products.setValue(null);
        super.onCleared();
    }

    /**
     * Sends the trimmed query, the session ID and 0 as the search request, and hides the spinner
     * whatever the outcome. A null q fails on trim, and the RuntimeException handler below then
     * hides the spinner without sending anything.
     */
    public void searchProducts(String q, Context context, SpinKitView spinner) {
        try {
            Search search=new Search(AppState.getSessionId(),q.trim(),0);
            RetrofitClient.createService().getListSearch(search).enqueue(new Callback<ResultSearch>() {
                @Override
                public void onResponse(Call<ResultSearch> call, Response<ResultSearch> response) {
                    spinner.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        // The check reads the body's text, so a null body never matches. This
                        // branch does not return, so the parse below can still replace both the
                        // list and the status.
                        if (String.valueOf(response.body()).contains("No Rows Found")) {
                            searchStatus = "No Rows Found";
                            products.setValue(new ArrayList<>());
                        }
                        if (response.body() != null) {
                            Gson gson = new Gson();
                            // Reduces the reply text to a bare JSON array. For
                            // Result{GetListResult={"ResultCode":"1","ResultDescription":"OK","ResultBody":[{…}]}}
                            // the first replace leaves
                            // {"ResultDescription":"OK","ResultBody":[{…}]}}, and the next two
                            // give {"ResultBody":[{…}]}. Removing the key gives {[{…}]}, and the
                            // last two replaces give [{…}]. Text with another result code keeps
                            // its wrapper, so Gson fails and the catches below run.
                            String json = response.body().toString().replace("Result{GetListResult={\"ResultCode\":\"1\",", "{").replace("\"ResultDescription\":\"OK\",", "").replace("}]}}", "}]}").replace("\"ResultBody\":", "").replace("{[{", "[{").replace("}]}", "}]");
                            final Type albumsType = new com.google.gson.reflect.TypeToken<List<Product>>() {
                            }.getType();
                            try {
                                // Parse errors, including Gson syntax exceptions, land in the
                                // catches, which only hide the spinner and leave products and
                                // searchStatus as they were.
                                ArrayList<Product> data = gson.fromJson(json, albumsType);
                                spinner.setVisibility(View.GONE);
                                products.setValue(data);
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
                public void onFailure(Call<ResultSearch> call, Throwable t) {
                    // A network failure only hides the spinner; products and searchStatus are left
                    // untouched.
                    spinner.setVisibility(View.GONE);


                }
            });
        } catch (RuntimeException e) {
            spinner.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The most recent delivery service request; each call to loadEmpDeliveryService replaces it.
     */
    Call<ResultEmpDeliveryService> deliveryServiceCall;

    /**
     * Sends the stored session ID, client ID and phone number with the device ID, then publishes
     * the first record of the reply.
     */
    public void loadEmpDeliveryService(Context context) {
        try {
            String uniqueID = AppController.getDeviceId(context);
            JsonObject jsonObject = new JsonObject();
            try {
                // If a preference read throws, the properties after it are left out and the
                // request is still sent with those already added.
                jsonObject.addProperty("SessionID", PrefsHelper.getInstance(context).get(PreferenceKeys.sessionId));
                jsonObject.addProperty("ClientID", PrefsHelper.getInstance(context).get(PreferenceKeys.userId));
                jsonObject.addProperty("DeviceID", uniqueID);
                jsonObject.addProperty("PhoneNumber", PrefsHelper.getInstance(context).get(PreferenceKeys.phoneNumber));

            } catch (Exception ignored) {

            }

            deliveryServiceCall = RetrofitClient.createService().getEmpDeliveryService(jsonObject);
            deliveryServiceCall.enqueue(new Callback<ResultEmpDeliveryService>() {
                @Override
                public void onResponse(Call<ResultEmpDeliveryService> call, Response<ResultEmpDeliveryService> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                Gson gson = new Gson();
                                final Type albumsType = new com.google.gson.reflect.TypeToken<ResultRES<List<ResultDeliveryService>>>() {
                                }.getType();
                                // The result field is parsed as a ResultRES wrapping a list of
                                // records. A reply Gson cannot map, or one that yields null, ends
                                // in the catches with nothing posted.
                                ResultRES<List<ResultDeliveryService>> data = gson.fromJson(response.body().getGetEmpDeliveryServiceResult(), albumsType);
                                if (data.isSuccess() && data.getData() != null) {
                                    if (data.getData().size() > 0) {
                                        // postValue hands the record over to the main thread, so
                                        // this works from whichever thread runs the callback.
                                        deliveryService.postValue(data.getData().get(0));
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
                public void onFailure(Call<ResultEmpDeliveryService> call, Throwable t) {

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

    /**
     * Asks the server to count the rows of the offers view and stores a positive count in
     * offerCount.
     */
    public void loadOfferCount(Context context) {

        JsonObject jsonObject = new JsonObject();
        try {
            // The SQL text goes through Encrypted.encrypt before it is sent. If that throws,
            // neither Query nor SessionID is added, and the request still goes out.
            jsonObject.addProperty("Query", Encrypted.encrypt("SELECT  isnull(count(*),0) as count FROM  [dbo].[vewPOS_OffersDetailsAndroid]"));
            jsonObject.addProperty("SessionID", AppState.getSessionId());
        } catch (Exception e) {
        }
        // The request runs on the IO scheduler and results arrive on the main thread, which lets
        // onNext call setValue directly.
        RetrofitClient.createService().getListObservable(jsonObject)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(Result data) {
                        try {
                            // Cuts the reply text down to the one counted row.
                            // Result{GetListResult={"ResultCode":"1","ResultDescription":"OK","ResultBody":[{"count":3}]}}
                            // loses its prefix, and }]}} becomes }, leaving {"count":3}.
                            String json = data.toString().replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",\"ResultBody\":[", "").replace("}]}}", "}");
                            Gson gson = new Gson();
                            ResponseCountOffer countOffer = gson.fromJson(json, new com.google.gson.reflect.TypeToken<ResponseCountOffer>() {
                            }.getType());
                            // A count of zero is never published.
                            if (countOffer.getCount() > 0) {
                                offerCount.setValue(countOffer.getCount());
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
                    public void onComplete() {

                    }

                    // Errors are dropped, so offerCount keeps its earlier value.
                    @Override
                    public void onError(Throwable e) {


                    }
                });
    }


}
