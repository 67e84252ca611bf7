/*
 * Callback that receives a fragment together with a string naming an action.
 */
package com.selbeto.ebsEcommerce.core;

import androidx.fragment.app.Fragment;

public interface FragmentListener {

    void onFragmentAction(Fragment fragment, String action);
}
