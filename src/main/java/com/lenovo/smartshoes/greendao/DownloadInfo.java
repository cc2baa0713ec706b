/*
 * Serializable value holder for one download thread's progress: the target path, the thread id,
 * the length downloaded so far and a nullable Long id. It has no logic beyond getters and setters.
 */
package com.lenovo.smartshoes.greendao;

import java.io.Serializable;

public class DownloadInfo implements Serializable{
	/**
	 * Fixed explicitly so deserialization does not depend on a hash computed from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private String downPath;
	private Integer threadId;// 下载线程ID
	private Integer downLength;
	private Long id;
	

	public DownloadInfo() {
	}


	public DownloadInfo(Long id) {
		this.id = id;
	}


	/**
	 * Takes id first, unlike the field order, so callers must pass arguments in this order.
	 */
	public DownloadInfo(Long id, String downPath, Integer threadId, Integer downLength) {
		this.id = id;
		this.downPath = downPath;
		this.threadId = threadId;
		this.downLength = downLength;
	}


	public Long getId() {
		return id;
	}


	public void setId(Long id) {
		this.id = id;
	}


	public String getDownPath() {
		return downPath;
	}


	public void setDownPath(String downPath) {
		this.downPath = downPath;
	}


	public Integer getThreadId() {
		return threadId;
	}


	public void setThreadId(Integer threadId) {
		this.threadId = threadId;
	}


	public Integer getDownLength() {
		return downLength;
	}


	public void setDownLength(Integer downLength) {
		this.downLength = downLength;
	}
}
