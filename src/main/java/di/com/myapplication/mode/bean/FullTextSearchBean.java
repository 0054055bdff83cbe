/*
 * Groups full-text search results into six typed lists: articles, classes, topics, sections, users
 * and music. Four item types reuse other beans by extending them, so their fields follow those
 * classes, and ClasssBean adds its own id. A category that was never assigned leaves its list
 * null, so each list must be checked separately.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 全文搜索结果
 */
public class FullTextSearchBean {
    private List<ArticlesBean> articles;
    private List<ClasssBean> classs;
    private List<TopicsBean> topics;
    private List<SectionsBean> sections;
    private List<UsersBean> users;
    private List<MusicsBean> musics;

    public List<ArticlesBean> getArticles() {
        return articles;
    }

    public List<ClasssBean> getClasss() {
        return classs;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }

    public List<SectionsBean> getSections() {
        return sections;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public List<MusicsBean> getMusics() {
        return musics;
    }

    /**
     * Article hit with its own title, content, tag and id; unlike the other item types it extends
     * no other bean.
     */
    public static class ArticlesBean {
        private String title;
        private String content;
        private String tag;
        private int id;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTag() {
            return tag;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * 帖子，成员同 SearchPostBean.DataBean
     */
    public static class TopicsBean extends SearchPostBean.DataBean {
    }

    /**
     * 专家课，另有 id
     */
    public static class ClasssBean extends ExpertClassList.DataBean {
        /**
         * ExpertClassList.DataBean has no id field, so this is the only id a class hit has.
         */
        private int id;

        public int getId() {
            return id;
        }
    }

    /**
     * Music hit with only a title and an id, unlike MusicBean.DataBean, which also has HTML, an
     * image and a week.
     */
    public static class MusicsBean {
        private String title;
        private int id;

        public String getTitle() {
            return title;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * 圈子，成员同 CircleList.DataBean
     */
    public static class SectionsBean extends CircleList.DataBean {
    }

    /**
     * 用户，成员同 SearchUserBean.ListBean
     */
    public static class UsersBean extends SearchUserBean.ListBean {
    }
}
