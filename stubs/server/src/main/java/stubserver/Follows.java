/*
 * Stand-in server (see StubServer): follow-ups of members, trial courses and activities.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

class Follows {

    private final StubServer s;
    private final Courses courses;

    Follows(StubServer s, Courses courses) {
        this.s = s;
        this.courses = courses;
        s.route("Teacher/GetFollowType", c -> StubServer.data(s.table("followTypes")));
        s.route("Teacher/AddFollowData", this::addFollow);
        s.route("Teacher/GetTeachCourseDataByDays", this::trialCourses);
        s.route("Teacher/GetDoData", this::activities);
        s.route("Teacher/GetFollowData", this::dueList);
        s.route("Teacher/DeleteFollowData", this::deleteDue);
        s.route("Teacher/GetFollowByMemberData", this::records);
    }

    /** Seeded activities lie a number of days from today. */
    static void seedDates(StubServer s) {
        for (Object o : s.table("activities")) {
            JSONObject activity = (JSONObject) o;
            if (activity.containsKey("Day")) {
                String day = Courses.day(activity.getIntValue("Day"));
                activity.put("StartTime", day + " " + activity.getString("StartTime"));
                activity.put("EndTime", day + " " + activity.getString("EndTime"));
                activity.remove("Day");
            }
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JSONObject addFollow(StubServer.Call c) {
        JSONObject member = s.find("members", "MemberGuid", c.get("memberGuid"));
        JSONObject type = s.find("followTypes", "paramGuid", c.get("followtypeGuid"));
        if (member == null || type == null) {
            return StubServer.fail("请选择学员和跟进方式");
        }
        JSONObject record = new JSONObject(true);
        record.put("MemberFollowGuid", UUID.randomUUID().toString());
        record.put("MemberGuid", member.getString("MemberGuid"));
        record.put("FollowContent", c.get("content"));
        record.put("way", type.getString("paramName"));
        record.put("CreateTime", now());
        for (String key : new String[]{"visitway", "Visitdate", "courseGuid", "doGuid", "notes", "NextFollowTime"}) {
            record.put(key, c.get(key));
        }
        s.table("followRecords").add(record);
        member.put("LastFollowTime", record.getString("CreateTime"));
        member.put("NextFollowTime", c.get("NextFollowTime"));
        return StubServer.ok("添加跟进成功");
    }

    private JSONObject trialCourses(StubServer.Call c) {
        JSONArray list = new JSONArray();
        for (Object o : s.table("courses")) {
            JSONObject course = courses.view((JSONObject) o);
            if (course.getString("CourseDate").startsWith(c.get("date")) && courses.ofSchool((JSONObject) o, c.teacher)) {
                JSONObject row = new JSONObject(true);
                row.put("CourseGuid", course.getString("CourseGuid"));
                row.put("LessonName", course.getString("LessonName"));
                row.put("RoomName", course.getString("RoomName"));
                row.put("Teachers", course.getString("Teachers"));
                row.put("CourseTime", c.get("date") + " " + course.getString("ClassSectionName"));
                list.add(row);
            }
        }
        return StubServer.data(list);
    }

    private JSONObject activities(StubServer.Call c) {
        JSONArray list = new JSONArray();
        for (Object o : s.table("activities")) {
            if (((JSONObject) o).getString("StartTime").startsWith(c.get("date"))) {
                list.add(o);
            }
        }
        return StubServer.data(list);
    }

    private JSONObject dueList(StubServer.Call c) {
        JSONArray list = new JSONArray();
        JSONArray due = new JSONArray();
        for (Object o : s.table("followDue")) {
            JSONObject member = s.find("members", "MemberGuid", ((JSONObject) o).getString("memberGuid"));
            if (member.getString("SchoolGuid").equals(c.teacher.getString("SchoolGuid"))) {
                due.add(o);
            }
        }
        int page = Math.max(1, Integer.parseInt(c.get("pageindex")));
        for (int i = (page - 1) * 10; i < Math.min(due.size(), page * 10); i++) {
            JSONObject entry = due.getJSONObject(i);
            JSONObject member = s.find("members", "MemberGuid", entry.getString("memberGuid"));
            JSONObject row = (JSONObject) entry.clone();
            row.put("memberName", member.getString("RealName"));
            row.put("lastFollowTime", member.getString("LastFollowTime"));
            row.put("memberPic_thumb", member.getString("FacePhoto"));
            list.add(row);
        }
        return StubServer.data(list);
    }

    private JSONObject deleteDue(StubServer.Call c) {
        String guid = c.params.containsKey("memberfollowGuid") ? c.get("memberfollowGuid") : c.get("MemberFollowGuid");
        JSONObject entry = s.find("followDue", "memberFollowGuid", guid);
        if (entry == null) {
            return StubServer.fail("没有找到该跟进");
        }
        s.table("followDue").remove(entry);
        return StubServer.ok("删除成功");
    }

    private JSONObject records(StubServer.Call c) {
        JSONArray list = new JSONArray();
        // records are kept in the order they were made, so the newest come last
        JSONArray all = s.table("followRecords");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.getJSONObject(i).getString("MemberGuid").equals(c.get("memberGuid"))) {
                list.add(all.get(i));
            }
        }
        return StubServer.data(list);
    }
}
