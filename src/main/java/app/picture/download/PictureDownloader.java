/*
 * Downloads a list of picture URLs into the compressed-URL directory and collects one result per
 * URL. The callback adapter passes each finished download through handleResult into addResult,
 * which advances index. When index reaches the URL count, the listener gets the results and the
 * failure count.
 */
package app.picture.download;

import android.content.Context;

import app.ui.util.FileUtils2;

import java.util.ArrayList;
import java.util.List;

import k.a.a.Downloader2;

/**
 * 图片下载器
 */
public class PictureDownloader {
	
	public Context context;
	public List<String> urls;
	public int failCount;
	public List<String> results;
	/**
	 * Counts the results received so far, and also serves as the position in urls of the URL the
	 * next result is attributed to.
	 */
	public int index;
	public PictureDownloader.DownloadListener listener;
	
	public PictureDownloader(Context context, List<String> urls, PictureDownloader.DownloadListener listener) {
		this.context = context;
		this.urls = urls;
		this.listener = listener;
		this.failCount = 0;
		this.index = 0;
		this.results = new ArrayList<String>();
	}
	
	public PictureDownloader(Context context, String url, PictureDownloader.DownloadListener listener) {
		this.context = context;
		this.urls = new ArrayList<String>();
		this.urls.add(url);
		this.listener = listener;
		this.failCount = 0;
		this.index = 0;
		this.results = new ArrayList<String>();
	}
	
	/**
	 * 执行下载
	 */
	public void startDownload() {
		Downloader2.Builder builder = Downloader2.create(context);
		builder.setThreadCount(200);
		builder.setUrls(urls);
		// 设置回调
		builder.setCallback(new PictureDownloadListenerAdapter(this));
		// 保存路径 
		builder.setDirectory(FileUtils2.getCompressedUrlDir());
		// 开始下载
		builder.start();
	}

	/**
	 * 处理下载结果
	 * 
	 * @param downloader
	 * @param filepath
	 */
	public static void handleResult(PictureDownloader downloader, String filepath) {
		downloader.addResult(filepath);
	}
	
	/**
	 * 添加下载结果
	 * 
	 * @param filepath
	 */
	public final void addResult(String filepath) {
		// A failed download falls back to its URL when that URL starts with "http", so it still
		// appears in results; otherwise it counts as a failure. For example, if two URLs both fail
		// and only the first starts with "http", results holds that URL and failCount is 1.
		if (filepath == null) {
			String url = urls.get(index);
			if ((url != null) && (url.startsWith("http"))) {
				results.add(url);
			} else {
				failCount ++;
			}
		} else {
			results.add(filepath);
		}
		index ++;
		// Fires when the result count reaches urls.size(), so listener must be set by then.
		if (index >= urls.size()) {
			listener.onDownloadFinished(results, failCount);
		}
	}

	/**
	 * 下载完成回调
	 */
	public static interface DownloadListener {
		
		/**
		 * 下载完成
		 * @param urls 结果路径
		 * @param failCount 下载失败的个数
		 */
		void onDownloadFinished(List<String> urls, int failCount);
		
	}

}
