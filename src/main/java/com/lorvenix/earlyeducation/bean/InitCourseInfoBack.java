/*
 * A BaseResult subclass whose single InfoBack payload bundles the option lists needed to set up a
 * course schedule: lesson series, lessons, class sections, classrooms, teachers, WeChat and SMS
 * templates, permission rows and send-flag rows. Each nested static class holds one kind of list
 * item. Two spots interpret raw values rather than just storing them: InfoBack.hasPermission
 * judges the permission list, and Table turns its text flags into booleans. Any list can be null
 * if it was never set, so callers check before iterating.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 添加排课初始化数据
 */
public class InitCourseInfoBack extends BaseResult {
    /**
     * This is the only payload and is null until setData runs, so a chained call such as
     * getData().getLesson() needs a null check first.
     */
    private InfoBack data;

    public InfoBack getData() {
        return data;
    }

    public void setData(InfoBack data) {
        this.data = data;
    }

    /**
     * Each list here is independent, and no consistency is checked across them. For example, a
     * Lesson's LessonSeriesGuid is never matched against the entries of lessonSeries.
     */
    public static class InfoBack{

        /**
         * Nothing in this class reads this list except hasPermission and its own getter;
         * hasPermission decides how the list is judged.
         */
        private List<Permission> Th_Permissions;

        private List<LessonSeries> lessonSeries;    //课程系列
        private List<Lesson> Lesson;               //课程名称
        private List<ClassSection> ClassSection;    //上课时段
        private List<Classroom> Classroom;          //上课地点
        private List<Manager> K_Manager;            //主教老师
        private List<wxTemplateField> Wx_Template;  //微信模板
        private List<MsgTemplate> K_MsgTemplate;    //短信模板
        /**
         * These are the send-flag rows, interpreted through Table.isSendMsg and Table.isSendWx.
         */
        private List<Table> table1;

        /**
         * Returns true only when the permission list is non-null, holds exactly one entry, and
         * that entry's IsArranger is positive. One entry with IsArranger 1 gives true. IsArranger
         * 0, an empty list, or two entries that both have 1 all give false. The size check runs
         * before get(0), so an empty list returns false instead of throwing.
         */
        public boolean hasPermission(){
            return getTh_Permissions()!=null && getTh_Permissions().size()==1
                    && getTh_Permissions().get(0).getIsArranger()>0;
        }

        public List<Permission> getTh_Permissions() {
            return Th_Permissions;
        }

        public void setTh_Permissions(List<Permission> th_Permissions) {
            Th_Permissions = th_Permissions;
        }

        public List<LessonSeries> getLessonSeries() {
            return lessonSeries;
        }

        public void setLessonSeries(List<LessonSeries> lessonSeries) {
            this.lessonSeries = lessonSeries;
        }

        public List<Lesson> getLesson() {
            return Lesson;
        }

        public void setLesson(List<Lesson> lesson) {
            Lesson = lesson;
        }

        public List<ClassSection> getClassSection() {
            return ClassSection;
        }

        public void setClassSection(List<ClassSection> classSection) {
            ClassSection = classSection;
        }

        public List<Classroom> getClassroom() {
            return Classroom;
        }

        public void setClassroom(List<Classroom> classroom) {
            Classroom = classroom;
        }

        public List<Manager> getK_Manager() {
            return K_Manager;
        }

        public void setK_Manager(List<Manager> k_Manager) {
            K_Manager = k_Manager;
        }

        public List<wxTemplateField> getWx_Template() {
            return Wx_Template;
        }

        public void setWx_Template(List<wxTemplateField> wx_Template) {
            Wx_Template = wx_Template;
        }

        public List<MsgTemplate> getK_MsgTemplate() {
            return K_MsgTemplate;
        }

        public void setK_MsgTemplate(List<MsgTemplate> k_MsgTemplate) {
            K_MsgTemplate = k_MsgTemplate;
        }

        public List<Table> getTable1() {
            return table1;
        }

        public void setTable1(List<Table> table1) {
            this.table1 = table1;
        }
    }

    public static class Permission{

        /**
         * hasPermission tests this with > 0, so any positive value grants permission and zero or a
         * negative value does not. The int is 0 when unset.
         */
        private int IsArranger;

        public int getIsArranger() {
            return IsArranger;
        }

        public void setIsArranger(int isArranger) {
            IsArranger = isArranger;
        }
    }

    /**
     * The fields are package-private here and in the other nested item types, so classes in this
     * package can read them directly without the getters.
     */
    public static class LessonSeries{

        String lessonSeriesGuid;
        String lessonSeriesName;

        public String getLessonSeriesGuid() {
            return lessonSeriesGuid;
        }

        public void setLessonSeriesGuid(String lessonSeriesGuid) {
            this.lessonSeriesGuid = lessonSeriesGuid;
        }

        public String getLessonSeriesName() {
            return lessonSeriesName;
        }

