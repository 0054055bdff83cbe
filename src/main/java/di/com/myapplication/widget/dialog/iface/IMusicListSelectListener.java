/*
 * Selection callback giving the chosen MusicBean.DataBean, its position and its category position.
 */
package di.com.myapplication.widget.dialog.iface;

import di.com.myapplication.mode.bean.MusicBean;

public interface IMusicListSelectListener {
    void onSelectMusicItem(MusicBean.DataBean bean,int position,int categoryPos);
}
