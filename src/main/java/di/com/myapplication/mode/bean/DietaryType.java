package di.com.myapplication.mode.bean;

/**
 * One constant per block of the diet page; DEFAULT has no label.
 */
public enum DietaryType {
    BANNER,  //banner
    TIPS,  //小贴士
    RECORD,  //饮食记录
    TAG,        //饮食标签
    KNOWLEDGE,//科学饮食知识
    RECIPES,//饮食食谱
    DEFAULT;
}
