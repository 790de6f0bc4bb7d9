/*
 * Stand-in server (see StubServer): the face photos of members and teachers.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Faces {

    private final StubServer s;

    Faces(StubServer s) {
        this.s = s;
        s.route("FaceRecognize/GetFaceRecognizeMemberList", c -> list(c, "members", "MemberGuid", "RealName"));
        s.route("FaceRecognize/GetFaceRecognizeManagerList", c -> list(c, "teachers", "ManagerGuid", "ManagerName"));
        s.route("FaceRecognize/UpdateFaceContent", c -> update(c, "members", "MemberGuid"));
        s.route("FaceRecognize/UpdateFaceManagerContent", c -> update(c, "teachers", "ManagerGuid"));
        s.route("FaceRecognize/DeleteFaceContent", c -> delete(c, "members", "MemberGuid"));
        s.route("FaceRecognize/DeleteFaceManagerContent", c -> delete(c, "teachers", "ManagerGuid"));
    }

    private String address(JSONObject person) {
        String photo = person.getString("FacePhoto");
        return photo == null || photo.isEmpty() ? "" : s.fileUrl(photo);
    }

    private JSONObject list(StubServer.Call c, String table, String guid, String name) {
        JSONArray list = new JSONArray();
        for (Object o : s.table(table)) {
            JSONObject person = (JSONObject) o;
            if (person.getString("SchoolGuid").equals(c.teacher.getString("SchoolGuid"))) {
                JSONObject row = new JSONObject(true);
                row.put("memberGuid", person.getString(guid));
                row.put("realName", person.getString(name));
                row.put("facePhoto", address(person));
                row.put("isCharacteristics", person.containsKey("FaceFeature") ? 1 : 0);
                list.add(row);
            }
        }
        return StubServer.data(list);
    }

    private JSONObject update(StubServer.Call c, String table, String guid) {
        JSONObject person = s.find(table, guid, c.get("memberGuid"));
        if (person == null || c.files.isEmpty()) {
            return StubServer.fail("上传失败");
        }
        person.put("FacePhoto", s.store(c.files.values().iterator().next(), ".jpeg"));
        person.put("FaceFeature", c.get("faceCharacteristics"));
        // the app takes the picture's address from the tips
        return StubServer.ok(address(person));
    }

    private JSONObject delete(StubServer.Call c, String table, String guid) {
        JSONObject person = s.find(table, guid, c.get("memberGuid"));
        if (person == null) {
            return StubServer.fail("删除失败");
        }
        person.put("FacePhoto", "");
        person.remove("FaceFeature");
        return StubServer.ok("删除成功");
    }
}
