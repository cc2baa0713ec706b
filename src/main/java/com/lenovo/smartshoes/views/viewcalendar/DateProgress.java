/*
 * Holds a progress amount and the total it is measured against, which defaults to 100.
 */
package com.lenovo.smartshoes.views.viewcalendar;

public class DateProgress {
	long progress;
	long progresssize=100;
	public long getProgress() {
		return progress;
	}
	public void setProgress(long progress) {
		this.progress = progress;
	}
	public long getProgresssize() {
		return progresssize;
	}
	public void setProgresssize(long progresssize) {
		this.progresssize = progresssize;
	}
}
