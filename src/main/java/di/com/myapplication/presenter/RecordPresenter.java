/*
 * Assembles the record tab's mixed list of section tags, a content placeholder and tool entries,
 * all built locally, and passes it to the view. The order is a tag, the content block, a nutrition
 * tag, the first two tools, a service tag, then the remaining tools.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.RecordContent;
import di.com.myapplication.mode.bean.RecordTag;
import di.com.myapplication.mode.bean.RecordUtil;
import di.com.myapplication.presenter.contract.RecordFragmentContract;

import java.util.ArrayList;
import java.util.List;

public class RecordPresenter extends BasePresenter<RecordFragmentContract.View> implements RecordFragmentContract.Presenter {

    @Override
    public void getRecordData() {
        // The list holds RecordTag, RecordContent and RecordUtil objects side by side.
        ArrayList<Object> mList = new ArrayList<>();
        if (null!=mList&&(!mList.isEmpty())){
            mList.clear();
        }

        RecordTag tag1 = new RecordTag();
        tag1.setTitle(App.getInstance().getResources().getString(R.string.pregnancy_wikipedia));
        mList.add(tag1);

        RecordContent content = new RecordContent();
        mList.add(content);

        RecordTag tag2 = new RecordTag();
        tag2.setTitle(App.getInstance().getResources().getString(R.string.find_nutrition_guidance));
        mList.add(tag2);

        // getRecordUtilList builds a fresh list on each call, so each of these checks and slices
        // works on a new list.
        if (null!=getRecordUtilList()&&getRecordUtilList().size()>=2){
            // The first two tools are today's recipes and eating.
            mList.addAll(getRecordUtilList().subList(0,2));
        }

        RecordTag tag3 = new RecordTag();
        tag3.setTitle(App.getInstance().getResources().getString(R.string.inoculation_service));
        mList.add(tag3);

        if (null!=getRecordUtilList()&&getRecordUtilList().size()>=4){
            // Everything from index 2 on follows the service tag. With the four built entries,
            // these are the club and the inspection reminder.
            mList.addAll(getRecordUtilList().subList(2,getRecordUtilList().size()));
        }

        if (mView != null && mView.get() != null){
            mView.get().recordData(mList);
        }

    }

    /**
     * Static, so other code can get the same four tools without a presenter. Icon and name
     * resource ids are paired by index.
     */
    public static List<RecordUtil> getRecordUtilList(){
        List<RecordUtil> mList = new ArrayList<>();

        int[] iconId = new int[]{
                R.mipmap.img_bg_today_recipes_index_xxhdpi2,
                R.mipmap.img_bg_dietetic_drops2,
                R.mipmap.img_bg_inspection_and_server_record_index_xxhdpi,
                R.mipmap.img_bg_inspection_and_reminding_record};

        int[] iconName = new int[]{
                R.string.today_recipes,
                R.string.eating,
                R.string.pregnancy_moon_club,
                R.string.production_inspection_and_reminding};

        for (int i = 0; i < iconId.length; i++) {
            RecordUtil recordUtil = new RecordUtil();
            recordUtil.setIconUrl(iconId[i]);
            recordUtil.setName(iconName[i]);
            mList.add(recordUtil);
        }
        return mList;
    }
}
