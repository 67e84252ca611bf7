/*
 * Compound view for an error or no-connection state: the constructor inflates
 * layout_simple_no_connect_internet into this LinearLayout and caches its title, content, retry
 * button and image, and each setter forwards to one or two of those children. Only the XML
 * constructor exists, so it is created from layout files.
 */
package com.selbeto.ebsEcommerce.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.selbeto.ebsEcommerce.R;

public class CustomLayout extends LinearLayout {

    private TextView titleText;
    private TextView contentText;
    private Button retryButton;
    private AppCompatImageView imageView;
    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children directly to this view.
        inflater.inflate(R.layout.layout_simple_no_connect_internet, this);

        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_conntent);
        retryButton = findViewById(R.id.btnRetry);
        imageView = findViewById(R.id.image);
    }


    public void setContent(String content) {
        contentText.setText(content);
    }
    public void setTextButton (String text) {
        retryButton.setText(text);
    }

    /**
     * Colours the title and content text only; the button keeps its own colour.
     */
    public void setTextColor (int color) {
        titleText.setTextColor(color);
        contentText.setTextColor(color);
    }
    public void setTitle(String title) {
        titleText.setText(title);
    }
    public void setbackButton (int color)
    {
        retryButton.setBackgroundColor(color);
    }

    public void setbtnRetryVisibility(int visibility) {
        retryButton.setVisibility(visibility);
    }

    public void setonRetryListnert(View.OnClickListener onRetryListnert) {
        retryButton.setOnClickListener(onRetryListnert);
    }

    /**
     * A null drawable leaves the current image as it is; otherwise the old background is cleared
     * and src becomes the new background.
     */
    public void setsrc (Drawable src) {
        if (src != null) {
            imageView.setBackground(null);
            imageView.setBackgroundDrawable(src);
        }
    }
}
