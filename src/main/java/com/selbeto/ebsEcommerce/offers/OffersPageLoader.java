/*
 * Fetches the next page of offers for OffersFragment's current group and appends it to the
 * fragment's shared static offers list. It reads and writes several of the owner's fields: it
 * increments pageNumber, reads groupId, stores the call in offersCall, and sets canLoadMore back
 * to true when done. The last entry of offers is treated as a loading placeholder: run notifies
 * the adapter of it, and the response handler removes it before adding the new page. Both success
 * and failure end with canLoadMore set to true and loadingView hidden, which lets the fragment
 * trigger the next page.
 */
package com.selbeto.ebsEcommerce.offers;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.selbeto.ebsEcommerce.been.Offer;
import com.selbeto.ebsEcommerce.been.ResultOffersOrderName;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OffersPageLoader implements Runnable {
    final OffersFragment owner;

    OffersPageLoader(OffersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        JsonObject request;
        try {
            // Notifies the adapter about the placeholder at the end of the list before the
            // attachment check, so the loading row appears immediately.
            OffersFragment.offersAdapter.notifyItemInserted(OffersFragment.offers.size() - 1);
            // Stops without sending anything if the fragment has detached or lost its activity,
            // because the callbacks below need both.
            if (!owner.isAdded() || owner.activity == null) {
                return;
            }
            request = new JsonObject();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // The page number goes up before the request is built. For example, from 2 it becomes
            // 3, and page 3 is requested; a failed request does not roll it back.
            owner.pageNumber = owner.pageNumber + 1;
            request.addProperty("SessionID", AppState.getSessionId());
            request.addProperty("GroupID", owner.groupId);
            request.addProperty("PageNumber", owner.pageNumber);
        } catch (Exception jsonException) {
            //Do nothing
        }

        try {
            // Stored on the owner so the fragment holds a reference to the request in flight.
            owner.offersCall = RetrofitClient.getService().getListOffersOrderName(request);
            owner.offersCall.enqueue(new Callback<ResultOffersOrderName>() {
                @Override
                public void onResponse(Call<ResultOffersOrderName> call, Response<ResultOffersOrderName> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        Gson gson = new Gson();
                        // The body's string form is cut down to a bare array. For example,
                        // {"ResultCode":"1","ResultDescription":"OK","ResultBody":[{..}]} becomes
                        // [{..}]} after the first replacement and [{..}] after the second.
                        String trimmed = response.body().toString().replace("{\"ResultCode\":\"1\",\"ResultDescription\":" +
                                "\"OK\",\"ResultBody\":", "");
                        String json = trimmed.replace("}]}", "}]");

                        try {
                            if (owner.isAdded() && owner.activity != null) {
                                // Removes the placeholder only while attached. The removal is then
                                // reported at the new size, which is the index the placeholder
                                // occupied.
                                OffersFragment.offers.remove(OffersFragment.offers.size() - 1);
                            }

                            OffersFragment.offersAdapter.notifyItemRemoved(OffersFragment.offers.size());
                            // The end of the data is detected by comparing against a string
                            // resource. Nothing is appended, but canLoadMore is set back to true.
                            if (response.body().toString().contains(owner.getString(R.string.No_Rows_Found))) {
                                if (owner.isAdded() && owner.activity != null) {
                                    owner.loadingView.setVisibility(View.GONE);
                                }

                                owner.canLoadMore = true;
                                return;
                            }
                        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
                            System.out.println("NullPointerException thrown!");
                        } catch (IllegalStateException exception) {
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        ArrayList<Offer> offerList;
                        try {
                            // Any parse failure produces an empty list, so the block below still
                            // hides loadingView and re-enables loading.
                            offerList = gson.fromJson(json, (new TypeToken<ArrayList<Offer>>() {
                            }).getType());
                            Log.i("retrofitOffer", (new Gson()).toJson(offerList));
                            Log.i("retrofitItem1", (new Gson()).toJson(offerList));
                        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
                            Log.i("retrofitItem1", e.toString());
                            offerList = new ArrayList<>();
                        } catch (IllegalStateException exception) {
                            offerList = new ArrayList<>();
                        } catch (Exception exception) {
                            Log.i("retrofitItem1", exception.toString());
                            exception.printStackTrace();
                            offerList = new ArrayList<>();
                        }

                        try {
                            for (int i = 0; i < offerList.size(); ++i) {
                                Offer offer = offerList.get(i);
                                // After the loop, lastOfferId holds the ID of the last offer in
                                // this page.
                                AppState.lastOfferId = offer.getID();
                                OffersFragment.offers.add(offer);
                            }

                            owner.loadingView.setVisibility(View.GONE);
                            // The page is added in one batch and then fully refreshed.
                            // resetLoading and canLoadMore then let the next scroll start another
                            // page.
                            OffersFragment.offersAdapter.notifyDataSetChanged();
                            OffersFragment.offersAdapter.resetLoading();
                            owner.canLoadMore = true;
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 1000L);
                    } else {
                        // A non-2xx reply is routed into onFailure with the status code, so it
                        // gets the same cleanup as a network error.
                        onFailure(call, new IllegalStateException("HTTP " + response.code()));
                    }
                }

                @Override
                public void onFailure(Call<ResultOffersOrderName> call, Throwable throwable) {
                    // Re-enables paging and removes the first null entry, the placeholder, from
                    // offers. loadingView is touched only while the fragment is attached.
                    owner.canLoadMore = true;
                    OffersFragment.offers.remove(null);
                    OffersFragment.offersAdapter.notifyDataSetChanged();
                    if (owner.isAdded()) {
                        owner.loadingView.setVisibility(View.GONE);
                    }

                    Log.i("retrofit2", throwable.toString());
                }
            });
        } catch (RuntimeException exception) {
            //Do nothing
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
