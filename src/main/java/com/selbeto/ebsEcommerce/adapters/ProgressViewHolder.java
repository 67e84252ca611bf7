/*
 * Holds the progress bar of a list row that shows while further content is loading.
 */
package com.selbeto.ebsEcommerce.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.R;

class ProgressViewHolder extends RecyclerView.ViewHolder {
    ProgressBar progressBar;

    public ProgressViewHolder(View mView) {
        super(mView);
        progressBar = (ProgressBar) mView.findViewById(R.id.progressBar1);
    }
}
