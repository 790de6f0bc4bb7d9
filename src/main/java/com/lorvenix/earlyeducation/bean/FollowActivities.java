package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/**
 * 活动跟踪：an entry of the activity tracking list.
 */
public class FollowActivities implements Serializable {
}
