/*
 * Keeps one shared registry of image downloads. start submits a DownLoadImageRunnable to
 * ThreadPoolManagerNormal unless its URL is already in runList, and stop asks the pool to remove
 * each task and then empties the list. All three methods lock the same instance, so checks and
 * changes to runList never interleave.
 */
package com.pingan.jar.utils.http;

import com.pingan.jar.utils.thread.ThreadPoolManagerNormal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownLoadImagePool {
	public List<DownLoadImageRunnable> runList = new ArrayList<DownLoadImageRunnable>();
	public static final DownLoadImagePool downLoadImagePool = new DownLoadImagePool();

	public static DownLoadImagePool getInstance() {
		return downLoadImagePool;
	}

	public synchronized boolean isExistUrlFromRunList(String url) {
		for (Iterator<DownLoadImageRunnable> iter = runList.iterator(); iter
				.hasNext();)
			if (url.equals(iter.next().getImageUrl()))
				return true;
		return false;
	}

	/**
	 * Entries are added here and removed only by stop, so a URL is submitted at most once between
	 * stop calls, even after its download has finished.
	 */
	public synchronized void start(String imageUrl) {
		if (isExistUrlFromRunList(imageUrl))
			return;
		DownLoadImageRunnable r = new DownLoadImageRunnable(imageUrl);
		runList.add(r);
		ThreadPoolManagerNormal.execute(r);
	}

	public synchronized void stop() {
		Runnable r;
		// The update clause runs removeTask after each r = iter.next(), so every runnable is
		// removed using its toString value as the key.
		for (Iterator<DownLoadImageRunnable> iter = runList.iterator(); iter.hasNext(); ThreadPoolManagerNormal
				.removeTask(r.toString()))
			r = iter.next();
		runList.clear();
	}
}
