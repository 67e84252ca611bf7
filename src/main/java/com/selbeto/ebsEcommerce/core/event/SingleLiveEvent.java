/*
 * A MutableLiveData that hands each setValue() to at most one observer callback. setValue raises a
 * shared pending flag, and each wrapped observer forwards the value only if it can clear that flag
 * first. With several observers, only the first to run gets the value, and an observer attached
 * after the value was consumed gets nothing.
 */
package com.selbeto.ebsEcommerce.core.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // forwards a value only once for each call to setValue()
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // compareAndSet tests and clears the flag in one step, so two wrapped observers
                // can never both forward the same value.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        pending.set(true);
        super.setValue(t);
    }

}
