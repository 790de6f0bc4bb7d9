package com.lorvenix.earlyeducation.view.pickerview.data;

/**
 * In StringWheel, ALL shows the right wheel and any other value hides it.
 */
public enum Type {
    // 全部
    ALL,
    // 到年月日
    YEAR_MONTH_DAY,
    // 到时分
    HOURS_MINS,
    // 到月日时分
    MONTH_DAY_HOUR_MIN,
    // 到年月
    YEAR_MONTH,
    // 到年
    YEAR,
    // 到左右
    LEFT
}
