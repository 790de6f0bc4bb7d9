/*
 * Stand-in server (see StubServer): course details, queues and scheduling a course.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

class Schedule {

    private final StubServer s;
    private final Courses courses;

    Schedule(StubServer s, Courses courses) {
        this.s = s;
        this.courses = courses;
        s.route("Teacher/GetWaitListByCourseGuid", c -> Courses.result(waits(c.get("courseguid"))));
        s.route("Teacher/TransferWait", this::transferWait);
        s.route("Teacher/DeleteWait", c -> remove("waits", "CourseListGuid", c.get("courselistguid")));
        s.route("Teacher/DeleteMemberCourse", c -> remove("bookings", "MemberCourseGuid", c.get("membercourseguid")));
        s.route("Course/GetInitCourseInfo", this::initCourseInfo);
        s.route("Course/WorkOutScheduleLesson", this::schedule);
        s.route("Course/EditScheduleLesson", this::schedule);
        s.route("Course/GetMemberStatusInfo", c -> StubServer.data(s.table("memberTypes")));
        s.route("Course/GetCourseMemberInfo", this::courseMemberInfo);
    }

    private JSONArray waits(String courseGuid) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.table("waits")) {
            JSONObject wait = (JSONObject) o;
            if (wait.getString("CourseGuid").equals(courseGuid)) {
                JSONObject row = (JSONObject) wait.clone();
                row.put("membername", s.find("members", "MemberGuid", wait.getString("MemberGuid")).getString("RealName"));
                list.add(row);
            }
        }
        list.sort((a, b) -> a.getIntValue("SortID") - b.getIntValue("SortID"));
        return new JSONArray(new ArrayList<Object>(list));
    }

    private JSONObject remove(String table, String key, String value) {
        JSONObject row = s.find(table, key, value);
        if (row == null) {
            return StubServer.fail("没有找到该学员");
        }
        s.table(table).remove(row);
        return StubServer.ok("删除成功");
    }

    /** Whether the course has room for one more booking of the given type (1: trial). */
    private boolean hasRoom(String courseGuid, int courseType) {
        JSONObject view = courses.view(s.find("courses", "CourseGuid", courseGuid));
        int free = view.getIntValue("SelFreeCount"), paid = view.getIntValue("SelMemberCount");
        if (view.getIntValue("FreeLimitCount") == -1) {
            return free + paid < view.getIntValue("MemberLimitCount");
        }
        return courseType == 1 ? free < view.getIntValue("FreeLimitCount") : paid < view.getIntValue("MemberLimitCount");
    }

    private JSONObject transferWait(StubServer.Call c) {
        JSONObject wait = s.find("waits", "CourseListGuid", c.get("CourseListGuid"));
        if (wait == null) {
            return StubServer.fail("没有找到该排队学员");
        }
        if (!hasRoom(wait.getString("CourseGuid"), wait.getIntValue("CourseType"))) {
            return StubServer.fail("班级已满，无法转入");
        }
        s.table("waits").remove(wait);
        book(wait.getString("CourseGuid"), wait.getString("MemberGuid"), wait.getIntValue("CourseType"));
        return StubServer.ok("预约成功");
    }

    private void book(String courseGuid, String memberGuid, int courseType) {
        JSONObject booking = new JSONObject(true);
        booking.put("MemberCourseGuid", UUID.randomUUID().toString());
        booking.put("CourseGuid", courseGuid);
        booking.put("MemberGuid", memberGuid);
        booking.put("CourseType", courseType);
        booking.put("DoStatus", 0);
        s.table("bookings").add(booking);
    }

    /** The table's rows with their fields renamed, each given as "From=To". */
    private JSONArray rows(String table, String... renames) {
        JSONArray rows = new JSONArray();
        for (Object o : s.table(table)) {
            JSONObject row = new JSONObject(true);
            for (String rename : renames) {
                String[] names = rename.split("=");
                row.put(names[1], ((JSONObject) o).get(names[0]));
            }
            rows.add(row);
        }
        return rows;
    }

    private JSONObject initCourseInfo(StubServer.Call c) {
        JSONObject data = new JSONObject(true);
        JSONObject permission = new JSONObject();
        permission.put("IsArranger", c.teacher.getIntValue("IsArranger"));
        data.put("Th_Permissions", new JSONArray(java.util.Collections.singletonList(permission)));
        data.put("lessonSeries", rows("lessonSeries", "LessonSeriesGuid=lessonSeriesGuid", "LessonSeriesName=lessonSeriesName"));
        JSONArray lessons = rows("lessons", "LessonGuid=LessonGuid", "LessonName=LessonName", "LessonSeriesGuid=LessonSeriesGuid",
                "MemberLimitCount=MemberCount", "FreeLimitCount=FreeCount");
        for (Object o : lessons) {
            JSONObject lesson = (JSONObject) o;
            lesson.put("LessonSeriesName", s.find("lessonSeries", "LessonSeriesGuid", lesson.getString("LessonSeriesGuid")).getString("LessonSeriesName"));
        }
        data.put("Lesson", lessons);
        data.put("ClassSection", rows("sections", "ClassSectionGuid=ClassSectionGuid", "ClassSectionName=ClassSectionName"));
        data.put("Classroom", rows("classrooms", "ClassroomGuid=ClassroomGuid", "ClassroomName=ClassroomName"));
        JSONArray managers = new JSONArray();
        for (Object o : rows("teachers", "ManagerGuid=ManagerGUID", "ManagerName=RealName", "UserNumber=userName", "SchoolGuid=SchoolGuid")) {
            if (((JSONObject) o).getString("SchoolGuid").equals(c.teacher.getString("SchoolGuid"))) {
                managers.add(o);
            }
        }
        data.put("K_Manager", managers);
        data.put("Wx_Template", s.table("wxTemplates"));
        data.put("K_MsgTemplate", s.table("msgTemplates"));
        data.put("table1", s.table("sendSettings"));
        return StubServer.data(data);
    }

    private static String guid(String info) {
        return info.substring(0, info.indexOf('|'));
    }

    private static JSONArray guids(JSONArray infos) {
        JSONArray guids = new JSONArray();
        for (Object info : infos == null ? new JSONArray() : infos) {
            guids.add(guid((String) info));
        }
        return guids;
    }

    private JSONObject schedule(StubServer.Call c) {
        // the app writes its field names from its getters, in camel case
        JSONObject lesson = new JSONObject();
        for (java.util.Map.Entry<String, Object> field : JSON.parseObject(c.get("ScheduleLesson")).entrySet()) {
            lesson.put(Character.toUpperCase(field.getKey().charAt(0)) + field.getKey().substring(1), field.getValue());
        }
        String courseGuid = lesson.getString("CourseGuid");
        String date = lesson.getString("CourseDate");
        String section = guid(lesson.getString("ClassSectionInfo"));
        String room = guid(lesson.getString("ClassRoomInfo"));
        for (Object o : s.table("courses")) {
            JSONObject other = (JSONObject) o;
            if (!other.getString("CourseGuid").equals(courseGuid) && other.getString("CourseDate").startsWith(date)
                    && other.getString("ClassSectionGuid").equals(section) && other.getString("ClassroomGuid").equals(room)) {
                JSONObject answer = StubServer.fail("该时段教室已被" + other.getString("CourseName") + "占用");
                answer.put("Code", 2);
                return answer;
            }
        }
        JSONObject course = courseGuid == null ? null : s.find("courses", "CourseGuid", courseGuid);
        if (course == null) {
            course = new JSONObject(true);
            course.put("CourseGuid", UUID.randomUUID().toString());
            s.table("courses").add(course);
        }
        course.put("CourseName", lesson.getString("ClassName"));
        course.put("LessonGuid", lesson.getString("LessonGuid"));
        course.put("CourseDate", date + " 00:00:00");
        course.put("ClassSectionGuid", section);
        course.put("ClassroomGuid", room);
        course.put("TeacherGuids", guids(lesson.getJSONArray("TeacherInfos")));
        course.put("AssistantGuids", guids(lesson.getJSONArray("AssistantInfos")));
        course.put("SendMsgInfo", lesson.getString("SendMsgInfo"));
        course.put("SendWxInfo", lesson.getString("SendWxInfo"));
        replace("bookings", course.getString("CourseGuid"), lesson.getJSONArray("MemberInfos"));
        replace("waits", course.getString("CourseGuid"), lesson.getJSONArray("WaitInfos"));
        return StubServer.ok(courseGuid == null ? "排课成功" : "编辑成功");
    }

    /** Keeps the course's rows whose member is still listed, drops the others, adds the new ones. */
    private void replace(String table, String courseGuid, JSONArray infos) {
        List<String> listed = new ArrayList<>();
        for (Object info : infos == null ? new JSONArray() : infos) {
            listed.add((String) info);
        }
        for (Iterator<Object> it = s.table(table).iterator(); it.hasNext(); ) {
            JSONObject row = (JSONObject) it.next();
            if (row.getString("CourseGuid").equals(courseGuid)) {
                String kept = null;
                for (String info : listed) {
                    if (guid(info).equals(row.getString("MemberGuid"))) {
                        kept = info;
                    }
                }
                if (kept == null) {
                    it.remove();
                } else {
                    listed.remove(kept);
                }
            }
        }
        int sort = 100;
        for (String info : listed) {
            int courseType = Integer.parseInt(info.split("\\|")[1]);
            if (table.equals("bookings")) {
                book(courseGuid, guid(info), courseType);
            } else {
                JSONObject wait = new JSONObject(true);
                wait.put("CourseListGuid", UUID.randomUUID().toString());
                wait.put("CourseGuid", courseGuid);
                wait.put("MemberGuid", guid(info));
                wait.put("CourseType", courseType);
                wait.put("SortID", sort++);
                s.table("waits").add(wait);
            }
        }
    }

    private JSONObject courseMemberInfo(StubServer.Call c) {
        JSONArray ds = new JSONArray();
        for (Object o : s.table("members")) {
            JSONObject member = (JSONObject) o;
            boolean ofType = c.get("status").isEmpty() || c.get("status").equals(member.getString("MemberType"));
            boolean named = c.get("param").isEmpty() || member.getString("RealName").contains(c.get("param"));
            if (member.getString("SchoolGuid").equals(c.teacher.getString("SchoolGuid")) && ofType && named) {
                JSONObject row = new JSONObject(true);
                row.put("RealName", member.getString("RealName"));
                row.put("Sex", member.getString("Sex"));
                row.put("FacePhoto", member.getString("FacePhoto"));
                row.put("MemberGuid", member.getString("MemberGuid"));
                row.put("MemberStatus", s.find("memberTypes", "ID", member.getString("MemberType")).getString("ParamName"));
                row.put("paramType", "1".equals(member.getString("MemberType")) ? 1 : 0);
                ds.add(row);
            }
        }
        JSONObject info = new JSONObject();
        info.put("count", ds.size());
        info.put("path", s.fileUrl(""));
        JSONObject data = new JSONObject(true);
        data.put("ds", ds);
        data.put("table1", new JSONArray(java.util.Collections.singletonList(info)));
        return StubServer.data(data);
    }
}
