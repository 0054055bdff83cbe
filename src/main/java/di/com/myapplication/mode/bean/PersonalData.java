/*
 * Lists int codes for the items of a user's personal data page and holds no instance fields.
 */
package di.com.myapplication.mode.bean;

/*我的主页*/
public class PersonalData extends BaseBean {
    /*ID	标题*/
    public static final int MY_PERSONAL_DATA_USER_NICK_NAME = 1;//昵称
    public static final int MY_PERSONAL_DATA_USER_NAME = 2;//真实姓名
    public static final int MY_PERSONAL_DATA_USER_PHONE = 3;//手机号码
    public static final int MY_BRIEF_INTRODUCTION = 4;//简介
    public static final int MY_PERSONAL_DATA_USER_HEIGHT = 5;//身高
    public static final int MY_PERSONAL_DATA_USER_PREGNANCY_WEIGHT = 6;//孕前体重
    public static final int MY_PERSONAL_DATA_OF_BIRTH = 7;//出生日期
    /**
     * The codes are distinct but not in declaration order: this one is 10 while the two below are
     * 8 and 9, so a new item needs 11 or higher.
     */
    public static final int MY_PERSONAL_DATA_PREGNANCY_WEEK = 10;//怀孕周期
    public static final int MY_PERSONAL_DATA_LAST_MENSTRUAL_PERIOD = 8;//最后一天月经
    public static final int MY_PERSONAL_DATA_PREGNANCY_DAY = 9;//预产期
}
