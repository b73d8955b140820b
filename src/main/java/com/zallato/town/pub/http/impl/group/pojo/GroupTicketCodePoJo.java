/*
 * Holds an entry code with its enter and use counts, a validity string, and a list of per-member
 * tickets of the nested MemberTicket type. Both the outer class and MemberTicket implement
 * MultiItemEntity with getItemType returning 0, so either can be a single-view-type item in a list
 * adapter. Every other method only reads or replaces a field; nothing here checks the counts
 * against each other or parses the date strings.
 */
package com.zallato.town.pub.http.impl.group.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;
import java.util.List;

public class GroupTicketCodePoJo implements MultiItemEntity {

	private String enterCode;
	/**
	 * enterTimes and useTimes are primitive ints, so both read 0 when not set.
	 */
	private int enterTimes;
	private List<MemberTicket> memberTickets;
	private int useTimes;
	private String validTime;

	/**
	 * Static nested type, so instances carry no link to an enclosing GroupTicketCodePoJo and can
	 * be created on their own.
	 */
	public static class MemberTicket implements MultiItemEntity {

		/**
		 * These status values run from "1" to "3", unlike the "0" and "1" status values in
		 * GroupMemberPoJo, so the two sets are not interchangeable.
		 */
		public static final String STATUS_TICKET_INVALID = "3";
		public static final String STATUS_TICKET_NO_USE = "1";
		public static final String STATUS_TICKET_USED = "2";
		private String busineseId;
		private String id;
		private String memberId;
		/**
		 * The only field held as a Date; validBegin and validEnd stay strings, so comparing this
		 * with them first requires parsing those strings.
		 */
		private Date nowDate;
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

		public String getBusineseId() {
			return this.busineseId;
		}

		public String getId() {
			return this.id;
		}

		public String getMemberId() {
			return this.memberId;
		}

		public Date getNowDate() {
			// Returns the stored Date object itself, so changing it through the returned reference
			// changes this ticket.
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

		public void setBusineseId(String busineseId) {
			this.busineseId = busineseId;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setMemberId(String memberId) {
			this.memberId = memberId;
		}

		public void setNowDate(Date nowDate) {
			this.nowDate = nowDate;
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
		public int getItemType() {
			return 0;
		}

	}

	public String getEnterCode() {
		return this.enterCode;
	}

	public int getEnterTimes() {
		return this.enterTimes;
	}

	/**
	 * Returns the held list, not a copy, and is null until setMemberTickets is called.
	 */
	public List<MemberTicket> getMemberTickets() {
		return this.memberTickets;
	}

	public int getUseTimes() {
		return this.useTimes;
	}

	public String getValidTime() {
		return this.validTime;
	}

	public void setEnterCode(String enterCode) {
		this.enterCode = enterCode;
	}

	public void setEnterTimes(int enterTimes) {
		this.enterTimes = enterTimes;
	}

	public void setMemberTickets(List<MemberTicket> memberTickets) {
		this.memberTickets = memberTickets;
	}

	public void setUseTimes(int useTimes) {
		this.useTimes = useTimes;
	}

	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}

	@Override
	public int getItemType() {
		return 0;
	}

}
