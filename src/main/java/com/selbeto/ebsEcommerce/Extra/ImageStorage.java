/*
 * Checks for and saves JPEG copies of ImageView bitmaps in a private app directory. Both methods
 * resolve the same directory through getDir("folderName") and append ".jpg" to the given name, so
 * imageExists(con, name) reports whether saveImage(cx, view, name) has written that file.
 */
package com.selbeto.ebsEcommerce.Extra;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageStorage
{

    /**
     * getDir creates the directory when it is absent, so the result depends only on whether the
     * named file is there.
     */
    public static boolean imageExists(Context con, String filename) {
        ContextWrapper cw = new ContextWrapper(con);
        File directory = cw.getDir("folderName", Context.MODE_PRIVATE);
        if (directory.exists()) {
            File myImageFile = new File(directory, filename+".jpg"); // Create image file
            if (myImageFile.exists()) return true;
        }
        return false;
    }



    public static void saveImage(Context cx, ImageView bmp, String fileName)
    {
        try {
            // The view must hold a BitmapDrawable for this cast to work. The only error this
            // method catches itself is OutOfMemoryError, which ends the save silently.
            Bitmap iv_bitmap =  ((BitmapDrawable) bmp.getDrawable()).getBitmap();

            ContextWrapper cw = new ContextWrapper(cx);
            File directory = cw.getDir("folderName", Context.MODE_PRIVATE);
            File myImageFile = new File(directory,fileName+".jpg"); // Create image file
            Log.d("saveImgLocal",myImageFile.getPath());
            FileOutputStream fos = null;
            try {
              // FileOutputStream truncates an existing file, so saving under a name already used
              // replaces the earlier image.
              fos = new FileOutputStream(myImageFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Quality 100 is the highest JPEG quality setting.
            iv_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            try {
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("saveImgLocal",e.getMessage());
            }
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }catch(OutOfMemoryError error){
        }
    }



}
