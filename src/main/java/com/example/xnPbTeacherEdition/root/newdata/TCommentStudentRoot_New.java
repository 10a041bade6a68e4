/*
 * Holds a class's students, arranged in groups. data.mapList holds the groups, and each group has
 * a name and a studentList whose entries carry id, studentAssessId and name.
 * MyTCommentStudentAdapter_Comment binds the groups and MyTCommentStudentItemAdapter_Comment binds
 * each group's students. SkipUtils.toTCommentPublishActivity takes a student's three strings.
 */
package com.example.xnPbTeacherEdition.root.newdata;

import java.util.List;

public class TCommentStudentRoot_New {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public List<MapListBean> mapList;

        public List<MapListBean> getMapList() {
            return mapList;
        }

        public static class MapListBean {

            public String name;
            public List<StudentListBean> studentList;

            public String getName() {
                return name;
            }

            public List<StudentListBean> getStudentList() {
                return studentList;
            }

            public static class StudentListBean {

                public String id;
                public String studentAssessId;
                public String name;

                public String getId() {
                    return id;
                }

                public String getStudentAssessId() {
                    return studentAssessId;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
