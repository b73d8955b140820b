/*
 * Holds one group ticket with its member, validity, use and status fields, and can be passed
 * between Android components as a Parcelable or shown in a list adapter as a MultiItemEntity with
 * item type 0. writeToParcel and the Parcel constructor form a pair: the writer puts thirteen
 * strings in a fixed order and the constructor reads them back in that same order, while CREATOR
 * is what Android uses to call that constructor. Five fields are left out of that pair, so they do
 * not survive a round trip.
 */
package com.zallato.town.pub.http.impl.group.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;

public class GroupTicketPoJo implements Parcelable, MultiItemEntity {

	private String busineseId;
	private String id;
	private String joinTime;
	private String memberId;
	private String memberName;
	private String memberType;
	private Date nowDate;
	/**
	 * Selection flag kept only in memory; it is not written to the Parcel, so a ticket rebuilt
	 * from a Parcel always comes back unselected.
	 */
	private boolean selected;
	private String status;
	private String ticketCode;
	private String ticketId;
	private String ticketName;
	private String ticketSource;
	private String ticketType;
	private String useId;
	private String useTime;
	private String validBegin;
	private String validEnd;

	/**
	 * These values match TYPE_OLDEN and TYPE_CHILD in GroupMemberPoJo, so a memberType string from
	 * either class compares the same way.
	 */
	public static final String MEMBER_TYPE_OLDEN = "3";
	public static final String MEMBER_TYPE_CHILD = "2";

	public static final String STATUS_TICKET_NO_USE = "1";
	public static final String STATUS_TICKET_USED = "2";
	public static final String STATUS_TICKET_INVALID = "3";

	public static final Creator<GroupTicketPoJo> CREATOR = new Creator<GroupTicketPoJo>() {
		@Override
		public GroupTicketPoJo createFromParcel(Parcel source) {
			return new GroupTicketPoJo(source);
		}

		@Override
		public GroupTicketPoJo[] newArray(int size) {
			// Returns an array of the requested length with every slot null.
			return new GroupTicketPoJo[size];
		}
	};

	/**
	 * Leaves every field null and selected false, for building a ticket through the setters.
	 */
	public GroupTicketPoJo() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes; busineseId, joinTime, memberName, nowDate
	 * and selected are not read, so they keep their defaults of null and false. For example, a
	 * ticket sent with memberName set arrives with memberName null.
	 */
	protected GroupTicketPoJo(Parcel in) {
		this.id = in.readString();
		this.memberId = in.readString();
		this.ticketName = in.readString();
		this.ticketId = in.readString();
		this.ticketType = in.readString();
		this.ticketSource = in.readString();
		this.validBegin = in.readString();
		this.validEnd = in.readString();
		this.useId = in.readString();
		this.useTime = in.readString();
		this.ticketCode = in.readString();
		this.status = in.readString();
		this.memberType = in.readString();
	}

	public String getBusineseId() {
		return this.busineseId;
	}

	public String getId() {
		return this.id;
	}

	public String getJoinTime() {
		return this.joinTime;
	}

	public String getMemberId() {
		return this.memberId;
	}

	public String getMemberName() {
		return this.memberName;
	}

	public String getMemberType() {
		return this.memberType;
	}

	public Date getNowDate() {
		return this.nowDate;
	}

	public String getStatus() {
		return this.status;
	}

	public String getTicketCode() {
		return this.ticketCode;
	}

	public String getTicketId() {
		return this.ticketId;
	}

	public String getTicketName() {
		return this.ticketName;
	}

	public String getTicketSource() {
		return this.ticketSource;
	}

	public String getTicketType() {
		return this.ticketType;
	}

	public String getUseId() {
		return this.useId;
	}

	public String getUseTime() {
		return this.useTime;
	}

	public String getValidBegin() {
		return this.validBegin;
	}

	public String getValidEnd() {
		return this.validEnd;
	}

	public boolean isSelected() {
		return this.selected;
	}

	public void setBusineseId(String busineseId) {
		this.busineseId = busineseId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJoinTime(String joinTime) {
		this.joinTime = joinTime;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}

	public void setNowDate(Date nowDate) {
		this.nowDate = nowDate;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTicketCode(String ticketCode) {
		this.ticketCode = ticketCode;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public void setTicketName(String ticketName) {
		this.ticketName = ticketName;
	}

	public void setTicketSource(String ticketSource) {
		this.ticketSource = ticketSource;
	}

	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}

	public void setUseId(String useId) {
		this.useId = useId;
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

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.memberId);
		dest.writeString(this.ticketName);
		dest.writeString(this.ticketId);
		dest.writeString(this.ticketType);
		dest.writeString(this.ticketSource);
		dest.writeString(this.validBegin);
		dest.writeString(this.validEnd);
		dest.writeString(this.useId);
		dest.writeString(this.useTime);
		dest.writeString(this.ticketCode);
		dest.writeString(this.status);
		dest.writeString(this.memberType);
	}

	@Override
	public int getItemType() {
		return 0;
	}

}
