package com.lormetia.mohandask.pojo;

/**
 * Answer type of an endpoint whose members the app does not read.
 */
public class NotificationItem {
}
