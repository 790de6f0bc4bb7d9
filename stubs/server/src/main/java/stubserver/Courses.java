/*
 * Stand-in server (see StubServer): courses, their bookings, sign-in and leave.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

class Courses {

    private final StubServer s;

    Courses(StubServer s) {
        this.s = s;
        s.route("Teacher/GetTeachCourseList", this::teachCourseList);
        s.route("Teacher/GetMemberListByCourseGuid", c -> result(members(c.get("courseguid"))));
        s.route("Teacher/BatchSignIn", this::batchSignIn);
        s.route("Teacher/GetClassHourByMemberGuid", this::classHour);
        s.route("Teacher/LeaveOperate", this::leave);
    }

    /** Seeded days are offsets from today: they become dates when the data is loaded. */
    static void seedDates(StubServer s) {
        for (Object o : s.table("courses")) {
            JSONObject course = (JSONObject) o;
            if (course.containsKey("Day")) {
                course.put("CourseDate", day(course.getIntValue("Day")) + " 00:00:00");
                course.remove("Day");
            }
        }
    }

    static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    static JSONObject result(Object result) {
        JSONObject answer = StubServer.ok("");
        answer.put("result", result);
        return answer;
    }

    String names(JSONArray guids) {
        StringBuilder names = new StringBuilder();
        for (Object guid : guids == null ? new JSONArray() : guids) {
            JSONObject teacher = s.find("teachers", "ManagerGuid", (String) guid);
            names.append(names.length() > 0 ? "," : "").append(teacher.getString("ManagerName"));
        }
        return names.toString();
    }

    /** Whether one of the course's teachers works at the given teacher's school. */
    boolean ofSchool(JSONObject course, JSONObject teacher) {
        for (Object guid : course.getJSONArray("TeacherGuids")) {
            if (s.find("teachers", "ManagerGuid", (String) guid).getString("SchoolGuid").equals(teacher.getString("SchoolGuid"))) {
                return true;
            }
        }
        return false;
    }

    /** A course as the app reads it: names for the guids, the counts of its bookings. */
    JSONObject view(JSONObject course) {
        JSONObject view = (JSONObject) course.clone();
        JSONObject lesson = s.find("lessons", "LessonGuid", course.getString("LessonGuid"));
        view.put("LessonName", lesson.getString("LessonName"));
        view.put("LessonAgeInfo", lesson.getString("LessonAgeInfo"));
        view.put("MemberLimitCount", lesson.getIntValue("MemberLimitCount"));
        view.put("FreeLimitCount", lesson.getIntValue("FreeLimitCount"));
        view.put("ClassSectionName", s.find("sections", "ClassSectionGuid", course.getString("ClassSectionGuid")).getString("ClassSectionName"));
        String room = s.find("classrooms", "ClassroomGuid", course.getString("ClassroomGuid")).getString("ClassroomName");
        view.put("RoomName", room);
        view.put("ClassroomName", room);
        view.put("Teachers", names(course.getJSONArray("TeacherGuids")));
        view.put("Assistants", names(course.getJSONArray("AssistantGuids")));
        int free = 0, paid = 0;
        for (Object o : s.table("bookings")) {
            JSONObject booking = (JSONObject) o;
            if (booking.getString("CourseGuid").equals(course.getString("CourseGuid"))) {
                if (booking.getIntValue("CourseType") == 1) {
                    free++;
                } else {
                    paid++;
                }
            }
        }
        view.put("SelMemberCount", paid);
        view.put("SelFreeCount", free);
        return view;
    }

    private JSONObject teachCourseList(StubServer.Call c) {
        JSONArray list = new JSONArray();
        String teacher = c.get("teacherguid");
        for (Object o : s.table("courses")) {
            JSONObject course = (JSONObject) o;
            boolean teaches = course.getJSONArray("TeacherGuids").contains(teacher)
                    || course.getJSONArray("AssistantGuids").contains(teacher);
            if (teaches && course.getString("CourseDate").startsWith(c.get("areatime"))) {
                list.add(view(course));
            }
        }
        return result(list);
    }

    /** The course's bookings, each with its member. */
    JSONArray members(String courseGuid) {
        JSONArray list = new JSONArray();
        JSONObject course = s.find("courses", "CourseGuid", courseGuid);
        for (Object o : s.table("bookings")) {
            JSONObject booking = (JSONObject) o;
            if (booking.getString("CourseGuid").equals(courseGuid)) {
                JSONObject member = s.find("members", "MemberGuid", booking.getString("MemberGuid"));
                JSONObject row = (JSONObject) booking.clone();
                row.put("RealName", member.getString("RealName"));
                row.put("Sex", member.getString("Sex"));
                row.put("MemberPic", member.getString("FacePhoto"));
                row.put("LeaveNum", member.getString("LeaveNum"));
                row.put("ReduceHours", s.find("lessons", "LessonGuid", course.getString("LessonGuid")).getString("ReduceHours"));
                list.add(row);
            }
        }
        return list;
    }

    private JSONObject batchSignIn(StubServer.Call c) {
        List<String> guids = Arrays.asList(c.get("memberguids").split(","));
        int count = 0;
        for (Object o : s.table("bookings")) {
            JSONObject booking = (JSONObject) o;
            if (booking.getString("CourseGuid").equals(c.get("courseguid")) && guids.contains(booking.getString("MemberGuid"))) {
                booking.put("DoStatus", Integer.parseInt(c.get("dostatus")));
                count++;
            }
        }
        return count == 0 ? StubServer.fail("没有找到学员") : StubServer.ok("点名成功");
    }

    private JSONObject classHour(StubServer.Call c) {
        JSONObject member = s.find("members", "MemberGuid", c.get("Memberguid"));
        return member == null ? StubServer.fail("没有找到学员") : result(member.getString("ClassHours"));
    }

    private JSONObject leave(StubServer.Call c) {
        JSONObject booking = s.find("bookings", "MemberCourseGuid", c.get("membercourseguid"));
        if (booking == null) {
            return StubServer.fail("没有找到该课程的学员");
        }
        JSONObject member = s.find("members", "MemberGuid", booking.getString("MemberGuid"));
        booking.put("DoStatus", 2);
        booking.put("LeaveReason", c.get("reason"));
        member.put("LeaveNum", String.valueOf(member.getIntValue("LeaveNum") + 1));
        member.put("ClassHours", String.valueOf(member.getIntValue("ClassHours") - Integer.parseInt(c.get("reduce"))));
        return StubServer.ok("请假成功");
    }
}
