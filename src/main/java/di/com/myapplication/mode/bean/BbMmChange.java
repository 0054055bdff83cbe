/*
 * Carries one home-feed change entry: a title, separate text for the two sides, a dataType that
 * says which side applies, and the CradleType of the module it belongs to. The class is
 * Serializable so it can be passed between screens.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

public class BbMmChange implements Serializable {
    private String title;//标题
    private String mmChange;//mm变化
    private String bbChange;//bb变化
    /**
     * Meant to be compared with BB_TYPE (1) or MM_TYPE (2); the setter accepts any int without
     * checking.
     */
    private int dataType;//区分是bb还是mm,1代表bb，2代表mm
    public static final int BB_TYPE=1;
    public static final int MM_TYPE=2;
    private CradleType type;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMmChange() {
        return mmChange;
    }

    public void setMmChange(String mmChange) {
        this.mmChange = mmChange;
    }

    public String getBbChange() {
        return bbChange;
    }

    public void setBbChange(String bbChange) {
        this.bbChange = bbChange;
    }

    public CradleType getType() {
        return type;
    }

    public void setType(CradleType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // dataType is left out of this text, so two entries that differ only in dataType print the
        // same.
        return "BbMmChange{" +
                "title='" + title + '\'' +
                ", mmChange='" + mmChange + '\'' +
                ", bbChange='" + bbChange + '\'' +
                ", type=" + type +
                '}';
    }
}
