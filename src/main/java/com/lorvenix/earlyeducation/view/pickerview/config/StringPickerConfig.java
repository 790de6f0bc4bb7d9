package com.lorvenix.earlyeducation.view.pickerview.config;

import com.lorvenix.earlyeducation.view.pickerview.data.Type;
import com.lorvenix.earlyeducation.view.pickerview.listener.OnStringSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * What the string picker shows, as its builder sets it: the left list and, for ALL, one right
 * list for each left entry.
 */
public class StringPickerConfig extends PickerConfig {
    public List<String> leftList = new ArrayList<>();
    public List<List<String>> rightLists = new ArrayList<>();
    public OnStringSelectListener mStringCallBack;
}
