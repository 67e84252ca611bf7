/*
 * Common base for the app's ViewModels; adds nothing to ViewModel.
 */
package com.selbeto.ebsEcommerce.core;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
