package com.zallato.town.pub.http.impl.home.pojo;

import java.io.Serializable;

/**
 * @Description: 公告(揭发投诉公示)
 * The home page shows the first one's reportName in its banner; id tells a new one from the one shown.
 */
public class ReportPoJo implements Serializable {
    private String id;
    private String reportName;//公告内容
    private String status;
    private String gmtCreate;

    public String getId() {
        return id;
    }

    public String getReportName() {
        return reportName;
    }

    public String getStatus() {
        return status;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
