/*
 * Pairs a group id with an integer COUNT that reads 0 until setCOUNT is called.
 */
package com.zallato.town.pub.http.impl.group.pojo;

public class GroupSumPoJo {

	private int COUNT;
	private String groupId;

	public int getCOUNT() {
    	return COUNT;
    }

	public String getGroupId() {
    	return groupId;
    }

	public void setCOUNT(int count) {
    	COUNT = count;
    }

	public void setGroupId(String groupId) {
    	this.groupId = groupId;
    }

}
