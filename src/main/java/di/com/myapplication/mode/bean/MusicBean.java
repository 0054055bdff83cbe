/*
 * Wraps the prenatal music response, in which each DataBean is one track that can be parceled.
 * writeToParcel and CREATOR must handle the same fields in the same order (id, title, contentHtml,
 * defaultImg, week, then select); otherwise unparceled tracks get shifted values. Because select
 * travels through the parcel, the receiving side sees the current selection.
 */
package di.com.myapplication.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 胎教音乐列表（整个响应）
 */
public class MusicBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一首胎教音乐；放进 Bundle 交给音乐列表弹窗，所以是 Parcelable
     */
    public static class DataBean implements Parcelable {
        private int id;
        private String title;
        private String contentHtml;//含音频地址的 HTML
        private String defaultImg;
        /**
         * A plain string; no week arithmetic is done here.
         */
        private String week;
        private boolean select;//本地选中状态

        /**
         * Rebuilds a track field by field in write order, and select comes back true for any
         * nonzero byte.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                DataBean bean = new DataBean();
                bean.id = in.readInt();
                bean.title = in.readString();
                bean.contentHtml = in.readString();
                bean.defaultImg = in.readString();
                bean.week = in.readString();
                bean.select = in.readByte() != 0;
                return bean;
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Ignores flags and stores select as a single byte, 1 or 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(contentHtml);
            dest.writeString(defaultImg);
            dest.writeString(week);
            dest.writeByte((byte) (select ? 1 : 0));
        }

        /**
         * Returns 0 because the parcel contains no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContentHtml() {
            return contentHtml;
        }

        public String getDefaultImg() {
            return defaultImg;
        }

        public String getWeek() {
            return week;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
