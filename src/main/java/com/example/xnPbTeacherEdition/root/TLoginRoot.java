/*
 * Holds a login answer: the teacher's id and class id under data, read through getters.
 */
package com.example.xnPbTeacherEdition.root;

public class TLoginRoot {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String teacherId;
        public String classId;

        public String getTeacherId() {
            return teacherId;
        }

        public String getClassId() {
            return classId;
        }
    }
}
