/*
 * Toolbar that inflates layout_simple_toolbar into itself and exposes its seven text views (back,
 * menu, title, add, profile, PDF and Excel) through setters for text, colour, visibility, click
 * listeners and compound drawables. Both constructors end in initViews, so the child fields are
 * set before any setter can run. Setters that give a view text also make it visible.
 */
package com.selbeto.ebsEcommerce.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selbeto.ebsEcommerce.R;

public class SimpleToolbar extends Toolbar {

    /**
     * Public, so callers may also reach the back button directly instead of through the setters.
     */
    public TextView arrowBackButton;
    private TextView mainTitleText, profileButton, menuButton;
    private TextView addButton,pdfButton,excelButton;

    public SimpleToolbar(Context context, AttributeSet attrs) {
        // Passes defStyleAttr 0, so no default style attribute is applied.
        this(context, attrs, 0);
    }

    public SimpleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root adds the layout's views as children of the toolbar.
        inflater.inflate(R.layout.layout_simple_toolbar, this);

        arrowBackButton = (TextView) findViewById(R.id.btn_arrow_back);
        menuButton = (TextView) findViewById(R.id.btn_menu);
        mainTitleText = (TextView) findViewById(R.id.txt_main_title);
        addButton = (TextView) findViewById(R.id.btn_add);
        profileButton = (TextView) findViewById(R.id.btn_profile);
        pdfButton = (TextView)findViewById(R.id.btn_pdf);
        excelButton = (TextView)findViewById(R.id.btn_excel);

    }

    public void setBtnAddTitleText(String title) {
        addButton.setVisibility(VISIBLE);
        addButton.setText(title);
    }

    public void setBtnAddVisibility(int visibility) {
        addButton.setVisibility(visibility);
    }

    public void setBtnBackClickListener(OnClickListener onClickListener) {
        arrowBackButton.setOnClickListener(onClickListener);
    }

    public void setBtnBackTitleText(String title) {
        arrowBackButton.setVisibility(VISIBLE);
        arrowBackButton.setText(title);
    }

    public void setBtnBackVisibility(int visibility) {
        arrowBackButton.setVisibility(visibility);
    }

    public void setBtnExcelClickListener(OnClickListener onClickListener) {
        excelButton.setOnClickListener(onClickListener);
    }

    public void setBtnExcelVisibility(int visibility) {
        excelButton.setVisibility(visibility);
    }

    public void setBtnMenuSlideClickListener(OnClickListener onClickListener) {
        menuButton.setOnClickListener(onClickListener);
    }

    public void setBtnPdfClickListener(OnClickListener onClickListener) {
        pdfButton.setOnClickListener(onClickListener);
    }

    public void setBtnPdfVisibility(int visibility) {
        pdfButton.setVisibility(visibility);
    }

    public void setBtnProfileClickListener(OnClickListener onClickListener) {
        profileButton.setOnClickListener(onClickListener);
    }

    /**
     * The listener is attached to the add button, the same view that setBtnAddTitleText and
     * setRightTitleDrawable change.
     */
    public void setBtnRefreshClickListener(OnClickListener onClickListener) {
        addButton.setOnClickListener(onClickListener);
    }

    public void setLeftTitleDrawable(int left) {
        // The id must name a drawable resource. Bounds are set to its minimum width and height
        // because setCompoundDrawables draws nothing for a drawable without bounds; the drawable
        // goes on the left of the back button and the other three sides are cleared.
        Drawable drawableLeft = androidx.core.content.ContextCompat.getDrawable(getContext(), left);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        arrowBackButton.setCompoundDrawables(drawableLeft, null, null, null);
    }

    public void setMainTitle(String title) {
        // The Toolbar's own title is set to a single space and the text goes into the layout's
        // title view, which is made visible.
        setTitle(" ");
        mainTitleText.setVisibility(VISIBLE);
        mainTitleText.setText(title);
    }

    public void setMainTitleColor(int color) {
        mainTitleText.setTextColor(color);
    }

    public void setMenuSlideVisibility(int visibility) {
        menuButton.setVisibility(visibility);
    }

    public void setProfileUserVisibility(int visibility) {
        profileButton.setVisibility(visibility);
    }

    public void setRightTitleDrawable(int right) {
        // Same bounds rule as setLeftTitleDrawable, but the drawable goes on the right of the add
        // button and the other sides are cleared.
        Drawable drawableRight = androidx.core.content.ContextCompat.getDrawable(getContext(), right);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        addButton.setCompoundDrawables(null, null, drawableRight, null);
    }
    public void setbtnAddTitleColor(int color) {
        addButton.setTextColor(color);

    }

    public void setbtnBackTitleColor(int color) {
        arrowBackButton.setTextColor(color);
    }
}
