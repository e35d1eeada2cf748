/*
 * Saves a Bitmap as a full-quality JPEG to the root of external storage and loads an image file
 * back as a Bitmap. mProfileImgPath records the last path written or read, and IMAGE_FILE_NAME
 * picks the file name used by the next write.
 */
package com.daldetec.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	/**
	 * Stays changed after storeBitmapInFile, so a later storeProfilePic writes under that name.
	 */
	private String IMAGE_FILE_NAME = "profilepic.jpg";

	private String mProfileImgPath = "";

	public void storeProfilePic(Bitmap profileBitmap) {

		if (isExternalStorageMounted()) {

			writeBitmapToFile(profileBitmap);

		}
	}

	/**
	 * Writes under the given name without checking whether external storage is mounted.
	 */
	public void storeBitmapInFile(Bitmap bitmap, String IMAGE_FILE_NAME) {

		this.IMAGE_FILE_NAME = IMAGE_FILE_NAME;
		writeBitmapToFile(bitmap);
	}

	private void writeBitmapToFile(Bitmap bitmap) {

		if (!isExternalStorageMounted()) {
		}
		File root = Environment.getExternalStorageDirectory();
		File imageFile = new File(root.toString(), IMAGE_FILE_NAME);
		// The path is recorded before writing, so it is set even when the write fails.
		mProfileImgPath = imageFile.toString();
		FileOutputStream oStream = null;
		try {
			oStream = new FileOutputStream(imageFile);

			// Compresses fully in memory at quality 100, then writes the bytes in one call.
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

			byte[] bsResized = byteArrayOutputStream.toByteArray();

			oStream.write(bsResized);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (oStream != null) {
				try {
					oStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns null if the file is missing or cannot be decoded; on success the pixels are decoded
	 * as ARGB_8888.
	 */
	public Bitmap getBitmapFromFile(String imagePath) {

		mProfileImgPath = imagePath;
		Bitmap bitmap = null;
		File f = new File(mProfileImgPath);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		FileInputStream iStream = null;
		try {
			iStream = new FileInputStream(f);
			bitmap = BitmapFactory
					.decodeStream(iStream, null, options);
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} finally {
			if (iStream != null) {
				try {
					iStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;

	}

	public boolean isExternalStorageMounted() {

		boolean mounted = false;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mounted = true;
		}

		return mounted;
	}

	public String getProfileImgPath() {

		return mProfileImgPath;
	}

}
