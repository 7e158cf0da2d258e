/*
 * Plain holder for five path strings (general image, user head image, post image, post image
 * thumbnail and post audio), each with a getter and a setter and no checks. Fields start null and
 * every setter accepts null. CommunityConfig fills one at startup from the system properties.
 */
package com.belrevex.lepao.common.config;

public class SystemPath {
	private String imagePath;
	private String userHeadImagePath;
	private String postImagePath;
	private String postImageThumbnailPath;
	private String postAudioPath;
	
	public String getImagePath() {
		return imagePath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public String getPostImagePath() {
		return postImagePath;
	}
	public void setPostImagePath(String postImagePath) {
		this.postImagePath = postImagePath;
	}
	public String getUserHeadImagePath() {
		return userHeadImagePath;
	}
	public void setUserHeadImagePath(String userHeadImagePath) {
		this.userHeadImagePath = userHeadImagePath;
	}
	public String getPostImageThumbnailPath() {
		return postImageThumbnailPath;
	}
	public void setPostImageThumbnailPath(String postImageThumbnailPath) {
		this.postImageThumbnailPath = postImageThumbnailPath;
	}
	public String getPostAudioPath() {
		return postAudioPath;
	}
	public void setPostAudioPath(String postAudioPath) {
		this.postAudioPath = postAudioPath;
	}
	
}
