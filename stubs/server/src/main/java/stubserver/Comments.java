/*
 * Stand-in server (see StubServer): comments on a member's lesson, their scores, photos and
 * replies, in the form of the signed-in teacher's school.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class Comments {

    private final StubServer s;
    private final Courses courses;

    Comments(StubServer s, Courses courses) {
        this.s = s;
        this.courses = courses;
        s.route("Teacher/GetMemberCourse", this::memberCourses);
        s.route("Teacher/GetScoreInfo", this::scoreItems);
        s.route("Teacher/UpdateFeedBackInfo", this::update);
        s.route("Teacher/GetFeedBackInfo", this::feedBack);
        s.route("Teacher/AddCommentReply", this::reply);
    }

    /** A field whatever the case of its first letters, as the app writes them from its getters. */
    private static Object field(JSONObject row, String name) {
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    private static boolean peiXun(JSONObject teacher, StubServer s) {
        return "PeiXun".equals(s.find("schools", "SchoolGuid", teacher.getString("SchoolGuid")).getString("SchoolType"));
    }

    private JSONObject memberCourses(StubServer.Call c) {
        JSONArray list = new JSONArray();
        for (Object o : s.table("bookings")) {
            JSONObject booking = (JSONObject) o;
            if (booking.getString("CourseGuid").equals(c.get("courseGuid"))) {
                JSONObject row = new JSONObject(true);
                row.put("MemberCourseGuid", booking.getString("MemberCourseGuid"));
                row.put("MemberGuid", booking.getString("MemberGuid"));
                row.put("MemberName", s.find("members", "MemberGuid", booking.getString("MemberGuid")).getString("RealName"));
                row.put("Status", booking.containsKey("Comment") ? 1 : 0);
                list.add(row);
            }
        }
        return StubServer.data(list);
    }

    private JSONArray items(JSONObject teacher) {
        JSONArray items = new JSONArray();
        for (Object o : s.table("scoreItems")) {
            if (((JSONObject) o).getString("SchoolGuid").equals(teacher.getString("SchoolGuid"))) {
                JSONObject item = new JSONObject(true);
                item.put("FeedBackGuid", ((JSONObject) o).getString("FeedBackGuid"));
                item.put("FeedBackName", ((JSONObject) o).getString("FeedBackName"));
                item.put("Grade", 0);
                item.put("MaxPoint", ((JSONObject) o).getIntValue("MaxPoint"));
                items.add(item);
            }
        }
        return items;
    }

    private JSONObject scoreItems(StubServer.Call c) {
        return StubServer.data(items(c.teacher));
    }

    private JSONObject update(StubServer.Call c) {
        JSONArray entries = JSON.parseArray(c.get("mfdata"));
        if (entries == null || entries.isEmpty()) {
            return StubServer.fail("没有点评内容");
        }
        JSONArray uploads = new JSONArray();
        for (Map.Entry<String, byte[]> file : c.files.entrySet()) {
            uploads.add(s.store(file.getValue(), ".jpeg"));
        }
        for (Object o : entries) {
            JSONObject entry = (JSONObject) o;
            JSONObject booking = s.find("bookings", "MemberCourseGuid", (String) field(entry, "MemberCourseGuid"));
            if (booking == null) {
                return StubServer.fail("没有找到该学员的课程");
            }
            JSONObject old = booking.getJSONObject("Comment");
            JSONObject comment = new JSONObject(true);
            comment.put("FeedBackInfo", field(entry, "FeedBackInfo"));
            Object scores = field(entry, "FeedbackGradeJson");
            // a training school sends the items' JSON without its brackets
            JSONArray grades = scores instanceof String ? JSON.parseArray("[" + scores + "]") : (JSONArray) scores;
            JSONArray kept = new JSONArray();
            for (Object grade : grades) {
                JSONObject row = new JSONObject(true);
                row.put("FeedBackName", field((JSONObject) grade, "FeedBackName"));
                row.put("Grade", field((JSONObject) grade, "Grade"));
                row.put("MaxPoint", field((JSONObject) grade, "MaxPoint"));
                kept.add(row);
            }
            comment.put("Scores", kept);
            JSONArray pictures = new JSONArray();
            Object listed = field(entry, "Pictures");
            if (listed != null) {
                for (String name : ((String) listed).split(",")) {
                    if (!name.isEmpty()) {
                        pictures.add(name);
                    }
                }
            } else if (old != null) {
                pictures.addAll(old.getJSONArray("Pictures"));
            }
            pictures.addAll(uploads);
            comment.put("Pictures", pictures);
            comment.put("Replies", old == null ? new JSONArray() : old.getJSONArray("Replies"));
            booking.put("Comment", comment);
        }
        return StubServer.ok("点评成功");
    }

    private JSONObject feedBack(StubServer.Call c) {
        JSONObject booking = s.find("bookings", "MemberCourseGuid", c.get("membercourseGuid"));
        if (booking == null) {
            return StubServer.fail("没有找到该学员的课程");
        }
        JSONObject course = courses.view(s.find("courses", "CourseGuid", booking.getString("CourseGuid")));
        JSONObject comment = booking.getJSONObject("Comment");
        JSONArray scores = comment == null ? items(c.teacher) : comment.getJSONArray("Scores");
        JSONObject base = new JSONObject(true);
        base.put("MemberCourseGuid", booking.getString("MemberCourseGuid"));
        base.put("FeedBackInfo", comment == null ? "" : comment.getString("FeedBackInfo"));
        base.put("MemberName", s.find("members", "MemberGuid", booking.getString("MemberGuid")).getString("RealName"));
        base.put("LessonName", course.getString("LessonName"));
        base.put("Teachers", course.getString("Teachers"));
        base.put("RoomName", course.getString("RoomName"));
        base.put("CourseTime", course.getString("CourseDate").substring(0, 10) + " "
                + course.getString("ClassSectionName").substring(0, 5) + ":00");
        JSONArray dtmember = new JSONArray();
        if (peiXun(c.teacher, s)) {
            base.put("FeedbackGrade", scores.toJSONString());
            dtmember.add(base);
        } else {
            for (Object o : scores) {
                JSONObject row = (JSONObject) base.clone();
                row.put("itemName", ((JSONObject) o).getString("FeedBackName"));
                row.put("score", ((JSONObject) o).getIntValue("Grade"));
                row.put("maxPoint", ((JSONObject) o).getIntValue("MaxPoint"));
                dtmember.add(row);
            }
        }
        JSONObject pictures = new JSONObject(true);
        pictures.put("pictures", comment == null ? "" : String.join(",", comment.getJSONArray("Pictures").toJavaList(String.class)));
        pictures.put("host", s.fileUrl(""));
        JSONObject answer = StubServer.ok("");
        answer.put("dtmember", dtmember);
        answer.put("pictures", new JSONArray(java.util.Collections.singletonList(pictures)));
        answer.put("dtrc", comment == null ? new JSONArray() : comment.getJSONArray("Replies"));
        return answer;
    }

    private JSONObject reply(StubServer.Call c) {
        JSONObject booking = s.find("bookings", "MemberCourseGuid", c.get("membercourseGuid"));
        if (booking == null || !booking.containsKey("Comment")) {
            return StubServer.fail("还没有点评");
        }
        JSONObject reply = new JSONObject(true);
        reply.put("ReplyName", c.teacher.getString("ManagerName"));
        reply.put("ReplyContent", c.get("replycontent"));
        reply.put("CreateTime", Follows.now());
        booking.getJSONObject("Comment").getJSONArray("Replies").add(reply);
        return StubServer.ok("回复成功");
    }
}
