/*
 * Holds the progress bar of the list row that shows while more items are loading.
 */
package com.selbeto.ebsEcommerce.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.R;

class LoadingViewHolder extends RecyclerView.ViewHolder {
    ProgressBar progressBar;

    public LoadingViewHolder(View mView) {
        super(mView);
        progressBar = (ProgressBar) mView.findViewById(R.id.progressBar1);
    }
}
