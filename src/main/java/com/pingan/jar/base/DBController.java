package com.pingan.jar.base;

import com.pingan.jar.utils.http.Response;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Shared singleton whose single-thread executor runs database work one task at a time, in
 * submission order.
 */
public class DBController {
	public ExecutorService engine;
	/**
	 * The lock is created here but never acquired in this class.
	 */
	public Lock lock;
	public static DBController dbController = new DBController();

	public static DBController getInstance() {
		return dbController;
	}

	/**
	 * 构造函数
	 */
	public DBController() {
		engine = Executors.newSingleThreadExecutor();
		lock = new ReentrantLock();
	}

	public void load(DataModel dataModel) {
		// The DataModel is run on the executor thread, so onGetDB runs off the main thread.
		engine.submit(dataModel);
	}
	
	/**
	 * 处理数据库操作
	 * 
	 * @param runnable 数据库操作
	 */
	public void load(Runnable runnable) {
		engine.submit(runnable);
	}

	/**
	 * DB数据请求处理
	 * 
	 * @param <DBType>  本地数据库查询结果返回类型
	 * @param <HttpType>网络请求返回类型
	 */
	public interface CallBack<DBType, HttpType> {

		/**
		 * 成功返回
		 * @param dbList 本地数据库查询结果
		 * @param httpResult 网络请求返回结果
		 */
		public void onSuccess(List<DBType> dbList, HttpType httpResult, Object tag);

		/**
		 * 返回失败
		 * 
		 * @param errorCode 错误码
		 * @param response  HTTP响应
		 */
		public void onError(int errorCode, Response response);

	}
}