        public void setLessonSeriesName(String lessonSeriesName) {
            this.lessonSeriesName = lessonSeriesName;
        }
    }

    public static class Lesson {

        String LessonGuid;
        String LessonName;
        /**
         * Each lesson carries its own copy of the series GUID and name. These can be read straight
         * from the lesson, and nothing keeps them in step with the lessonSeries list.
         */
        String LessonSeriesGuid;
        String LessonSeriesName;
        /**
         * MemberCount and FreeCount are plain ints that default to 0. This class derives nothing
         * from them and does not relate one to the other.
         */
        int MemberCount;
        int FreeCount;

        public String getLessonGuid() {
            return LessonGuid;
        }

        public void setLessonGuid(String lessonGuid) {
            LessonGuid = lessonGuid;
        }

        public String getLessonName() {
            return LessonName;
        }

        public void setLessonName(String lessonName) {
            LessonName = lessonName;
        }

        public String getLessonSeriesGuid() {
            return LessonSeriesGuid;
        }

        public void setLessonSeriesGuid(String lessonSeriesGuid) {
            LessonSeriesGuid = lessonSeriesGuid;
        }

        public String getLessonSeriesName() {
            return LessonSeriesName;
        }

        public void setLessonSeriesName(String lessonSeriesName) {
            LessonSeriesName = lessonSeriesName;
        }

        public int getMemberCount() {
            return MemberCount;
        }

        public void setMemberCount(int memberCount) {
            MemberCount = memberCount;
        }

        public int getFreeCount() {
            return FreeCount;
        }

        public void setFreeCount(int freeCount) {
            FreeCount = freeCount;
        }
    }

    public static class ClassSection {

        String ClassSectionGuid;
        String ClassSectionName;

        public String getClassSectionGuid() {
            return ClassSectionGuid;
        }

        public void setClassSectionGuid(String classSectionGuid) {
            ClassSectionGuid = classSectionGuid;
        }

        public String getClassSectionName() {
            return ClassSectionName;
        }

        public void setClassSectionName(String classSectionName) {
            ClassSectionName = classSectionName;
        }
    }

    public static class Classroom {

        String ClassroomGuid;
        String ClassroomName;

        public String getClassroomGuid() {
            return ClassroomGuid;
        }

        public void setClassroomGuid(String classroomGuid) {
            ClassroomGuid = classroomGuid;
        }

        public String getClassroomName() {
            return ClassroomName;
        }

        public void setClassroomName(String classroomName) {
            ClassroomName = classroomName;
        }
    }

    /**
     * This is the only nested type in the file that implements Serializable, so it is the only one
     * that can go where a Serializable value is required.
     */
    public static class Manager implements Serializable {

        String ManagerGUID;
        String RealName;
        String userName;
        /**
         * isMainSelect and isAssSelect are selection flags that start false and change only
         * through their setters. Nothing ties the two together, so one manager can be marked both
         * main and assistant at once.
         */
        boolean isMainSelect;
        boolean isAssSelect;

        public String getManagerGUID() {
            return ManagerGUID;
        }

        public void setManagerGUID(String managerGUID) {
            ManagerGUID = managerGUID;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String realName) {
            RealName = realName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public boolean isMainSelect() {
            return isMainSelect;
        }

        public void setMainSelect(boolean mainSelect) {
            isMainSelect = mainSelect;
        }

        public boolean isAssSelect() {
            return isAssSelect;
        }

        public void setAssSelect(boolean assSelect) {
            isAssSelect = assSelect;
        }
    }

    public static class wxTemplateField {

        String WxTempGuid;
        String Example;

        public String getWxTempGuid() {
            return WxTempGuid;
        }

        public void setWxTempGuid(String wxTempGuid) {
            WxTempGuid = wxTempGuid;
        }

        public String getExample() {
            return Example;
        }

        public void setExample(String example) {
            Example = example;
        }
    }

    public static class MsgTemplate {

        String Contents;

        public String getContents() {
            return Contents;
        }

        public void setContents(String contents) {
            Contents = contents;
        }
    }

    public static class Table {

        /**
         * These hold the raw text values, which the String getters return unchanged; isSendMsg and
         * isSendWx reduce them to booleans.
         */
        String SendMsg;
        String SendWx;

        public String getSendMsg() {
            return SendMsg;
        }

        public void setSendMsg(String sendMsg) {
            SendMsg = sendMsg;
        }

        public String getSendWx() {
            return SendWx;
        }

        public void setSendWx(String sendWx) {
            SendWx = sendWx;
        }

        /**
         * Returns true only for the exact, case-sensitive string "True". "true", "TRUE", "1",
         * empty and null all give false; the ternary just passes on the result of equals.
         */
        public boolean isSendMsg() {
            return "True".equals(SendMsg)?true:false;
        }

        /**
         * Applies the same exact "True" match as isSendMsg, but to SendWx.
         */
        public boolean isSendWx() {
            return "True".equals(SendWx)?true:false;
        }
    }
}
