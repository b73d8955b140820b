/*
 * Holds one ticket record as plain fields with getters and setters, and marks it as a list entry
 * for a multi-item RecyclerView adapter. Every value except the photo list is kept as a String, so
 * dates, counts and status are stored unparsed, and any comparison or arithmetic on them is left
 * to callers. The object does no validation, and any field not set stays null.
 */
package com.zallato.town.pub.http.impl.ticket.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, serializing an instance also writes out the ticketPhotos
 * list, so each element in it has to be serializable too or writing the object fails with
 * NotSerializableException.
 */
public class TicketPoJo implements Serializable, MultiItemEntity {
	private String gmtCreate;
	private String projectDetail;
	private String projectIntroduce;
	private String projectTime;
	private String shareLinks;
	private String status;
	private String ticketCode;
	private String ticketDetail;
	private String ticketId;
	private String ticketImg;
	private String ticketName;
	private String ticketNo;
	/**
	 * Held as text even though the name suggests a count, so a caller needing a number must parse
	 * it and handle null or non-numeric input itself.
	 */
	private String ticketNum;
	/**
	 * The list reference is shared: the setter stores the caller's list and the getter hands back
	 * that same list, so changes made through either side show up in this object.
	 */
	private List<FilePoJo> ticketPhotos;
	private String ticketSource;
	private String ticketSubtitle;
	private String ticketTitle;
	private String ticketType;
	private String useAddress;
	private String useTime;
	private String validBegin;
	private String validEnd;

	public String getGmtCreate() {
		return gmtCreate;
	}

	public String getProjectDetail() {
		return projectDetail;
	}

	public String getProjectIntroduce() {
		return projectIntroduce;
	}

	public String getProjectTime() {
		return projectTime;
	}

	public String getShareLinks() {
		return shareLinks;
	}

	public String getStatus() {
		return status;
	}

	public String getTicketCode() {
		return ticketCode;
	}

	public String getTicketDetail() {
		return ticketDetail;
	}

	public String getTicketId() {
		return ticketId;
	}

	public String getTicketImg() {
		return ticketImg;
	}

	public String getTicketName() {
		return ticketName;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public String getTicketNum() {
		return ticketNum;
	}

	public List<FilePoJo> getTicketPhotos() {
		return ticketPhotos;
	}

	public String getTicketSource() {
		return ticketSource;
	}

	public String getTicketSubtitle() {
		return ticketSubtitle;
	}

	public String getTicketTitle() {
		return ticketTitle;
	}

	public String getTicketType() {
		return ticketType;
	}

	public String getUseAddress() {
		return useAddress;
	}

	public String getUseTime() {
		return useTime;
	}

	public String getValidBegin() {
		return validBegin;
	}

	public String getValidEnd() {
		return validEnd;
	}

	/**
	 * Always returns 0, so every TicketPoJo reports the same view type to the adapter and all of
	 * them are bound with one layout; an adapter cannot tell two tickets apart by type.
	 */
	@Override
	public int getItemType() {
		return 0;
	}

	public void setGmtCreate(String gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public void setProjectDetail(String projectDetail) {
		this.projectDetail = projectDetail;
	}

	public void setProjectIntroduce(String projectIntroduce) {
		this.projectIntroduce = projectIntroduce;
	}

	public void setProjectTime(String projectTime) {
		this.projectTime = projectTime;
	}

	public void setShareLinks(String shareLinks) {
		this.shareLinks = shareLinks;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTicketCode(String ticketCode) {
		this.ticketCode = ticketCode;
	}

	public void setTicketDetail(String ticketDetail) {
		this.ticketDetail = ticketDetail;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public void setTicketImg(String ticketImg) {
		this.ticketImg = ticketImg;
	}

	public void setTicketName(String ticketName) {
		this.ticketName = ticketName;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

	public void setTicketNum(String ticketNum) {
		this.ticketNum = ticketNum;
	}

	public void setTicketPhotos(List<FilePoJo> ticketPhotos) {
		this.ticketPhotos = ticketPhotos;
	}

	public void setTicketSource(String ticketSource) {
		this.ticketSource = ticketSource;
	}

	public void setTicketSubtitle(String ticketSubtitle) {
		this.ticketSubtitle = ticketSubtitle;
	}

	public void setTicketTitle(String ticketTitle) {
		this.ticketTitle = ticketTitle;
	}

	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}

	public void setUseAddress(String useAddress) {
		this.useAddress = useAddress;
	}

	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}

	public void setValidBegin(String validBegin) {
		this.validBegin = validBegin;
	}

	public void setValidEnd(String validEnd) {
		this.validEnd = validEnd;
	}
}
