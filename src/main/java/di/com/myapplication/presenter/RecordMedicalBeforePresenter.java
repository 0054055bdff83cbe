/*
 * Builds the fixed menu of six pre-pregnancy record sections locally and hands it to the view,
 * with no network call. Each entry pairs an icon resource, a localized title and an action number
 * from 1 to 6.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.PreMedicalRecordInfo;
import di.com.myapplication.presenter.contract.MedicalMedicalBeforeContract;

import java.util.ArrayList;
import java.util.List;

public class RecordMedicalBeforePresenter extends BasePresenter<MedicalMedicalBeforeContract.View> implements MedicalMedicalBeforeContract.Presenter {

    @Override
    public void getPreMedicalRecordList() {
        // Without an attached view the list is not built at all.
        if (mView != null && mView.get() != null){
            mView.get().showPreMedicalRecordList(getPreMedicalRecordInfo());
        }

    }

    private List<PreMedicalRecordInfo> getPreMedicalRecordInfo(){
        List<PreMedicalRecordInfo> dataList = new ArrayList<>();
        // The three arrays are parallel: index i of icons, titles and actions describes one entry.
        // Reordering one of them requires reordering all three in step.
        int[] imageUrl = new int[]{
                R.mipmap.record_testing_icon_complaints_and_symptoms_xxhdpi,
                R.mipmap.record_testing_icon_medical_history_xxhdpi,
                R.mipmap.record_testing_icon_laboratory_test_xxhdpi,
                R.mipmap.record_testing_icon_eating_habits_xxhdpi,
                R.mipmap.record_testing_icon_habits_and_customs_xxhdpi,
                R.mipmap.record_testing_icon_sports_survey_xxhdpi};

        String[] title = new String[]{
                App.getInstance().getString(R.string.record_complaints_and_symptoms),
                App.getInstance().getString(R.string.record_past_medical_history),
                App.getInstance().getString(R.string.record_laboratory_testing),
                App.getInstance().getString(R.string.record_eating_habits),
                App.getInstance().getString(R.string.record_habits_and_customs),
                App.getInstance().getString(R.string.record_sports_survey)};


        int[] action = new int[]{1,2,3,4,5,6};

        // The loop runs over the icon count, so titles and actions need at least as many entries.
        for (int i = 0; i < imageUrl.length; i++) {
            PreMedicalRecordInfo remindData = new PreMedicalRecordInfo();
            // The icon is stored as its resource id in decimal text, not as a URL.
            remindData.setImageUrl(imageUrl[i]+"");
            remindData.setTitle(title[i]+"");
            remindData.setLocalActionUrl(action[i]);
            dataList.add(remindData);
        }
        return dataList;
    }
}
