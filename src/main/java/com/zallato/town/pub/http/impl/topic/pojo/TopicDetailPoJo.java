package com.zallato.town.pub.http.impl.topic.pojo;

/**
 * 话题详情
 */
public class TopicDetailPoJo extends TopicPoJo {
}
