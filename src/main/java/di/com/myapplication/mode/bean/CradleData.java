/*
 * Holds one day's home-screen content: a mother-and-baby change block kept as a raw JSON string,
 * two article lists, and one expert class. Both list item types have the same fields but are
 * separate classes, so code written for one list can't take the other without conversion.
 * Everything is read-only, and a section that was never assigned is null rather than empty.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 首页某一天的内容
 */
public class CradleData {
    private String mmbbChange;//JSON 字符串，再解析为 BbMmChange
    private List<TodayKnowledgeListBean> todayKnowledgeList;
    private List<TaijiaoListBean> taijiaoList;
    private ExpertClassBean expertClass;

    /**
     * Returns the unparsed string, so every caller has to parse it and cope with null or malformed
     * text.
     */
    public String getMmbbChange() {
        return mmbbChange;
    }

    public List<TodayKnowledgeListBean> getTodayKnowledgeList() {
        return todayKnowledgeList;
    }

    public List<TaijiaoListBean> getTaijiaoList() {
        return taijiaoList;
    }

    public ExpertClassBean getExpertClass() {
        return expertClass;
    }

    /**
     * One knowledge article. view is an int count; type is a free string and nothing here
     * restricts its values.
     */
    public static class TodayKnowledgeListBean {
        private int id;
        private String contentUrl;
        private String title;
        private String type;
        private String defaultImg;
        private int view;

        public int getId() {
            return id;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getDefaultImg() {
            return defaultImg;
        }

        public int getView() {
            return view;
        }
    }

    /**
     * Same shape as TodayKnowledgeListBean, but it is a distinct type.
     */
    public static class TaijiaoListBean {
        private int id;
        private String contentUrl;
        private String title;
        private String type;
        private String defaultImg;
        private int view;

        public int getId() {
            return id;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getDefaultImg() {
            return defaultImg;
        }

        public int getView() {
            return view;
        }
    }

    /**
     * A single object rather than a list, so a day without one leaves getExpertClass returning
     * null.
     */
    public static class ExpertClassBean {
        private String videoUrl;
        private String code;
        private String defaultImg;
        private String title;
        private String teacher;
        private String teacherJob;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getCode() {
            return code;
        }

        public String getDefaultImg() {
            return defaultImg;
        }

        public String getTitle() {
            return title;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getTeacherJob() {
            return teacherJob;
        }
    }
}
