package di.com.myapplication.mode.bean;

import java.io.Serializable;

//孕检提醒
public class RemindData extends BaseBean implements Serializable {
}
