/*
 * Single hook a screen implements to set up its views from saved state.
 */
package com.selbeto.ebsEcommerce.core;

import android.os.Bundle;

public interface ViewInitializer {

    void initView(Bundle savedInstanceState);
}
