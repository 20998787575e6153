/*
 * Reads an image from a content Uri in two passes: a bounds-only decode to learn its size, then a
 * subsampled decode, then one Matrix step that scales and rotates it into the returned bitmap.
 * getOrientation supplies the rotation from the MediaStore orientation column. decode opens a new
 * stream for each pass because a consumed stream can't be read again.
 */
package com.rennebex.lovesecreatediary;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a picked image, scaled down to a longest side of maxSize and turned upright by its
 * MediaStore orientation.
 */
public class BitmapController {

	public static Bitmap getCorrectlyOrientedImage(Context context, Uri photoUri, int maxSize) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decode(context, photoUri, options);
		int longest = Math.max(options.outWidth, options.outHeight);
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		// Doubles the sample size while the decoded longest side would still be at least maxSize,
		// so the Matrix step only ever shrinks the image. With a 1200-pixel side and maxSize 470:
		// 1200/2=600 passes, 1200/4=300 fails, so inSampleSize is 2.
		while (longest / (options.inSampleSize * 2) >= maxSize) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = decode(context, photoUri, options);
		if (bitmap == null) {
			throw new IOException("Not an image: " + photoUri);
		}
		// The min with 1 keeps an image already under maxSize at its own size. For a 600x300
		// decode with maxSize 470 the scale is about 0.783, giving 470x235 before rotation.
		float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		matrix.postRotate(getOrientation(context, photoUri));
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	private static Bitmap decode(Context context, Uri photoUri, BitmapFactory.Options options) throws IOException {
		InputStream is = context.getContentResolver().openInputStream(photoUri);
		if (is == null) {
			throw new IOException("No stream for " + photoUri);
		}
		try {
			return BitmapFactory.decodeStream(is, null, options);
		} finally {
			is.close();
		}
	}

	private static int getOrientation(Context context, Uri photoUri) {
		Cursor cursor = context.getContentResolver().query(photoUri,
				new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
		if (cursor == null) {
			return 0;
		}
		try {
			// An empty cursor or a null orientation value counts as 0 degrees.
			return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}
}
