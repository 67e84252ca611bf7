package com.selbeto.ebsEcommerce.Extra;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the profile picture as "profile.jpg" in the private "imageDir" directory.
 */
public class ProfileImageHelper {

    /**
     * Reads from the directory saveProfileImage writes to through getDir("imageDir"). If the file
     * is absent or cannot be decoded, the view stays unchanged.
     * Only ImageViews are updated.
     */
    public static void loadProfileImage(View view){

        File file = null;
        try {
            file = new File(view.getContext().getDir("imageDir", Context.MODE_PRIVATE), "profile.jpg");
            Bitmap b = BitmapFactory.decodeStream(new FileInputStream(file));
            if (b != null)
            {
                if (view instanceof ImageView)
                {
                    ((ImageView) view).setImageBitmap(b);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites profile.jpg at JPEG quality 100. If the stream fails to open, fos stays null when
     * the finally block closes it.
     */
    public static void saveProfileImage(Context context,Bitmap bitmapOrg){

        final String FILENAME = "profile.jpg";

        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory,FILENAME);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the Bitmap object to write image to the OutputStream
            bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 100, fos);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
