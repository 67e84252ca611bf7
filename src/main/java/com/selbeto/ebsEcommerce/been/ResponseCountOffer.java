package com.selbeto.ebsEcommerce.been;

/**
 * The offer count row ({"count": n}) that MainViewModel.loadOfferCount reads; it is ModelCount.
 */
public class ResponseCountOffer extends ModelCount {
}
