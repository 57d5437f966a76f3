/*
 * Holds one audio track's metadata and two UI flags as a plain mutable bean with getters and
 * setters and no logic of its own.
 */
package app.util;

public class MusicTrack {

	/** 文件ID */
	private long id;
	/** 歌曲时长 */
	private long duration;
	/** 文件大小 */
	private long size;
	/** 文件路径 */
	private String url;
	/** 歌曲名 */
	private String title = "未知歌名";
	/** 演唱者 */
	private String artist = "未知歌手";
	/** 专辑名 */
	private String album;
	/** 文件类型 */
	private int isMusic;

	/**
	 * Album id, kept apart from the album name; stays 0 until setAlbumId is called.
	 */
	private long albumId;

	/**
	 * Marks this track as the one at the current play position; starts false and changes only
	 * through setCurrentPlayPosition.
	 */
	private boolean currentPlayPosition = false;

	/**
	 * Selection flag, false until setSelected, and independent of currentPlayPosition.
	 */
	private boolean selected= false;
	

	

	public String getAlbum() {
		return album;
	}

	public long getAlbumId() {
		return albumId;
	}

	public String getArtist() {
		return artist;
	}

	public long getDuration() {
		return duration;
	}

	public long getId() {
		return id;
	}

	public int getIsMusic() {
		return isMusic;
	}

	public long getSize() {
		return size;
	}

	/**
	 * Returns the placeholder title unless setTitle has replaced it, possibly with null.
	 */
	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public boolean isCurrentPlayPosition() {
		return currentPlayPosition;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public void setAlbumId(long albumId) {
		this.albumId = albumId;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public void setCurrentPlayPosition(boolean currentPlayPosition) {
		this.currentPlayPosition = currentPlayPosition;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsMusic(int isMusic) {
		this.isMusic = isMusic;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
}
