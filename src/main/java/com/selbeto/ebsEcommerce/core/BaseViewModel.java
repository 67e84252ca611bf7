package com.selbeto.ebsEcommerce.core;

import androidx.lifecycle.x;

/**
 * Empty base so that every view model shares one parent type.
 */
public class BaseViewModel extends x {
}
