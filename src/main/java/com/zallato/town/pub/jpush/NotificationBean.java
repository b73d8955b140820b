/*
 * Serializable holder for one parsed push. JPushReceiver.showNotification fills the template id,
 * title and content, and Gson fills the nested NotificationParams from the same payload. Because
 * the params are Serializable too, the whole bean can be stored in an Intent or Bundle.
 */
package com.zallato.town.pub.jpush;

import java.io.Serializable;

public class NotificationBean implements Serializable{
    /**
     * Kept as text. dispatchNotificationClick parses it to an int, with 0 for anything
     * non-numeric, while postEvent compares it as a string.
     */
    private String templateId;
    private String msgType;
    private String title;
    /**
     * Set from the payload's content key rather than the notification alert text.
     */
    private String content;
    private NotificationParams notificationParams;

    public String getContent() {
        return content;
    }

    public String getMsgType() {
        return msgType;
    }

    public NotificationParams getNotificationParams() {
        return notificationParams;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setNotificationParams(NotificationParams notificationParams) {
        this.notificationParams = notificationParams;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Used for logging; the nested params print through their own toString.
     */
    @Override
    public String toString() {
        return "NotificationBean{" +
                "templateId='" + templateId + '\'' +
                ", msgType='" + msgType + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", notificationParams=" + notificationParams +
                '}';
    }

    /**
     * Plain fields with no Gson annotations, so each field name must equal a key at the root of
     * the push extras JSON. Keys with no matching field are ignored, and fields with no key stay
     * null.
     */
    public static class NotificationParams implements Serializable {

        /**
         * Used by dispatchNotificationClick to open a hotel order detail or the shop evaluation
         * screen.
         */
        private String orderId;
        /**
         * The value 2 sends order clicks to the hotel order list; every other value goes to the
         * general one.
         */
        private String orderSource;
        private String formatId;

        private String bussId;
        private String arrearId;

        private String recordId;

        private String groupId;

        private String ticketId;

        //跳转链接
        private String linkUrl;

        public String getArrearId() {
            return arrearId;
        }

        public String getBussId() {
            return bussId;
        }

        public String getFormatId() {
            return formatId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getTicketId() {
            return ticketId;
        }

        /**
         * A non-empty value makes dispatchNotificationClick follow the deep link and skip template
         * routing.
         */
        public String getLinkUrl() {
            return linkUrl;
        }

        public void setArrearId(String arrearId) {
            this.arrearId = arrearId;
        }

        public void setBussId(String bussId) {
            this.bussId = bussId;
        }

        public void setFormatId(String formatId) {
            this.formatId = formatId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        @Override
        public String toString() {
            return "NotificationParams{" +
                    "orderId='" + orderId + '\'' +
                    ", orderSource='" + orderSource + '\'' +
                    ", formatId='" + formatId + '\'' +
                    ", bussId='" + bussId + '\'' +
                    ", arrearId='" + arrearId + '\'' +
                    ", recordId='" + recordId + '\'' +
                    ", groupId='" + groupId + '\'' +
                    ", ticketId='" + ticketId + '\'' +
                    ", linkUrl='" + linkUrl + '\'' +
                    '}';
        }
    }
}
