/*
 * Collects the anchor lists for a multi-section listing page, one field per section, plus a single
 * right-corner anchor, a cache time, a run time and the isRandom flag. Each list is independent
 * and stays null until its setter is called, so each section needs its own null check. Being
 * Serializable, the whole set can be stored or passed as one object, with a fixed
 * serialVersionUID.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreTypeAnthorList implements Serializable {
	/**
	 * Keeping this at 1 lets previously serialized instances still deserialize after compatible
	 * field changes; changing it makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Named in snake case but exposed as getAppCacheTime and setAppCacheTime.
	 */
	private long app_cache_time;
	private ArrayList<RecommendAnchorList> recommendPosition;           //推荐位列表
	/**
	 * Exposed as getRunTimes and setRunTimes.
	 */
	private long run_times;
	private ArrayList<AnchorInfo> hot;                         //热门
	private ArrayList<AnchorInfo> newRecommend;                //新妹上线
	private ArrayList<AnchorInfo> recommend;                   //热门
	private ArrayList<AnchorInfo> teamPk;                      //组队PK
	private ArrayList<AnchorInfo> pkShow;	                       //pk专场
	private ArrayList<AnchorInfo> excelRecommend;              //精彩推荐
	private ArrayList<AnchorInfo> pkAnchor;                    // PK主播
	/**
	 * Never being set leaves 0, which per its comment reads as cached data rather than a fresh
	 * request.
	 */
	private int isRandom;//excelRecommend更新的随机数 如果为0则代表请求的是缓存数据
	/**
	 * Typed as List while most sections use ArrayList, so setters for ArrayList fields accept only
	 * an ArrayList.
	 */
	private List<AnchorInfo> recommendAudoRoom;
	//暗香新增
	private ArrayList<AnchorInfo> hiddenPoints;
	private List<AnchorInfo> chat;
	private List<AnchorInfo> room666;
	private List<AnchorInfo> room999;
	//右下角推荐主播
	private AnchorInfo twoRcommendRoom;
	//金钱主播 字段用到的anchor_sort模块不变
	private ArrayList<AnchorInfo> anchorSort4Data;
	/**
	 * Serializing the whole object succeeds only if AnchorInfo and RecommendAnchorList are
	 * themselves serializable, and any null list is simply written as null.
	 */
	private ArrayList<AnchorInfo> useCardRoom;

	public ArrayList<AnchorInfo> getAnchorSort4Data() {
		return anchorSort4Data;
	}

	public long getAppCacheTime() {
		return app_cache_time;
	}

	public List<AnchorInfo> getChat() {
		return chat;
	}

	public ArrayList<AnchorInfo> getExcelRecommend() {
		return excelRecommend;
	}

	public ArrayList<AnchorInfo> getHiddenPoints() {
		return hiddenPoints;
	}

	public ArrayList<AnchorInfo> getHot() {
		return hot;
	}

	public int getIsRandom() {
		return isRandom;
	}

	public ArrayList<AnchorInfo> getNewRecommend() {
		return newRecommend;
	}

	public ArrayList<AnchorInfo> getPkAnchor() {
		return pkAnchor;
	}

	public ArrayList<AnchorInfo> getPkShow() {
		return pkShow;
	}


	public ArrayList<AnchorInfo> getRecommend() {
		return recommend;
	}

	public List<AnchorInfo> getRecommendAudoRoom() {
		return recommendAudoRoom;
	}

	public ArrayList<RecommendAnchorList> getRecommendPosition() {
		return recommendPosition;
	}

	public List<AnchorInfo> getRoom666() {
		return room666;
	}

	public List<AnchorInfo> getRoom999() {
		return room999;
	}

	public long getRunTimes() {
		return run_times;
	}

	public ArrayList<AnchorInfo> getTeamPk() {
		return teamPk;
	}

	/**
	 * May return null when no corner anchor was provided.
	 */
	public AnchorInfo getTwoRcommendRoom() {
		return twoRcommendRoom;
	}

	public ArrayList<AnchorInfo> getUseCardRoom() {
		return useCardRoom;
	}

	public void setAnchorSort4Data(ArrayList<AnchorInfo> anchorSort4Data) {
		this.anchorSort4Data = anchorSort4Data;
	}

	public void setAppCacheTime(long app_cache_time) {
		this.app_cache_time = app_cache_time;
	}

	public void setChat(List<AnchorInfo> chat) {
		this.chat = chat;
	}

	public void setExcelRecommend(ArrayList<AnchorInfo> excelRecommend) {
		this.excelRecommend = excelRecommend;
	}

	public void setHiddenPoints(ArrayList<AnchorInfo> hiddenPoints) {
		this.hiddenPoints = hiddenPoints;
	}

	public void setHot(ArrayList<AnchorInfo> hot) {
		this.hot = hot;
	}

	public void setIsRandom(int isRandom) {
		this.isRandom = isRandom;
	}

	public void setNewRecommend(ArrayList<AnchorInfo> newRecommend) {
		this.newRecommend = newRecommend;
	}

	public void setPkAnchor(ArrayList<AnchorInfo> pkAnchor) {
		this.pkAnchor = pkAnchor;
	}

	public void setPkShow(ArrayList<AnchorInfo> pkShow) {
		this.pkShow = pkShow;
	}

	public void setRecommend(ArrayList<AnchorInfo> recommend) {
		this.recommend = recommend;
	}

	public void setRecommendAudoRoom(List<AnchorInfo> recommendAudoRoom) {
		this.recommendAudoRoom = recommendAudoRoom;
	}

	public void setRecommendPosition(
			ArrayList<RecommendAnchorList> recommendPosition) {
		this.recommendPosition = recommendPosition;
	}

	public void setRoom666(List<AnchorInfo> room666) {
		this.room666 = room666;
	}

	public void setRoom999(List<AnchorInfo> room999) {
		this.room999 = room999;
	}

	public void setRunTimes(long run_times) {
		this.run_times = run_times;
	}

	public void setTeamPk(ArrayList<AnchorInfo> teamPk) {
		this.teamPk = teamPk;
	}

	public void setTwoRcommendRoom(AnchorInfo twoRcommendRoom) {
		this.twoRcommendRoom = twoRcommendRoom;
	}

	public void setUseCardRoom(ArrayList<AnchorInfo> useCardRoom) {
		this.useCardRoom = useCardRoom;
	}
}
