/*
 * Holds six int codes, 1 through 6, that name the questions of a pregnancy assessment choice
 * screen. It has no instance fields.
 */
package di.com.myapplication.mode.bean;

/*孕期评估选择*/
public class PreMedicalRecordInfo extends BaseBean {

    public static final int PRE_MEDICAL_RECORD_1 = 1; //什么日期知道自己怀孕
    public static final int PRE_MEDICAL_RECORD_2 = 2; //本次怀孕计数
    public static final int PRE_MEDICAL_RECORD_3 = 3; //曾经怀孕次数
    public static final int PRE_MEDICAL_RECORD_4 = 4; //怀孕活胎产数
    public static final int PRE_MEDICAL_RECORD_5 = 5; //婚否
    public static final int PRE_MEDICAL_RECORD_6 = 6; //末次月经天数

}
