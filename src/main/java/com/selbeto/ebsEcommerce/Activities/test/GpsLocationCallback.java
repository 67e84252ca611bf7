package com.selbeto.ebsEcommerce.Activities.test;

import com.google.android.gms.location.b_2;

class GpsLocationCallback extends b_2 {


}
