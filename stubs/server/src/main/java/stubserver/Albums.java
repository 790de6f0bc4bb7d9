/*
 * Stand-in server (see StubServer): class albums, a page at a time, and their pictures.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Albums {

    static final int PAGE_SIZE = 10;

    private final StubServer s;
    private final Courses courses;

    Albums(StubServer s, Courses courses) {
        this.s = s;
        this.courses = courses;
        s.route("Teacher/GetClassPhotoList", this::page);
        s.route("Teacher/DeleteClassPhotoPicture", this::delete);
        s.route("Teacher/AddClassPhotoPicture", this::add);
    }

    /** An album as the app reads it: its pictures' addresses, each served at one size. */
    private JSONObject view(JSONObject album) {
        JSONObject view = (JSONObject) album.clone();
        List<String> urls = new ArrayList<>();
        for (Object name : album.getJSONArray("Pictures")) {
            urls.add(s.fileUrl((String) name));
        }
        view.put("Pictures", urls);
        view.put("SmallPictures", urls);
        return view;
    }

    private JSONObject page(StubServer.Call c) {
        List<Object> albums = new ArrayList<>();
        for (Object o : s.table("classPhotos")) {
            if (ofSchool((JSONObject) o, c.teacher)) {
                albums.add(o);
            }
        }
        albums.sort((a, b) -> ((JSONObject) b).getString("CourseDate").compareTo(((JSONObject) a).getString("CourseDate")));
        int page = Math.max(1, Integer.parseInt(c.get("PageIndex")));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(albums.size(), page * PAGE_SIZE); i++) {
            list.add(view((JSONObject) albums.get(i)));
        }
        JSONObject answer = StubServer.ok("");
        answer.put("dtClassPhotoData", list);
        return answer;
    }

    /** Whether an album is of the teacher's school: through its course, or its own school where no course is kept. */
    private boolean ofSchool(JSONObject album, JSONObject teacher) {
        JSONObject course = s.find("courses", "CourseGuid", album.getString("CourseGuid"));
        return course != null ? courses.ofSchool(course, teacher) : teacher.getString("SchoolGuid").equals(album.getString("SchoolGuid"));
    }

    private JSONObject delete(StubServer.Call c) {
        JSONObject album = s.find("classPhotos", "ClassPhotoGuid", c.get("ClassPhotoGuid"));
        if (album == null || !album.getJSONArray("Pictures").remove(c.get("Picture"))) {
            return StubServer.fail("没有找到该照片");
        }
        return StubServer.ok("删除成功");
    }

    private JSONObject add(StubServer.Call c) {
        if (c.files.isEmpty()) {
            return StubServer.fail("请选择照片");
        }
        JSONObject album = s.find("classPhotos", "CourseGuid", c.get("courseGuid"));
        if (album == null) {
            JSONObject course = s.find("courses", "CourseGuid", c.get("courseGuid"));
            if (course == null) {
                return StubServer.fail("没有找到该课程");
            }
            JSONObject view = courses.view(course);
            album = new JSONObject(true);
            album.put("ClassPhotoGuid", UUID.randomUUID().toString());
            for (String key : new String[]{"CourseGuid", "CourseName", "Teachers", "RoomName", "CourseDate"}) {
                album.put(key, view.getString(key));
            }
            album.put("Notes", "");
            album.put("Pictures", new JSONArray());
            s.table("classPhotos").add(album);
        }
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> file : c.files.entrySet()) {
            String name = s.store(file.getValue(), ".jpeg");
            album.getJSONArray("Pictures").add(name);
            urls.add(s.fileUrl(name));
        }
        JSONObject answer = StubServer.ok("上传成功");
        answer.put("result", String.join(",", urls));
        return answer;
    }
}
