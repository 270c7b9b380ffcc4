/*
 * Holds a title and a list of videos. Both constructors store the same two fields and differ only
 * in argument order. The getters return the stored references.
 */
package app.video.model;

import com.sylefen.saas_reconfiguration.function.video.bean.Video;

import java.util.List;

public class VideoGroup {

	public String title;
	public List<Video> videos;

	public VideoGroup(String title, List<Video> videos) {
		super();
		this.title = title;
		this.videos = videos;
	}

	/**
	 * @param videos 视频
	 * @param title  标题（选视频时为调用方的标识，结果按它认领）
	 */
	public VideoGroup(List<Video> videos, String title) {
		this(title, videos);
	}

	public String getTitle() {
		return title;
	}

	public List<Video> getVideos() {
		return videos;
	}

}
