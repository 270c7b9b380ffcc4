/*
 * Keeps rows in the external images table of the Android media store in step with files, keyed
 * either by file path (the DATA column) or by title. generateUri inserts a row, the two query
 * methods turn a single match into a content URI, updateUri rewrites a row's title and path, and
 * the two delete methods remove every row with a matching path or title. The query methods call
 * those delete methods themselves whenever a lookup does not find exactly one row.
 */
package com.pingan.jar.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pingan.common.core.log.ZNLog;

public class UriUtils {

	public final static String TAG = "UriUtils";

	/**
	 * 删除媒体库通过title
	 * @param context
	 * @param title
	 */
	public static void deleteUri (Context context,String title){

		// The title is bound to the '?' placeholder as a selection argument, and every image row
		// whose title equals it is deleted, not only the first.
		String where = "title=?";

		context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, new String[]{title});

	}
	/**
	 * 删除媒体库通过filePath
	 * @param context
	 * @param path filePath
	 */
	public static void deleteUriByFilePath (Context context,String path){

		// _data is the column MediaColumns.DATA names, the file path; all image rows with exactly
		// this path are removed.
		String where = "_data=?";

		context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, new String[]{path});

	}


	/**
	 * 
	 * @param context
	 * @param title 在媒体库中 可以省略
	 * @param path 文件路径
	 */
	public static Uri generateUri(Context context,String title,String path) {
		// The constructor argument is only an initial size hint, and both TITLE and DATA are
		// stored. Inserting the same path twice creates two rows, which later makes queryUriByPath
		// see a count above one.
		ContentValues contentValues = new ContentValues(1);
		contentValues.put(MediaStore.MediaColumns.TITLE, title);
		contentValues.put(MediaStore.MediaColumns.DATA, path);
		return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
	}

	/**
	 * 查询媒体库URI通过filePath
	 * @param context
	 * @param path filePath
	 */
	public static Uri queryUriByPath(Context context,String path){

		String where = MediaStore.MediaColumns.DATA + "=?";
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, where , new String[]{path}, null);

		Uri ret = null;
		// Any count other than one, zero included, takes this branch: every row with the path is
		// deleted and null is returned, e.g. two rows for /sdcard/a.jpg are both removed and the
		// caller gets null.
		if(cursor.getCount()!=1){ //如果数量不是1 则删除所有 更加简单
			ZNLog.e(TAG,"more than one, so delete all data "+path);
			deleteUriByFilePath(context, path);
		}else{
			if(cursor.moveToFirst()){
				String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
				long mediaId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
				ret =  ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
				ZNLog.v(TAG, "generateUri: " + filePath + ", " + mediaId);
			}else{
				ZNLog.v(TAG,"not found  " + path);
			}
		}

		// Closed on every path through the method, after the delete in the mismatch branch has
		// run.
		cursor.close();

		return ret;
	}
	
	/**
	 * 查询媒体库URI通过title
	 * @param context
	 * @param title
	 */
	public static Uri queryUriByTitle(Context context,String title){

		String where = MediaStore.MediaColumns.TITLE + "=?";
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, where , new String[]{title}, null);

		Uri ret = null;
		// Same rule as queryUriByPath: a title held by two rows, or by none, leads to deleting
		// every row with that title and returning null.
		if(cursor.getCount()!=1){ //如果数量不是1 则删除所有 更加简单
			ZNLog.e(TAG,"more than one, so delete all " + title);
			deleteUri(context, title);
		}else{
			if(cursor.moveToFirst()){
				String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
				long mediaId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
				ret =  ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
				ZNLog.v(TAG, "generateUri: " + filePath + ", " + mediaId);
			}else{
				ZNLog.v(TAG,"not found  " + title);
			}
		}

		cursor.close();

		return ret;
	}
	
	public static void updateUri (Context context, Uri uri,String title,String path){
		ZNLog.e(TAG, uri.toString() + ", " +title +", " + path);
		ContentValues contentValues = new ContentValues(1);
		contentValues.put(MediaStore.MediaColumns.TITLE, title);
		contentValues.put(MediaStore.MediaColumns.DATA, path);

		// With no selection the update applies to the row the URI itself identifies, e.g. one
		// returned by a query method, and both columns are overwritten.
		context.getContentResolver().update(uri, contentValues, null, null);
	}




}
