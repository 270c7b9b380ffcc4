/*
 * Stores objects with Java serialization in files named by path and reads them back. Both save
 * overloads write one object graph per file, replacing any earlier content, and only log failures.
 * The readers return null for a missing file; openBySingleObjects turns any read failure into a
 * ClassNotFoundException, while open and openFromAssets log it and return null. openFromAssets
 * first copies an asset into the app's internal files directory with copyAssestToFile when no copy
 * exists there, then deserialises that copy, so later calls read the copy rather than the asset.
 */
package com.pingan.jar.utils;

import android.content.Context;

import com.pingan.common.core.log.ZNLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class saveOpenObjectUtils {
	/**
	 * 存储单个对象
	 * @param file 文件路径
	 * @param object 对象
	 */
	public static <T> void save(String file,T object){
		File saveFile = new File(file);
		FileOutputStream fileOutStream = null;
		ObjectOutputStream oos = null;
		try {
			//以整体存入
			fileOutStream = new FileOutputStream(saveFile);
			oos = new ObjectOutputStream(fileOutStream);
			// The object and everything it references must be Serializable; otherwise writeObject
			// throws NotSerializableException, which is only logged, so the caller gets no sign of
			// failure.
			oos.writeObject(object);
		} catch (FileNotFoundException e) {
			ZNLog.printStacktrace(e);
		} catch (IOException e) {
			ZNLog.printStacktrace(e);
		}finally{
			// Closing oos flushes its buffered bytes into the file; the two streams are closed
			// only when both were opened.
			if(oos!=null && fileOutStream!=null){
				try {
					oos.close();
					fileOutStream.close();
				} catch (IOException e) {
					ZNLog.printStacktrace(e);
				}
			}
		}
	}
	/**
	 * 存储数组对象
	 * @param file 文件路径
	 * @param list 对象的数组
	 */
	public static <T> void save(String file,List<T> list){
		File saveFile = new File(file);
		FileOutputStream fileOutStream = null;
		ObjectOutputStream oos = null;
		try {
			//以整体存入
			fileOutStream = new FileOutputStream(saveFile);
			oos = new ObjectOutputStream(fileOutStream);
			oos.writeObject(list);
		} catch (FileNotFoundException e) {
			ZNLog.printStacktrace(e);
		} catch (IOException e) {
			ZNLog.printStacktrace(e);
		}finally{
			if(oos!=null && fileOutStream!=null){
				try {
					oos.close();
					fileOutStream.close();
				} catch (IOException e) {
					ZNLog.printStacktrace(e);
				}
			}
		}
	}
	/**
	 * 读取文件里面的单个对象
	 * @param file 文件路径
	 * @throws ClassNotFoundException
	 */
	@SuppressWarnings("unchecked")
	public static <T> T  openBySingleObjects(String file) throws ClassNotFoundException{

		File folderFile = new File(file);
		// A missing file returns null rather than throwing, so null may mean no file or a stored
		// null.
		if(!folderFile.exists()){
			return null;
		}
		FileInputStream fileIn = null;
		ObjectInputStream ois = null;
		try {
			fileIn = new FileInputStream(folderFile);
			ois = new ObjectInputStream(fileIn);
			// The cast is unchecked: a stored object of another type surfaces as a
			// ClassCastException where the caller assigns the result, not here.
			return (T) ois.readObject();
		} catch (Exception e) {
			// Every failure, I/O errors and a corrupt stream included, is rethrown as
			// ClassNotFoundException without the original exception attached.
			throw new ClassNotFoundException("类找不到哦");
		}finally{
			if(ois!=null && fileIn!=null){
				try {
					ois.close();
					fileIn.close();
				} catch (IOException e) {
					ZNLog.printStacktrace(e);
				}
			}
		}

	}

	/**
	 * 读取文件里面的对象
	 * @param file 文件路径
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T>  open(String file) {

		File folderFile = new File(file);
		if(!folderFile.exists()){
			return null;
		}
		FileInputStream fileIn = null;
		ObjectInputStream ois = null;
		List<T> list = null;
		try {
			fileIn = new FileInputStream(folderFile);
			ois = new ObjectInputStream(fileIn);
			list = (List<T>) ois.readObject();
			return list;
		} catch (FileNotFoundException e) {
			ZNLog.printStacktrace(e);
		} catch (IOException e) {
			ZNLog.printStacktrace(e);
		} catch (ClassNotFoundException e) {
			ZNLog.printStacktrace(e);
		}finally{
			if(ois!=null && fileIn!=null){
				try {
					ois.close();
					fileIn.close();
				} catch (IOException e) {
					ZNLog.printStacktrace(e);
				}
			}
		}
		// Reached only after a caught exception, with list still null.
		return list;
	}
	/**
	 * 读取Assets目录下文件里面的对象
	 * @param context 上下文
	 * @param name 文件名
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T>  openFromAssets(Context context,String name) {

		// The copy sits in the internal files directory under the asset's name; when it already
		// exists the asset is not read again, so an existing copy wins over the asset.
		File folderFile = new File(context.getFilesDir().getAbsolutePath()+"/"+name);
		if(!folderFile.exists()){
			try {
				copyAssestToFile(context,name);
			} catch (IOException e) {
				ZNLog.printStacktrace(e);
			}
		}
		FileInputStream fileIn = null;
		ObjectInputStream ois = null;
		List<T> list = null;
		try {
			// If copying failed the file may still be absent, so this throws
			// FileNotFoundException, which is logged and null is returned.
			fileIn = new FileInputStream(folderFile);
			ois = new ObjectInputStream(fileIn);
			list = (List<T>) ois.readObject();
			return list;
		} catch (FileNotFoundException e) {
			ZNLog.printStacktrace(e);
		} catch (IOException e) {
			ZNLog.printStacktrace(e);
		} catch (ClassNotFoundException e) {
			ZNLog.printStacktrace(e);
		}finally{
			if(ois!=null && fileIn!=null){
				try {
					ois.close();
					fileIn.close();
				} catch (IOException e) {
					ZNLog.printStacktrace(e);
				}
			}
		}
		return list;
	}

	/**
	 * 拷贝Assets文件夹中的文件
	 * @param context
	 * @param fileName
	 * @throws IOException
	 */
	public static void copyAssestToFile(Context context, String fileName) throws IOException {
		File file = new File(context.getFilesDir().getAbsoluteFile()+"/"+fileName);
		InputStream myInput;
		myInput = context.getResources().getAssets().open(fileName);
		FileOutputStream myOutput = new FileOutputStream(file);
		// read returns -1 at the end of the stream, ending the loop; chunks are at most 512 bytes,
		// e.g. a 1300-byte asset is copied as 512, 512 and 276.
		byte[] buffer = new byte[512];
		int length = myInput.read(buffer);
		while (length > 0)
		{
			myOutput.write(buffer, 0, length);
			length = myInput.read(buffer);
		}
		// The destination was opened without append, so any earlier file of that name has been
		// replaced.
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
}
