/*
 * Holds a folder name and its image list; it is the event object posted when picture selection is
 * confirmed.
 */
package app.picture.model;

import java.util.List;

/**
 * 文件夹
 */
public class PictureFolder {
	
	public String name;
	
	public List<String> images;

	public PictureFolder(String name, List<String> images) {
		this.name = name;
		this.images = images;
	}

	public String getName() {
		return name;
	}

	public List<String> getImages() {
		return images;
	}

}
