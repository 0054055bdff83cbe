/*
 * Read-only detail of one expert class: title, teacher intro and image, a code string and the
 * video URL. Each field stays null until assigned.
 */
package di.com.myapplication.mode.bean;

/**
 * 专家课详情
 */
public class ExpertClassDetail {
    private String title;
    private String teacherIntro;
    private String teacherImg;
    private String code;
    private String videoUrl;

    public String getTitle() {
        return title;
    }

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public String getCode() {
        return code;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
