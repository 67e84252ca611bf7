package com.selbeto.ebsEcommerce.detail;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selbeto.ebsEcommerce.Extra.CustomImageVIew;
import com.selbeto.ebsEcommerce.R;

public class ProductDetailFragment extends Fragment implements View.OnTouchListener {

    CustomImageVIew zoomImageView;
    Matrix currentMatrix = new Matrix(); // created instance of Matrix class for current Matrix changes.
    Matrix savedMatrix = new Matrix(); // created instance of Matrix class to save Matrix.

    final static int NONE = 0; // used to represent no mode
    final static int DRAG = 1; // used to represent drag mode
    final static int ZOOM = 2; // used to represent zoom mode
    int touchMode = NONE; // initially mode was None

    PointF startPoint = new PointF(); // created instance of PointF for start point
    PointF midPoint = new PointF(); // created instance of PointF for mid point
    Bitmap productBitmap;
    float oldDistance = 1f; // initial distance between the two fingers on the screen
    TextView productName;
    private void logTouchEvent(MotionEvent event) {
        // These are the strings for the logcat events.
        // Used for displaying the appropriate
        // events in the logCat.
        String names[] =
                {
                        "DOWN" , "UP" , "MOVE" , "CANCEL" , "OUTSIDE" ,
                        "POINTER_DOWN" , "POINTER_UP" , "7?" , "8?" , "9?",
                };
        // created a string Builder for constructing the appropriate event message.
        StringBuilder string_Builder = new StringBuilder();

        // Get the action of the event.
        int action = event.getAction();
        // Get the masked action code.
        int actionCode = action & MotionEvent.ACTION_MASK;

        // constructing the string with the event.
        string_Builder.append("event ACTION_").append(names[actionCode]);

        // For POINTER_DOWN or POINTER_UP also show the index of the pointer.
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP) {
            string_Builder.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            string_Builder.append(")");
        }
        // displays the index, pointer id and location of every pointer on the screen.
        string_Builder.append("[");
        for (int i = 0; i < event.getPointerCount(); i++) {
            string_Builder.append("#").append(i);
            string_Builder.append("(pid ").append(event.getPointerId(i));
            string_Builder.append(")=").append((int) event.getX(i));
            string_Builder.append(",").append((int) event.getY(i));
            if (i + 1 < event.getPointerCount()) string_Builder.append(";");
        }
        string_Builder.append("]");

        // the string builder is transformed into string and is then displayed in the logCat.
        Log.d("Touch Events ---------" , string_Builder.toString());
    }
    private void bindViews(View view) {
        zoomImageView = view.findViewById(R.id.customImageVIew1);
        productName= view.findViewById(R.id.pdt_name);

    }

     private void computeMidPoint(PointF point, MotionEvent event) {
        // mid point between the two pointers on the screen.
        point.set((event.getX(0) + event.getX(1)) / 2,
                (event.getY(0) + event.getY(1)) / 2);
    }
    private float spacing(MotionEvent  event ) {
        // distance between the two fingers on the screen
        float x = event.getX(0) - event.getX(1); // difference of the X coordinates of the first and second pointer.
        float y = event.getY(0) - event.getY(1); // difference of the Y coordinates of the first and second pointer.
        return (float)Math.sqrt(x * x + y * y);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v; // showing image
        view.setScaleType(ImageView.ScaleType.MATRIX);
        logTouchEvent(event);
        float scale;
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN: //called when first event was on the screen
                currentMatrix.set(view.getImageMatrix());
                savedMatrix.set(currentMatrix);

                startPoint.set(event.getX(), event.getY());
                Log.d("Touchzoom", "mode=DRAG" );
                touchMode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: //called when first additional event occurs
                oldDistance = spacing(event);
                Log.d("Touchzoom", "oldDist=" + oldDistance );
                if (oldDistance > 5f) { // only when the two fingers are far enough apart
                    savedMatrix.set(currentMatrix);
                    computeMidPoint(midPoint, event);
                    touchMode = ZOOM;
                    Log.d("Touchzoom", "mode=ZOOM" );
                }
                break;
            case MotionEvent.ACTION_UP: //called when zero fingers were on the screen
            case MotionEvent.ACTION_POINTER_UP: //called when only one finger was on the screen
                touchMode = NONE;
                Log.d("Touchzoom", "mode=NONE" );
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == DRAG) {
                    currentMatrix.set(savedMatrix);
                    currentMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    Log.d("Touchzoom",  "DRAG>> getX=" + event.getX() + " event.getY=" + event.getY() + " start.y=" + startPoint.y + " start.X=" + startPoint.x );
                } else if (touchMode == ZOOM) {
                    float newDist = spacing(event); //calculated the new distance
                    Log.d("Touchzoom", "newDist=" + newDist );

                    if (newDist > 5f) {
                        currentMatrix.set(savedMatrix);
                        scale = (newDist / oldDistance); // setting the scaling factor or zoom
                        Log.d("Touchzoom", "scale=" + scale );
                        currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                break;
        }

        view.setImageMatrix(currentMatrix);
        return true; // indicated event was handled
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdt_detail, container, false);

        bindViews(view);

        Log.d("cart","onCreateView");
        Bundle bundle = getArguments();
        String imgTitle = "";
        if (bundle != null) {

            productBitmap = bundle.getParcelable("singleProduct");
            imgTitle = bundle.getString("imgeProduct");
        }
        final String pdtName ="";

        productName.setText(pdtName);
        zoomImageView.setBitmap(productBitmap);

        if (productBitmap == null) {
            zoomImageView.setBackgroundResource(R.drawable.side_nav_bg);
        }

        zoomImageView.setOnTouchListener(this);
        return view;
    }
}
