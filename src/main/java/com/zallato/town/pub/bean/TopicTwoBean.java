/*
 * Groups two TopicPoJo items into one object, exposed as first and second, so they can be used as
 * a single entry. Either item may be null, since nothing checks them.
 */
package com.zallato.town.pub.bean;

import com.zallato.town.pub.http.impl.topic.pojo.TopicPoJo;

public class TopicTwoBean {
    private TopicPoJo topicPoJo1;
    private TopicPoJo topicPoJo2;

    public TopicTwoBean(TopicPoJo topicPoJo1, TopicPoJo topicPoJo2) {
        this.topicPoJo1 = topicPoJo1;
        this.topicPoJo2 = topicPoJo2;
    }

    public TopicPoJo getTopicPoJo1() {
        return topicPoJo1;
    }

    public TopicPoJo getTopicPoJo2() {
        return topicPoJo2;
    }

    public void setTopicPoJo1(TopicPoJo topicPoJo1) {
        this.topicPoJo1 = topicPoJo1;
    }

    public void setTopicPoJo2(TopicPoJo topicPoJo2) {
        this.topicPoJo2 = topicPoJo2;
    }
}
