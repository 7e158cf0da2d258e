/*
 * Loads path, URL and key settings from the injected "systemConfiguration" properties into public
 * fields once the bean is built. init runs after injection because of PostConstruct. It groups the
 * five display paths into one SystemPath object and copies the storage paths, URLs and app key as
 * plain strings. Readers use the public fields directly, so the fields hold null until init has
 * run, and any property missing from the file also stays null.
 */
package com.belrevex.lepao.common.config;

import java.util.Properties;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class CommunityConfig {
	
	public SystemPath systemPath;
	public String postImageStoragePath;
	public String postImageStorageThumbnailPath;
	public String userHeadStoragePath;
	public String appKey;
	public String imageUrl;
	public String headImageUrl;
	public String exerciseImageStoragePath;
	
	@Resource
	@Qualifier("systemConfiguration")
	private Properties systemConfiguration;

	@PostConstruct
	public void init() {
		String imagePath = systemConfiguration.getProperty("imagePath");
		String postImagePath = systemConfiguration.getProperty("postImagePath");
		String postImageThumbnailPath = systemConfiguration.getProperty("postImageThumbnailPath");
		String userHeadImagePath = systemConfiguration.getProperty("userHeadImagePath");
		String postAudioPath = systemConfiguration.getProperty("postAudioPath");
		systemPath = getSystemPath(imagePath, postImagePath, postImageThumbnailPath, userHeadImagePath, postAudioPath);
		postImageStoragePath = systemConfiguration.getProperty("postImageStoragePath");
		postImageStorageThumbnailPath = systemConfiguration.getProperty("postImageStorageThumbnailPath");
		userHeadStoragePath = systemConfiguration.getProperty("userHeadStoragePath");
		imageUrl = systemConfiguration.getProperty("imageUrl");
		headImageUrl = systemConfiguration.getProperty("headImageUrl");
		appKey = systemConfiguration.getProperty("appKey");
		exerciseImageStoragePath = systemConfiguration.getProperty("exerciseImageStoragePath");
	}
	
	/**
	 * Assigns the new SystemPath to the field as well as returning it, so the field is already set
	 * before init's own assignment of the return value.
	 */
	private SystemPath getSystemPath (String imagePath,String postImagePath,
			String postImageThumbnailPath,
			String userHeadImagePath,String postAudioPath) {
		systemPath = new SystemPath();
		systemPath.setImagePath(imagePath);
		systemPath.setPostImagePath(postImagePath);
		systemPath.setPostImageThumbnailPath(postImageThumbnailPath);
		systemPath.setUserHeadImagePath(userHeadImagePath);
		systemPath.setPostAudioPath(postAudioPath);
		return systemPath;
	}
	
}
