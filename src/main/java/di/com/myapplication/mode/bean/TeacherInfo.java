/*
 * Lecturer page: teacherInfo holds the lecturer's name, job, intro and image. teacherClassList
 * holds the lecturer's courses, and its entries reuse ExpertClassList.DataBean through an empty
 * subclass.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 讲师介绍
 */
public class TeacherInfo {
    private TeacherInfoBean teacherInfo;
    /**
     * Both top-level fields are null unless the response fills them, and no setters exist.
     */
    private List<TeacherClassListBean> teacherClassList;

    public TeacherInfoBean getTeacherInfo() {
        return teacherInfo;
    }

    public List<TeacherClassListBean> getTeacherClassList() {
        return teacherClassList;
    }

    public static class TeacherInfoBean {
        private String teacherName;
        private String teacherJob;
        private String teacherIntro;
        private String teacherImg;

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherJob() {
            return teacherJob;
        }

        public String getTeacherIntro() {
            return teacherIntro;
        }

        public String getTeacherImg() {
            return teacherImg;
        }
    }

    /**
     * 讲师的课程，成员同 ExpertClassList.DataBean
     */
    public static class TeacherClassListBean extends ExpertClassList.DataBean {
    }
}
