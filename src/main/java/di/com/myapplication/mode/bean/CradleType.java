package di.com.myapplication.mode.bean;

/**
 * 区分首页模块
 */

public enum CradleType {
    /**
     * Marks which home-page module an item belongs to; BbMmChange stores one in its type field.
     */
    BABY_STATUS,  //宝宝发育状态
    BBMM_CHANGE,  //bb、mm提醒
    KNOW_LEDGE,   //知识
    UTIL,         //组件
    REMIND,       //准备妈妈信息
    NEARBY_HOSPITAL, //附近医院的布局
    TXTE_TAG,    //最新热帖类型的标题目录
    EXPERT_CLASS,  //专家课堂
    TALENT,        //达人信息
    DEFAULT,
    BANNER,
    NUTRITIVE_DIET,//营养饮食
    PREGNANCY_KNOWLEDGE, //孕期知识
    ESSENTIAL_PREGNANCY,//孕期必备
    PRODUCTION_INSPECTION_ASSISTANT; //产检助手
}
