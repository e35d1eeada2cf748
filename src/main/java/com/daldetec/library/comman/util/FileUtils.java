package com.daldetec.library.comman.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds the last written or read image path between calls, so one instance should serve both the
 * write and the later getProfileImgPath call.
 */
public class FileUtils {

    /**
     * Name of the file to which the Bitmap is stored on the external storage.
     */
    private String IMAGE_FILE_NAME = "profilepic.jpg";

    /* Used for storing the image file path to be retrieved later */
    private String mProfileImgPath = "";

    /**
     * Stores/saves profile pic to the external storage
     *
     * @param profileBitmap The Bitmap to be saved/stored to external directory
     */
    public void storeProfilePic(Bitmap profileBitmap) {
        // Does nothing when storage is not mounted, so callers cannot tell a skipped write from a
        // written one.
        if (isExternalStorageMounted()) {
            writeBitmapToFile(profileBitmap);
        }
    }

    /**
     * Store/save the bitmap to the external storage (primary)
     *
     * @param bitmap            The Bitmap to be saved to external storage
     * @param bitmapImgFileName File name to be given to the Bitmap file
     */
    public void storeBitmapInFile(Bitmap bitmap, String bitmapImgFileName) {
        // The shared file name is set only for this write and restored afterwards, so a later
        // storeProfilePic call on this instance still writes under profilepic.jpg.
        String previousFileName = IMAGE_FILE_NAME;
        IMAGE_FILE_NAME = bitmapImgFileName;
        writeBitmapToFile(bitmap);
        IMAGE_FILE_NAME = previousFileName;
    }

    /**
     * Writes the bitmap as a JPEG into the external storage directory under IMAGE_FILE_NAME.
     *
     * @param bitmap The Bitmap to be saved to external storage
     */
    private void writeBitmapToFile(Bitmap bitmap) {
        if (!isExternalStorageMounted()) {
            // external storage not mounted
        }
        File targetFile = Environment.getExternalStorageDirectory();
        File imgFile = new File(targetFile.toString(), IMAGE_FILE_NAME);
        // The path is recorded before the file is opened, so getProfileImgPath returns it even
        // when opening or writing fails.
        mProfileImgPath = imgFile.toString();
        FileOutputStream fOut;
        try {
            // FileOutputStream creates the file or truncates an existing one, so a previous image
            // of the same name is replaced.
            fOut = new FileOutputStream(imgFile);
        } catch (FileNotFoundException exc) {
            exc.printStackTrace();
            return;
        } catch (IOException exc) {
            exc.printStackTrace();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Quality 100 is the top of the 0 to 100 JPEG range; the whole encoded image is
            // buffered in memory before the single write.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            byte[] bitmapdata = bos.toByteArray();
            fOut.write(bitmapdata);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gets Bitmap image from the given file name/path.
     *
     * @param bitmapImgFileName The Bitmap file name/path for which to return Bitmap
     * @return The Bitmap saved from external directory
     */
    public Bitmap getBitmapFromFile(String bitmapImgFileName) {
        // Reading also replaces the stored path with the given one, even if decoding then fails.
        mProfileImgPath = bitmapImgFileName;
        Bitmap bitmap = null;
        File img = new File(mProfileImgPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 uses 4 bytes per pixel, so a 1000 x 1000 image takes 4,000,000 bytes.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        FileInputStream imgIn = null;
        try {
            imgIn = new FileInputStream(img);
            bitmap = BitmapFactory.decodeStream(imgIn, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (imgIn != null) {
                try {
                    imgIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when the file is missing or BitmapFactory cannot decode it.
        return bitmap;
    }

    /**
     * Gets the profile pic Bitmap file path.
     *
     * @return The Bitmap file path
     */
    public String getProfileImgPath() {
        return mProfileImgPath;
    }

    /**
     * Checks if external storage is available or not
     *
     * @return true if external storage is available, false if external storage is not available
     */
    public boolean isExternalStorageMounted() {
        String externalStorageState = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a read-only mount returns false.
        if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            return true;
        }
        return false;
    }

}
