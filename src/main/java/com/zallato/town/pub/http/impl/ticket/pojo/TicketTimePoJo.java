/*
 * Carries two int flags and a list of project strings as a serializable value object; the flags
 * start at 0 and the list at null until set, and nothing here checks or interprets their values.
 */
package com.zallato.town.pub.http.impl.ticket.pojo;

import java.io.Serializable;
import java.util.List;

public class TicketTimePoJo implements Serializable {
	private int isLimit;
	private int isRemind;
	private List<String> notUseProjectList;

	public int getIsLimit() {
		return isLimit;
	}

	public int getIsRemind() {
		return isRemind;
	}

	public List<String> getNotUseProjectList() {
		return notUseProjectList;
	}

	public void setIsLimit(int isLimit) {
		this.isLimit = isLimit;
	}

	public void setIsRemind(int isRemind) {
		this.isRemind = isRemind;
	}

	public void setNotUseProjectList(List<String> notUseProjectList) {
		this.notUseProjectList = notUseProjectList;
	}
}
