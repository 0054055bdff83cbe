/*
 * Rows for a sectioned list: the two-argument constructor makes a header row with a title, and the
 * one-argument constructor wraps one ListBean item.
 */
package di.com.myapplication.mode.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 饮食禁忌标签对应的段落
 */
public class DieteticDropsSection extends SectionEntity<DieteticDropsFoodInfo.ListBean> {
    public DieteticDropsSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DieteticDropsSection(DieteticDropsFoodInfo.ListBean t) {
        super(t);
    }
}
