package com.selbeto.ebsEcommerce.core.event;

import androidx.lifecycle.k_2;
import androidx.lifecycle.q;
import androidx.lifecycle.r;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends q<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void f(k_2 owner, final r<? super T> observer) {
        e();

        // forwards a value only once for each call to l()
        super.f(owner, new r<T>() {
            @Override
            public void a(T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.a(t);
                }
            }
        });
    }

    @Override
    public void l(T t) {
        pending.set(true);
        super.l(t);
    }

}
